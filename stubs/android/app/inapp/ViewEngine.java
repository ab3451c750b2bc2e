// Stand-in for the MoEngage in-app module's ViewEngine (builds the view of one campaign on an
// activity); the tree's listeners read its context and payload. Not served.
package app.inapp;

import android.content.Context;

import model.CampaignPayload;

public class ViewEngine {

    public final Context context;

    public final CampaignPayload payload;

    public ViewEngine(Context context, CampaignPayload payload) {
        this.context = context;
        this.payload = payload;
    }
}
