// Stand-in for the MoEngage in-app module's HTML view engine (the tree calls it
// app.inapp.MarginsAdapter): d = log tag, h = activity, i = the HTML campaign, e = its view
// size. Not served.
package app.inapp;

import android.app.Activity;

import layout.ViewDimension;

public class MarginsAdapter {

    public final String d = "InApp_5.2.0_HtmlViewEngine";

    public final Activity h;

    public final gg.d_2 i;

    public final ViewDimension e;

    public MarginsAdapter(Activity activity, gg.d_2 campaign, ViewDimension viewDimension) {
        this.h = activity;
        this.i = campaign;
        this.e = viewDimension;
    }
}
