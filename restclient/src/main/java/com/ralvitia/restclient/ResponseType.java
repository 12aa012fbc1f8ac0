/*
 * Pairs a shape, either a single object or a list, with the element class, so a converter knows
 * how to bind a body to the type X it returns.
 */
package com.ralvitia.restclient;

import java.util.List;

/** What a response holds: one object of a class, or a list of them. */
public class ResponseType<X> {
    public enum Type { OBJECT, LIST }

    private final Type type;
    private final Class<?> classType;

    private ResponseType(Type type, Class<?> classType) {
        this.type = type;
        this.classType = classType;
    }

    public static <X> ResponseType<X> object(Class<X> classType) {
        return new ResponseType<>(Type.OBJECT, classType);
    }

    /**
     * classType stays the element class while X becomes a List of it, so listOf(Item.class) yields
     * List<Item>.
     */
    public static <X> ResponseType<List<X>> listOf(Class<X> classType) {
        return new ResponseType<>(Type.LIST, classType);
    }

    public Type getType() {
        return type;
    }

    public Class<?> getClassType() {
        return classType;
    }
}
