/*
 * Shows an array of strings in a list, drawing the entry at the selected index in the highlight
 * colour and every other entry in one fixed RGB colour. The selection is given at construction and
 * changed through setSelectedPosition, which redraws the list only when the index really changes.
 * Rows are recycled through a view holder stored as each row's tag.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.mmce.R;

public class StringChoiceAdapter extends ArrayAdapter<String> {
    private int selectedPosition;
    private String[] items;
    public StringChoiceAdapter(@NonNull Context context, String[] items, int selectedPosition) {
        super(context,0,items);
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Skipping an unchanged index avoids a needless redraw. Any int is accepted, and one that
     * matches no row, such as -1, leaves every row unhighlighted.
     */
    public void setSelectedPosition(int selectedPosition) {
        if(selectedPosition!=this.selectedPosition){
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Both colour branches must run on every bind, because a recycled row may still carry the
     * previous row's highlight.
     */
    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceViewHolder holder = null;
        View view = null;
        // A fresh row is inflated with no parent, and its holder is stored as the tag so a
        // recycled row reuses the looked-up text view.
        if(convertView == null){
            holder = new ChoiceViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.lv_item_string_choice,null);
            holder.titleView = view.findViewById(R.id.tv_title);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ChoiceViewHolder) view.getTag();
        }
        holder.titleView.setText(items[position]);
        if(selectedPosition == position){
            holder.titleView.setTextColor(ContextCompat.getColor(view.getContext(),R.color.highlight_blue));
        }else{
            holder.titleView.setTextColor(Color.rgb(51,51,51));
        }
        return view;
    }

    private class ChoiceViewHolder {
        TextView titleView;
    }
}
