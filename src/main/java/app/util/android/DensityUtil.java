package app.util.android;

import android.content.Context;
import android.graphics.Rect;

public class DensityUtil {

    // Objects created during class initialization; their results are not kept.
    static {
        new Rect();
        Integer.valueOf(0);
    }

    public static int dpToPx(Context context, final Float dp) {
        final Float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
