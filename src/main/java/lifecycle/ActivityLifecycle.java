package lifecycle;

/**
 * 标记接口：跟随宿主Activity生命周期的页面
 */
public interface ActivityLifecycle {
}
