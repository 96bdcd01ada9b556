/*
 * Builds the screen for one saved DVD remote. onCreate reads the remote's title and device, and
 * onCreateView inflates the DVD layout and calls setupButtons. setupButtons queries the "remote"
 * table for rows whose fragment equals the title. Each row is attached to the layout button whose
 * tag matches its button name, or is added to a grid of extra buttons below. The grid's height is
 * set from the number of items, and tapping a grid cell sends that item's code. The Delete button
 * removes the remote's menu entry and returns to MainActivity.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvavia.universaldvdremotecontrol.R;

import database.RemoteDatabase;

import java.util.ArrayList;
import java.util.Objects;

public class RemoteFragment extends Fragment {

    private String title;
    public RemoteDatabase dbHelper;
    /**
     * The database and cursor are shared: loadRemote opens them, and setupButtons closes them.
     */
    SQLiteDatabase database;
    Cursor cursor;
    GridView gridView;
    /**
     * Holds the current row's values while setupButtons walks the cursor.
     */
    int frequency;
    String mainFrame;
    String device;
    View rootView;
    /**
     * Recreated in onCreateView and filled by setupButtons; the grid adapter and the click handler
     * both read this same list by position.
     */
    ArrayList<RemoteItem> buttons;

    /**
     * onCreate reads back only "someTitle" and "someDevice". The keys must match the ones read
     * there.
     */
    public static RemoteFragment newInstance(int position, String title,
                                         String frequency, String pattern, String model,
                                         String device) {
        RemoteFragment remoteFragment = new RemoteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("someInt", position);
        bundle.putString("someTitle", title);
        bundle.putString("someFreq", frequency);
        bundle.putString("somePat", pattern);
        bundle.putString("someModel", model);
        bundle.putString("someDevice", device);
        remoteFragment.setArguments(bundle);
        return remoteFragment;
    }

    /**
     * Leaves the database and cursor open for setupButtons, which closes them after iterating.
     * Only rows whose fragment equals the title are read.
     */
    public void loadRemote() {
        // A new helper is created on each call.
        dbHelper = new RemoteDatabase(getActivity());

        database = dbHelper.getReadableDatabase();
        Log.v("equal value", ">>>>>>>>" + title);
        String[] projection = {
                "_id",
                "fragment",
                "button_fragment",
                "frequency",
                "main_frame"
        };

        String selection = "fragment = ? ";
        // The title is passed as a bound argument, not concatenated into the WHERE clause.
        String[] selectionArgs = {title};

        cursor = database.query(
                "remote",               // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,          // don't group the rows
                null,           // don't filter by row groups
                null               // The sort order
        );
    }

    /**
     * Must run after rootView is inflated, since every row is matched against views inside it.
     */
    public void setupButtons() {
        // Track whether the layout's own OK and Back buttons got a code, and remember Select,
        // Enter and Last rows that could stand in for them.
        Boolean ok = false;
        loadRemote();
        int count = cursor.getCount();
        Boolean back = false;
        Boolean selectBol = false;
        Boolean enterBol = false;
        Boolean lastBol = false;
        String selectStr = "";
        String enterStr = "";
        String lastStr = "";
        int selectFreq = 0;
        int enterFreq = 0;
        int lastFreq = 0;
        if (count > 0) {
            while (cursor.moveToNext()) {

                // The frequency is stored as text; a non-numeric value throws here.
                frequency = Integer.parseInt(cursor.getString(cursor.getColumnIndex("frequency")));
                mainFrame = cursor.getString(cursor.getColumnIndex("main_frame"));
                String buttonFragment = cursor.getString(cursor.getColumnIndex("button_fragment"));
                // The row's button_fragment value is matched against a view tag in the layout.
                if (rootView.findViewWithTag(buttonFragment) != null) {
                    switch (buttonFragment) {
                        case "OK":
                            rootView.findViewWithTag("OK").setOnClickListener(new IrCodeSender(getActivity(), frequency, mainFrame, rootView));
                            ok = true;
                            break;
                        case "Back":
                            rootView.findViewWithTag("Back").setOnClickListener(new IrCodeSender(getActivity(), frequency, mainFrame, rootView));
                            back = true;
                            break;
                        case "Volume_Up":
                            // The volume buttons get a RepeatTouchListener wrapping the sender
                            // instead of a click listener.
                            rootView.findViewWithTag("Volume_Up").setOnTouchListener(new RepeatTouchListener(150, 150, new IrCodeSender(getActivity(), frequency, mainFrame, rootView)));
                            break;
                        case "Volume_Down":
                            rootView.findViewWithTag("Volume_Down").setOnTouchListener(new RepeatTouchListener(150, 150, new IrCodeSender(getActivity(), frequency, mainFrame, rootView)));
                            break;
                        default:
                            rootView.findViewWithTag(buttonFragment).setOnClickListener(new IrCodeSender(getActivity(), frequency, mainFrame, rootView));
                            break;
                    }
                } else {
                    // Buttons missing from the layout go to the grid; some of them can stand in for OK and Back
                    switch (buttonFragment) {
                        // If several rows share one of these names, the last one read wins.
                        case "Enter":
                            enterBol = true;
                            enterStr = mainFrame;
                            enterFreq = frequency;
                            break;
                        case "Select":
                            selectBol = true;
                            selectStr = mainFrame;
                            selectFreq = frequency;
                            break;
                        case "Last":
                            lastBol = true;
                            lastStr = mainFrame;
                            lastFreq = frequency;
                            break;
                    }
                    // Every row without a matching view goes to the grid, including Enter, Select
                    // and Last.
                    buttons.add(new RemoteItem(getActivity(), cursor.getString(cursor.getColumnIndex("button_fragment")), title, frequency, mainFrame));

                }
            }
            // Select is preferred over Enter; for example, with both rows present and no OK row,
            // OK sends Select's code.
            if (!ok) {
                if (selectBol) {
                    rootView.findViewWithTag("OK").setOnClickListener(new IrCodeSender(getActivity(), selectFreq, selectStr, rootView));
                } else if (enterBol) {
                    rootView.findViewWithTag("OK").setOnClickListener(new IrCodeSender(getActivity(), enterFreq, enterStr, rootView));
                }
            }
            if (!back) {
                if (lastBol) {
                    // A Last row gives Back a code only when no Back row was wired directly.
                    rootView.findViewWithTag("Back").setOnClickListener(new IrCodeSender(getActivity(), lastFreq, lastStr, rootView));
                }
            }
        }
        // Also runs when the query returned no rows.
        database.close();
        cursor.close();
    }


    /**
     * Removes only the menu row whose remote_fragment equals the title; rows in the "remote" table
     * are left in place.
     */
    public void deleteRemote() {
        dbHelper = new RemoteDatabase(getActivity());
        database = dbHelper.getReadableDatabase();
        String selection = "remote_fragment = ?";
        String[] selectionArgs = {title};
        database.delete("fragment_menu_name", selection, selectionArgs);
        Intent i = new Intent(getActivity(), MainActivity.class);
        startActivity(i);
        database.close();
        cursor.close();
    }

    public int dpToPx(float dp) {
        // The cast truncates the result; for example, 420 dp at a density of 2.0 gives 840 px.
        // requireNonNull throws if the fragment has no context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Objects.requireNonNull(getContext()).getResources().getDisplayMetrics());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance.
        setRetainInstance(false);
        title = getArguments().getString("someTitle");
        device = getArguments().getString("someDevice");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        buttons = new ArrayList<>();
        // Only "DVDPlayers" has a layout here, and the code after the switch needs rootView to be
        // set.
        switch (device) {
            case "DVDPlayers":
                rootView = inflater.inflate(R.layout.fragmeny_dvdplayer_remote, container, false);
                setupButtons();
                break;
        }
        View deleteButton = rootView.findViewById(R.id.Delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRemote();
                Toast.makeText(getActivity(), "Remote Deleted", Toast.LENGTH_LONG).show();
            }
        });

        // The adapter is given the same list as the click handler, so a cell's position indexes
        // buttons directly.
        RemoteItemAdapter adapter = new RemoteItemAdapter(getActivity(), buttons, R.layout.more_button);
        gridView = rootView.findViewById(R.id.gridview);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Allows 140 dp per row of 4 items, a partial row included. For example, 9 items give 3
        // rows, which is 420 dp.
        int heightDp = ((buttons.size() + 3) / 4) * 140;
        params.height = dpToPx(heightDp);
        gridView.setLayoutParams(params);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                RemoteItem remoteItem = buttons.get(position);
                // The tapped cell is passed as the root view, so the sender looks up working and
                // notworking inside that cell.
                IrCodeSender irCodeSender = new IrCodeSender(getActivity(),remoteItem.getFrequency(), remoteItem.getPattern(), v);
                irCodeSender.sendIr();
                Log.v("more", ">>>>>>"+remoteItem.getName());

            }
        });


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the runtime to run pending finalizers and collect garbage; the VM treats both as
        // requests. onPause and onStart do the same.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onStart() {
        super.onStart();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }



}
