/*
 * Draws the controller's page view on each draw with a TextLayout of the widget's size, and turns
 * touches into a tap or a press, drag and release once the finger moves more than 16 pixels. Page
 * turns go through the view's onTurnRequest and scroll, and every redraw is requested with
 * postInvalidate. Flip tracking records only the starting point and judges the turn on release.
 */
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AppHost;
import unnamed.EmptyPages;
import unnamed.PageDirection;
import unnamed.ReaderController;
import unnamed.TextLayout;
import unnamed.TurnDirection;
import unnamed.ViewWidget;

/**
 * Stand-in for the reading-engine library's page widget: the View that draws the reader's page
 * view, hands touches to it (a tap, or a press, drag and release) and turns its pages; a turn the
 * view cannot make inside its text is left to the view's own turn request.
 */
public class ZLAndroidWidget extends View implements ViewWidget {
    private int downX;
    private int downY;
    private boolean dragging;
    private int flipX;
    private int flipY;
    private PageDirection flipDirection;

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
        AppHost.getInstance().setViewWidget(this);
    }

    private EmptyPages getPageView() {
        ReaderController controller = (ReaderController) ReaderController.getInstance();
        return controller == null ? null : controller.pageView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        EmptyPages view = getPageView();
        if (view != null)
            view.screen = new TextLayout(null, w, h, getResources().getDisplayMetrics().densityDpi);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        EmptyPages view = getPageView();
        if (view != null)
            view.drawPage(new TextLayout(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().densityDpi), TurnDirection.current);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        EmptyPages view = getPageView();
        if (view == null)
            return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = 16;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop)) {
                    dragging = true;
                    view.onLongPressDown(downX, downY);
                }
                if (dragging)
                    view.onDragMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging)
                    view.onTouchUp(x, y);
                else
                    view.onSingleTap(x, y);
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void refresh() {
        EmptyPages view = getPageView();
        if (view != null)
            view.reset();
        postInvalidate();
    }

    @Override
    public void repaint() {
        postInvalidate();
    }

    @Override
    public void startFlip(int x, int y, PageDirection direction) {
        flipX = x;
        flipY = y;
        flipDirection = direction;
    }

    @Override
    public void dragFlip(int x, int y) {
    }

    /** A drag of a tenth of the page along the turning axis turns the page that way. */
    @Override
    public void releaseFlip(int x, int y, int speed) {
        if (flipDirection == null)
            return;
        boolean horizontal = flipDirection == PageDirection.rightToLeft || flipDirection == PageDirection.leftToRight;
        int moved = horizontal ? x - flipX : y - flipY;
        int needed = (horizontal ? getWidth() : getHeight()) / 10;
        if (Math.abs(moved) > needed)
            turnPage(moved < 0 ? TurnDirection.next : TurnDirection.previous, flipDirection, speed);
        flipDirection = null;
    }

    @Override
    public void clearSelection() {
    }

    @Override
    public void turnPage(TurnDirection turn, int x, int y, PageDirection direction, int speed) {
        turnPage(turn, direction, speed);
    }

    @Override
    public void turnPage(TurnDirection turn, PageDirection direction, int speed) {
        EmptyPages view = getPageView();
        if (view != null && view.onTurnRequest(turn, null))
            view.scroll(turn == TurnDirection.next, 0, 0);
        postInvalidate();
    }
}
