/*
 * Result view exposing only the token string, read through getToken.
 */
package instanceid;

@Deprecated
public interface InstanceIdResult {
    String getToken();
}
