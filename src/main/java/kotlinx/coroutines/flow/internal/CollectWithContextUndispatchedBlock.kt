package kotlinx.coroutines.flow.internal

import wj.b_2
import xj.e_2

/** Block run in the new context: lets the operator collect into the given collector. */
internal fun collectWithContextUndispatchedBlock(operator: e_2<Any?, Any?>): suspend (b_2) -> Unit = { collector ->
    operator.e(collector)
}
