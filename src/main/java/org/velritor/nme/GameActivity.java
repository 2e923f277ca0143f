/*
 * Stacks the engine's GL view under a SplashView in one FrameLayout, keeps the GL view's render
 * thread in step with the activity's pause and resume, and hands sign-in results to
 * GooglePlayHelper. The helper is built in onCreate, before onStart connects the client, so it
 * exists before either result arrives.
 */
package org.velritor.nme;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.zentetia.util.GooglePlayHelper;
import com.zentetia.util.basegameutils.BaseGameActivity;

/**
 * Hosts the engine's GL view with the loading bar over it, and passes sign-in results on to the
 * Play Games bridge.
 */
public class GameActivity extends BaseGameActivity {
	/**
	 * Static so runOnGLThread works without an activity reference; it stays null until onCreate
	 * runs.
	 */
	static GLSurfaceView mView;
	GooglePlayHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		mView = new MainView(this);
		layout.addView(mView);
		layout.addView(new SplashView(this));
		setContentView(layout);
		mHelper = new GooglePlayHelper(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mView.onResume();
	}

	public static void runOnGLThread(Runnable runnable) {
		mView.queueEvent(runnable);
	}

	@Override
	public void onSignInSucceeded() {
		mHelper.onSignInSucceeded();
	}

	@Override
	public void onSignInFailed() {
		mHelper.onSignInFailed();
	}
}
