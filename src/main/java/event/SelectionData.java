/*
 * Plain mutable event payload that carries an id, a name and a selected flag, all public fields.
 */
package event;

/**
 * 选择变化事件（如兑换课程后我的课程需要刷新）
 */
public class SelectionData {

    public String id;
    public String name;
    public boolean selected;

    public SelectionData(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }
}
