// Stand-in for the MoEngage widgets module's com.moengage.widgets.MoERatingBar (the rating widget
// of in-app campaigns). Not served.
package com.moengage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class MoERatingBar extends RatingBar {

    public MoERatingBar(Context context) {
        super(context);
    }

    public MoERatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
