package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Block run in the new context: lets the operator collect into the given collector. */
internal fun collectWithContextUndispatchedBlock(operator: Flow<Any?>): suspend (FlowCollector<Any?>) -> Unit = { collector ->
    // ChannelFlowOperator and its flowCollect are internal; in the new context collect runs flowCollect directly.
    operator.collect(collector)
}
