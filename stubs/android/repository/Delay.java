// Stand-in for the MoEngage push module's click action handler (the tree calls it
// repository.Delay, a class merged with other roles; kind 1 is the action handler). Not served.
// Each handler reads the action's "value" from its JSON payload.
package repository;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.moe.pushlibrary.MoEHelper;

import actions.Action;
import logging.Logger2;
import ne.EventPayload;

public class Delay {

    public final int kind;

    public final String tag = "PushBase_5.3.00_ActionHandler";

    public Delay(int kind) {
        this.kind = kind;
    }

    private static String value(Action action) {
        return action.payload == null ? "" : action.payload.optString("value", "");
    }

    // opens the value as a link or deep link
    public void handleNavigate(Activity activity, Action action) {
        String url = value(action);
        if (url.isEmpty()) {
            Logger2.log(tag + " navigateAction() : Navigation url empty.");
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void handleCopy(Context context, Action action) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", value(action)));
        }
    }

    // the app registers no custom action callback, so the action is logged
    public void handleCustomAction(Context context, Action action) {
        Logger2.log(tag + " customAction() : " + action);
    }

    // reminders and snoozes need the notification scheduler of the push module; they are logged
    public void handleRemindLater(Activity activity, Action action) {
        Logger2.log(tag + " remindLaterAction() : " + action);
    }

    public void handleSnooze(Activity activity, Action action) {
        Logger2.log(tag + " snoozeAction() : " + action);
    }

    // tracks the event named by "name" with the value as its "value" attribute
    public void handleTrack(Context context, Action action) {
        String name = action.payload == null ? "" : action.payload.optString("name", "");
        if (name.isEmpty()) {
            return;
        }
        EventPayload attributes = new EventPayload();
        try {
            attributes.a.put("value", value(action));
        } catch (Exception e) {
            Logger2.error(tag + " trackAction() : ", e);
        }
        MoEHelper.getInstance(context).trackEvent(name, attributes);
    }

    public void handleShare(Activity activity, Action action) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, value(action));
        activity.startActivity(Intent.createChooser(intent, ""));
    }

    public void handleCall(Activity activity, Action action) {
        String number = value(action);
        if (number.isEmpty()) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    // the value is the notification id to cancel
    public void handleDismiss(Context context, Action action) {
        int id = action.payload == null ? -1 : action.payload.optInt("value", -1);
        if (id != -1) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        }
    }
}
