// Stand-in for the PDF viewer library's listener (see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {

    void onInitiallyRendered(int pages, float pageWidth, float pageHeight);
}
