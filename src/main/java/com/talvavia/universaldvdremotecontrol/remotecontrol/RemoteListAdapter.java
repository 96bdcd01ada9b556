/*
 * Binds each item to a row inflated from a caller-chosen layout, reusing a recycled row when the
 * list offers one.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvavia.universaldvdremotecontrol.R;

import java.util.List;

/**
 * Shows RemoteEntry or String rows in the given layout: the name in R.id.txt_pdt_name and the
 * entry's icon in R.id.image. ArrayAdapter's own filter matches the rows' text.
 */
public class RemoteListAdapter<T> extends ArrayAdapter<T> {

    /**
     * Kept because getView inflates the layout itself instead of relying on ArrayAdapter's default
     * row.
     */
    private int layoutResource;

    RemoteListAdapter(@NonNull Context context, @NonNull List<T> items, int layoutResource) {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates only when there is no recycled row to fill.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        }
        T item = getItem(position);
        TextView name = convertView.findViewById(R.id.txt_pdt_name);
        ImageView image = convertView.findViewById(R.id.image);
        if (item instanceof RemoteEntry) {
            RemoteEntry entry = (RemoteEntry) item;
            name.setText(entry.getName());
            // A null check lets layouts without R.id.image work. An icon of 0 leaves the image as
            // it is.
            if (image != null && entry.getIcon() != 0) {
                image.setImageResource(entry.getIcon());
            }
        } else {
            // Any non-RemoteEntry item is shown through String.valueOf, so a null item reads
            // "null".
            name.setText(String.valueOf(item));
        }
        return convertView;
    }
}
