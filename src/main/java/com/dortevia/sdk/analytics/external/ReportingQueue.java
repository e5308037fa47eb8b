package com.dortevia.sdk.analytics.external;

import com.dortevia.sdk.managers.baboon;
import com.dortevia.sdk.utils.panda;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queue that copies the Map field of each added object to stingray before queueing it.
 */
public class ReportingQueue extends LinkedBlockingQueue {
    String fieldName = null;

    @Override
    public boolean add(Object obj) {
        // When alpaca is false, objects are queued untouched.
        if (!baboon.buffalo_4().alpaca()) {
            return super.add(obj);
        }

        try {
            // The field name is found once, from the first object, and reused, so later objects
            // must declare a field with that same name.
            if (fieldName == null) {
                Field fields[] = obj.getClass().getDeclaredFields();
                for (Field f : fields) {
                    // Only a field declared exactly as Map matches; a HashMap-typed field is
                    // skipped.
                    if (f.getType().equals(Map.class)) {
                        fieldName = f.getName();
                        break;
                    }
                }
            }

            if (fieldName != null) {
                Field f = obj.getClass().getDeclaredField(fieldName);

                f.setAccessible(true);

                @SuppressWarnings("unchecked")
                HashMap<String, Object> m = new HashMap<String, Object>((Map<String, Object>) f.get(obj));

                stingray.buffalo_2().buffalo(m);
            }
        } catch (Exception e) {
            panda.error("GA Break adding", e);
        }

        // The object is queued even when copying failed.
        return super.add(obj);
    }

    @Override
    public Object poll() {
        return super.poll();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean addAll(Collection obj) {
        return super.addAll(obj);
    }
}
