// Stand-in for the MoEngage integration-verifier's RequestType (which device call was made); the
// SDK is not served.
package com.moengage.integrationverifier.internal.model;

public enum RequestType {
    REGISTER,
    UNREGISTER
}
