/*
 * Lets the back key dismiss a shown in-app view. On a back-key press for a cancellable campaign,
 * the view plays its exit animation if one is set and is removed from its parent. The controller
 * then gets the campaign payload and the event is consumed. Non-cancellable campaigns, key
 * releases and other keys return false so the event passes on. Any exception, such as a style that
 * is not a ContainerStyle, is logged and also yields false.
 */
package app.inapp;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.moengage.inapp.internal.InAppController;

import logging.Logger;
import model.CampaignPayload;
import model.InAppAnimation;
import style.ContainerStyle;

public class BackKeyListener implements View.OnKeyListener {
    public final ViewEngine viewEngine;

    public BackKeyListener(ViewEngine viewEngine) {
        this.viewEngine = viewEngine;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        try {
            // 4 is the back key
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 4) {
                Logger.print("InApp_5.2.0_ViewEngine handleBackPress() : on back button pressed");
                ViewEngine engine = viewEngine;
                CampaignPayload viewState = engine.payload;
                if (viewState.isCancellable) {
                    InAppAnimation anim = ((ContainerStyle) viewState.primaryContainer.style).animation;
                    // An exit animation of -1 is treated as none, so the view is removed without
                    // one.
                    if (null != anim && anim.exitAnimation != -1) {
                        Animation animation = AnimationUtils.loadAnimation(engine.context, anim.exitAnimation);
                        // Fill-after keeps the animation's last frame applied once it ends.
                        animation.setFillAfter(true);
                        v.setAnimation(animation);
                    }
                    ((ViewGroup) v.getParent()).removeView(v);
                    InAppController.getInstance().g(viewEngine.payload);
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            Logger.printError("InApp_5.2.0_ViewEngine onKey() : ", e);
        }
        return false;
    }
}
