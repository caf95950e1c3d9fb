package com.mivorio.dev677622.app723280;

/**
 * Adds nothing to ClassNamesProvider and keeps the same contract.
 */
public interface ClassNamesSource extends ClassNamesProvider {
}
