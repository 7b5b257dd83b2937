// Stand-in for android-maps-utils (com.google.maps.android.ui.IconGenerator); the served library
// needs the Play services maps, which are replaced here.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Draws marker icons that show a short text: white bold text on a round blue badge.
 */
public class IconGenerator {

    private final Context context;

    public IconGenerator(Context context) {
        this.context = context;
    }

    public Bitmap makeIcon(CharSequence text) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        String label = text.toString();
        int size = (int) Math.ceil(Math.max(textPaint.measureText(label) + 16 * density, 40 * density));
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setColor(0xFF0099CC);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circle);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(label, size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
        return icon;
    }
}
