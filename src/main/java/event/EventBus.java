/*
 * A process-wide synchronous event bus. Each subscriber registers with one payload class. post
 * calls onResult on every subscriber that is a DataCallback and whose class matches the event's
 * data, on the calling thread and in registration order.
 */
package event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 简单的事件总线：订阅者按事件内容的类型注册，post时同步回调
 */
public class EventBus {

    private static EventBus instance;

    //订阅者 → 订阅的事件内容类型
    private final Map<Object, Class<?>> subscribers = new LinkedHashMap<>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized void register(Object subscriber, Class<?> eventType) {
        subscribers.put(subscriber, eventType);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    @SuppressWarnings("unchecked")
    public void post(RequestResult result) {
        ArrayList<Map.Entry<Object, Class<?>>> entries;
        synchronized (this) {
            // Copies the entries so a callback can register or unregister during post without
            // breaking the loop; changes made during a post take effect on the next one.
            entries = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, Class<?>> entry : entries) {
            // Matching uses the data's runtime class, so subclasses match too; null data matches
            // no one because isInstance(null) is false.
            if (entry.getKey() instanceof DataCallback && entry.getValue().isInstance(result.data)) {
                ((DataCallback) entry.getKey()).onResult(result);
            }
        }
    }
}
