// Stand-in for Firebase Firestore (see FirebaseFirestore): a copy of one document's fields.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = new HashMap<>(data);
    }

    public String getId() {
        return id;
    }

    /** A new object of the type, each bean property set from the field of the same name. */
    public <T> T toObject(Class<T> type) {
        try {
            T object = type.getConstructor().newInstance();
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && method.getParameterCount() == 1
                        && data.containsKey(property(name, 3))) {
                    // Values reach the setter unconverted, where Firestore converts them, for
                    // example a stored long to an int property.
                    method.invoke(object, data.get(property(name, 3)));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The bean properties of the object, read through its getters, by name. */
    static Map<String, Object> properties(Object bean) {
        Map<String, Object> fields = new HashMap<>();
        try {
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && method.getParameterCount() == 0 && method.getDeclaringClass() != Object.class) {
                    fields.put(property(name, prefix), method.invoke(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return fields;
    }

    private static String property(String method, int prefix) {
        return Character.toLowerCase(method.charAt(prefix)) + method.substring(prefix + 1);
    }
}
