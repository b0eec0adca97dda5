// Stand-in for the PDF viewer library (the served 3.x has another API and an Android-native
// pdfium): PDFBox reads the asset for its page count and page size, and the listeners are told as
// the library tells them. A renderer is not rebuilt, so nothing is drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void useBestQuality(boolean bestQuality) {
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    // Nothing is drawn, so there is no zoom to fit.
    public void fitToWidth() {
    }

    public class Configurator {

        private final String assetName;
        private int defaultPage;
        private String password;
        private OnPageChangeListener onPageChangeListener;
        private OnRenderListener onRenderListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        /**
         * Runs at once on the calling thread and calls both listeners before returning, unlike the
         * library, which decodes in a background task and reports later; here both listeners must
         * be set, since neither is checked for null.
         */
        public void load() {
            int pageCount;
            PDRectangle pageSize;
            try (InputStream input = getContext().getAssets().open(assetName);
                 PDDocument document = PDDocument.load(input, password)) {
                pageCount = document.getNumberOfPages();
                pageSize = document.getPage(defaultPage).getMediaBox();
            } catch (IOException e) {
                Log.e("PDFView", "Cannot load " + assetName, e);
                return;
            }
            onRenderListener.onInitiallyRendered(pageCount, pageSize.getWidth(), pageSize.getHeight());
            onPageChangeListener.onPageChanged(defaultPage, pageCount);
        }
    }
}
