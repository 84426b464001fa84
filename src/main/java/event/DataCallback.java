/*
 * Subscriber callback for EventBus.post; the default body is empty, so an implementer that does
 * not override it ignores every event.
 */
package event;

/**
 * 事件总线的订阅回调
 */
public interface DataCallback<T> {

    default void onResult(RequestResult<T> result) {
    }
}
