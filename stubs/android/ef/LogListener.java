// Stand-in for the MoEngage SDK's log adapter interface (a listener that receives SDK log lines it
// accepts); the tree calls it ef.LogListener. Not served.
package ef;

public interface LogListener {

    boolean isLoggable(int level, String tag);

    void log(int level, String tag, String message, Throwable throwable);
}
