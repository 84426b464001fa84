/*
 * Event wrapper passed through EventBus; its data field's runtime class decides which subscribers
 * receive it.
 */
package event;

/**
 * 事件总线传递的事件，data为事件内容
 */
public class RequestResult<T> {

    public T data;

    public RequestResult(T data) {
        this.data = data;
    }
}
