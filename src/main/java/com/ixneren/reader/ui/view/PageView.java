/*
 * Fills the view with a solid color and draws pageBitmap at its top-left corner. When the bitmap
 * is null or recycled, onDraw draws nothing at all.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PageView
extends View
{
    private Bitmap pageBitmap = null;
    private Canvas pageCanvas = null;
    private PointF point = new PointF();
    private int scrollX = 0;
    private int scrollY = 0;

    public PageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void drawPage(Canvas canvas, Bitmap bitmap)
    {
        // The bitmap is drawn unscaled at (0, 0); save and restore keep the canvas state unchanged
        // for the caller.
        canvas.save();
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        canvas.restore();
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        if ((this.pageBitmap != null) && (!this.pageBitmap.isRecycled()))
        {
            canvas.drawColor(-5592406);
            drawPage(canvas, this.pageBitmap);
        }
    }

}
