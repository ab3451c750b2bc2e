package app.inapp;

import inapp.image.InAppModule;
import repository.InAppRepository;
import repository.StatsUploader;

/**
 * Holds the single shared InAppRepository, filled lazily by InAppUtils.
 */
public final class SdkHolder {
    public static InAppRepository instance;

    // The in-app module and the stats uploader, held the same way.
    public static InAppModule module;
    public static StatsUploader statsUploader;
}
