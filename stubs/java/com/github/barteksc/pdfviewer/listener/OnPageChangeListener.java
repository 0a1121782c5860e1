// Stand-in for android-pdf-viewer's OnPageChangeListener (com.github.barteksc:android-pdf-viewer, not served here): told the page now shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
