/*
 * An ImageView that keeps the width the parent measurement gives it and sets the height to 1.256
 * times that width, so it is taller than wide.
 */
package cartoon.cartoontv.cartoonhdfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent pass runs first so getMeasuredWidth returns the width it settled on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        int height;
        width = getMeasuredWidth();
        // The cast truncates: width 500 gives 628, and width 300 gives 376.8, stored as 376.
        height = (int) (1.256 * width);
        setMeasuredDimension(width, height);
    }

}
