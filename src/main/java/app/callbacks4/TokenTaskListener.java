package app.callbacks4;

import android.content.SharedPreferences;

import network.dropshop.pachistaka.ui.home.view.HomeFragment;

public final class TokenTaskListener implements s7.c_2 {
    public final HomeFragment fragment;
    public final String userId;

    public TokenTaskListener(HomeFragment homeFragment, String str) {
        this.fragment = homeFragment;
        this.userId = str;
    }

    @Override
    public final void a(s7.g_2 task) {
        HomeFragment homeFragment = this.fragment;
        String str = this.userId;
        int i = HomeFragment.defaultOffset;
        rf.c_2.o(homeFragment, "this$0");
        rf.c_2.o(task, "task");
        // Only a successful task with a non-null token is stored and registered. Failures and null
        // results are dropped without notice.
        if (task.s()) {
            String str2 = (String) task.o();
            if (str2 != null) {
                // The token is saved under "deviceToken" in the private "retailer" preferences
                // before registration is attempted.
                SharedPreferences.Editor edit = homeFragment.activity.getSharedPreferences("retailer", 0).edit();
                edit.putString("deviceToken", str2);
                edit.apply();
                homeFragment.registerDeviceToken(str, str2);
            }
        }
    }
}
