/*
 * A frame layout that reports every touch, and each right swipe, to a FrameTouchListener taken
 * from an activity by setActivityListener. dispatchTouchEvent calls FrameTouched, feeds the event
 * to a GestureDetector and then passes it on to the children. GestureListener.onFling decides
 * whether a fling counts as a right swipe.
 */
package it.EvnoZo.evnozo.tool;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MFrameLayout extends FrameLayout {
	//Class used to handle touch gest on Frame Layout
	private Context context;
    private GestureDetector GD;
    /**
     * Set only by setActivityListener; dispatchTouchEvent calls it without a null check, so it
     * must be set before touches arrive.
     */
    public FrameTouchListener TL;
    
	
    // Interface that declares the touch and swipe callbacks
	public interface FrameTouchListener {
		void FrameTouched();
		void onFrameSwipeRight();
		};

    public MFrameLayout(Context c) {
        super(c);
        this.context=c;
        GD = new GestureDetector(c,new GestureListener());
    }
    
    public MFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        GD = new GestureDetector(context,new GestureListener());
    }

    public MFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
    	super(context, attrs, defStyle);
        GD = new GestureDetector(context,new GestureListener());
    }

      
 public void setActivityListener(Activity a){
	 // The activity must implement FrameTouchListener, or the cast throws ClassCastException.
	 this.TL = (FrameTouchListener) a;
 }

    @Override
	public boolean dispatchTouchEvent(MotionEvent e) {
    	//Called every time a touch is intercepted.
		TL.FrameTouched();
		GD.onTouchEvent(e);//Detect swipe gestures
		super.dispatchTouchEvent(e);
		// Returns true whatever the children did, so this layout claims every touch stream.
		return true;
	}
	
		
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
    
    	@Override
    	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
    		float diffY = e2.getY() - e1.getY();
    		float diffX = e2.getX() - e1.getX();
    		// Only mostly horizontal flings to the right count, covering more than 100 pixels at
    		// over 100 pixels per second. For example, diffX 150, diffY 40 and velocityX 800 pass,
    		// while a leftward fling has a negative velocityX and fails.
    		if (Math.abs(diffX) > Math.abs(diffY)) {
    			if (Math.abs(diffX) > 100 && velocityX > 100) {
    				if (diffX > 0 && MFrameLayout.this.TL != null) {
    					MFrameLayout.this.TL.onFrameSwipeRight();
    				} 
    			}
    		}
    		// dispatchTouchEvent ignores the detector's result, so this value has no effect there.
    		return false;
	    }
		

        }

}
