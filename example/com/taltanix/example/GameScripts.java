package com.taltanix.example;

import com.taltanix.lib.JsToJava;

import java.lang.reflect.Method;

/**
 * The game's scripts' side of the bridge: a static method of JsToJava called by name with string
 * arguments, as Cocos2d-x reflection does. Returns what the method returns (null for void).
 */
public class GameScripts {

    public static Object call(String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method target = JsToJava.class.getMethod(method, types);
        return target.invoke(null, (Object[]) args);
    }
}
