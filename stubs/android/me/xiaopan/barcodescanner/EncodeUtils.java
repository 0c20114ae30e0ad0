// Stand-in for the barcode encoder of me.xiaopan's barcode scanner library (not served by any
// registry): encode() draws the barcode that zxing core computes into a Bitmap.
package me.xiaopan.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public class EncodeUtils {

    /**
     * The barcode of content in format, width x height pixels, black on white unless colours are
     * given; logo is not drawn.
     */
    public static Bitmap encode(String content, BarcodeFormat format, Map<EncodeHintType, ?> hints, int width, int height,
                                Bitmap logo, Integer foreground, Integer background) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        int black = foreground == null ? Color.BLACK : foreground;
        int white = background == null ? Color.WHITE : background;
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? black : white;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        return bitmap;
    }
}
