package app.tooltip;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welmelio.R;

public final class TooltipArrows {

    /**
     * Puts the arrow drawable under the text, scaled to arrowWidth when that is above 0, and the
     * text on a box of the arrow's colour.
     */
    public static void apply(TextView textView, int drawableRes, int arrowWidth) {
        Drawable arrow = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        int width = arrow.getIntrinsicWidth();
        int height = arrow.getIntrinsicHeight();
        if (arrowWidth > 0) {
            // The height is scaled to keep the aspect ratio. For example, a 40x20 arrow with
            // arrowWidth 60 becomes 60x30, using integer division.
            height = height * arrowWidth / width;
            width = arrowWidth;
        }
        arrow.setBounds(0, 0, width, height);
        textView.setCompoundDrawables(null, null, null, arrow);
        // The box's inset would become the padding, so the padding is set after it.
        textView.setBackground(new InsetDrawable(new ColorDrawable(ContextCompat.getColor(textView.getContext(), R.color.grey_dark)), 0, 0, 0, height));
        // The padding is in raw pixels. Bottom is 0 because the arrow drawable sits under the
        // text.
        textView.setPadding(16, 8, 16, 0);
    }
}
