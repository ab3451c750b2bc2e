/*
 * Implements CampaignRepository by sending two JSON POST requests, one to the user-in-segment
 * endpoint and one to the sync endpoint. Each method first builds and sends its request inside a
 * try block, logging any exception with the SDK instance tag and leaving the response null. It
 * then parses the response in a second try block. A null response, a status other than 200, a
 * blank body or any parse exception all produce a failure response rather than an exception. The
 * shared ResponseParser supplies the log tag for parse errors, and for sync it also parses
 * settings and campaigns.
 */
package app.network;

import com.moengage.core.internal.rest.RequestBuilder;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import jsonutil.JsonBuilder;
import logging.Logger2;
import networking.NetworkResponse;
import parsing.ResponseParser;
import sdk.SdkInstance;
import triggerapi.SyncRequest;
import triggerapi.SyncResponse;
import triggerapi.UisData;
import triggerapi.UisRequest;
import triggerapi.UisResponse;
import triggermodel.SyncResult;
import triggermodel.SyncSettings;
import utils.DeviceInfoProvider;
import utils.StringUtils;

public final class CampaignApiRepository implements CampaignRepository {
    public final ResponseParser parser;
    public final SdkInstance sdkInstance;

    public CampaignApiRepository(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
        this.parser = new ResponseParser(3);
    }

    /**
     * Posts the campaign id and the device query params to v1/sdk-trigger/user-in-segment. It
     * returns a successful UisResponse only when a 200 response with a non-blank JSON body comes
     * back.
     */
    public UisResponse fetchUserInSegment(UisRequest request) {
        ResponseParser responseParser = this.parser;
        SdkInstance instance = this.sdkInstance;
        Objects.requireNonNull(instance);
        NetworkResponse response = null;
        try {
            RequestBuilder baseRequestBuilder = DeviceInfoProvider.newRequest(DeviceInfoProvider.baseUri().appendEncodedPath("v1/sdk-trigger/user-in-segment").build(), RequestBuilder.RequestType.POST, (String) request.appId);
            JSONObject requestBody = request.body;
            // A non-null request.body is reused and modified in place, so the caller's JSONObject
            // gains campaign_id and query_params keys.
            if (requestBody == null) {
                requestBody = new JSONObject();
            }
            requestBody.put("campaign_id", request.campaignId);
            // The base request's query params object is also modified in place: device_tz is added
            // to it before it is nested under query_params.
            JsonBuilder queryParams = (JsonBuilder) request.baseRequest.queryParamsBuilder;
            String timezone = request.deviceTimezone;
            ((JSONObject) queryParams.value).put("device_tz", timezone);
            requestBody.put("query_params", (JSONObject) queryParams.value);
            baseRequestBuilder.c = requestBody;
            response = new com.moengage.core.internal.rest.b_2(baseRequestBuilder.a()).e();
        } catch (Exception e) {
            Logger2.error(instance.tag + " uisRequest() : ", e);
        }
        Objects.requireNonNull(responseParser);
        try {
            // For example, a 500 status or a body of only whitespace goes straight to the failure
            // response without parsing.
            if (response == null || response.statusCode != 200 || StringUtils.isNullOrBlank((String) response.body)) {
                return new UisResponse(false, null, 2);
            } else {
                JSONObject responseJson = new JSONObject((String) response.body);
                // Missing flags default to false, and a missing payload becomes an empty object,
                // so UisData never receives a null payload.
                boolean userInSegment = responseJson.optBoolean("user_in_segment", false);
                boolean showNotification = responseJson.optBoolean("show_notification", false);
                JSONObject payload = responseJson.optJSONObject("payload");
                UisData uisData = new UisData(userInSegment, showNotification, payload == null ? new JSONObject() : payload);
                UisResponse uisResponse = new UisResponse(true, uisData);
                return uisResponse;
            }
        } catch (Exception e2) {
            // Malformed JSON is logged under the parser's tag and falls through to the failure
            // response.
            Logger2.error(responseParser.tag + " parseUisResponse() : ", e2);
        }
        UisResponse failedResponse = new UisResponse(false, null, 2);
        return failedResponse;
    }

    /**
     * Posts last_sync_time, the campaign ids as a JSON array, and the device query params to
     * v1/sdk-trigger/sync. A 200 response is parsed into a SyncResult of minimum delay, settings
     * and campaigns.
     */
    public SyncResponse syncCampaigns(SyncRequest request) {
        ResponseParser responseParser = this.parser;
        SdkInstance instance = this.sdkInstance;
        Objects.requireNonNull(instance);
        NetworkResponse response = null;
        try {
            RequestBuilder builder = DeviceInfoProvider.newRequest(DeviceInfoProvider.baseUri().appendEncodedPath("v1/sdk-trigger/sync").build(), RequestBuilder.RequestType.POST, (String) request.appId);
            JSONArray campaignIds = new JSONArray();
            // With an empty id list, an empty JSON array is still sent under campaign_ids.
            if (!request.campaignIds.isEmpty()) {
                for (String campaignId : request.campaignIds) {
                    campaignIds.put(campaignId);
                }
            }
            JsonBuilder requestBody = new JsonBuilder(9);
            long lastSyncTime = request.lastSyncTime;
            ((JSONObject) requestBody.value).put("last_sync_time", lastSyncTime);
            ((JSONObject) requestBody.value).put("campaign_ids", campaignIds);
            // As in fetchUserInSegment, device_tz is written into the base request's own query
            // params object before it is nested in the body.
            JsonBuilder queryParams = (JsonBuilder) request.baseRequest.queryParamsBuilder;
            String timezone = request.deviceTimezone;
            ((JSONObject) queryParams.value).put("device_tz", timezone);
            JSONObject queryParamsJson = (JSONObject) queryParams.value;
            ((JSONObject) requestBody.value).put("query_params", queryParamsJson);
            builder.c = (JSONObject) requestBody.value;
            com.moengage.core.internal.rest.a_2 builtRequest = builder.a();
            response = new com.moengage.core.internal.rest.b_2(builtRequest).e();
        } catch (Exception e) {
            Logger2.error(instance.tag + " syncCampaign() : ", e);
        }
        Objects.requireNonNull(responseParser);
        try {
            if (response == null || response.statusCode != 200 || StringUtils.isNullOrBlank((String) response.body)) {
                return new SyncResponse(false, null, 2);
            } else {
                Logger2.log(responseParser.tag + " parseSyncResponse() : Parsing response.");
                JSONObject responseJson = new JSONObject((String) response.body);
                // Unlike the optBoolean reads in fetchUserInSegment, getLong and getJSONArray
                // throw when a key is missing. A response without min_delay_across_campaigns or
                // campaigns therefore ends in the catch block and returns a failure.
                long minDelay = responseJson.getLong("min_delay_across_campaigns");
                SyncSettings settings = responseParser.parseSettings(responseJson);
                JSONArray campaignsJson = responseJson.getJSONArray("campaigns");
                Intrinsics.checkNotNullExpressionValue(campaignsJson, "responseJson.getJSONArra\u2026                        )");
                SyncResult syncResult = new SyncResult(minDelay, settings, responseParser.parseCampaigns(campaignsJson));
                SyncResponse syncResponse = new SyncResponse(true, syncResult);
                return syncResponse;
            }
        } catch (Exception e2) {
            // Exceptions from parseSettings or parseCampaigns are caught here too, so a single bad
            // campaign entry that throws fails the whole sync.
            Logger2.error(responseParser.tag + " parseSyncResponse() : ", e2);
        }
        SyncResponse failedResponse = new SyncResponse(false, null, 2);
        return failedResponse;
    }
}
