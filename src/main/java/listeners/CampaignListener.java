/*
 * Declares two callbacks, each given a non-null TaggedPayload, for trigger addition and removal.
 */
package listeners;

import androidx.annotation.NonNull;

import instanceid.TaggedPayload;

public interface CampaignListener {

    void onTriggerAdded(@NonNull TaggedPayload data1);

    void onTriggerRemoved(@NonNull TaggedPayload data1);
}
