// Stand-in for the PDF creator library (not served by any registry): the view wrappers and PDF
// writer that GeneratePDF and GuestPassesActivity call; PDFUtil writes the PDF with OpenPDF.
package com.tejpratapsingh.pdfcreator.views.basic;

import android.content.Context;
import android.widget.LinearLayout;

/** A horizontal row of PDF views. */
public class PDFHorizontalView extends PDFVerticalView {

    public PDFHorizontalView(Context context) {
        super(context);
    }

    @Override
    protected int orientation() {
        return LinearLayout.HORIZONTAL;
    }
}
