/*
 * Turns single taps on a RecyclerView into item clicks. The listener feeds every touch event to a
 * GestureDetector but never claims the touch. A single tap is mapped to the child view under the
 * finger and its ViewHolder, and subclasses receive it through onItemClick. Scrolling and the
 * children's own click handling keep working.
 */
package listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView的条目点击：用手势识别单击，回调被点的ViewHolder
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    protected final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // onSingleTapUp fires when the finger lifts without a long press or scroll, so drags and
        // flings produce no click.
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // MotionEvent coordinates are relative to the RecyclerView here, which is what
                // findChildViewUnder expects; a tap on padding or an empty area finds no child and
                // is ignored.
                View child = RecyclerItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder holder = RecyclerItemClickListener.this.recyclerView.getChildViewHolder(child);
                    // Skips a holder whose adapter position is NO_POSITION, such as a removed item
                    // still animating out, so subclasses always get a valid position.
                    if (holder != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClick(holder);
                    }
                }
                // Returning true only consumes the tap inside the detector; it has no effect on
                // how the RecyclerView dispatches the touch.
                return true;
            }
        });
    }

    /**
     * 条目被点击，子类覆盖
     */
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false leaves the touch with the RecyclerView and its children while the
        // detector still sees every event.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
