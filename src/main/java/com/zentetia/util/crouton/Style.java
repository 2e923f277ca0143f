/*
 * Pairs a background colour and a text colour, as ARGB ints, for a Crouton; INFO, white text on an
 * opaque background, is the only preset.
 */
package com.zentetia.util.crouton;

import android.graphics.Color;

/**
 * Colours of a {@link Crouton}.
 */
public class Style {
	public static final Style INFO = new Style(0xFF0D47A1, Color.WHITE);

	final int backgroundColor;
	final int textColor;

	Style(int backgroundColor, int textColor) {
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
	}
}
