// Stand-in for TopOn's ad SDK (see README).
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is fetched: a grey placeholder stands for the image. */
    public void setImage(String url) {
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
