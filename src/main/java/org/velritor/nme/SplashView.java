/*
 * Draws a white progress bar along the bottom of a transparent surface kept above other views,
 * filling it left to right until full. Constructors call init to set up the paint, bar size and a
 * drawing thread; surfaceChanged scales the bar to the real surface and surfaceCreated starts the
 * thread. The thread calls update then doDraw under the holder lock, stopping when update reports
 * completion or surfaceDestroyed clears its running flag.
 */
package org.velritor.nme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Date;

public class SplashView extends SurfaceView implements SurfaceHolder.Callback{
	
	final String TAG = "SplashView";
	final int MAX_COUNT = 20;
	
	int width;
	int height;
	
	int logoX;
	int logoY;
	
	int progressBarToBottom;
	int progressBarWidth;
	int progressBarHeight;
	Rect progressBarRect;
	
	DrawThread drawThread;
	
	private boolean isInited = false;
	
	Paint paint;
	Rect logoRect;
	Rect backRect;
	
	float per = 0.0f;
	float alpha = 1.0f;
	
	Bitmap background;
	Bitmap logo;
	
	float scaleX;
	float scaleY;
	
	
	public SplashView(Context context) {
		super(context);
		init();
	}
	
	
	public SplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public SplashView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Runs once per instance. Bar size is in units of a 480x800 screen and scaled in
	 * surfaceChanged; a bottom offset of 0 puts the bar flush with the bottom edge.
	 */
	void init(){
		if(!isInited){
			Log.e(TAG, "init");
			setZOrderOnTop(true);
			getHolder().addCallback(this);
			getHolder().setFormat(PixelFormat.TRANSPARENT);
			drawThread = new DrawThread(this, getHolder());
			
			progressBarToBottom = 0;
			progressBarWidth = 480;
			progressBarHeight = 15;
			
			paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);  
			paint.setFilterBitmap(true);
			
			
			logoX = 0;
			logoY = 0;
		}
		isInited = true;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.width = width;
		this.height = height;
		
		// layout is designed for a 480x800 reference screen
		scaleX = (float) width / 480;
		scaleY = (float) height/ 800;
		
		progressBarRect = new Rect();
		// Centres the scaled bar at the bottom; for 720x1280 the scales are 1.5 and 1.6, so left
		// is 0, bottom 1280 and top 1280 - 24 = 1256. The right edge is set per frame in doDraw.
		progressBarRect.left =  (int) ((width-progressBarWidth*scaleX)/2);
		progressBarRect.bottom = (int) (height - progressBarToBottom * scaleY);
		progressBarRect.top = progressBarRect.bottom-(int) (progressBarHeight * scaleY);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(drawThread == null){
			drawThread = new DrawThread(this, holder);
		}
		if(!drawThread.isAlive()){
			drawThread.start();
		}
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e(TAG, "surfaceDestroyed");
		// Clearing the reference makes the next surfaceCreated build a new thread.
		drawThread.running = false;
		drawThread = null;
	}
	
	class DrawThread extends Thread{
		
		static final int drawDelay = 50;
		SurfaceHolder surfaceHolder;
		SplashView splashView;
		boolean running;
		
		public DrawThread(SplashView sv, SurfaceHolder surfaceHolder){
			this.splashView = sv;
			this.surfaceHolder = surfaceHolder;
			this.running = true;
		}

		public void run(){
			Canvas canvas = null;
			Date date = new Date();
	        long lastDraw = date.getTime();
	        long now = 0;
			while(running)
			{
		        try{
			        date = new Date();
			        now = date.getTime();
			        canvas = null;
		
		        	// Frames are drawn at most once per 50 ms; finally posts the canvas even if
		        	// drawing throws.
		        	if (now - lastDraw >= drawDelay)
		        	{      	    
			        	canvas = surfaceHolder.lockCanvas(null);
				        	synchronized (surfaceHolder) {
				
				        		// The frame in which update reaches 1 is still drawn, so the full
				        		// bar shows before the loop ends.
				        		running = !splashView.update();
				        		splashView.doDraw(canvas);
								lastDraw = now; 
				        	}
			        	}
			    }catch (Exception e) {
			    	e.printStackTrace();
			    }finally{
			    	if (canvas != null) {
			    		surfaceHolder.unlockCanvasAndPost(canvas);
			    	}
			    }
		    }
		}
	}
	
	
	
	/**
	 * Adds 0.0156 per frame and clamps at 1; 64 steps give 0.9984, so the 65th call returns true,
	 * at least about 3.25 s at 50 ms per frame.
	 */
	public boolean update(){
		per  += 0.0156;
		if(per >= 1){
			per = 1.0f;
			return true;
		}
		return false;
	}
	
	
	public void doDraw(Canvas canvas){
			if(canvas!=null){
			try{
				// On a 480-wide screen at per 0.5, the right edge lies 240 pixels past left.
				progressBarRect.right = progressBarRect.left + (int) (progressBarWidth*per * scaleX);
				canvas.drawRect(progressBarRect, paint);
			} catch (Exception e){}
		}
	}
	
	
	
}
