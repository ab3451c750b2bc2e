/*
 * Abstract base holding a name, a flag, a TaskQueue reference and a next run time that starts at
 * -1; subclasses supply compute, and toString returns the name.
 */
package app.metrics;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class Metric {
    public long nextRunTime;
    public TaskQueue registry;
    public final String name;
    public final boolean flag;

    public Metric(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
        this.nextRunTime = -1L;
    }

    public abstract long compute();

    public String toString() {
        return this.name;
    }
}
