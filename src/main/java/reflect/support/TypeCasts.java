package reflect.support;

import java.util.List;

import app.richpush.RichPushParser;

import function.Invokable;

import functions.Function0;
import functions.Function1;
import functions.Function10;
import functions.Function11;
import functions.Function12;
import functions.Function13;
import functions.Function14;
import functions.Function15;
import functions.Function16;
import functions.Function17;
import functions.Function18;
import functions.Function19;
import functions.Function2;
import functions.Function20;
import functions.Function21;
import functions.Function22;
import functions.Function3;
import functions.Function4;
import functions.Function5;
import functions.Function6;
import functions.Function7;
import functions.Function8;
import functions.Function9;

import markers.MappedMarker;
import markers.MutableListMarker;

public class TypeCasts {

    /**
     * Casts to List, refusing types marked read-only even when they implement List.
     */
    public static List asList(Object instance) {
        // A MappedMarker without MutableListMarker marks a read-only type, which must fail here.
        if (instance instanceof MappedMarker && !(instance instanceof MutableListMarker)) {
            throwCastException(instance, "kotlin.collections.MutableList");
        }
        try {
            // A null instance passes through as null.
            return (List) instance;
        } catch (ClassCastException e) {
            // The stack trace is filtered by this class's name before the exception is rethrown.
            RichPushParser.filterStackTrace(e, TypeCasts.class.getName());
            throw e;
        }
    }


    /**
     * Returns the instance unchanged if it is null or an Invokable whose arity equals arity.
     * SizedCollection is checked first, so its size() wins over any FunctionN it implements.
     * Example: a Function2 with arity 3 throws "... cannot be cast to
     * kotlin.jvm.functions.Function3".
     */
    public static Object asFunction(Object instance, int arity) {
        // The arity is -1 for objects that are none of the known function types
        if (instance != null && !(instance instanceof Invokable && (instance instanceof SizedCollection ? ((SizedCollection) instance).size()
                : instance instanceof Function0 ? 0
                : instance instanceof Function1 ? 1
                : instance instanceof Function2 ? 2
                : instance instanceof Function3 ? 3
                : instance instanceof Function4 ? 4
                : instance instanceof Function5 ? 5
                : instance instanceof Function6 ? 6
                : instance instanceof Function7 ? 7
                : instance instanceof Function8 ? 8
                : instance instanceof Function9 ? 9
                : instance instanceof Function10 ? 10
                : instance instanceof Function11 ? 11
                : instance instanceof Function12 ? 12
                : instance instanceof Function13 ? 13
                : instance instanceof Function14 ? 14
                : instance instanceof Function15 ? 15
                : instance instanceof Function16 ? 16
                : instance instanceof Function17 ? 17
                : instance instanceof Function18 ? 18
                : instance instanceof Function19 ? 19
                : instance instanceof Function20 ? 20
                : instance instanceof Function21 ? 21
                : instance instanceof Function22 ? 22 : -1) == arity)) {
            throwCastException(instance, "kotlin.jvm.functions.Function" + arity);
        }
        return instance;
    }

    public static void throwCastException(Object instance, String className) {
        // For null the message names the source type as "null".
        String fromType = (instance == null) ? "null" : instance.getClass().getName();
        ClassCastException ex = new ClassCastException(fromType + " cannot be cast to " + className);
        RichPushParser.filterStackTrace(ex, TypeCasts.class.getName());
        throw ex;
    }
}
