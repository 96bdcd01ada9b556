/*
 * Builds one power-test page from arguments that newInstance packs and onCreate unpacks, then
 * wires three buttons in onCreateView. The power button sends the page's code through
 * IrCodeSender. "Working" runs saveRemote, which either finds the title's codes already in the
 * remote table or copies them from Firebase, and after a successful read ends in openRemote. "Not
 * working" runs nextPage, which asks the host activity to advance or, on the last page, starts the
 * next screen. Each step opens its own SQLite connection and closes it before the next step runs.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talvavia.universaldvdremotecontrol.R;

import database.RemoteDatabase;

/**
 * One page of a power test: the power button sends this remote's power code. "Working" saves the
 * remote with all its buttons and opens it; "not working" moves on to the next page.
 */
public class ButtonFragment extends Fragment {

    /**
     * position is this page's index among total pages, and nextPage compares the two.
     */
    private int position;
    private String title;
    private String frequency;
    private String pattern;
    private String model;
    private String device;
    private int total;
    View rootView;

    /**
     * The Bundle keys here must match the ones onCreate reads, because the framework restores
     * these arguments when it recreates the fragment.
     */
    public static ButtonFragment newInstance(int position, String title, String frequency,
                                             String pattern, String model, String device, int total) {
        ButtonFragment buttonFragment = new ButtonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("someInt", position);
        bundle.putString("someTitle", title);
        bundle.putString("someFreq", frequency);
        bundle.putString("somePat", pattern);
        bundle.putString("someModel", model);
        bundle.putString("someDevice", device);
        bundle.putInt("someTotal", total);
        buttonFragment.setArguments(bundle);
        return buttonFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance: without arguments getArguments is null and this
        // line throws.
        position = getArguments().getInt("someInt");
        title = getArguments().getString("someTitle");
        frequency = getArguments().getString("someFreq");
        pattern = getArguments().getString("somePat");
        model = getArguments().getString("someModel");
        device = getArguments().getString("someDevice");
        total = getArguments().getInt("someTotal");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.power_test_page, container, false);
        ((TextView) rootView.findViewById(R.id.title)).setText(title);
        rootView.findViewById(R.id.power).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // frequency is parsed on every press, so non-numeric or null text throws
                // NumberFormatException here.
                new IrCodeSender(getActivity(), Integer.parseInt(frequency), pattern, rootView).sendIrLong();
            }
        });
        rootView.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRemote();
            }
        });
        rootView.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
            }
        });
        return rootView;
    }

    /**
     * Reads the remote's buttons from Firebase unless table remote already holds them.
     */
    void saveRemote() {
        // Counts the rows already saved for this title and closes the cursor and connection before
        // branching, so neither stays open past this check.
        SQLiteDatabase db = new RemoteDatabase(getActivity()).getReadableDatabase();
        Cursor cursor = db.query("remote", new String[]{"_id"}, "fragment = ?", new String[]{title},
                null, null, null);
        int stored = cursor.getCount();
        cursor.close();
        db.close();
        if (stored > 0) {
            openRemote();
            return;
        }
        // The path is the string resource, then the brand, then the page title, for example
        // firebase value + "/Sony/Sony 1" for model "Sony" and title "Sony 1".
        String ref = getString(R.string.firebase) + "/" + model + "/" + title;
        // The listener delivers the current value once it is read and stays registered. A read
        // failure goes to onCancelled, which only logs, so nothing is saved and no screen opens.
        FirebaseDatabase.getInstance().getReference(ref).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                SQLiteDatabase db = new RemoteDatabase(getActivity()).getWritableDatabase();
                // Each child is one button, and its key becomes button_fragment. An empty snapshot
                // inserts no rows but still leads to openRemote.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    ContentValues values = new ContentValues();
                    values.put("fragment", title);
                    values.put("button_fragment", snapshot.getKey());
                    values.put("device", device);
                    values.put("brand", model);
                    // As in FragmentDVDMyActivity, a numeric frequency is read with the Int class.
                    try {
                        FireBaseDataBaseDVDInformation info = snapshot.getValue(FireBaseDataBaseDVDInformation.class);
                        values.put("frequency", info.getFrequency());
                        values.put("main_frame", info.getMain_frame());
                    } catch (Exception e) {
                        FireBaseDataBaseDVDInformationInt info = snapshot.getValue(FireBaseDataBaseDVDInformationInt.class);
                        values.put("frequency", String.valueOf(info.getFrequency()));
                        values.put("main_frame", info.getMain_frame());
                    }
                    db.insert("remote", null, values);
                }
                // Closed before openRemote, which opens its own writable connection.
                db.close();
                openRemote();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.v("ButtonFragment", "Failed to read value.", error.toException());
            }
        });
    }

    /**
     * Makes this remote the newest saved one, so page 0 of the saved remotes shows it.
     */
    private void openRemote() {
        SQLiteDatabase db = new RemoteDatabase(getActivity()).getWritableDatabase();
        // Deleting first keeps one menu row per title. The row inserted next gets the largest _id.
        db.delete("fragment_menu_name", "remote_fragment = ?", new String[]{title});
        ContentValues values = new ContentValues();
        values.put("remote_fragment", title);
        values.put("device", device);
        db.insert("fragment_menu_name", null, values);
        db.close();
        Intent intent = new Intent(getActivity(), FragmentLoadDVDTempleteActivity.class);
        intent.putExtra("STRING_I_NEED", "0");
        startActivity(intent);
    }

    /**
     * On the last page the saved-code test goes on to the online one, and the online one to the
     * model-name form.
     */
    private void nextPage() {
        // Any host other than DVDLocalPowerActivity or FragmentDVDMyActivity makes the cast in the
        // first branch throw.
        boolean local = getActivity() instanceof DVDLocalPowerActivity;
        // With total 5, positions 0 to 3 advance and position 4 is the last page.
        if (position < total - 1) {
            if (local) {
                ((DVDLocalPowerActivity) getActivity()).moveToNextPage(true);
            } else {
                ((FragmentDVDMyActivity) getActivity()).setCurrentItem(1, true);
            }
        } else if (local) {
            // Passes the brand and the device on under the same extra names that AdManager uses.
            Intent intent = new Intent(getActivity(), FragmentDVDMyActivity.class);
            intent.putExtra("STRING_I_NEED", model);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), SendDeviceModelName.class));
        }
    }
}
