// Stand-in for the MoEngage SDK's retry delay (milliseconds before a retry); the tree calls it
// sf.Delay (also delay., retry., scheduling., repository.Delay). The SDK is not served.
package sf;

public class Delay {

    public final long millis;

    public Delay(long millis) {
        this.millis = millis;
    }
}
