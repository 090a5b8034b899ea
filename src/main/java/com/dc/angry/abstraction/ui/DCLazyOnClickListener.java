package com.dc.angry.abstraction.ui;

import android.os.SystemClock;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A click listener for views and text spans that ignores a click coming within 500 ms of the
 * last one it took.
 */
public abstract class DCLazyOnClickListener extends ClickableSpan implements View.OnClickListener {

    private static final long INTERVAL_MS = 500;
    private long lastClick = -INTERVAL_MS;

    public abstract void onLazyClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onLazyClick(view);
    }
}
