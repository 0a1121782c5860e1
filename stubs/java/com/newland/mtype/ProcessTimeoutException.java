// Stand-in for the Newland card-reader driver's ProcessTimeoutException: a reader step ran out of time (the real SDK can't be had here).
package com.newland.mtype;

public class ProcessTimeoutException extends Exception {
}
