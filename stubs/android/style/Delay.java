// Stand-in for the MoEngage rich-push module's widget style (background colour); the tree calls
// it style.Delay. Not served.
package style;

public class Delay {

    public final String bgColor;

    public Delay(String bgColor) {
        this.bgColor = bgColor;
    }
}
