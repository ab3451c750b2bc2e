package reflect.support;

import app.richpush.RichPushParser;

public final class ClassReference implements JavaClassProvider {

    public final Class<?> jClass;

    public ClassReference(Class<?> jClass, String moduleName) {
        // Both arguments must be non-null; only jClass is kept.
        RichPushParser.requireNotNullParameter(jClass, "jClass");
        RichPushParser.requireNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the wrapped class, matching hashCode.
        return other instanceof ClassReference && RichPushParser.equalsNullable(jClass, ((ClassReference) other).jClass);
    }

    @Override
    public int hashCode() {
        // jClass cannot be null after the constructor check, so this never throws.
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
