package app.inapp;

import inapp.image.InAppModule;
import repository.InAppRepository;
import repository.StatsUploader;

/**
 * Holds the single shared InAppRepository, filled lazily by InAppUtils.
 */
public final class SdkHolder {
    public static volatile InAppRepository instance;

    // The in-app module and the stats uploader, held the same way.
    public static volatile InAppModule module;
    public static volatile StatsUploader statsUploader;
}
