/*
 * Builds a JSON description of a view from the tarsier manager's registered name sets. The class
 * hierarchy is walked up to the first registered simple name, and the class's public methods are
 * matched against that name's setter and variable names. Setters are described by name and
 * parameter types, while supported getters are invoked on the view to record their current values,
 * and setWidth and setHeight are always appended. postToUiThread hands a value, variable name,
 * view and setter name to a cockroach runnable on the current activity's UI thread.
 */
package com.dortevia.sdk.utils;

import android.annotation.SuppressLint;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewReflectionUtils {
    
    /**
     * Getters found on cl are invoked on view, so a view that is not an instance of cl makes each
     * invocation throw an IllegalArgumentException, which is logged.
     */
    public static JSONObject getViewDescription(Class<?> cl, View view) throws JSONException {
        
        JSONArray setters = new JSONArray();
        JSONArray variables = new JSONArray();
        // getMethods returns public methods, inherited ones included. HashSet iteration order is
        // unspecified, so which of several same-named overloads gets described is not fixed.
        HashSet<Method> methods = new HashSet<Method>(Arrays.asList(cl.getMethods()));
        String className = findRegisteredClassName(cl);
        // Copies, so the names removed below stay in the shared registered sets.
        HashSet<String> setterNames = new HashSet<String>(com.dortevia.sdk.managers.tarsier.buffalo().hamster()
                .get(className));
        HashSet<String> variableNames = new HashSet<String>(com.dortevia.sdk.managers.tarsier.buffalo().stingray()
                .get(className));
        Iterator<Method> iter = methods.iterator();
        while(iter.hasNext()) {
            Method method = iter.next();
            String methodName = method.getName();
            JSONObject setter = new JSONObject();
            JSONArray paramTypes = new JSONArray();
            // A name found in both sets is treated only as a setter, because this branch is
            // checked first.
            if(setterNames.contains(methodName)) {
                Class<?>[] params = method.getParameterTypes();
                for(Class<?> c: params) {
                    // A parameter of type int[] is listed as "int", the same as a plain int
                    // parameter.
                    if(c.isArray()) {
                        c = c.getComponentType();
                    }
                    // getName gives "int" for primitives and full names for classes; for example,
                    // setText(CharSequence) is described as methodName "setText" with paramTypes
                    // ["java.lang.CharSequence"].
                    paramTypes.put(c.getName());
                }
                setter.put("paramTypes", paramTypes);
                setter.put("methodName", methodName);
                setters.put(setter);
                // Removing the name means an overload later in the iteration with the same name is
                // not listed again.
                setterNames.remove(methodName);
            }else if(variableNames.contains(methodName)) {
                JSONObject variable = new JSONObject();
                try {
                    Class<?> returnType = method.getReturnType();
                    // Getters with unsupported return types, or that need arguments, are skipped
                    // and stay in variableNames, so a later overload can still match.
                    if(isSupportedType(returnType)) {
                        Object returnedValue = invokeMethod(view, method);
                        variable.put("methodName", method.getName());
                        // A null return is stored as the string "null", since org.json's put with
                        // a null value removes the key rather than storing it.
                        variable.put("currentValue", returnedValue == null ? "null" : returnedValue);
                        variables.put(variable);
                        variableNames.remove(methodName);
                    }
                    
                } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                    // The failed getter stays in variableNames, so a later overload with the same
                    // name can still be recorded.
                    panda.error("something", e);
                }
               
            }
        }
        //width and height setters are always offered
        JSONObject setWidth = new JSONObject();
        JSONArray widthTypes = new JSONArray();
        setWidth.put("methodName", "setWidth");
        // Integer.TYPE.getName() is "int", which matches the primitive names written for
        // discovered setters.
        widthTypes.put(Integer.TYPE.getName());
        setWidth.put("paramTypes", widthTypes);
        setters.put(setWidth);
        
        JSONObject setHeight = new JSONObject();
        JSONArray heightTypes = new JSONArray();
        setHeight.put("methodName", "setHeight");
        heightTypes.put(Integer.TYPE.getName());
        setHeight.put("paramTypes", heightTypes);
        setters.put(setHeight);
        
        JSONObject viewDescription = new JSONObject();
        viewDescription.put("variables", variables);
        viewDescription.put("setters", setters);
        return viewDescription;        
    }
    
    @SuppressLint("NewApi")
    public static void postToUiThread(View v, String variableName, Object value, String setterName) {
        // When there is no current activity, nothing is posted and the value is dropped.
        if(com.dortevia.sdk.managers.baboon.buffalo_4().getCurrentActivity() != null) {
            com.dortevia.sdk.managers.baboon.buffalo_4().getCurrentActivity().runOnUiThread(new cockroach(value, variableName, v, setterName));
        }
    }

    
    //walks up the class hierarchy until a registered class name is found, stopping at View
    private static String findRegisteredClassName(Class<?> checkType) {
        String name = null;
        // Keys are simple names, so classes with the same simple name in different packages match
        // the same entry. For example, if "TextView" is registered, an unregistered subclass of
        // TextView resolves to "TextView".
        if(com.dortevia.sdk.managers.tarsier.buffalo().hamster().containsKey(checkType.getSimpleName())) {
            name = checkType.getSimpleName();
        }else if(checkType.getSimpleName().equals("View")) {
            //do nothing
        }else {
            // Recursion continues with the superclass, and reaching a class whose simple name is
            // View ends it with null.
            name = findRegisteredClassName(checkType.getSuperclass());
        }
        return name;
    }
    
    //only primitive and boxed numbers, booleans and string types are supported
    private static boolean isSupportedType(Class<?> returnType) {
        // The match is on the exact declared return type, so a getter declared to return Object or
        // char is skipped even when its value would fit in JSON.
        return returnType.equals(Integer.class) ||
                returnType.equals(Boolean.class) ||
                returnType.equals(CharSequence.class) ||
                returnType.equals(String.class) ||
                returnType.equals(Float.TYPE) ||
                returnType.equals(Integer.TYPE) ||
                returnType.equals(Long.TYPE) ||
                returnType.equals(Short.TYPE) ||
                returnType.equals(Number.class) ||
                returnType.equals(CharSequence.class) ||
                returnType.equals(Double.TYPE) ||
                returnType.equals(Boolean.TYPE) ||
                returnType.equals(Byte.TYPE) ||
                returnType.equals(StringBuilder.class) ||
                returnType.equals(StringBuffer.class) ||
                returnType.equals(Float.class) ||
                returnType.equals(Double.class) ||
                returnType.equals(Long.class) ||
                returnType.equals(Short.class) ||
                returnType.equals(Byte.class);
    }
    
    //invokes the getter on the view; an overload that needs arguments rejects the call with an IllegalArgumentException
    private static Object invokeMethod(View v, Method m) throws IllegalAccessException, InvocationTargetException {
        // Any exception thrown by the getter itself arrives wrapped in an
        // InvocationTargetException.
        return m.invoke(v);
    }
}
