/*
 * Holds the rows of a RecyclerView in its own list, with an optional header view. When a header is
 * set, it takes position 0 and the count grows by one. View type 0 marks the header and type 1
 * marks ordinary rows, and subclasses build and bind the holders. replaceItems and appendItems
 * change the list and then call notifyDataSetChanged, while clearItems, addItems and addItem do
 * not notify, so their callers must.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	public List<E> items = new ArrayList<>();
	public LayoutInflater inflater;
	public ImageLoader imageLoader;
	public ItemClickListener listener;
	public Context context;
	public View headerView;

	public BaseRecyclerAdapter(Context context, List<E> items) {
		this(context);
		// Copies the entries into this adapter's own list, so later changes to the caller's list
		// are not seen; passing null throws NullPointerException.
		this.items.addAll(items);
	}

	public BaseRecyclerAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getItemCount() {
		// With a header, three items give a count of 4.
		return headerView == null ? items.size() : items.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (headerView == null) {
			return 1; // 1 面的 0 != 1，所以不设置头的时候，返回正常面的类型 1
		}
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}
	/**
	 * 重设items
	 */
	public void replaceItems(List<E> items) {
		clearItems();
		addItems(items);
		//获得新数据后通知UI
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
	}

	public List<E> getItems() {
		return items;
	}

	public void addItems(List<E> items) {
		// Null or empty input is skipped, leaving the list unchanged.
		if (items != null && items.size() != 0) {
			this.items.addAll(items);
		}
	}

	/**
	 * 追加items
	 */
	public void appendItems(List<E> items) {
		addItems(items);
		//获得新数据后通知UI
		notifyDataSetChanged();
	}

	public void addItem(E item) {
		items.add(item);
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}
	public interface ItemClickListener { void onItemClick(View view, int position); }

}
