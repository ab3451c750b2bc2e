package push;

import vf.CampaignProcessor;

/**
 * Token and enablement access behind one interface, so a store can be wrapped by another.
 */
public interface PushStore {

    // Get push store provider
    CampaignProcessor getStore();

    // Check if push notifications are enabled
    boolean isEnabled();

    //Store the push token 
    void setToken(String token);

    // Retrieve the stored push token 
    String getToken();
}
