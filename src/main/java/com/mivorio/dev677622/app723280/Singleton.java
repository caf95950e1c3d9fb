/*
 * Lazy holder: INSTANCE is built only when Holder is first used, and the private constructor keeps
 * other code from making more.
 */
package com.mivorio.dev677622.app723280;

public final class Singleton {
    private Singleton() {
    }

    static final class Holder {
        public static final Singleton INSTANCE = new Singleton();
    }
}
