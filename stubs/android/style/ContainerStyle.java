// Stand-in for the MoEngage in-app module's container style (its animation); the tree calls it
// style.ContainerStyle. Not served.
package style;

import model.InAppAnimation;

public class ContainerStyle {

    public final InAppAnimation animation;

    public ContainerStyle(InAppAnimation animation) {
        this.animation = animation;
    }
}
