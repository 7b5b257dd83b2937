// Stand-in for q.rorbin:badgeview, which is not served (its R class is in the tree): a view that
// draws a number on a badge in the top right corner of the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A badge with a number. A number of 0 draws no badge. The setters return the badge so calls can
 * be chained, ending with bindTarget.
 */
public class QBadgeView extends View {

    private int badgeNumber;
    private int badgeBackgroundColor = 0xFFE84E40;
    private Drawable badgeBackground;
    private float offsetX;
    private float offsetY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        offsetX = dp(1);
        offsetY = dp(1);
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    /**
     * Moves the badge away from the target's top right corner, in dp when isDpValue is set,
     * otherwise in pixels.
     */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        badgeBackgroundColor = color;
        invalidate();
        return this;
    }

    /**
     * A drawable drawn as the badge instead of the plain coloured shape.
     */
    public QBadgeView setBadgeBackground(Drawable drawable) {
        badgeBackground = drawable;
        invalidate();
        return this;
    }

    /**
     * Sets the size of the number, in sp when isSpValue is set, otherwise in pixels.
     */
    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        invalidate();
        return this;
    }

    /**
     * Lays the badge over the target. A target that is a view group gets the badge as its topmost
     * child; any other view is put, with the badge, into a frame that takes its place in its
     * parent.
     */
    public QBadgeView bindTarget(View target) {
        ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, fill);
        } else {
            ViewParent parent = target.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                int index = group.indexOfChild(target);
                ViewGroup.LayoutParams params = target.getLayoutParams();
                group.removeView(target);
                FrameLayout frame = new FrameLayout(getContext());
                frame.addView(target, fill);
                frame.addView(this, fill);
                group.addView(frame, index, params);
            }
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber == 0) {
            return;
        }
        String text = String.valueOf(badgeNumber);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float padding = dp(3);
        float height = metrics.descent - metrics.ascent + padding * 2;
        float width = Math.max(textPaint.measureText(text) + padding * 2, height);
        float right = getWidth() - offsetX;
        badgeRect.set(right - width, offsetY, right, offsetY + height);
        if (badgeBackground != null) {
            badgeBackground.setBounds((int) badgeRect.left, (int) badgeRect.top, (int) badgeRect.right, (int) badgeRect.bottom);
            badgeBackground.draw(canvas);
        } else {
            backgroundPaint.setColor(badgeBackgroundColor);
            canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        }
        canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
