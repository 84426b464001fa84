/*
 * A RecyclerView adapter that shows question-history categories titled with their counts,
 * highlights one selected position, and passes clicks and long clicks to a registered listener.
 * Its items and context fields come from the base adapter. Each view holder registers itself as
 * its item view's click handler. On a click it asks the RecyclerView given to the constructor for
 * the clicked view's adapter position, so that RecyclerView must be the one showing this adapter.
 * The selection is a plain index that starts at -1, so nothing is highlighted.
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
import com.valrira.mmce.bean.QuestionHistoryCountBean;

import java.util.List;

public class QuestionHistoryAdapter extends BaseRecyclerAdapter<QuestionHistoryCountBean, QuestionHistoryAdapter.QuestionViewHolder> {

    public RecyclerView recyclerView = null;
    public int selectedPosition = -1;// 选中的位置


    public QuestionHistoryAdapter(Context context, List<QuestionHistoryCountBean> list, RecyclerView recyclerView) {
        super(context, list);
        this.recyclerView = recyclerView;
    }

    /**
     * notifyDataSetChanged rebinds every item, so both the previously and the newly highlighted
     * items redraw. A repeated value is ignored.
     */
    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public interface QuestionItemListener {
        void onItemClick(View v, int pos);
        boolean onItemLongClick(View v, int pos);
    }

    public QuestionItemListener listener7;
    public void setQuestionListener(QuestionItemListener listener) {
        this.listener7 = listener;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        QuestionHistoryCountBean data = items.get(position);
        // Title and count are joined as "title(count)"; for example, title "Algebra" with count 12
        // shows "Algebra(12)".
        holder.titleText.setText(data.getTitle()+"("+data.getCount()+")");
        // Both branches set the background and the text color, so a recycled holder does not keep
        // a stale highlight.
        if (selectedPosition == position) {
            holder.titleText.setBackgroundResource(R.drawable.result_choosed);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.titleText.setBackgroundResource(R.color.wordlight);
            holder.titleText.setTextColor(Color.rgb(93,93,93));
        }
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent at inflation the layout's root params are dropped, so wrap-content
        // LinearLayout params are set explicitly.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_text_choice, null);
        itemView.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QuestionViewHolder(itemView);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView titleText;
        public QuestionViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.text_view);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener7 != null) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) when the view
                // is no longer tied to an adapter item. That value reaches the listener unchanged.
                int position = recyclerView.getChildAdapterPosition(v);
                listener7.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener7 != null) {
                int position = recyclerView.getChildAdapterPosition(v);
                return listener7.onItemLongClick(v, position);
            }
            // Without a listener, the long press is reported as not consumed.
            return false;
        }

    }

}
