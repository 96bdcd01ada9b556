/*
 * Shows RemoteItems in a list and narrows them by name prefix. getItem and getCount read the items
 * field rather than the superclass list, so swapping that field in publishResults changes what is
 * shown. The first filtering copies the full list into originalItems, and every later filter
 * searches that copy. getView fills whichever of its known view ids the row layout contains.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvavia.universaldvdremotecontrol.R;

import java.util.ArrayList;
import java.util.Locale;

public class RemoteItemAdapter extends ArrayAdapter<RemoteItem> {

    private int layoutResource;
    private ArrayList<RemoteItem> items;
    /**
     * Null until the first filter; after that, items added to the list passed in are not in this
     * copy.
     */
    private ArrayList<RemoteItem> originalItems;


    RemoteItemAdapter(@NonNull Context context, @NonNull ArrayList<RemoteItem> items,
                     int layoutResource) {
        super(context, 0, items);
        this.layoutResource = layoutResource;
        this.items = items;

    }

    @Override
    public RemoteItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<RemoteItem> tempList=new ArrayList<RemoteItem>();
                if(originalItems == null) originalItems = new ArrayList<RemoteItem>(items);
                // An empty or null constraint returns the whole copy. Otherwise names are matched
                // by lowercase prefix, e.g. "po" keeps "Power" and "POWER_OFF" but not "Vol_Up".
                if(constraint != null && constraint.length() != 0) {
                    Locale locale = Locale.getDefault();
                    String constraintString = constraint.toString().toLowerCase(locale);
                    for (int i = 0; i < originalItems.size(); i++) {
                        RemoteItem item = originalItems.get(i);
                        String nameFiltered = item.getName().toLowerCase(locale);
                        if (nameFiltered.startsWith(constraintString))  {
                            tempList.add(item);
                        }
                    }
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } else {
                    filterResults.count = originalItems.size();
                    filterResults.values = originalItems;
                }
                return filterResults;

            }
            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // The cast holds because performFiltering only stores ArrayLists. After an empty
                // constraint, items and originalItems are the same list object.
                items = (ArrayList<RemoteItem>)results.values;
                notifyDataSetChanged();
            }
        };
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Inflates only when no recycled row is given; a recycled row keeps its old views, and the
        // lines below overwrite their content.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        }

        RemoteItem remoteItem = getItem(position);

        // Each lookup may return null when the layout lacks that id, so one adapter serves rows
        // with any subset of these views.
        TextView textView = convertView.findViewById(R.id.default_text_view);

        if (textView != null && remoteItem != null) {
            // Underscores become spaces here, e.g. "VOL_UP" shows as "VOL UP", while txt_pdt_name
            // below shows the raw name.
            textView.setText(remoteItem.getName().replaceAll("_"," "));

        }

        ImageView imageView = convertView.findViewById(R.id.image);
        if (imageView != null && remoteItem != null) {
            if(remoteItem.hasImageResource()){
                imageView.setImageResource(remoteItem.getImageResource());
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
            }

        }
        ImageView remoteView = convertView.findViewById(R.id.image1);
        if (remoteView != null && remoteItem != null) {
                remoteView.setImageResource(remoteItem.getImageResource());


        }
        TextView name = convertView.findViewById(R.id.txt_pdt_name);
        if (name != null && remoteItem != null) {
            name.setText(remoteItem.getName());


        }

        return convertView;
    }
}
