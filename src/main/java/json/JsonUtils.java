/*
 * Thin wrapper over one Gson instance per JsonUtils object that turns objects into JSON strings
 * and back into a given class.
 */
package json;

import com.google.gson.Gson;

/**
 * Gson的简单封装
 */
public class JsonUtils {

    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
