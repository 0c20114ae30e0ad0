// Stand-in for the PDF creator library (not served by any registry): the view wrappers and PDF
// writer that GeneratePDF and GuestPassesActivity call; PDFUtil writes the PDF with OpenPDF.
package com.tejpratapsingh.pdfcreator.views.basic;

import android.view.View;
import android.view.ViewGroup;

/** Wraps one Android view that is laid out on a PDF page. */
public abstract class PDFView {

    protected View view;

    public View getView() {
        return view;
    }

    public PDFView setLayout(ViewGroup.LayoutParams layoutParams) {
        view.setLayoutParams(layoutParams);
        return this;
    }

    public PDFView setPadding(int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
        return this;
    }
}
