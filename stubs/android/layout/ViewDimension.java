// Stand-in for the MoEngage in-app module's ViewDimension (width and height of an in-app view, in
// pixels); the tree calls it layout.ViewDimension. The SDK is not served.
package layout;

public class ViewDimension {

    public final int width;

    public final int height;

    public ViewDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // The third int is the R8 class-merge id the tree passes.
    public ViewDimension(int width, int height, int kind) {
        this(width, height);
    }

    @Override
    public String toString() {
        return "ViewDimension{width=" + width + ", height=" + height + "}";
    }
}
