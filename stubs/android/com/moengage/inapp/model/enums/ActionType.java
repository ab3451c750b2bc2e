// Stand-in for the MoEngage in-app module's com.moengage.inapp.model.enums.ActionType (kinds of
// in-app click actions, in the order the tree's ActionManager switches on). Not served.
package com.moengage.inapp.model.enums;

public enum ActionType {
    DISMISS,
    TRACK_DATA,
    NAVIGATE,
    SHARE,
    COPY_TEXT,
    CALL,
    SMS,
    CUSTOM_ACTION,
    CONDITION_ACTION,
    USER_INPUT
}
