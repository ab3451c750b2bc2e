// Stand-in for the MoEngage SDK's holder of the process-wide core controller (the tree calls it
// mf.ControllerHolder, also core., holder., provider., instances.ControllerHolder). Not served.
package mf;

import app.campaign.CampaignManager;
import prefs.PreferenceStore;
import qf.CoreController;
import storage.Database;

public final class ControllerHolder {

    // Created lazily by the first caller, under this class's lock.
    public static CoreController coreController;

    // The same holder under the field names other merged copies use.
    public static CoreController controller;
    public static CoreController instance;

    // The shared preference-backed CampaignManager (app.campaign, built with Context and SdkConfig).
    public static CampaignManager campaignManager;

    // The RTT module's database and preference store.
    public static Database database;
    public static PreferenceStore preferences;

    private ControllerHolder() {}
}
