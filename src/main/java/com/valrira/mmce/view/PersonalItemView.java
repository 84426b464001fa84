/*
 * Lays out one settings-style row with an icon, a title and a description, taking all three from
 * XML attributes or from the setters. The constructor inflates the row layout into itself, looks
 * up the child views, reads the attributes and then applies them.
 */
package com.valrira.mmce.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mmce.R;

/*
* 此类为我页面的自定义condtrolbar view
* */
public class PersonalItemView extends RelativeLayout {

    public ImageView icon;
    public TextView title;
    public TextView describeView;
    public int iconRes;
    public String describeText;
    public String titleText;

    public PersonalItemView(Context context) {
        this(context,null);
    }

    public PersonalItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PersonalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_personal_item,this,true);
        icon = (ImageView) findViewById(R.id.iv_icon);
        title = (TextView) findViewById(R.id.title);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        describeView = (TextView) findViewById(R.id.tv_describe);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PersonalItemView,defStyleAttr,0);
        // Only attributes that are actually set in XML or the style are indexed, so unset ones
        // keep their defaults: 0 for the icon and null for the texts.
        int index = typedArray.getIndexCount();
        for(int i=0;i<index;i++){
            int attr= typedArray.getIndex(i);
            switch (attr){
                case R.styleable.PersonalItemView_titleText:
                    titleText = typedArray.getString(attr);
                    break;
                case R.styleable.PersonalItemView_iconIv:
                    iconRes = typedArray.getResourceId(attr,0);
                    break;
                case R.styleable.PersonalItemView_describeText:
                    describeText = typedArray.getString(attr);
                    break;
            }
        }
        typedArray.recycle();
        // Without an icon resource the icon view is hidden, so it takes no space.
        if(iconRes!=0)setIvIcon(iconRes);
        else icon.setVisibility(GONE);
        // The title is always set, so a missing attribute gives null text. The description keeps
        // the layout's own text unless one is given.
        setTvItemTitle(titleText);
        if(describeText!=null)
            describeView.setText(describeText);
    }

    /**
     * Reads back the text shown now, whether it came from XML or from setTvDescribe.
     */
    public String getDescrible(){
        return describeView.getText().toString();
    }

    public void setIvIcon(int res){
        icon.setImageResource(res);
    }

    public void setTvDescribe(String describeText){
        describeView.setText(describeText);
    }

    public void setTvItemTitle(String title1){
        title.setText(title1);
    }
}
