// Stand-in for the MoEngage SDK's logger under the second name the tree gives it (logging.Logger,
// print/printError); same behaviour as logging.Logger2.
package logging;

public final class Logger extends Logger2 {

    private Logger() {}
}
