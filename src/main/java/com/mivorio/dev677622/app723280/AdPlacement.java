/*
 * Names the banner slots; AdHelper passes a slot's name to the network.
 */
package com.mivorio.dev677622.app723280;

final class AdPlacement {
    /** Where a banner goes on a screen. */
    enum Slot {
        CONTENT
    }
}
