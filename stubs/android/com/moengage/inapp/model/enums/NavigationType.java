// Stand-in for the MoEngage in-app module's com.moengage.inapp.model.enums.NavigationType
// (activity class, deep link / web url, rich landing page). Not served.
package com.moengage.inapp.model.enums;

public enum NavigationType {
    SCREEN,
    DEEP_LINKING,
    RICH_LANDING
}
