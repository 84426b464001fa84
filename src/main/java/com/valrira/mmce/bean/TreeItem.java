/*
 * Generic node for a flattened expandable list. Each item carries its payload, its depth, view
 * type and id, a link up to its parent and a list of children. Parent and child links are stored
 * separately, so adding a child to childrenList does not set that child's parentBean; the code
 * that builds the tree must set both sides.
 */
package com.valrira.mmce.bean;

import java.util.ArrayList;
import java.util.List;

public class TreeItem<T> {
    public int level;           //父节点+子节点一起遍历出来 根据level判断是几级目录
    public boolean isExpand; // 是否展开
    public boolean isVisibleDefault; // 默认是否全部展开
    /**
     * Starts as an empty list, so a new item can take children without a null check unless
     * setChildrenList later stores null.
     */
    public List<TreeItem<T>> childrenList = new ArrayList<>();
    public int viewType;   // 列表项视图类型
    public String uuid; // 唯一标识
    public TreeItem<T> parentBean; //父节点
    public T data;

    /**
     * Leaves data and parentBean null; set them afterwards.
     */
    public TreeItem(int level, boolean isExpand, boolean isVisibleDefault, int viewType, String uuid) {
        this.level = level;
        this.isExpand = isExpand;
        this.isVisibleDefault = isVisibleDefault;
        this.viewType = viewType;
        this.uuid = uuid;
    }


    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isVisibleDefault() {
        return isVisibleDefault;
    }

    public void setVisibleDefault(boolean visibleDefault) {
        isVisibleDefault = visibleDefault;
    }

    public List<TreeItem<T>> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<TreeItem<T>> childrenList) {
        this.childrenList = childrenList;
    }

    public TreeItem<T> getParentBean() {
        return parentBean;
    }

    public void setParentBean(TreeItem<T> parentBean) {
        this.parentBean = parentBean;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
