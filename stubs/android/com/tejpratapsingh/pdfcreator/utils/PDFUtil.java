// Stand-in for the PDF creator library (not served by any registry): the view wrappers and PDF
// writer that GeneratePDF and GuestPassesActivity call; PDFUtil writes the PDF with OpenPDF.
package com.tejpratapsingh.pdfcreator.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes each page view onto an A4 page of a PDF file, with OpenPDF: the texts and images of the
 * page's views, in order (android.graphics.pdf does not run on the JVM host).
 */
public class PDFUtil {

    private static final PDFUtil INSTANCE = new PDFUtil();

    public interface PDFUtilListener {
        void pdfGenerationSuccess(File savedPDFFile);

        void pdfGenerationFailure(Exception exception);
    }

    public static PDFUtil getInstance() {
        return INSTANCE;
    }

    /**
     * This stub writes the whole PDF on the calling thread and calls the listener before
     * returning, unlike the library, which builds the PDF in a background task and reports back on
     * the main thread.
     */
    public void generatePDF(List<View> pages, String filePath, PDFUtilListener listener) {
        File file = new File(filePath);
        Document document = new Document(PageSize.A4);
        try (FileOutputStream out = new FileOutputStream(file)) {
            PdfWriter.getInstance(document, out);
            document.open();
            for (View page : pages) {
                addContent(document, page);
                document.newPage();
            }
            document.close();
            listener.pdfGenerationSuccess(file);
        } catch (IOException | RuntimeException e) {
            listener.pdfGenerationFailure(e);
        }
    }

    /** The page's texts and images, top to bottom, as the views hold them. */
    private static void addContent(Document document, View view) throws IOException {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.length() > 0) {
                int color = textView.getCurrentTextColor();
                // The font size is half the view's text size in pixels and every paragraph is
                // centred, so the views' layout, padding and alignment are lost, unlike the
                // library, which draws each view as rendered onto the page.
                Font font = FontFactory.getFont(FontFactory.HELVETICA, textView.getTextSize() / 2,
                        new java.awt.Color(Color.red(color), Color.green(color), Color.blue(color)));
                Paragraph paragraph = new Paragraph(textView.getText().toString(), font);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                document.add(paragraph);
            }
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            Image image = Image.getInstance(png.toByteArray());
            image.scaleToFit(PageSize.A4.getWidth() - 72, 150);
            image.setAlignment(Image.ALIGN_CENTER);
            document.add(image);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addContent(document, ((ViewGroup) view).getChildAt(i));
            }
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
