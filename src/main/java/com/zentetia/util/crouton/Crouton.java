/*
 * Shows text in a TextView coloured by its Style, added across the top of the activity's content
 * frame, and removes it DURATION_MILLIS later. show reports onDisplayed as soon as the view is
 * added and onRemoved after removal. The callback field is read at each of those moments, so
 * setting it after show only affects onRemoved. Each call to show adds a new view, and show must
 * run on the main thread because it touches views.
 */
package com.zentetia.util.crouton;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar of text laid over the top of an activity's content, taken away by itself after a few
 * seconds.
 */
public class Crouton {
	static final int DURATION_MILLIS = 3000;

	final Activity activity;
	final CharSequence text;
	final Style style;
	LifecycleCallback lifecycleCallback;

	Crouton(Activity activity, CharSequence text, Style style) {
		this.activity = activity;
		this.text = text;
		this.style = style;
	}

	public static Crouton makeText(Activity activity, CharSequence text, Style style) {
		return new Crouton(activity, text, style);
	}

	public void setLifecycleCallback(LifecycleCallback lifecycleCallback) {
		this.lifecycleCallback = lifecycleCallback;
	}

	public void show() {
		final ViewGroup content = activity.findViewById(android.R.id.content);
		final TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(style.textColor);
		view.setBackgroundColor(style.backgroundColor);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 24, 0, 24);
		content.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		if (lifecycleCallback != null) {
			lifecycleCallback.onDisplayed();
		}
		view.postDelayed(new Runnable() {
			public void run() {
				content.removeView(view);
				if (lifecycleCallback != null) {
					lifecycleCallback.onRemoved();
				}
			}
		}, DURATION_MILLIS);
	}
}
