// Stand-in for the aboomy banner's page factory (com.to.aboomy.banner.HolderCreator).
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    View createView(Context context, int index, Object o);
}
