// Stand-in for the MoEngage SDK's retry strategy (the delay used between attempts); the tree
// calls it sf.DelayStrategy (also delay., retry., scheduling.DelayStrategy). Not served.
package sf;

public class DelayStrategy {

    public final Delay delay;

    public DelayStrategy(Delay delay) {
        this.delay = delay;
    }
}
