// Stand-in for the MoEngage SDK's task base (the tree calls it executor.CoreTask): a named unit of
// SDK work run by executor.TaskExecutor. Kotlin, as the tree's Kotlin tasks override its
// properties. Not served.
package executor

import android.content.Context

import com.moengage.core.internal.executor.TaskResult

abstract class CoreTask(@JvmField val context: Context) {

    // the result execute() hands back; unsuccessful until a task marks it
    @JvmField
    val result: TaskResult = TaskResult(false)

    abstract val taskName: String

    abstract fun execute(): TaskResult

    abstract val isAsync: Boolean
}
