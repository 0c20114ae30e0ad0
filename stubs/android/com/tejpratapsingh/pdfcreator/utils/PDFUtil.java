// Stand-in for the PDF creator library (not served by any registry): the view wrappers and PDF
// writer that GeneratePDF and GuestPassesActivity call, on android.graphics.pdf.
package com.tejpratapsingh.pdfcreator.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Draws each page view onto an A4 page of a PDF file. */
public class PDFUtil {

    public static final int PDF_PAGE_WIDTH = 595;
    public static final int PDF_PAGE_HEIGHT = 842;

    private static final PDFUtil INSTANCE = new PDFUtil();

    public interface PDFUtilListener {
        void pdfGenerationSuccess(File savedPDFFile);

        void pdfGenerationFailure(Exception exception);
    }

    public static PDFUtil getInstance() {
        return INSTANCE;
    }

    public void generatePDF(List<View> pages, String filePath, PDFUtilListener listener) {
        PdfDocument document = new PdfDocument();
        try {
            for (int i = 0; i < pages.size(); i++) {
                View page = pages.get(i);
                page.measure(View.MeasureSpec.makeMeasureSpec(PDF_PAGE_WIDTH, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(PDF_PAGE_HEIGHT, View.MeasureSpec.EXACTLY));
                page.layout(0, 0, PDF_PAGE_WIDTH, PDF_PAGE_HEIGHT);
                PdfDocument.Page pdfPage = document.startPage(new PdfDocument.PageInfo.Builder(PDF_PAGE_WIDTH, PDF_PAGE_HEIGHT, i + 1).create());
                page.draw(pdfPage.getCanvas());
                document.finishPage(pdfPage);
            }
            File file = new File(filePath);
            try (FileOutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
            listener.pdfGenerationSuccess(file);
        } catch (IOException | RuntimeException e) {
            listener.pdfGenerationFailure(e);
        } finally {
            document.close();
        }
    }

    /** One bitmap per page of the PDF. */
    public static List<Bitmap> pdfToBitmap(File pdfFile) {
        List<Bitmap> bitmaps = new ArrayList<>();
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                bitmaps.add(bitmap);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return bitmaps;
    }
}
