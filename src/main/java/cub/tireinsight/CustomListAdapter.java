/*
 * Feeds a list of ListItemDetails to an Android list view, one row per item showing its name and
 * bitmap. The list is held by reference, so changes to it appear after the view is told the data
 * changed.
 */
package cub.tireinsight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomListAdapter extends BaseAdapter {

    Context context;
    int[] countryFlag;
    String[] countryName;
    LayoutInflater layoutInflator;
    private ArrayList<ListItemDetails> itemDetailsArrayList;


    public CustomListAdapter(ArrayList<ListItemDetails> results, Context context) {
        itemDetailsArrayList = results;
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemDetailsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when items are inserted or removed before it.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        layoutInflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Get the layout from your .xml file
        convertView = layoutInflator.inflate(R.layout.item_list, parent, false);
        TextView tire_text = (TextView) convertView.findViewById(R.id.textView1);
        ImageView tire_Img = (ImageView) convertView.findViewById(R.id.imageView1);
        tire_text.setText(itemDetailsArrayList.get(position).getName());
        tire_Img.setImageBitmap(itemDetailsArrayList.get(position).getImage());

        return convertView;
    }
}
