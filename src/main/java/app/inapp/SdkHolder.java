package app.inapp;

import repository.InAppRepository;

/**
 * Holds the single shared InAppRepository, filled lazily by InAppUtils.
 */
public final class SdkHolder {
    public static InAppRepository instance;
}
