// Stand-in for the PDF creator library (not served by any registry): the view wrappers and PDF
// writer that GeneratePDF and GuestPassesActivity call; PDFUtil writes the PDF with OpenPDF.
package com.tejpratapsingh.pdfcreator.views.basic;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A vertical row of PDF views. */
public class PDFVerticalView extends PDFView {

    private final List<PDFView> children = new ArrayList<>();

    public PDFVerticalView(Context context) {
        view = new LinearLayout(context);
        getView().setOrientation(orientation());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    protected int orientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public LinearLayout getView() {
        return (LinearLayout) view;
    }

    public PDFVerticalView addView(PDFView child) {
        children.add(child);
        getView().addView(child.getView());
        return this;
    }

    public List<PDFView> getChildViewList() {
        return children;
    }
}
