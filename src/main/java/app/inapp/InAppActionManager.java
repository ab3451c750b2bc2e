/*
 * Carries out an in-app campaign action chosen by the ordinal of its action type: dismiss, track,
 * navigate, share, copy, call, sms, custom, condition and user input. Each handler first checks
 * the action's concrete class and any required text, and logs then returns when a check fails.
 * Condition and user-input actions read a rating widget from the campaign view and feed nested
 * actions back into performAction, which can recurse. Exceptions thrown by any handler reach
 * performAction's catch, where they are logged and dropped.
 */
package app.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.activities.MoEActivity;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.model.enums.ActionType;
import com.moengage.inapp.model.enums.NavigationType;
import com.moengage.widgets.MoERatingBar;

import java.util.Map;

import evaluation.ConditionEvaluator;
import instanceid.TaggedPayload;
import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public class InAppActionManager extends cd.b_2 {

    public InAppActionManager() {
        super(11);
    }


    /**
     * Dispatch follows the declaration order of the action-type enum, so reordering its constants
     * changes which handler runs. Nested calls from conditionAction2 and userInputAction2 come
     * back through here.
     */
    public void performAction(final Activity activity, final View view, final rg.a_2 campaignAction, final gg.d_2 campaign) {
        try {

            switch (campaignAction.a.ordinal()) {

                case 0: {
                    Logger2.log("InApp_5.2.0_ActionManager dismissAction() : Will try to dismiss in-app");
                    // Two controller calls in this order: j with the campaign, the application
                    // context and the view, then g with the campaign.
                    InAppController.getInstance().j(campaign, activity.getApplicationContext(), view);
                    InAppController.getInstance().g(campaign);

                    break;
                }
                case 1: {
                    // campaign.b() is the id these handlers print in their log lines when a check
                    // fails.
                    trackAction2(activity,campaignAction,campaign.b());

                    break;
                }
                case 2: {


                   navigateAction2(activity,campaignAction,campaign);
                    break;
                }
                case 3: {
                    shareAction2(activity,campaignAction,campaign.b());

                    break;
                }
                case 4: {
                    copyAction2(activity,campaignAction,campaign.b());

                    break;



                }
                case 5: {
                    callAction2(activity,campaignAction,campaign.b());
                    break;
                }
                case 6: {
                    smsAction2(activity,campaignAction,campaign.b());
                    break;
                }
                // The listener is read now, but the callback runs later on the controller's
                // handler. There, a null listener is skipped.
                case 7:
                    customAction2( campaignAction,campaign);

                    break;
                case 8: {

                    conditionAction2(activity,view,campaignAction,campaign);

                    break;
                }
                case 9: {

                    userInputAction2(activity,view,campaignAction,campaign);

                    break;
                }
                // Any ordinal above 9 only logs.
                default: {
                    Logger2.log("InApp_5.2.0_ActionManager onActionPerformed() : Not a valid action.");
                }
            }
        } catch (Exception e) {
            Logger2.error("InApp_5.2.0_ActionManager onActionPerformed() : ", e);
        }
    }

    public final void trackAction2(final Context context, final rg.a_2 action,  final String campaignId) {
        Logger2.log("InApp_5.2.0_ActionManager trackAction() : Will try to track data.");
        // A mismatched class is logged and ignored rather than cast.
        if ( !(action instanceof hg.h_2)) {
            Logger2.log("InApp_5.2.0_ActionManager trackAction() : Not a valid track action. Campaign-id: " + campaignId);
            return;
        }
        final hg.h_2 trackAction=(hg.h_2) action;
        // 0: track event, 1: track user attribute
         switch (trackAction.b.ordinal()) {
             case 0:
                trackEvent2(context, trackAction, campaignId);
                break;
             case 1:
                 Logger2.log("InApp_5.2.0_ActionManager trackUserAttribute() : Will try to track user attribute");
                 // The name is trimmed before the emptiness test, so a name of only spaces is
                 // rejected. A null name throws on trim and is caught by performAction.
                 if (tf.d_2.r(trackAction.d.trim())) {
                     Logger2.log("InApp_5.2.0_ActionManager trackUserAttribute() : Cannot track user attribute with empty name. Campaign id: " + campaignId);
                     return;
                 }
                 else {
                     // Any other ordinal of b matches no case and does nothing.
                     MoEHelper.getInstance(context).setUserAttribute(trackAction.d.trim(), trackAction.c);
                 }
                 break;
         }
    }

    /**
     * Shows nothing to the user. It only posts a task to the InAppController handler f.
     */
    public final void customAction2(rg.a_2 action, gg.d_2 campaign ) {
        Logger2.log("InApp_5.2.0_ActionManager customAction() : will try to trigger a custom action callback");
        if (!(action instanceof rg.b_2)) {
            Logger2.log(new StringBuilder().append("InApp_5.2.0_ActionManager customAction() : Not a valid custom action. Camapaign-id: ").append(campaign.b()).toString());
            return;
        }
        final rg.b_2 customAction=( rg.b_2) action;

       final qf.b_2 listener=cg.a_2.a().b;

            InAppController.getInstance().f.post(new Runnable() {
                @Override
                public void run() {
                    qf.b_2 registered=listener;
                    // The payload is built inside run, so the campaign getters are read when the
                    // handler runs the task, not when it is posted.
                    y3.a_2 payload = new y3.a_2(campaign.b(), campaign.c(), customAction, campaign.a());
                    if (registered != null) {
                        Logger2.log(registered.a + " onCustomAction() : InApp Click custom action triggered. Campaign: " + payload);
                    }


                }
            });

    }

    /**
     * The action must be an rg.c_2 with a non-empty d. For types other than RICH_LANDING, a
     * payload is built and logged when a listener is set, and navigation goes ahead whether or not
     * one is.
     */
    public final void navigateAction2(Activity activity, rg.a_2 action  , gg.d_2 campaign) throws ClassNotFoundException  {

        Logger2.log("InApp_5.2.0_ActionManager navigateAction() : Will try to navigate user");
        if (!(action instanceof rg.c_2)) {
            Logger2.log("InApp_5.2.0_ActionManager navigateAction() : Not a valid navigation action. Campaign-id: " + campaign.b());
            return;
        }
        final rg.c_2 navigateAction = ( rg.c_2) action;
        Logger2.log(new StringBuilder().append("InApp_5.2.0_ActionManager navigateAction() : Navigation Action: ").append(navigateAction.toString()).toString());
        if (tf.d_2.r(navigateAction.d)) {
            Logger2.log("InApp_5.2.0_ActionManager navigateAction() : Navigation url empty, aborting action. Campaign id: " + campaign.b());
            return;
        }

        final qf.b_2 listener=cg.a_2.a().b;

        if (navigateAction.c != NavigationType.RICH_LANDING) {
            qf.b_2 registered = listener;
                final y3.a_2 payload = new y3.a_2(campaign.b(), campaign.c(), navigateAction, campaign.a());
                if (registered != null) {
                    Logger2.log(" onNavigation() : InApp Click navigation callback triggered. Campaign: " + payload);
                }




        }


            Intent intent=null;
            // 0: activity class, 1: deep link or web url, 2: rich landing page
            switch (navigateAction.c.ordinal()) {
                case 0:

                    // For ordinal 0, d must be a fully qualified activity class name.
                    // ClassNotFoundException leaves this method, and performAction logs it.
                    intent = new Intent(activity, Class.forName(navigateAction.d));
                    Bundle bundle = new Bundle();
                    if (navigateAction.e != null) {
                        for (Map.Entry<String, Object> entry : (navigateAction.e).entrySet()) {
                            // Every value becomes a string through String.valueOf, so 7 is stored
                            // as "7" and null as "null".
                            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                        // Extras are attached only if the map produced at least one entry, so an
                        // empty map starts the activity with none.
                        if (!bundle.isEmpty()) {
                            intent.putExtras(bundle);
                        }
                    }


                    break;
                case 1:


                    // For ordinal 1, a VIEW intent opens the URL with the action's map added as
                    // query parameters.
                    intent = new Intent("android.intent.action.VIEW", getNavigationUri(navigateAction));



                    break;
                case 2:




                    intent = new Intent(activity, MoEActivity.class);
                    // For ordinal 2, the embedded screen receives the full URL, including the
                    // appended query parameters.
                    intent.putExtra("gcm_webUrl", getNavigationUri(navigateAction).toString());
                    intent.putExtra("isEmbeddedWebView", true);


                    break;
            }

            // A type outside ordinals 0 to 2 leaves intent null, and nothing is started.
            if (intent != null) {
                activity.startActivity(intent);
            }



    }

    public final void shareAction2(final Context activity, rg.a_2 action2, final String campaignId) {


        Logger2.log("InApp_5.2.0_ActionManager shareAction() : will try to share text");
        if (!(action2 instanceof hg.f_2)) {
            Logger2.log("InApp_5.2.0_ActionManager shareAction() : Not a valid share action. Campaign-id: " + campaignId);
            return;
        }
        final hg.f_2 shareAction = (hg.f_2) action2;
        Logger2.log("InApp_5.2.0_ActionManager shareAction() : Share Action: " + shareAction);
        // Only a non-empty b is passed to h, which this class inherits rather than defines.
        if (tf.d_2.r(shareAction.b)) {
            Logger2.log("InApp_5.2.0_ActionManager shareAction() : Text to share is empty, aborting action. Campaign id: " + campaignId);
            return;
        }
        h(activity, shareAction.b);

    }
    public final void copyAction2(final Context activity, rg.a_2 action2, final String campaignId) {

        Logger2.log("InApp_5.2.0_ActionManager copyAction() : will try to copy text on clipboard");
        if (!(action2 instanceof hg.d_2)) {
            Logger2.log("InApp_5.2.0_ActionManager copyAction() : Not a valid copy action. Campaign-id: " + campaignId);
            return;
        }
        final hg.d_2 copyAction = (hg.d_2) action2;
        Logger2.log("InApp_5.2.0_ActionManager copyAction() : Copy Action: " + copyAction);
        if (tf.d_2.r(copyAction.c)) {
            Logger2.log("InApp_5.2.0_ActionManager copyAction() : Text to copy is empty, aborting action. Campaign id: " + campaignId);
            return;
        }
        // Passes the context, the text c and the action's b, in that order.
        tf.d_2.c(activity, copyAction.c, copyAction.b);


    }


    public final void callAction2(final Context activity, rg.a_2 action2, final String campaignId) {

        Logger2.log("InApp_5.2.0_ActionManager callAction() : will try to trigger call intent");
        if (!(action2 instanceof hg.a_2)) {
            Logger2.log("InApp_5.2.0_ActionManager callAction() : Not a valid call action. Campaign-id: " + campaignId);
            return;
        }
        final hg.a_2 callAction = (hg.a_2) action2;
        Logger2.log("InApp_5.2.0_ActionManager callAction() : Call Action: " + callAction);
        // Both tests must pass before f is called: the number must be non-empty, and the inherited
        // e must accept it.
        if (!tf.d_2.r(callAction.b) && e(callAction.b)) {
            f(activity, callAction.b);

        } else {
            Logger2.log("InApp_5.2.0_ActionManager callAction() : Phone number is empty, aborting action. Campaign-id: " + campaignId);
        }
    }



    public final void smsAction2(final Context activity, rg.a_2 action2, final String campaignId) {

        Logger2.log("InApp_5.2.0_ActionManager smsAction() : will try to trigger sms intent");

        if (!(action2 instanceof hg.g_2)) {
            Logger2.log("InApp_5.2.0_ActionManager smsAction() : Not a valid sms action returning. Campaign-id: " + campaignId);
            return;
        }
        final hg.g_2 smsAction = (hg.g_2) action2;
        Logger2.log("InApp_5.2.0_ActionManager smsAction() : Sms Action: " + smsAction);
        // Both the number b and the body c are required. For number 12345 the URI becomes
        // smsto:12345, and the body goes in the sms_body extra.
        if (tf.d_2.r(smsAction.b) || tf.d_2.r(smsAction.c)) {
            Logger2.log("InApp_5.2.0_ActionManager smsAction() : Either number or body is null Campaign id: " + campaignId);
            return;
        }
        final Uri parse = Uri.parse(new StringBuilder().append("smsto:").append(smsAction.b).toString());
        activity.startActivity(new Intent("android.intent.action.SENDTO", parse).putExtra("sms_body", smsAction.c));
    }

    /**
     * The name is trimmed both for the emptiness test and for the tracked event. A null e map
     * tracks the event with no attributes.
     */
    public final void trackEvent2(final Context ctx, final hg.h_2 action, final String campaignId) {
        Logger2.log("InApp_5.2.0_ActionManager trackEvent() : Will try to track event");
        if (tf.d_2.r(action.d.trim())) {

            Logger2.log("InApp_5.2.0_ActionManager trackEvent() : Event name is empty cannot track event. Campaign id: " + campaignId);
            return;
        }
        // Each entry of e is copied into the TaggedPayload as an attribute before trackEvent is
        // called.
        TaggedPayload properties=new TaggedPayload(6);
        if (action.e != null) {
            for (final Map.Entry<String, Object> attribute : action.e.entrySet()) {
                properties.putAttribute(attribute.getKey(), attribute.getValue());
            }
        }
        MoEHelper.getInstance(ctx).trackEvent(action.d.trim(), properties);
    }

    public final void conditionAction2(final Activity activity, final View view, rg.a_2 action2, gg.d_2 campaign) {


        try {
            Logger2.log("InApp_5.2.0_ActionManager conditionAction() : Will try to perform actionType based on condition.");
            if (!(action2 instanceof hg.c_2)) {
                Logger2.log("InApp_5.2.0_ActionManager conditionAction() : Not a valid Condition actionType. Will return. Campaign-id: " + campaign.b());
                return;
            }
            final hg.c_2 conditionAction = (hg.c_2) action2;
            Logger2.log("InApp_5.2.0_ActionManager conditionAction() : Condition Action: " + conditionAction);
            // Widget ids are offset by 30000, so c = 2 looks up id 30002. A null view throws here
            // and is caught below.
            View widget = view.findViewById(conditionAction.c + 30000);
            if (widget == null) {
                Logger2.log("InApp_5.2.0_ActionManager userInputAction() : Did not find widget with the given id.");
                return;
            }
            if (!(widget instanceof MoERatingBar)) {
                Logger2.log("InApp_5.2.0_ActionManager userInputAction() : Given view is not a rating widget.");
                return;
            }
            final float rating = ((MoERatingBar) widget).getRating();
            // The rating is the only field the filters can test, under the key "rating".
            final JSONObject eventData = new JSONObject();
            eventData.put("rating", rating);
            for (final hg.b_2 conditionBlock : conditionAction.b) {
                final JSONObject filter = conditionBlock.a;
                // Each block's single filter is wrapped as
                // {"filter_operator":"and","filters":[filter]} and evaluated alone.
                final JSONObject condition = new JSONObject();
                condition.put("filter_operator", "and");
                final JSONArray filters = new JSONArray();
                filters.put(filter);
                condition.put("filters", filters);
                // Blocks are tested in order and independently, so every block that matches runs
                // its actions, not just the first.
                if (new ConditionEvaluator(condition, eventData, 1).evaluate()) {
                    for (final rg.a_2 iInAppAction : conditionBlock.b) {

                        performAction(activity, view, iInAppAction, campaign);

                    }
                }
            }

        } catch (Exception e) {
            Logger2.error("InApp_5.2.0_ActionManager conditionAction() : ", e);
        }
    }

    /**
     * Has no catch of its own. A failure here, such as a null e map or a TRACK_DATA action that is
     * not an hg.h_2, propagates to performAction's catch.
     */
    public final void userInputAction2(final Activity activity, final View view, rg.a_2 action2, gg.d_2 campaign) {



        Logger2.log("InApp_5.2.0_ActionManager userInputAction() : Will try to capture user input.");
        if (!(action2 instanceof hg.i_2)) {
            Logger2.log("InApp_5.2.0_ActionManager userInputAction() : Not a valid User-Input action returning. Campaign-id:" + campaign);
            return;
        }
        final hg.i_2 userInputAction = (hg.i_2) action2;
        Logger2.log("InApp_5.2.0_ActionManager userInputAction() : User Input Action: " + userInputAction);
        // Only the rating input (ordinal 0) is handled.
        if (userInputAction.b.ordinal() == 0) {

            // Uses the same 30000 offset as conditionAction2.
            final View ratingWidget = view.findViewById(userInputAction.c + 30000);
            if (ratingWidget == null) {
                Logger2.log("InApp_5.2.0_ActionManager userInputAction() : Did not find widget with the given id.");
                return;
            }

            if (!(ratingWidget instanceof MoERatingBar)) {
                Logger2.log("InApp_5.2.0_ActionManager userInputAction() : Given view is not a rating widget.");
                return;
            }


            final float rating = ((MoERatingBar) ratingWidget).getRating();

            for (final rg.a_2 action : userInputAction.d) {


                // Only TRACK_DATA actions receive the rating. Every other nested action goes
                // through performAction as is.
                if (action.a == ActionType.TRACK_DATA) {
                    hg.h_2 trackData=( hg.h_2)action;
                    int trackType =trackData.b.ordinal();


                    if (trackType == 0) {

                        // The rating is written into the action's own e map, so a later run
                        // overwrites the same "rating" key before the event is tracked.
                        trackData.e.put("rating", rating);
                        trackEvent2(activity,trackData,campaign.b());

                    }
                    else if(trackType == 1){



                        // For an attribute, the rating itself becomes the value, and the action's
                        // c is not used.
                        MoEHelper.getInstance(activity).setUserAttribute(trackData.d.trim(), rating);


                    }

                } else {
                    performAction(activity, view, action, campaign);

                }
            }

        }
    }

    /**
     * A null e returns the parsed URL unchanged. Otherwise each entry is appended after any query
     * the URL already had, with its value through String.valueOf, so {id=7} adds id=7.
     */
    public final Uri getNavigationUri(final rg.c_2 navigationAction) {
        Uri parse = Uri.parse(navigationAction.d);
        if (navigationAction.e == null) {
            return parse;
        }
        final Uri.Builder buildUpon = parse.buildUpon();
        for (Map.Entry entry : navigationAction.e.entrySet()) {
            buildUpon.appendQueryParameter((String) entry.getKey(), String.valueOf(entry.getValue()));
        }
        return buildUpon.build();
    }

}
