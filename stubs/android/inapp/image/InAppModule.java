// Stand-in for the MoEngage in-app module manager (its config, image cache and worker pool); the
// tree calls it inapp.image.InAppModule. Not served.
package inapp.image;

import app.campaign.WorkerPool;
import mg.InAppConfig;
import ng.ImageCache;

public class InAppModule {

    public final InAppConfig config;

    public final ImageCache imageCache;

    public final WorkerPool workerPool;

    public InAppModule(InAppConfig config, ImageCache imageCache, WorkerPool workerPool) {
        this.config = config;
        this.imageCache = imageCache;
        this.workerPool = workerPool;
    }

    public boolean isModuleEnabled() {
        return config.isEnabled();
    }
}
