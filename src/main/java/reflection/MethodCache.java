/*
 * Keeps a holder type for three reflected Method references, plus a static slot for one shared
 * holder. empty is a holder whose three methods are all null.
 */
package reflection;

import java.lang.reflect.Method;

public final class MethodCache {

    public static final class MethodHolder {
        public final Method readMethod;
        public final Method writeMethod;
        public final Method extraMethod;

        public MethodHolder(Method readMethod, Method writeMethod, Method extraMethod) {
            this.readMethod = readMethod;
            this.writeMethod = writeMethod;
            this.extraMethod = extraMethod;
        }
    }

    public static final MethodHolder empty = new MethodHolder(null, null, null);

    /**
     * Neither final nor volatile, and null until it is assigned. A null slot differs from empty,
     * which is an object even though its methods are null.
     */
    public static MethodHolder cached;
}
