package app.metrics;

public abstract class Metric {
    public long nextRunTime;
    public MetricRegistry registry;
    public final String name;
    public final boolean flag;

    public Metric(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
        // This stays -1 until something assigns a run time.
        this.nextRunTime = -1L;
    }

    public abstract long compute();

    public String toString() {
        return this.name;
    }
}
