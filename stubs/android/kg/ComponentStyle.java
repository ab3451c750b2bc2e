// Stand-in for the MoEngage in-app module's component style (the tree calls it
// kg.ComponentStyle). Not served.
package kg;

public class ComponentStyle {

    public final double width;

    public final double height;

    public ComponentStyle(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "ComponentStyle{width=" + width + ", height=" + height + "}";
    }
}
