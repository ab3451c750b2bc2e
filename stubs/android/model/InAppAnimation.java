// Stand-in for the MoEngage in-app module's container animation (entry and exit animation
// resources, -1 when none); the tree calls it model.InAppAnimation. Not served.
package model;

public class InAppAnimation {

    public final int entryAnimation;

    public final int exitAnimation;

    public InAppAnimation(int entryAnimation, int exitAnimation) {
        this.entryAnimation = entryAnimation;
        this.exitAnimation = exitAnimation;
    }
}
