// Stand-in for the Newland card-reader driver's AbstractResponse: base of the decoded reader replies (the real SDK can't be had here).
package com.newland.mtypex.protocol;

public abstract class AbstractResponse {
}
