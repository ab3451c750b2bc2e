/*
 * Metric whose compute runs the supplied Function0 callback once and then returns -1, with
 * metricName and metricFlag passed to the base Metric.
 */
package app.metrics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClockMetric extends Metric {
    public final Function0<Unit> timer;

    public ClockMetric(Function0<Unit> timer, String name, boolean flag, String metricName, boolean metricFlag) {
        super(metricName, metricFlag);
        this.timer = timer;
    }

    @Override
    public long compute() {
        this.timer.invoke();
        return -1L;
    }
}
