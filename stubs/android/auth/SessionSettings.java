// Stand-in for a firebase-auth internal settings object the tree's AppOpenRegistry can hold (the
// tree calls it auth.SessionSettings; no member is used). Firebase Auth is not served.
package auth;

public class SessionSettings {
}
