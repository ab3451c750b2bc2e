package app.metrics;

import timing.Timer;

public final class ClockMetric extends Metric {
    public final Timer timer;

    public ClockMetric(Timer timer, String name, boolean flag, String metricName, boolean metricFlag) {
        super(metricName, metricFlag);
        this.timer = timer;
    }

    @Override
    public long compute() {
        // The timer runs as a side effect, and -1 is always returned.
        this.timer.run();
        return -1L;
    }
}
