/*
 * Checked casts used where Kotlin types meet plain Java objects. asList lets a List through unless
 * its runtime type is marked as a read-only Kotlin collection. asFunction checks a Function's
 * arity against the one expected. Every failure ends in a ClassCastException whose message names
 * the runtime class and the Kotlin target type, and the exception is routed through
 * TypeIntrinsics.throwCce before it is thrown.
 */
package reflect.support;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableList;

public class TypeCasts {

    /**
     * A null instance passes both the marker test and the cast, so null is returned.
     */
    public static List asList(Object instance) {
        // A KMappedMarker without KMutableList marks a read-only type, which must fail here.
        if (instance instanceof KMappedMarker && !(instance instanceof KMutableList)) {
            throwCastException(instance, "kotlin.collections.MutableList");
        }
        try {
            // A non-List instance fails here and the exception goes through
            // TypeIntrinsics.throwCce; it is rethrown only if that call returns.
            return (List) instance;
        } catch (ClassCastException e) {
            TypeIntrinsics.throwCce(e);
            throw e;
        }
    }


    /**
     * Returns the instance unchanged if it is null or a Function whose arity equals arity.
     * FunctionBase is checked first, so its getArity() wins over any FunctionN it implements.
     * Example: a Function2 with arity 3 throws "... cannot be cast to
     * kotlin.jvm.functions.Function3".
     */
    public static Object asFunction(Object instance, int arity) {
        // The arity is -1 for objects that are none of the known function types
        if (instance != null && !(instance instanceof Function && (instance instanceof FunctionBase ? ((FunctionBase) instance).getArity()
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
            // Reached for any non-Function object and for any arity mismatch. With arity -1, a
            // Function that is neither a FunctionBase nor one of Function0 to Function22 passes.
            throwCastException(instance, "kotlin.jvm.functions.Function" + arity);
        }
        return instance;
    }

    public static void throwCastException(Object instance, String className) {
        // Builds the message from the runtime class name, or the word null. For example, a String
        // with kotlin.collections.MutableList gives "java.lang.String cannot be cast to
        // kotlin.collections.MutableList".
        String fromType = (instance == null) ? "null" : instance.getClass().getName();
        ClassCastException ex = new ClassCastException(fromType + " cannot be cast to " + className);
        // throwCce gets the first chance to throw; the throw after it ensures the method never
        // returns normally.
        TypeIntrinsics.throwCce(ex);
        throw ex;
    }
}
