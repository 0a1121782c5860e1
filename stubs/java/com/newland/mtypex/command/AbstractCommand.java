// Stand-in for the Newland card-reader driver's AbstractCommand: base of the reader commands (the real SDK can't be had here).
package com.newland.mtypex.command;

public abstract class AbstractCommand {
}
