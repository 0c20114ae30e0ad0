// Stand-in for the PDF creator library (not served by any registry): the view wrappers and PDF
// writer that GeneratePDF and GuestPassesActivity call; PDFUtil writes the PDF with OpenPDF.
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;

import java.io.File;

/** The folder the PDFs are written to, in the app's cache. */
public class FileManager {

    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    private File tempFolder(Context context) {
        File folder = new File(context.getCacheDir(), "pdfcreator");
        folder.mkdirs();
        return folder;
    }

    public void cleanTempFolder(Context context) {
        File[] files = tempFolder(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public File createTempFileWithName(Context context, String fileName, boolean replace) {
        File file = new File(tempFolder(context), fileName);
        if (replace) {
            file.delete();
        }
        return file;
    }
}
