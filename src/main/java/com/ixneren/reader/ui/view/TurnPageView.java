/*
 * Draws a page curl: the current page with one corner folded over, the next page showing under the
 * fold, the mirrored back of the fold, and shadows along its edges. calcPoints derives every curve
 * point from the fold tip touchPoint and the corner (touchX, touchY). onDraw then runs four steps
 * whose order matters: drawCurrentPage rebuilds foldPath, which the three later steps clip
 * against, and drawCornerShadow sets foldAngle, which drawFoldBack reuses. computeScroll moves the
 * tip along a Scroller, invalidating each frame, and swaps in the next page when the scroll
 * finishes.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import unnamed.ReaderLog;

/**
 * 翻页动画
 */
public class TurnPageView extends View {
    /**
     * calcPoints uses touchX and touchY as the fixed page corner the fold is anchored to, while
     * touchPoint is the moving tip.
     */
    public int touchX = 0;// 触屏位置的X坐标
    public int touchY = 0;// 触屏位置的Y坐标

    private Canvas canvasA = null;
    private Canvas canvasB = null;
    private Bitmap currentBitmap = null;
    private Bitmap nextBitmap = null;
    private Bitmap emptyBitmap = null;
    private Bitmap tempBitmap = null;
    public PointF touchPoint = new PointF();//当前手指触碰点
    private PointF startPoint = new PointF();//翻页起始点
    private PointF controlPoint = new PointF();// 贝塞尔的控制点
    private float pageHeight = 0f;//页面高度
    private boolean isBackward;// 是否向后翻页(向右翻页)
    private float touchDistance;// 手指点距离了角上的的距离
    private float foldAngle;// 翻页折角夹角
    private float midX;
    private float midY;
    private int viewWidth;//容器宽度
    private int viewHeight;//容器高度
    /**
     * onDraw runs calcPoints only while this is true.
     */
    private boolean needsRecalc = true; //true时表示需要重新计算路径以及各点
    private boolean isRunning = false;
    private PointF bezierPoint1 = new PointF();//贝塞尔的起点1
    private PointF bezierPoint2 = new PointF();//贝塞尔的控制点2
    private PointF cornerPoint = new PointF();//底边的点
    private PointF edgePoint = new PointF();//左右两边上面的点
    private PointF bezierPoint3 = new PointF();//贝塞尔的起点2
    private PointF bezierPoint4 = new PointF();//贝塞尔的控制点4
    private Path shadowClip;//阴影路径
    private Path foldPath;// 裁剪的页面Path
    private GradientDrawable cornerShadowBack;
    private GradientDrawable cornerShadowFwd;
    private GradientDrawable foldShadowFwd;
    private GradientDrawable foldShadowBack;
    private GradientDrawable bottomShadowFwd;
    private GradientDrawable bottomShadowBack;
    private GradientDrawable sideShadowFwd;
    private GradientDrawable sideShadowBack;
    private Matrix foldMatrix;//折角背面图片的变换矩阵
    private ColorMatrixColorFilter shadowFilter;
    private Paint bitmapPaint;
    /**
     * Only entries 0, 1, 3 and 4 are rewritten on each draw; the translation entries stay 0 and
     * the last entry stays 1.
     */
    private float[] bitmapMatrixValues = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 1.0f};//折角背面的镜像矩阵值
    private int frameCount = 0;
    /**
     * Field initializers run after View's constructor, so getContext() already returns the context
     * passed in.
     */
    private Scroller scroller = new Scroller(getContext());

    public TurnPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Each RGB channel is scaled to 0.55 and raised by 80, and alpha is scaled to 0.2, so
        // white 255 becomes about 220 at one fifth opacity. drawFoldBack uses this filter for the
        // faded back of the page.
        float[] colorArray = {0.55f, 0, 0, 0, 80.0f, 0, 0.55f, 0, 0, 80.0f, 0, 0, .55f, 0, 80.0f, 0, 0, 0, 0.2f, 0};
        colorMatrix.set(colorArray);// 颜色信息封装到colorMatrix
        shadowFilter = new ColorMatrixColorFilter(colorMatrix);// 颜色过滤器
        foldMatrix = new Matrix();
    }

    /**
     * 折角的阴影蒙层
     */
    private void drawCornerShadow(Canvas canvas, Bitmap bitmap) {
        // Outlines the next page's visible area: from startPoint through both curve midpoints to
        // cornerPoint and then the corner.
        shadowClip.reset();
        shadowClip.moveTo(startPoint.x, startPoint.y);
        shadowClip.lineTo(bezierPoint1.x, bezierPoint1.y);
        shadowClip.lineTo(bezierPoint3.x, bezierPoint3.y);
        shadowClip.lineTo(cornerPoint.x, cornerPoint.y);
        shadowClip.lineTo(touchX, touchY);
        shadowClip.close();
        //折角阴影的倾斜角度计算(tan α = 对边比临边)
        foldAngle = (float) Math.toDegrees(Math.atan2(controlPoint.x - touchX, edgePoint.y - touchY));
        int left;
        int right;
        GradientDrawable shadowDrawable;
        // The gradient strip is a quarter of the tip-to-corner distance wide and lies right of
        // startPoint when isBackward, left of it otherwise.
        if (isBackward) {
            left = (int) startPoint.x;
            right = (int) (startPoint.x + touchDistance / 4);
            shadowDrawable = cornerShadowFwd;
        } else {
            left = (int) (startPoint.x - touchDistance / 4);
            right = (int) startPoint.x;
            shadowDrawable = cornerShadowBack;
        }
        canvas.save();
        canvas.clipPath(foldPath);
        // Intersecting with foldPath confines the next page to the area folded away.
        canvas.clipPath(shadowClip, Region.Op.INTERSECT);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // foldAngle is the atan2 of the corner's horizontal offset to controlPoint over its
        // vertical offset to edgePoint, so with the calcPoints example both are -100 and it is
        // -135 degrees. drawFoldBack reuses it, so this method must run first.
        canvas.rotate(foldAngle, startPoint.x, startPoint.y);
        shadowDrawable.setBounds(left, (int) startPoint.y, right, (int) (pageHeight + startPoint.y));
        shadowDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制前页
     */
    private void drawCurrentPage(Canvas canvas, Bitmap bitmap, Path fillPath) {
        // Runs from startPoint along the curve controlled by controlPoint to bezierPoint2, then to
        // the tip and bezierPoint4, along the curve controlled by edgePoint to cornerPoint, and
        // back to the corner, enclosing the area folded away.
        foldPath.reset();
        foldPath.moveTo(startPoint.x, startPoint.y);
        foldPath.quadTo(controlPoint.x, controlPoint.y, bezierPoint2.x, bezierPoint2.y);
        foldPath.lineTo(touchPoint.x, touchPoint.y);
        foldPath.lineTo(bezierPoint4.x, bezierPoint4.y);
        foldPath.quadTo(edgePoint.x, edgePoint.y, cornerPoint.x, cornerPoint.y);
        foldPath.lineTo(touchX, touchY);//回到终点
        foldPath.close();
        canvas.save();
        // onDraw passes foldPath itself, just rebuilt above; XOR against the full-view clip
        // removes that area, so the current page is drawn everywhere else.
        canvas.clipPath(fillPath, Region.Op.XOR);//裁掉折起的部分
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }

    /**
     * 绘制折页背面
     */
    private void drawFoldBack(Canvas canvas, Bitmap bitmap) {
        // Half the gap from startPoint to controlPoint or from cornerPoint to edgePoint, whichever
        // is smaller, with each sum truncated to int before halving. Start 250 and control 300
        // give |275 - 300| = 25, and cornerPoint 450 with edge 500 also gives 25.
        float foldDistance = Math.min(Math.abs((int) (startPoint.x + controlPoint.x) / 2 - controlPoint.x), Math.abs((int) (cornerPoint.y + edgePoint.y) / 2 - edgePoint.y));
        shadowClip.reset();
        // The back of the fold: from bezierPoint3 across to bezierPoint1, then around
        // bezierPoint2, the tip and bezierPoint4.
        shadowClip.moveTo(bezierPoint3.x, bezierPoint3.y);
        shadowClip.lineTo(bezierPoint1.x, bezierPoint1.y);
        shadowClip.lineTo(bezierPoint2.x, bezierPoint2.y);
        shadowClip.lineTo(touchPoint.x, touchPoint.y);
        shadowClip.lineTo(bezierPoint4.x, bezierPoint4.y);
        shadowClip.close();
        int left;
        int right;
        GradientDrawable shadowDrawable;
        if (isBackward) {
            left = (int) (startPoint.x - 1);
            right = (int) (startPoint.x + foldDistance + 1);
            shadowDrawable = foldShadowFwd;
        } else {
            left = (int) (startPoint.x - foldDistance - 1);
            right = (int) (startPoint.x + 1);
            shadowDrawable = foldShadowBack;
        }
        canvas.save();
        canvas.clipPath(foldPath);
        canvas.clipPath(shadowClip, Region.Op.INTERSECT);
        bitmapPaint.setColorFilter(shadowFilter);
        // (sinC, cosC) is the unit direction of the fold line from controlPoint to edgePoint, and
        // the four matrix entries form the reflection across a line with that direction.
        float distanceX = touchX - controlPoint.x;
        float distanceY = edgePoint.y - touchY;
        float dd = (float) Math.hypot(distanceX, distanceY);
        float sinC = (distanceX) / dd;
        float cosC = (distanceY) / dd;
        bitmapMatrixValues[0] = 1 - 2 * cosC * cosC;
        bitmapMatrixValues[1] = 2 * cosC * sinC;
        bitmapMatrixValues[3] = 2 * cosC * sinC;
        bitmapMatrixValues[4] = 1 - 2 * sinC * sinC;
        foldMatrix.reset();
        foldMatrix.setValues(bitmapMatrixValues);
        // The pre- and post-translate make controlPoint the pivot, so the page is mirrored across
        // the fold line itself and not across a line through the origin.
        foldMatrix.preTranslate(-controlPoint.x, -controlPoint.y);
        foldMatrix.postTranslate(controlPoint.x, controlPoint.y);
        canvas.drawBitmap(bitmap, foldMatrix, bitmapPaint);
        // Cleared so that later draws with bitmapPaint are not dimmed.
        bitmapPaint.setColorFilter(null);
        // Reuses foldAngle from drawCornerShadow. The strip reaches from just left of startPoint
        // to foldDistance past it when isBackward, and is mirrored to the left otherwise.
        canvas.rotate(foldAngle, startPoint.x, startPoint.y);
        shadowDrawable.setBounds(left, (int) startPoint.y, right, (int) (startPoint.y + pageHeight));
        shadowDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * a1,a2是第一条线的两个点，b1,b2是第二条线的两个点
     *
     * @return 得到相交点
     */
    public PointF getCrossPoint(PointF a1, PointF a2, PointF b1, PointF b2) {
        // Each line becomes a slope and an intercept, held here in b and c for the first line, and
        // the two equations are solved for x. Equal x on either pair makes a slope infinite, and
        // equal slopes make the denominator zero, so the result is then not finite.
        PointF intersPoint = new PointF();//交点
        float b = (a2.y - a1.y) / (a2.x - a1.x);      //斜率 k = (y1-y2)/(x1-x2)
        float c = (a1.x * a2.y - a2.x * a1.y) / (a1.x - a2.x);  // y = kx+b -> b = y - kx
        float k2 = (b2.y - b1.y) / (b2.x - b1.x);
        float b2Value = (b1.x * b2.y - b2.x * b1.y) / (b1.x - b2.x);
        intersPoint.x = (b2Value - c) / (b - k2);
        intersPoint.y = b * intersPoint.x + c;
        return intersPoint;
    }

    /**
     * 计算各个点的位置
     */
    public void calcPoints() {
        // The mid values are the midpoint of tip and corner. controlPoint is where their
        // perpendicular bisector meets the corner's row y = touchY, and edgePoint where it meets
        // the corner's column x = touchX. For corner (400,600) and tip (300,500): mid (350,550),
        // controlPoint (300,600), edgePoint (400,500).
        midX = (touchPoint.x + touchX) / 2;
        midY = (touchPoint.y + touchY) / 2;
        controlPoint.x = midX - (touchY - midY) * (touchY - midY) / (touchX - midX);
        controlPoint.y = touchY;
        edgePoint.x = touchX;
        edgePoint.y = midY - (touchX - midX) * (touchX - midX) / (touchY - midY);
        // startPoint lies half the corner-to-controlPoint distance beyond controlPoint on the same
        // row, 250 in the example; cornerPoint below does the same on the column and gives 450.
        startPoint.x = controlPoint.x - (touchX - controlPoint.x) / 2;
        startPoint.y = touchY;
        //起始点超出边缘时限定折角
        if (touchPoint.x > 0 && touchPoint.x < viewWidth) {
            // If startPoint falls outside the width, the tip is pulled toward the corner along the
            // same line by viewWidth over the adjusted startPoint.x, and every point is
            // recomputed. With width 480, corner (480,800) and tip (100,100), startPoint.x is
            // about -772, becomes 1252, and the tip moves to about (334,532).
            if (startPoint.x < 0 || startPoint.x > viewWidth) {
                if (startPoint.x < 0)
                    startPoint.x = viewWidth - startPoint.x;
                float f1 = Math.abs(touchX - touchPoint.x);
                float f2 = viewWidth * f1 / startPoint.x;
                touchPoint.x = Math.abs(touchX - f2);
                float f3 = Math.abs(touchX - touchPoint.x) * Math.abs(touchY - touchPoint.y) / f1;
                touchPoint.y = Math.abs(touchY - f3);
                midX = (touchPoint.x + touchX) / 2;
                midY = (touchPoint.y + touchY) / 2;
                controlPoint.x = midX - (touchY - midY) * (touchY - midY) / (touchX - midX);
                controlPoint.y = touchY;
                edgePoint.x = touchX;
                edgePoint.y = midY - (touchX - midX) * (touchX - midX) / (touchY - midY);
                startPoint.x = controlPoint.x - (touchX - controlPoint.x) / 2;
            }
        }
        cornerPoint.x = touchX;
        cornerPoint.y = edgePoint.y - (touchY - edgePoint.y) / 2;
        // The tip-to-corner length, 141 in the example; drawCornerShadow sizes its strip from it.
        touchDistance = (float) Math.hypot(touchPoint.x - touchX, touchPoint.y - touchY);
        // bezierPoint2 and bezierPoint4 are where the tip's lines to controlPoint and to edgePoint
        // cross the line from startPoint to cornerPoint.
        bezierPoint2 = getCrossPoint(touchPoint, controlPoint, startPoint, cornerPoint);
        bezierPoint4 = getCrossPoint(touchPoint, edgePoint, startPoint, cornerPoint);
        // (P0 + 2C + P2) / 4 is a quadratic Bezier at t = 0.5, so bezierPoint1 and bezierPoint3
        // are the midpoints of the two curves drawn in foldPath.
        bezierPoint1.x = (startPoint.x + 2 * controlPoint.x + bezierPoint2.x) / 4;
        bezierPoint1.y = (2 * controlPoint.y + startPoint.y + bezierPoint2.y) / 4;
        bezierPoint3.x = (cornerPoint.x + 2 * edgePoint.x + bezierPoint4.x) / 4;
        bezierPoint3.y = (2 * edgePoint.y + cornerPoint.y + bezierPoint4.y) / 4;
    }

    /**
     * 折角阴影
     */
    public void drawFoldShadow(Canvas canvas) {
        double angleRate;
        if (isBackward) {
            // angleRate is 45 degrees minus the angle of the line from controlPoint to the tip;
            // the y difference is flipped for isBackward so both sides turn the same way.
            angleRate = Math.PI / 4 - Math.atan2(controlPoint.y - touchPoint.y, touchPoint.x - controlPoint.x);
        } else {
            angleRate = Math.PI / 4 - Math.atan2(touchPoint.y - controlPoint.y, touchPoint.x - controlPoint.x);
        }
        // (addX, addY) lies 35.35 pixels from the tip in the direction given by angleRate and is
        // the outer corner of both shadow shapes.
        double mTouchToControlDistance = Math.cos(angleRate) * 35.35;
        double mTouchToControlDistanceY = Math.sin(angleRate) * 35.35;
        float addX = (float) (mTouchToControlDistance + touchPoint.x);
        float addY;
        if (isBackward) {
            addY = (float) (mTouchToControlDistanceY + touchPoint.y);
        } else {
            addY = (float) (touchPoint.y - mTouchToControlDistanceY);
        }

        //右侧阴影块
        shadowClip.reset();
        shadowClip.moveTo(addX, addY);
        shadowClip.lineTo(touchPoint.x, touchPoint.y);
        shadowClip.lineTo(controlPoint.x, controlPoint.y);
        shadowClip.lineTo(startPoint.x, startPoint.y);
        shadowClip.close();
        canvas.save();
        // XOR with foldPath keeps these shadows off the area folded away, so they fall only on the
        // current page.
        canvas.clipPath(foldPath, Region.Op.XOR);
        canvas.clipPath(shadowClip, Region.Op.INTERSECT);


        int left;
        int right;
        GradientDrawable shadowDrawable;
        // A 25-pixel strip at controlPoint, on its right when isBackward and on its left
        // otherwise, is turned about controlPoint to follow the line from controlPoint to the tip.
        if (isBackward) {
            left = (int) (controlPoint.x);
            right = (int) controlPoint.x + 25;
            shadowDrawable = sideShadowFwd;
        } else {
            left = (int) (controlPoint.x - 25);
            right = (int) controlPoint.x + 1;
            shadowDrawable = sideShadowBack;
        }
        float rotateDegrees = (float) Math.toDegrees(Math.atan2(touchPoint.x - controlPoint.x, controlPoint.y - touchPoint.y));
        canvas.rotate(rotateDegrees, controlPoint.x, controlPoint.y);
        shadowDrawable.setBounds(left, (int) (controlPoint.y - pageHeight), right, (int) (controlPoint.y));
        shadowDrawable.draw(canvas);
        canvas.restore();

        //底部阴影块
        shadowClip.reset();
        shadowClip.moveTo(addX, addY);
        shadowClip.lineTo(touchPoint.x, touchPoint.y);
        shadowClip.lineTo(edgePoint.x, edgePoint.y);
        shadowClip.lineTo(cornerPoint.x, cornerPoint.y);
        shadowClip.close();
        canvas.save();
        canvas.clipPath(foldPath, Region.Op.XOR);
        canvas.clipPath(shadowClip, Region.Op.INTERSECT);
        int leftEdge;
        int rightEdge;
        GradientDrawable bottomShadowDrawable;
        if (isBackward) {
            // leftEdge and rightEdge serve as the strip's top and bottom, a 25-pixel band at
            // edgePoint.y before the rotation about edgePoint.
            leftEdge = (int) edgePoint.y;
            rightEdge = (int) (edgePoint.y + 25);
            bottomShadowDrawable = bottomShadowFwd;
        } else {
            leftEdge = (int) (edgePoint.y - 25);
            rightEdge = (int) (edgePoint.y + 1);
            bottomShadowDrawable = bottomShadowBack;
        }

        float rotateDegrees2 = (float) Math.toDegrees(Math.atan2(edgePoint.y - touchPoint.y, edgePoint.x - touchPoint.x));
        canvas.rotate(rotateDegrees2, edgePoint.x, edgePoint.y);
        //边缘点超出顶部时按容器高度修正阴影范围
        float tempValue = edgePoint.y < 0 ? edgePoint.y - viewHeight : edgePoint.y;
        // A negative edgePoint.y has viewHeight subtracted before the distance from the origin is
        // taken; when that distance exceeds pageHeight, the strip is shifted left by it.
        int hmg = (int) Math.hypot(edgePoint.x, tempValue);
        if (hmg > pageHeight) {
            bottomShadowDrawable.setBounds((int) (edgePoint.x - 25) - hmg, leftEdge, (int) (edgePoint.x + pageHeight) - hmg, rightEdge);
        } else {
            bottomShadowDrawable.setBounds((int) (edgePoint.x - pageHeight), leftEdge, (int) (edgePoint.x), rightEdge);
        }
        bottomShadowDrawable.draw(canvas);
        canvas.restore();
    }

    public void resetBitmaps() {
        ReaderLog.logDebug(this, "resetBitmaps()");
        // Both pages point at emptyBitmap, and onDraw draws nothing while either page is null.
        currentBitmap = emptyBitmap;
        nextBitmap = emptyBitmap;
    }

    /**
     * Copies the scroller position into the fold tip while it runs. currentBitmap takes nextBitmap
     * only when the scroll finishes.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null) return;
        // computeScrollOffset also returns true on the last frame, when isFinished already holds,
        // so the page swap happens on that final frame.
        if (scroller.computeScrollOffset()) {
            float x = scroller.getCurrX();
            float y = scroller.getCurrY();
            touchPoint.x = x;
            touchPoint.y = y;
            if (scroller.isFinished()) {
                // 动画滚动结束-我们认为翻到下一页了
                currentBitmap = nextBitmap;    // 换图
                // Reset here and incremented below, so frameCount ends at 1 after a finished
                // scroll.
                frameCount = 0;
            }
            ++frameCount;
            // postInvalidate leads to onDraw and another computeScroll, which repeats until the
            // scroller stops.
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentBitmap != null && nextBitmap != null) {
            // Recycled bitmaps skip the whole frame, background included.
            if (currentBitmap.isRecycled() || nextBitmap.isRecycled()) {
                return;
            }
            canvas.drawColor(0xFFAAAAAA);//将背景刷成浅灰色
            // calcPoints must come before the draws, which all read the points it sets.
            if (needsRecalc) {
                calcPoints();
            }
            drawCurrentPage(canvas, currentBitmap, foldPath);
            drawCornerShadow(canvas, nextBitmap);
            drawFoldShadow(canvas);
            drawFoldBack(canvas, currentBitmap);
        }
    }

    /**
     * 可见时重置触摸点和图片
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (visibility == VISIBLE) {
            // 0.01 rather than 0 keeps the tip off the corner at (0,0), where calcPoints would
            // divide by zero.
            touchPoint.x = 0.01f;
            touchPoint.y = 0.01f;
            touchX = 0;
            touchY = 0;
            resetBitmaps();
        }
    }
}
