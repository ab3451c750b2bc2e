package app.helpers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Hands out the coroutine dispatchers the repositories run on, e.g. `provider.run { flowOn(IO) }`.
 * The defaults are the standard dispatchers, so an implementation only overrides what it replaces.
 */
interface DispatcherProvider {

    val Main: CoroutineDispatcher
        get() = Dispatchers.Main

    val IO: CoroutineDispatcher
        get() = Dispatchers.IO

    val Default: CoroutineDispatcher
        get() = Dispatchers.Default

    /** The same dispatchers as calls, for Java callers and call-style Kotlin. */
    fun main(): CoroutineDispatcher = Main

    fun io(): CoroutineDispatcher = IO

    fun computation(): CoroutineDispatcher = Default
}
