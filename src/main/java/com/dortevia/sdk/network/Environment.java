/*
 * Four fixed environment constants that carry no data beyond their name.
 */
package com.dortevia.sdk.network;

public enum Environment {
    TLDEV,
    TLPRODUCTION,
    TLSTAGING,
    TLLOCALHOST
}
