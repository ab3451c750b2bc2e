package app.crashreport;

import crashmodel.CrashEvent;

import dispatch.EventDispatcher;

/**
 * The crash reporter's two tasks, told apart by which constructor made them: hand the crash on to
 * the handler that was installed before the reporter, or send a crash event and then run the next
 * task.
 */
public final class CrashReportTask implements Runnable {
    public final UncaughtExceptionReporter reporter;
    public final Thread thread;
    public final Throwable error;
    public final EventDispatcher dispatcher;
    public final CrashEvent event;
    public final Runnable next;

    public CrashReportTask(UncaughtExceptionReporter reporter, Thread thread, Throwable error) {
        this.reporter = reporter;
        this.thread = thread;
        this.error = error;
        this.dispatcher = null;
        this.event = null;
        this.next = null;
    }

    public CrashReportTask(EventDispatcher dispatcher, CrashEvent event, Runnable next) {
        this.reporter = null;
        this.thread = null;
        this.error = null;
        this.dispatcher = dispatcher;
        this.event = event;
        this.next = next;
    }

    @Override
    public void run() {
        if (dispatcher != null) {
            dispatcher.send(event);
            // The crash goes on even when nothing else is queued.
            if (next != null) {
                next.run();
            }
            return;
        }
        Thread.UncaughtExceptionHandler previous = reporter.defaultHandler;
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
