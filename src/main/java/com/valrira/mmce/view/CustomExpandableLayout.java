/*
 * Shows a fixed item view with a menu view below it, and slides the menu open and shut by
 * animating the menu container's height. The constructor reads the two layout resources and the
 * durations from XML attributes. initViews then inflates both views into their containers,
 * measures the menu's natural height as the expand target and hides the menu. expandFirstMenu
 * animates from 0 to that height, collapseFirstMenu and collapse animate back to 0, and hide
 * closes the menu at once; the expanded flag decides which of these may run.
 */
package com.valrira.mmce.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valrira.mmce.R;

/*
* 此类为自定义的可伸缩折叠模块view
* 调用expandFirstMenu()将menuview的高度从0变为传入的高度，并显示出来。collapseFirstMenu（）反之
* */

public class CustomExpandableLayout extends RelativeLayout {

    public Context context;
    public FrameLayout itemContainer;
    public FrameLayout menuContainer;
    public View itemView;
    public View menuView;

    public int itemLayoutRes;
    public int menuLayoutRes;
    public int firstMenuHeight;
    public int thirdMenuHeight;
    /**
     * Every constructor overwrites this with the XML value or 500 ms, so 400 never applies.
     */
    public int expandDuration = 400;
    public int collapseDuration = 400;
    public boolean animating = false;

    public boolean expanded = false;
    public int collapsedHeight; //缩起的高度

    public CustomExpandableLayout(Context context) {
        this(context, null);
    }

    public CustomExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandableLayout);
        // A missing layout attribute leaves 0, which makes the getters skip inflation and leaves
        // that container empty.
        itemLayoutRes = typedArray.getResourceId(R.styleable.CustomExpandableLayout_item_layout, 0);
        menuLayoutRes = typedArray.getResourceId(R.styleable.CustomExpandableLayout_menu_layout, 0);
        expandDuration = typedArray.getInteger(R.styleable.CustomExpandableLayout_expand_duration, 500);
        collapseDuration = typedArray.getInteger(R.styleable.CustomExpandableLayout_collapse_duration, 500);
        typedArray.recycle();
        initViews();

    }


    public final void initViews() {
        getItemLayoutView();
        getMenuLayoutView();
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_expandable, this);
        itemContainer = (FrameLayout) inflate.findViewById(R.id.item_container);
        menuContainer = (FrameLayout) inflate.findViewById(R.id.menu_container);
        if (itemView != null)
            itemContainer.addView(itemView);
        if (menuView != null)
            menuContainer.addView(menuView);
        // A zero spec is UNSPECIFIED mode, so the menu reports its natural height, and that height
        // becomes the default expand target. It is taken before the container is hidden.
        menuContainer.measure(0, 0);
        firstMenuHeight = menuContainer.getMeasuredHeight();
        menuContainer.setVisibility(View.GONE);
    }

    public void collapse() {
        if (expanded && !animating) {
            // Starts from the container's last measured height rather than firstMenuHeight, so a
            // menu that was resized while open still shrinks from its actual size.
            collapsedHeight = menuContainer.getMeasuredHeight();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(collapsedHeight, 0).setDuration(collapseDuration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The flag flips on the first frame rather than at the end, so a new call made
                    // during the animation already sees the changed state.
                    expanded = false;
                    int height = (int) animation.getAnimatedValue();
                    // The final frame reaches 0 and removes the container from the layout.
                    if(height==0)menuContainer.setVisibility(GONE);
                    menuContainer.getLayoutParams().height = height;
                    menuContainer.setLayoutParams(menuContainer.getLayoutParams());
                }
            });
            valueAnimator.start();
        }
    }

    public void collapseFirstMenu() {
        if (expanded && !animating) {
            // Always starts from firstMenuHeight, so if the menu has grown since, the first frame
            // snaps it to that height.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(firstMenuHeight, 0).setDuration(collapseDuration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    expanded = false;
                    int height = (int) animation.getAnimatedValue();
                    if(height==0)menuContainer.setVisibility(GONE);
                    menuContainer.getLayoutParams().height = height;
                    menuContainer.setLayoutParams(menuContainer.getLayoutParams());
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Closes the menu instantly without animation, and does nothing when it is already collapsed.
     */
    public void hide() {
        if(!expanded)return;
        menuContainer.setVisibility(GONE);
        menuContainer.getLayoutParams().height =0;
        menuContainer.setLayoutParams(menuContainer.getLayoutParams());
        expanded = false;
        invalidate();
    }

    public void expandFirstMenu() {
        if (!expanded && !animating) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, firstMenuHeight).setDuration(expandDuration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    expanded = true;
                    int height = (int) animation.getAnimatedValue();
                    // The first frame has height 0, so the container becomes visible just as it
                    // starts to grow. For example, with 300 px and 500 ms it reaches 300 px at the
                    // end.
                    if(height==0)menuContainer.setVisibility(VISIBLE);
                    menuContainer.getLayoutParams().height = height;
                    menuContainer.setLayoutParams(menuContainer.getLayoutParams());
                }
            });
            valueAnimator.start();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }


    public int getFirstMenuHeight() {
        return firstMenuHeight;
    }

    public View getItemLayoutView() {
        if (itemView == null && itemLayoutRes != 0) {
            // Inflated once with no parent, so layout_ attributes on the layout's root are ignored
            // and the container's defaults apply.
            itemView = LayoutInflater.from(context).inflate(itemLayoutRes, null);
        }
        return itemView;
    }

    public FrameLayout getMenuContainerLayout() {
        return menuContainer;
    }

    public View getMenuLayoutView() {
        if (menuView == null && menuLayoutRes != 0) {
            menuView = LayoutInflater.from(context).inflate(menuLayoutRes, null);
        }
        return menuView;
    }

    public int getThirdMenuHeight() {
        return thirdMenuHeight;
    }

    /**
     * Overrides the measured target that expandFirstMenu and collapseFirstMenu use.
     */
    public void setFirstMenuHeight(int firstMenuHeight) {
        this.firstMenuHeight = firstMenuHeight;
    }

    /**
     * Only stored; nothing here reads it except its getter.
     */
    public void setThirdMenuHeight(int thirdMenuHeight) {
        this.thirdMenuHeight = thirdMenuHeight;
    }


}
