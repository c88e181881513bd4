/*
 * Draws the surveying job on a SurfaceView from the static state in GeoConverter, and turns taps
 * into distance pins. surfaceCreated starts a new DrawThread, which calls onDraw; surfaceDestroyed
 * stops that thread and waits for it to end. Each onDraw first refits or keeps the view box and
 * records it in the view history. It then stores the centre and pixels-per-metre that x and y use,
 * and draws with them. onTouchEvent reuses that stored transform from the last frame, so a touch
 * maps onto the picture last drawn. Picks are written to GeoConverter's pin fields and shown
 * through its output label.
 */
package selvetro.com.gpswatteedin10;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The measuring screen's map (layout main, SurfaceView01). DrawThread calls onDraw every frame
 * while the surface exists. Ground is drawn north up at fitScale x scaleAU pixels a metre, with the
 * centre of the view box (viewMinNorthing..viewMaxNorthing, viewMinEasting..viewMaxEasting) at
 * the canvas centre.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Replaced on every surfaceCreated, so a recreated surface gets a fresh thread rather than
	 * restarting a finished one.
	 */
	private DrawThread thread;
	private final Paint paint = new Paint();
	// The transform of the last frame, which onTouchEvent uses to find the touched point.
	private float centreX, centreY, pixelsPerMetre = 1;
	/**
	 * The view box's centre in metres; it is mapped onto (centreX, centreY).
	 */
	private double centreNorthing, centreEasting;
	// Point index of the first distance pin.
	private int firstPin;

	public Panel(Context context, AttributeSet attrs) {
		// Registers for its own surface callbacks. The round cap makes drawPoint paint round dots
		// whose diameter is the stroke width.
		super(context, attrs);
		getHolder().addCallback(this);
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		thread = new DrawThread(holder, this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// join is retried until it succeeds, because an interrupt leaves retry true. The method
		// therefore returns only after the drawing thread has ended.
		thread.setRunning(false);
		boolean retry = true;
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Fits the view box around points 1..nextPoint-1 while fitView is 1 (or before any view exists),
	 * records the view for Back when viewRecorded is 0, then draws polygons, points and distance pins.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// Otherwise the stored box is drawn unchanged.
		if (GeoConverter.fitView == 1 || GeoConverter.viewMinNorthing == null) {
			double minN = 0, minE = 0, maxN = 0, maxE = 0;
			// With no points (nextPoint 1) the loop doesn't run and the box collapses to 0..0. At
			// c == 1 every bound is seeded from the first point.
			for (int c = 1; c <= GeoConverter.nextPoint - 1; c++) {
				if (c == 1 || GeoConverter.pointNorthings[c] < minN) minN = GeoConverter.pointNorthings[c];
				if (c == 1 || GeoConverter.pointEastings[c] < minE) minE = GeoConverter.pointEastings[c];
				if (c == 1 || GeoConverter.pointNorthings[c] > maxN) maxN = GeoConverter.pointNorthings[c];
				if (c == 1 || GeoConverter.pointEastings[c] > maxE) maxE = GeoConverter.pointEastings[c];
			}
			GeoConverter.viewMinNorthing = minN;
			GeoConverter.viewMinEasting = minE;
			GeoConverter.viewMaxNorthing = maxN;
			GeoConverter.viewMaxEasting = maxE;
			// Nine tenths of the canvas, so that points on the box's edge stay in sight.
			double fit = Math.min(maxE > minE ? width / (maxE - minE) : Double.MAX_VALUE,
					maxN > minN ? height / (maxN - minN) : Double.MAX_VALUE);
			// A single point or none gives equal min and max on both axes, so both terms are
			// MAX_VALUE and fitScale falls back to 1. Example: a box 200 m wide and 100 m tall on
			// a 480 x 640 canvas gives min(2.4, 6.4) = 2.4, and 2.4 x 0.9 = 2.16 pixels a metre.
			GeoConverter.fitScale = fit == Double.MAX_VALUE ? 1 : (float) (fit * 0.9);
		}
		if (GeoConverter.viewRestored == 1) {
			// Back has just restored an entry: it is already in the history.
			GeoConverter.viewRestored = 0;
			GeoConverter.viewRecorded = 1;
		} else if (GeoConverter.viewRecorded == 0) {
			// A new entry goes one past the current index and is capped at the last slot. Once the
			// arrays are full, each new view overwrites the last entry.
			int entry = Math.min(GeoConverter.viewHistoryIndex + 1, GeoConverter.floatsCI.length - 1);
			GeoConverter.floatsCI[entry] = GeoConverter.fitScale;
			GeoConverter.valuesCK[entry] = GeoConverter.viewMinNorthing;
			GeoConverter.valuesCJ[entry] = GeoConverter.viewMinEasting;
			GeoConverter.valuesCM[entry] = GeoConverter.viewMaxNorthing;
			GeoConverter.valuesCL[entry] = GeoConverter.viewMaxEasting;
			GeoConverter.floatsCN[entry] = GeoConverter.scaleAU;
			GeoConverter.viewHistoryIndex = entry;
			GeoConverter.viewRecorded = 1;
		}
		centreX = width / 2f;
		centreY = height / 2f;
		// The fitted scale times scaleAU. x and y read these fields during this frame, and
		// onTouchEvent reads them until the next frame.
		pixelsPerMetre = GeoConverter.fitScale * GeoConverter.scaleAU;
		centreNorthing = (GeoConverter.viewMinNorthing + GeoConverter.viewMaxNorthing) / 2;
		centreEasting = (GeoConverter.viewMinEasting + GeoConverter.viewMaxEasting) / 2;

		canvas.drawColor(Color.WHITE);
		paint.setColor(Color.BLUE);
		for (int r = 1; r <= GeoConverter.currentPolygon; r++) {
			// A closed polygon (one before currentPolygon) also holds its closing vertex at nextVertex.
			int last = r < GeoConverter.currentPolygon ? GeoConverter.nextVertex[r] : GeoConverter.nextVertex[r] - 1;
			for (int b = 2; b <= last; b++) {
				// The width comes from lineWidths indexed by the vertex number b, whatever the
				// polygon.
				paint.setStrokeWidth((float) GeoConverter.lineWidths[b]);
				canvas.drawLine(x(GeoConverter.vertexEastings[r][b - 1]), y(GeoConverter.vertexNorthings[r][b - 1]),
						x(GeoConverter.vertexEastings[r][b]), y(GeoConverter.vertexNorthings[r][b]), paint);
			}
		}
		// 14 sp converted to pixels, so label size follows the device's font scale.
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		for (int c = 1; c <= GeoConverter.nextPoint - 1; c++) {
			paint.setColor(Color.RED);
			paint.setStrokeWidth((float) GeoConverter.pointWidths[c]);
			canvas.drawPoint(x(GeoConverter.pointEastings[c]), y(GeoConverter.pointNorthings[c]), paint);
			paint.setColor(Color.BLACK);
			// The label starts one dot width to the right of the point's centre, level with it.
			canvas.drawText(String.valueOf(GeoConverter.pointLabels[c]), x(GeoConverter.pointEastings[c]) + (float) GeoConverter.pointWidths[c],
					y(GeoConverter.pointNorthings[c]), paint);
		}
		if (GeoConverter.distanceMode == 1) {
			paint.setColor(Color.rgb(0, 160, 0));
			paint.setStrokeWidth((float) GeoConverter.lineWidths[0] * 1.5f);
			// A pin whose easting is still -9999.999999 is not drawn. onTouchEvent sets the second
			// pin to that value whenever a new first pin is chosen.
			if (GeoConverter.firstPinEasting != -9999.999999d) canvas.drawPoint(x(GeoConverter.firstPinEasting), y(GeoConverter.firstPinNorthing), paint);
			if (GeoConverter.secondPinEasting != -9999.999999d) canvas.drawPoint(x(GeoConverter.secondPinEasting), y(GeoConverter.secondPinNorthing), paint);
		}
	}

	private float x(double easting) {
		// East grows to the right. Example: a point 10 m east of the centre at 2 pixels a metre
		// lands 20 pixels right of centreX.
		return (float) (centreX + (easting - centreEasting) * pixelsPerMetre);
	}

	private float y(double northing) {
		// Canvas y grows downward, so the northing offset is subtracted to keep north up.
		return (float) (centreY - (northing - centreNorthing) * pixelsPerMetre);
	}

	/**
	 * In distance mode (distanceMode 1, set by the askdist button) each touch picks the nearest point:
	 * the first pin, then the second, whose grid distance over the combined scale factor is shown.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a finger lift counts, and only in distance mode with at least one point. Every
		// other event is still consumed by returning true.
		if (event.getAction() != MotionEvent.ACTION_UP || GeoConverter.distanceMode != 1 || GeoConverter.nextPoint <= 1) {
			return true;
		}
		int nearest = 1;
		double closest = Double.MAX_VALUE;
		// Distance is measured in screen pixels through the last frame's transform. Because only a
		// strictly smaller distance replaces the current one, a tie keeps the lower index.
		for (int c = 1; c <= GeoConverter.nextPoint - 1; c++) {
			double away = Math.hypot(x(GeoConverter.pointEastings[c]) - event.getX(), y(GeoConverter.pointNorthings[c]) - event.getY());
			if (away < closest) {
				closest = away;
				nearest = c;
			}
		}
		// A distancePin of 1 means this touch picks the first pin. Any other value takes the
		// second pin and then sets distancePin back to 1, so picks alternate.
		if (GeoConverter.distancePin == 1) {
			firstPin = nearest;
			GeoConverter.firstPinNorthing = GeoConverter.pointNorthings[nearest];
			GeoConverter.firstPinEasting = GeoConverter.pointEastings[nearest];
			GeoConverter.secondPinEasting = -9999.999999d;
			GeoConverter.distancePin = 2;
			GeoConverter.outputLabel.setText("วัดระยะ    เลือกหมุดที่สอง");
		} else {
			GeoConverter.secondPinNorthing = GeoConverter.pointNorthings[nearest];
			GeoConverter.secondPinEasting = GeoConverter.pointEastings[nearest];
			// The height used for the scale factors is the mean of both pins' heights; the first
			// pin's index comes from the stored firstPin.
			GeoConverter.height = (GeoConverter.pointHeights[firstPin] + GeoConverter.pointHeights[nearest]) / 2;
			// Scale factors are computed at the midpoint of the two pins.
			GeoConverter.computeScaleFactors((GeoConverter.firstPinNorthing + GeoConverter.secondPinNorthing) / 2, (GeoConverter.firstPinEasting + GeoConverter.secondPinEasting) / 2);
			// Grid distance divided by the combined scale factor gives the ground distance.
			// Example: 100.04 m on the grid with a factor of 1.0004 gives 100.000 m.
			double distance = Math.hypot(GeoConverter.secondPinNorthing - GeoConverter.firstPinNorthing, GeoConverter.secondPinEasting - GeoConverter.firstPinEasting)
					/ GeoConverter.combinedScaleFactor;
			GeoConverter.outputLabel.setText("ระยะ = " + GeoConverter.formatThreeDecimals.format(distance) + " เมตร");
			GeoConverter.distancePin = 1;
		}
		return true;
	}
}
