package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the reading-engine library's Android paint context: draws on a canvas (none when it
 * only measures) with one text paint.
 */
public class TextLayout extends PageCanvas {
    private final Canvas canvas;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lastY;
    /** The wallpaper last drawn, decoded once rather than on every page drawn. */
    private static String wallpaperPath;
    private static Bitmap wallpaper;

    public TextLayout(Canvas canvas, int width, int height, int dpi) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        paint.setTextSize(22);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBaseline() {
        return (int) -paint.ascent();
    }

    @Override
    public void setFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        paint.setTypeface(Typeface.create(family, bold ? (italic ? Typeface.BOLD_ITALIC : Typeface.BOLD) : (italic ? Typeface.ITALIC : Typeface.NORMAL)));
        paint.setTextSize(size);
        paint.setUnderlineText(underline);
        paint.setStrikeThruText(strikeThrough);
    }

    @Override
    public void setFontFace(FontFace face, boolean system) {
        if (canvas == null)
            return;
        if (!face.getPath().equals(wallpaperPath)) {
            InputStream stream = null;
            try {
                stream = face.openStream();
                wallpaper = BitmapFactory.decodeStream(stream);
                wallpaperPath = face.getPath();
            } catch (IOException e) {
                canvas.drawColor(Color.WHITE);
                return;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (wallpaper != null)
            canvas.drawBitmap(wallpaper, null, new Rect(0, 0, width, height), paint);
    }

    @Override
    public void setColor(BackgroundConfig color) {
        if (color != null)
            paint.setColor(Color.rgb(color.red, color.green, color.blue));
    }

    @Override
    public void setTextStyle(BackgroundConfig color) {
        if (canvas != null && color != null)
            canvas.drawColor(Color.rgb(color.red, color.green, color.blue));
    }

    @Override
    public int measureText(String text) {
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public void drawText(int x, int y, String text) {
        lastY = y;
        if (canvas != null)
            canvas.drawText(text, x, y, paint);
    }

    public int getTextHeight() {
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    public int getLineHeight() {
        return getTextHeight();
    }

    /** How many characters of the text fit in the width. */
    public int fitLength(String text, int maxWidth) {
        return paint.breakText(text, true, maxWidth, null);
    }

    /** Where a line of the width ends in the text: a positive count while text is left. */
    public int breakAt(String text, int maxWidth) {
        return text.length() == 0 ? 0 : Math.max(1, fitLength(text, maxWidth));
    }

    public void drawBitmap(int x, int y, Bitmap bitmap) {
        if (canvas != null && bitmap != null)
            canvas.drawBitmap(bitmap, x, y, paint);
    }

    /**
     * The pay page's button: its picture centred, a line and 25 px under the line after the last
     * text drawn, where the pay page puts its tap zone, with the text in its middle.
     */
    public void drawPurchase(String text, Bitmap picture) {
        int top = lastY + getLineHeight() * 2 + 40;
        int middle = top;
        if (picture != null) {
            drawBitmap((width - picture.getWidth()) / 2, top, picture);
            middle += picture.getHeight() / 2;
        }
        drawText((width - measureText(text)) / 2, middle + getBaseline() / 2, text);
    }
}
