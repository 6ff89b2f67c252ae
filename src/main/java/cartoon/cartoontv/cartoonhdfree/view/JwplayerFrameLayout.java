/*
 * A FrameLayout that can take over touch from its children. While movable is true,
 * onInterceptTouchEvent returns true, so the rest of each gesture goes to this layout's own
 * onTouchEvent. Otherwise the usual FrameLayout interception decides.
 */
package cartoon.cartoontv.cartoonhdfree.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class JwplayerFrameLayout extends FrameLayout {
    /**
     * Starts false, so children get touches until setMovable(true) is called.
     */
    private boolean movable = false;

    public JwplayerFrameLayout(Context context) {
        super(context);
    }

    public JwplayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JwplayerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor only exists from API 21, so this overload may only
     * be used on those devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public JwplayerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The || short-circuits, so the parent is not consulted while movable is true.
        return movable || super.onInterceptTouchEvent(ev);
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }
}
