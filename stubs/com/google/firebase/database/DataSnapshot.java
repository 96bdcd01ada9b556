package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for the Firebase Realtime Database client (a server that cannot be had here): one node of the JSON tree. */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The children of an object node by key, of a list node by index; none for a leaf. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String child = keys.next();
                children.add(new DataSnapshot(child, object.opt(child)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), array.opt(i)));
            }
        }
        return children;
    }

    /**
     * Maps an object node onto the public fields of a new instance of the class; keys without a
     * field are ignored. A value whose type does not fit its field, such as a number in a String
     * field, throws.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject object = (JSONObject) value;
        try {
            T result = valueType.getConstructor().newInstance();
            for (Field field : valueType.getFields()) {
                Object item = object.opt(field.getName());
                if (item != null) {
                    // Field.set refuses a value of another type, such as a number for a String.
                    field.set(result, item);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
