// Stand-in for the PDF creator library (not served by any registry): the view wrappers and PDF
// writer that GeneratePDF and GuestPassesActivity call; PDFUtil writes the PDF with OpenPDF.
package com.tejpratapsingh.pdfcreator.views.basic;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/** A text of a PDF page in one of the sizes. */
public class PDFTextView extends PDFView {

    public enum PDF_TEXT_SIZE {
        HEADER(20), H1(18), H2(16), H3(14), P(12), SMALL(10);

        final int sp;

        PDF_TEXT_SIZE(int sp) {
            this.sp = sp;
        }
    }

    public PDFTextView(Context context, PDF_TEXT_SIZE size) {
        view = new TextView(context);
        getView().setTextSize(TypedValue.COMPLEX_UNIT_SP, size.sp);
        getView().setTextColor(Color.BLACK);
    }

    @Override
    public TextView getView() {
        return (TextView) view;
    }

    public PDFTextView setText(CharSequence text) {
        getView().setText(text);
        return this;
    }

    public PDFTextView setTextColor(int color) {
        getView().setTextColor(color);
        return this;
    }
}
