/*
 * Draws a circular progress ring: a full background circle, a progress arc swept in proportion to
 * a 0-100 value, and either the value with its unit in the centre or, once the value reaches 100,
 * a finish image. Paints are built once in the constructor and the ring bounds on the first draw.
 * setPress stores the value and requests a redraw, and it is the only setter here that does so.
 */
package com.lannorex.android.hospitaloutside.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lannorex.android.hospitaloutside.R;

/**
 * 圆形进度视图
 **/
public class CirclePressView extends View{
    public int backColor,progressColor;
    public RectF arcRect;
    public TextPaint textPaint;
    public Paint arcPaint,bitmapPaint;
    public String unit = "%";
    /**
     * -1 means no value has been set yet: no progress arc is drawn and the centre shows "0" plus
     * the unit.
     */
    public int press = -1;
    /**
     * When false, no centre text is drawn; the finish image at 100 is drawn either way.
     */
    public boolean write = true;

    public CirclePressView(Context context) {
        this(context,null);
    }

    public CirclePressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CirclePressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * The background and progress colours share the single arcPaint, which getArcPaint recolours
     * before each arc is drawn.
     */
    public final void initPaints(Context context) {
        backColor = Color.parseColor("#479BB4D8");
        progressColor = Color.parseColor("#FF685EE5");

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_30));
        textPaint.setColor(Color.parseColor("#ff000000"));
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_15));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(progressColor);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) getWidth() / 2;
        float height = (float) getWidth() / 2;
        canvas.rotate(0, width, height);
        // The bounds are computed only on the first draw, as a circle of radius dp_100 about half
        // the view width, so later size changes do not move the ring.
        if (arcRect == null) {
            arcRect = new RectF();
            float radius = getContext().getResources().getDimension(R.dimen.dp_100);
            arcRect.left = width - radius;
            arcRect.right = width + radius;
            arcRect.top = width - radius;
            arcRect.bottom = width + radius;
        }

        // Canvas arcs start at 0 degrees, the right-hand side, and sweep clockwise.
        canvas.drawArc(arcRect, 0, 360, false, getArcPaint(backColor));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // top is negative, so subtracting half of top plus bottom centres the glyphs vertically on
        // the ring centre.
        int baseLineY = (int) (arcRect.centerY() - fm.top / 2 - fm.bottom / 2);
        if (press != -1) {
            // For example, press 25 gives a sweep of 25 / 100 * 360 = 90 degrees. The float cast
            // keeps values under 100 from dividing down to 0.
            canvas.drawArc(arcRect, 0, (float) press / 100 * 360, false, getArcPaint(progressColor));
            if (press >= 100) {
                try {
                    // The image is decoded again on every draw at 100 or above. A decoding failure
                    // is only logged, and the frame still shows the full ring.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_finish);
                    canvas.drawBitmap(bitmap, width - (float) bitmap.getWidth() / 2, height - (float) bitmap.getHeight() / 2, bitmapPaint);
                }catch (Exception e){e.printStackTrace();}
            }else if(write)
                canvas.drawText(press + unit, arcRect.centerX(), baseLineY, textPaint);
        }else if(write)
            canvas.drawText("0" + unit, arcRect.centerX(), baseLineY, textPaint);
    }

    /**
     * Mutates and returns the shared paint, so the colour must be set just before each arc is
     * drawn.
     */
    public final Paint getArcPaint(int color){
        arcPaint.setColor(color);
        return arcPaint;
    }

    public void setPress(int press) {
        this.press = press;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    public void setUnit(String unit) {
        // The new unit shows at the next redraw; this setter and setWrite do not request one.
        this.unit = unit;
    }

    public void setWrite(boolean write) {
        this.write = write;
    }
}
