// Stand-in for the MoEngage in-app module's background style (colour and image); the tree calls it
// gg.Background. Not served.
package gg;

public class Background {

    public final String color;

    public final String image;

    public Background(String color, String image) {
        this.color = color;
        this.image = image;
    }

    @Override
    public String toString() {
        return "{\"color\":\"" + color + "\", \"image\":\"" + image + "\"}";
    }
}
