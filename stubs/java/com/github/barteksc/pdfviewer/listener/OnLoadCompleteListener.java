// Stand-in for android-pdf-viewer's OnLoadCompleteListener (com.github.barteksc:android-pdf-viewer, not served here): told the page count once a document is open.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
