// Stand-in for the PDF creator library (not served by any registry): the view wrappers and PDF
// writer that GeneratePDF and GuestPassesActivity call; PDFUtil writes the PDF with OpenPDF.
package com.tejpratapsingh.pdfcreator.views.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** An image of a PDF page. */
public class PDFImageView extends PDFView {

    public PDFImageView(Context context) {
        view = new ImageView(context);
    }

    @Override
    public ImageView getView() {
        return (ImageView) view;
    }

    public PDFImageView setImageBitmap(Bitmap bitmap) {
        getView().setImageBitmap(bitmap);
        return this;
    }

    public PDFImageView setImageResource(int resId) {
        getView().setImageResource(resId);
        return this;
    }

    public PDFImageView setImageScale(ImageView.ScaleType scaleType) {
        getView().setScaleType(scaleType);
        return this;
    }
}
