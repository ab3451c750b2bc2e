/*
 * Receives the result of a device-token task. On success with a non-null token, it saves the token
 * as deviceToken in the private "retailer" preferences and passes it, with the stored user id, to
 * HomeFragment.registerDeviceToken. A failed task or a null token does nothing.
 */
package app.callbacks4;

import android.content.SharedPreferences;

import network.dropshop.pachistaka.ui.home.view.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TokenTaskListener implements com.google.android.gms.tasks.OnCompleteListener<String> {
    public final HomeFragment fragment;
    public final String userId;

    public TokenTaskListener(HomeFragment homeFragment, String str) {
        this.fragment = homeFragment;
        this.userId = str;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<String> task) {
        HomeFragment homeFragment = this.fragment;
        String str = this.userId;
        int i = HomeFragment.defaultOffset;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            String str2 = (String) task.getResult();
            if (str2 != null) {
                SharedPreferences.Editor edit = homeFragment.activity.getSharedPreferences("retailer", 0).edit();
                edit.putString("deviceToken", str2);
                // apply writes asynchronously, so registration does not wait for the disk write.
                edit.apply();
                homeFragment.registerDeviceToken(str, str2);
            }
        }
    }
}
