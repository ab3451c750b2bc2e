/*
 * Installed as the thread default handler, this turns an uncaught throwable and its whole cause
 * chain into a JSON crash event and passes it to the payment runtime's dispatcher. The chain is
 * walked outermost first, and each throwable becomes an ExceptionInfo with its frames reversed.
 * The report is labelled with the frame where the deepest cause was thrown. If the runtime is
 * disabled, the throwable goes straight to the handler that was the default before this one.
 */
package app.crashreport;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

import analytics.AnalyticsLogger;
import analytics.JsonSerializable;

import crashmodel.CrashEvent;
import crashmodel.ExceptionInfo;
import crashmodel.StackFrame;

import dispatch.EventDispatcher;

import payments.PaymentRuntime;

import prefs.KeyValueStore;
import prefs.OrderDetailsBinding;

public class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {

    // ✅ Singleton Pattern

    public static class InstanceHolder {
        /**
         * Created on first access to InstanceHolder, which is the lazy-holder idiom.
         */
        public static final UncaughtExceptionReporter INSTANCE = new UncaughtExceptionReporter();
    }
    public final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Captures whatever default handler exists when the instance is created. Installing this
     * reporter needs INSTANCE first, so the captured handler is always the previous one, never
     * this reporter.
     */
    private UncaughtExceptionReporter() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }


    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        long threadId = thread.getId();
        ArrayList<ExceptionInfo> exceptions = new ArrayList<>();
        Throwable current = e;

        while (current != null) {
            ArrayList<StackFrame> frames = new ArrayList<>();
            for (StackTraceElement el : current.getStackTrace()) {
                String method = el.getMethodName() ;
                String className = el.getClassName();
                String sourceFile = el.getFileName();
                String file = el.getFileName();
                int line = el.getLineNumber();

                StackFrame frame = new StackFrame(method, className, sourceFile, file, line);



                // Mark frames that come from the com.cashfree.pg package
                if (className.contains("com.cashfree.pg")) {
                    frame.inSdk = true;
                }

                frames.add(frame);
            }
            // getStackTrace lists the innermost call first. After reversing, the frame where the
            // throwable was raised is last.
            Collections.reverse(frames);

            String exceptionTitle =  current.getClass().getSimpleName() ;
            String exceptionDesc =  current.getMessage() ;
            String packageName = current.getClass().getPackage() != null
                    ? current.getClass().getPackage().getName()
                    : "unknown";

            exceptions.add(new ExceptionInfo(exceptionTitle, exceptionDesc,packageName, frames, threadId));
            current = current.getCause();
        }
        // The last entry is the deepest cause in the chain, so it is the only one whose hasCause
        // is cleared.
        int lastIndex = exceptions.size() - 1;
        ExceptionInfo lastException = exceptions.get(lastIndex);
        lastException.hasCause = false;

          String  apiKey = ((KeyValueStore) OrderDetailsBinding.DEFAULT.store).getString("token");


        JSONArray allExceptions = new JSONArray();
        for (JsonSerializable exception : exceptions) {
            allExceptions.put(exception.toJson());
        }
        String exceptionsString = allExceptions.toString();

        // Labels the report "class in method" from the root cause's throw site. Example: a
        // RuntimeException caused by an IOException raised in Foo.read gives "Foo in read". With
        // no frames, the label stays "unknown".
        ExceptionInfo selectedPrimeException = exceptions.get(lastIndex);
        int traceLength = selectedPrimeException.frames.size();
        String listenerKeyValue = "unknown";
        if (traceLength > 0) {
            StackFrame lastTrace = selectedPrimeException.frames.get(traceLength - 1);
            listenerKeyValue = lastTrace.className + " in " + lastTrace.methodName;
        }

        long currentTimeMillis = System.currentTimeMillis();

        CrashEvent crashReport = new CrashEvent(apiKey, exceptionsString, "fatal", listenerKeyValue, currentTimeMillis);
        CrashReportTask function = new CrashReportTask(this, thread, e);
        PaymentRuntime runtime = PaymentRuntime.instance;
        // When enabled, the event and a CrashReportTask holding this reporter, the thread and the
        // throwable are handed to the executor. When disabled, nothing is reported and the
        // previous handler, if there is one, receives the crash.
        if (runtime.enabled) {
            EventDispatcher dispatcher = runtime.dispatcher;
            dispatcher.executor.execute(new CrashReportTask(dispatcher, crashReport, function));
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }



    }


    /**
     * Reinstalls the handler captured at construction, which may be null.
     */
    public void stopCapturing() {
        AnalyticsLogger.getInstance().log("CFAnalyticsUncaughtExceptionHandler", "stopCapturing");
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }
}
