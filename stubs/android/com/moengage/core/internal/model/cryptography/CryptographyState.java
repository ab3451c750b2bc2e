// Stand-in for the MoEngage SDK's com.moengage.core.internal.model.cryptography.CryptographyState
// (outcome of an encryption step). Not served.
package com.moengage.core.internal.model.cryptography;

public enum CryptographyState {
    SUCCESS,
    FAILURE
}
