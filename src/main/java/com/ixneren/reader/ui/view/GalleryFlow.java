/*
 * A Gallery that tilts each child around its vertical axis by how far its center lies from the
 * gallery's center, using static child transformations. onSizeChanged caches that center,
 * getChildStaticTransformation picks an angle per child, and applyRotation turns the angle into
 * the transformation matrix through a shared Camera.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GalleryFlow extends Gallery {

	private Camera camera = new Camera();

	private int maxRotation = 40;
	private int centerX;

	/**
	 * Midpoint of the area inside the padding: width 480 with 20 padding on each side gives 440 /
	 * 2 + 20 = 240.
	 */
	private int computeCenterX() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
				+ getPaddingLeft();
	}

	private int depth = -150;

	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	private static int getViewCenter(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}

	private void applyRotation(ImageView imgView, Transformation t,
			int rotationAngle) {

		camera.save();

		final Matrix matrix = t.getMatrix();

		int imgHeight = imgView.getLayoutParams().height;

		int imgWidth = imgView.getLayoutParams().width;
		int rotation = Math.abs(rotationAngle);

		camera.translate(0f, 0f, 100);
		camera.rotateY(rotationAngle);
		camera.getMatrix(matrix);
		// Shifting by half the image size before and back after makes the rotation pivot on the
		// image's center, taken from its layout params.
		matrix.preTranslate(-(imgWidth / 2), -(imgHeight / 2));
		matrix.postTranslate((imgWidth / 2), (imgHeight / 2));
		camera.restore();
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		final int childCenter = getViewCenter(child);
		final int childWidth = child.getWidth();

		t.clear();

		t.setTransformationType(Transformation.TYPE_MATRIX);

		// A child centered exactly shows the two text views and is drawn flat; it must be a
		// FrameLayout holding an ImageView at index 0 and, at index 1, a FrameLayout wrapping a
		// LinearLayout of two TextViews.
		if (childCenter == centerX) {
			FrameLayout ll1 = (FrameLayout) child;
			ImageView img1 = (ImageView) ll1.getChildAt(0);
			LinearLayout ll2 = (LinearLayout) ((FrameLayout) ll1.getChildAt(1))
					.getChildAt(0);
			TextView tv1 = (TextView) ll2.getChildAt(0);
			TextView tv2 = (TextView) ll2.getChildAt(1);
			tv1.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.VISIBLE);
			applyRotation(img1, t, 0);
		} else {
			int rotationAngle;

			// Children left of center get +40 degrees, children right of center -40.
			if ((centerX - childCenter) > 0) {
				rotationAngle = maxRotation;
			} else {
				rotationAngle = -maxRotation;
			}
			// With child width 200, a distance of 150 gives n = 1 and keeps the full 40; a
			// distance of 60 gives n = 0, so the angle becomes 60 / 200 * 40 = 12.
			int n = (centerX - childCenter) / (childWidth / 2);
			int value = Math.abs(n);
			// Within half a child width of the center, scale the angle with the distance
			if (value == 0) {
				float dRotationAngle = ((float) (centerX - childCenter))
						/ childWidth * maxRotation;
				rotationAngle = (int) dRotationAngle;
			}
			ImageView img = (ImageView) ((FrameLayout) child).getChildAt(0);
			applyRotation(img, t, rotationAngle);
		}

		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		centerX = computeCenterX();
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
