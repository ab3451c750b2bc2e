package reflect.support;

import reflection.ClassInfo;

public class ReflectionRegistry {

    public static final ReflectionProvider factory = createKotlinFactory();

    /**
     * Uses the full Kotlin reflection implementation when it loads and casts; otherwise falls back
     * to the plain ReflectionProvider.
     */
    private static ReflectionProvider createKotlinFactory() {
        ReflectionProvider factory = null;
        try {
            Class<?> implClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            factory = (ReflectionProvider) implClass.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignore) {
        }

        if (factory == null) {
            factory = new ReflectionProvider();
        }
        return factory;
    }

    /**
     * One shared empty array, so callers need not allocate a new one.
     */
    public static final ClassInfo[] emptyKClasses = new ClassInfo[0];
}
