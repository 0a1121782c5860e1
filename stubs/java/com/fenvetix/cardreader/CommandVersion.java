// Stand-in for the card reader SDK's CommandVersion: the reader command set version (the real SDK can't be had here).
package com.fenvetix.cardreader;

public enum CommandVersion {
    VERSION_ONE, VERSION_TWO, VERSION_THREE
}
