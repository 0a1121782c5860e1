// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc:android-pdf-viewer, not served here; its pdfium renderer is native): renders the pages with Android's PdfRenderer into a scrolling column and reports load, page changes and errors.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends FrameLayout {

    private final ScrollView scroll;
    private final LinearLayout pages;
    private final PdfDocument.Meta meta = new PdfDocument.Meta();
    private int pageCount;
    private int currentPage = -1;
    private Configurator config;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int page = 0;
                for (int i = 0; i < pages.getChildCount(); i++) {
                    if (pages.getChildAt(i).getTop() <= scroll.getScrollY() + scroll.getHeight() / 2) page = i;
                }
                showPage(page);
            }
        });
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** PdfRenderer gives no document information, so the meta fields stay empty. */
    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    /** PdfRenderer gives no outline, so the table of contents is empty. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    private void showPage(int page) {
        if (config == null || page == currentPage || pageCount == 0) return;
        currentPage = page;
        if (config.scrollHandle != null) config.scrollHandle.setText((page + 1) + " / " + pageCount);
        if (config.onPageChange != null) config.onPageChange.onPageChanged(page, pageCount);
    }

    /**
     * Unlike the library, which opens and decodes the document on a background task, this stub
     * does all the work on the calling thread. It copies the stream into a temporary cache file,
     * because PdfRenderer reads from a seekable file descriptor. It then renders every page up
     * front into a white bitmap as wide as the view, or as wide as the screen when the view is not
     * yet laid out.
     */
    private void load(final Configurator c) {
        config = c;
        pages.removeAllViews();
        currentPage = -1;
        pageCount = 0;
        try {
            File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = c.stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            out.close();
            c.stream.close();
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(fd);
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int spacing = (int) (c.spacing * getResources().getDisplayMetrics().density);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(bitmap);
                image.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = i > 0 ? spacing : 0;
                pages.addView(image, lp);
            }
            pageCount = renderer.getPageCount();
            renderer.close();
            fd.close();
            file.delete();
        } catch (Throwable e) {
            if (c.onError != null) c.onError.onError(e);
            return;
        }
        if (c.scrollHandle != null && c.scrollHandle.getParent() == null) {
            addView(c.scrollHandle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        if (c.onLoad != null) c.onLoad.loadComplete(pageCount);
        final int first = Math.max(0, Math.min(c.defaultPage, pageCount - 1));
        showPage(first);
        post(new Runnable() {
            @Override
            public void run() {
                if (first < pages.getChildCount()) scroll.scrollTo(0, pages.getChildAt(first).getTop());
            }
        });
    }

    public class Configurator {
        private final InputStream stream;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;
        private DefaultScrollHandle scrollHandle;
        private int spacing;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** PdfRenderer draws the annotations it supports in display mode either way. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
