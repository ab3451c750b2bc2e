/*
 * Kotlin declaration container that also hands out its backing Java Class.
 */
package reflect.support;

import kotlin.reflect.KDeclarationContainer;

public interface JavaClassProvider extends KDeclarationContainer {

    Class<?> getJClass();
}
