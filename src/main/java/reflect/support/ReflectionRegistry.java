package reflect.support;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public class ReflectionRegistry {

    public static final ReflectionFactory factory = createKotlinFactory();

    /**
     * Uses the full Kotlin reflection implementation when it loads and casts; otherwise falls back
     * to the plain ReflectionFactory.
     */
    private static ReflectionFactory createKotlinFactory() {
        ReflectionFactory factory = null;
        try {
            Class<?> implClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            factory = (ReflectionFactory) implClass.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignore) {
        }

        if (factory == null) {
            factory = new ReflectionFactory();
        }
        return factory;
    }

    /**
     * One shared empty array, so callers need not allocate a new one.
     */
    public static final KClass[] emptyKClasses = new KClass[0];
}
