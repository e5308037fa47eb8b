// Stand-in for part of the Dortevia analytics SDK, which is not in the tree.
// Sets one value on a view through its named setter.
package com.dortevia.sdk.utils;

import android.view.View;

import java.lang.reflect.Method;

public class cockroach implements Runnable {
    final Object value;
    final String variableName;
    final View view;
    final String setterName;

    cockroach(Object value, String variableName, View view, String setterName) {
        this.value = value;
        this.variableName = variableName;
        this.view = view;
        this.setterName = setterName;
    }

    @Override
    public void run() {
        try {
            for (Method m : view.getClass().getMethods()) {
                if (m.getName().equals(setterName) && m.getParameterTypes().length == 1) {
                    m.invoke(view, value);
                    return;
                }
            }
            panda.debug("No setter " + setterName + " for " + variableName);
        } catch (Exception e) {
            panda.error("Setting " + variableName, e);
        }
    }
}
