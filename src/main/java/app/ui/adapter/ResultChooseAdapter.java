/*
 * Shows a list of answer choices, where each choice is a map whose "resultchoose" entry holds the
 * text, and highlights the selected index. The adapter keeps its own context, data and
 * RecyclerView, and reports zero items when the data list is null. Clicks are turned into adapter
 * positions through the stored RecyclerView and passed, with the view, to the listener set by
 * setOnItemClickListener. With no listener, taps do nothing and long presses are not consumed.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.mmce.R;

import java.util.List;
import java.util.Map;

public class ResultChooseAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Map<String, String>> data = null;
    public RecyclerView recyclerView = null;
    /**
     * -1 highlights nothing, and so does any other index that is not in the list.
     */
    public int selectedPosition = -1;// 选中的位置


    public ResultChooseAdapter(Context context, List<Map<String, String>> data, RecyclerView recyclerView) {
        this.context = context;
        this.data = data;
        this.recyclerView = recyclerView;
    }

    /**
     * A changed index redraws the whole list so the old and the new highlight both update. The
     * same index is ignored.
     */
    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public interface ResultItemListener {
        void onItemClick(View v, int pos);
        boolean onItemLongClick(View v, int pos);
    }

    public ResultItemListener listener;
    public void setOnItemClickListener(ResultItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation. Because no root is given, wrap-content
        // params are set on the view by hand.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_choice, null);
        itemView.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ResultViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from each map's "_id" entry, parsed as a long; for example, "42" gives 42.
        // A missing entry or non-numeric text throws instead of returning an id.
        return Long.parseLong(data.get(position).get("_id").toString());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ResultViewHolder instances.
        ResultViewHolder resultHolder = (ResultViewHolder) holder;
        resultHolder.resultText.setText(data.get(position).get("resultchoose"));
        if (selectedPosition == position) {
            resultHolder.resultText.setBackgroundResource(R.drawable.result_choosed);
            resultHolder.resultText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            resultHolder.resultText.setBackgroundResource(R.color.wordlight);
            resultHolder.resultText.setTextColor(Color.rgb(93,93,93));
        }
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView resultText;
        public ResultViewHolder(View itemView) {
            super(itemView);
            resultText = (TextView) itemView.findViewById(R.id.text_view);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position comes from the stored RecyclerView and can be NO_POSITION (-1) if
                // the view has just been detached from its item.
                int position = recyclerView.getChildAdapterPosition(v);
                listener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                int position = recyclerView.getChildAdapterPosition(v);
                return listener.onItemLongClick(v, position);
            }
            return false;
        }

    }
}
