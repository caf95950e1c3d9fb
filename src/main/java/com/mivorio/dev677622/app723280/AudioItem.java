package com.mivorio.dev677622.app723280;

/** The item of a paused audio broadcast; AudioServiceReceiver only keeps it. */
interface AudioItem {
}
