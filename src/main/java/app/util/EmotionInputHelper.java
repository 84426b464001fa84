/*
 * Builds an emoji picker for a comment EditText. The constructor splits EMOTIONS into pages of
 * PAGE_SIZE entries, turns each page into a GridView through createPage, gives the prebuilt views
 * to EmotionPagerAdapter, and adds one indicator dot per page. Tapping a cell either inserts that
 * entry's second string at the cursor through insert or sends a delete key to the EditText. Only
 * the first dot is marked selected here.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论框的表情面板：把表情分页放进ViewPager，点表情插入到输入框，底部圆点指示页数
 */
public class EmotionInputHelper {

    //表情码 → 表情字符，评论内容里的表情码由ContentFormatter.formatContent换成表情
    public static final String[][] EMOTIONS = {
            {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[哈哈]", "\uD83D\uDE02"},
            {"[可爱]", "\uD83D\uDE0A"}, {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"},
            {"[调皮]", "\uD83D\uDE1C"}, {"[得意]", "\uD83D\uDE0E"}, {"[害羞]", "\uD83D\uDE33"},
            {"[思考]", "\uD83E\uDD14"}, {"[疑问]", "\uD83D\uDE15"}, {"[流汗]", "\uD83D\uDE13"},
            {"[难过]", "\uD83D\uDE1E"}, {"[大哭]", "\uD83D\uDE2D"}, {"[发怒]", "\uD83D\uDE21"},
            {"[惊讶]", "\uD83D\uDE2E"}, {"[困]", "\uD83D\uDE2A"}, {"[睡]", "\uD83D\uDE34"},
            {"[晕]", "\uD83D\uDE35"}, {"[再见]", "\uD83D\uDC4B"}, {"[赞]", "\uD83D\uDC4D"},
            {"[鼓掌]", "\uD83D\uDC4F"}, {"[加油]", "\uD83D\uDCAA"}, {"[OK]", "\uD83D\uDC4C"},
            {"[握手]", "\uD83E\uDD1D"}, {"[抱拳]", "\uD83D\uDE4F"}, {"[爱心]", "\u2764\uFE0F"},
            {"[心碎]", "\uD83D\uDC94"}, {"[玫瑰]", "\uD83C\uDF39"}, {"[礼物]", "\uD83C\uDF81"},
            {"[蛋糕]", "\uD83C\uDF82"}, {"[太阳]", "\u2600\uFE0F"}, {"[月亮]", "\uD83C\uDF19"},
            {"[星星]", "\u2B50"}, {"[火]", "\uD83D\uDD25"}, {"[100分]", "\uD83D\uDCAF"},
            {"[书]", "\uD83D\uDCD6"}, {"[笔]", "\u270F\uFE0F"}, {"[灯泡]", "\uD83D\uDCA1"},
            {"[奖杯]", "\uD83C\uDFC6"}
    };

    /**
     * 7 columns by 3 rows gives 21 cells. With the last cell reserved, PAGE_SIZE is 20, so the 40
     * entries of EMOTIONS fill exactly two pages.
     */
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    //每页最后一格是删除键
    private static final int PAGE_SIZE = COLUMNS * ROWS - 1;
    /**
     * Label shown in the last cell of every page; tapping that cell deletes instead of inserting.
     */
    private static final String DELETE = "\u232B";

    private final EditText editText;
    private final Context context;

    public EmotionInputHelper(EditText editText, Context context, ViewPager viewPager, LinearLayout dotsContainer) {
        this.editText = editText;
        this.context = context;
        List<View> pages = new ArrayList<>();
        // start steps through 0, 20, 40 and so on, and the last page ends at EMOTIONS.length, so
        // 45 entries would give a third page of 5 items plus the delete cell.
        for (int start = 0; start < EMOTIONS.length; start += PAGE_SIZE) {
            pages.add(createPage(start, Math.min(start + PAGE_SIZE, EMOTIONS.length)));
        }
        viewPager.setAdapter(new EmotionPagerAdapter(pages));
        dotsContainer.removeAllViews();
        // Dots are 6 dp squares with 4 dp on each side, converted to pixels for the layout params.
        int dotSize = DensityUtil.dp2px(context, 6);
        int dotMargin = DensityUtil.dp2px(context, 4);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            dot.setLayoutParams(params);
            dot.setBackground(createDotDrawable());
            dot.setSelected(i == 0);
            dotsContainer.addView(dot);
        }
    }

    private View createPage(int start, int end) {
        final List<String> items = new ArrayList<>();
        for (int i = start; i < end; i++) {
            // Only the display string at index 1 goes into the grid; the bracketed code at index 0
            // is not used here.
            items.add(EMOTIONS[i][1]);
        }
        // The delete cell is appended after the last emoji, so on a short last page it sits right
        // after that emoji rather than in the grid's final slot.
        items.add(DELETE);
        GridView gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalSpacing(DensityUtil.dp2px(context, 8));
        // Resource id 0 is never inflated, because getView is overridden and builds or reuses a
        // plain TextView.
        gridView.setAdapter(new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(22);
                textView.setText(getItem(position));
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is always the delete cell, since it is added after the emojis.
                if (position == items.size() - 1) {
                    // Sending a down and up DEL pair lets the EditText's own key handling do the
                    // deletion.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                } else {
                    insert(items.get(position));
                }
            }
        });
        return gridView;
    }

    private void insert(String emotion) {
        Editable editable = editText.getText();
        // Selection indexes are -1 when the field has no cursor, so they are clamped to 0 and the
        // emoji goes at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // Ordering start and end covers a selection made backwards; any selected text is replaced
        // by the emoji.
        editable.replace(Math.min(start, end), Math.max(start, end), emotion);
    }

    private StateListDrawable createDotDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // Selected dots use the darker gray and all others the lighter one. The empty state set
        // matches every state, so it must be added last.
        drawable.addState(new int[]{android.R.attr.state_selected}, createCircle(Color.parseColor("#ff999999")));
        drawable.addState(new int[]{}, createCircle(Color.parseColor("#ffdddddd")));
        return drawable;
    }

    private GradientDrawable createCircle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }

    /**
     * Holds the prebuilt page views. The same view instance is added to the container on
     * instantiate, removed on destroy, and also serves as the page key.
     */
    private static class EmotionPagerAdapter extends PagerAdapter {

        private final List<View> pages;

        EmotionPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
