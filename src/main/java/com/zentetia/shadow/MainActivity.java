/*
 * Activity entry point that only defers creation to the GameActivity base class.
 */
package com.zentetia.shadow;

import android.os.Bundle;

import org.velritor.nme.GameActivity;

public class MainActivity extends GameActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}
}
