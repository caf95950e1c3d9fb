/*
 * Tests whether the bit with value 8 is set in a flags int.
 */
package com.mivorio.dev677622.app723280;

public final class Bits {
	public static boolean hasFlagBit8(int flags) {
		return (flags & 8) != 0;
	}

}
