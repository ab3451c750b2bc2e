package reflect.support;

import reflection.DeclarationContainer;

public interface JavaClassProvider extends DeclarationContainer {

    /**
     * Returns the Java class this container stands for.
     */
    Class<?> getJClass();
}
