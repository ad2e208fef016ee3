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

    public PageView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    private void drawPage(Canvas paramCanvas, Bitmap paramBitmap)
    {
        paramCanvas.save();
        paramCanvas.drawBitmap(paramBitmap, 0.0F, 0.0F, null);
        paramCanvas.restore();
    }
    
    @Override
    protected void onDraw(Canvas paramCanvas)
    {
        // Drawing a recycled bitmap throws, so nothing is drawn while pageBitmap is null or
        // recycled.
        if ((this.pageBitmap != null) && (!this.pageBitmap.isRecycled()))
        {
            // The background fill comes first so the page bitmap is drawn over it.
            paramCanvas.drawColor(-5592406);
            drawPage(paramCanvas, this.pageBitmap);
        }
    }

}
