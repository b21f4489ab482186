/*
 * Maps gestures onto the engine's renderer: while manual scrolling is on, a fling pans right for
 * positive horizontal velocity and left otherwise, and a double tap forwards its coordinates.
 */
package com.selnevio.lwp.lib;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GLGestureListener extends GestureDetector.SimpleOnGestureListener {

    private GLLiveWallpaper.GLEngine glEngine;

    public GLGestureListener(GLLiveWallpaper.GLEngine glEngine) {
        this.glEngine = glEngine;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        
        if(glEngine.renderer.isManualScrolling()) {
            // A velocity of exactly zero takes the else branch and pans left.
            if (velocityX > 0) {
                Log.d("LCM", "Velocità: " + velocityX);
                glEngine.renderer.panRight();
            } else {
                Log.d("LCM", "Velocità: " + velocityX);
                glEngine.renderer.panLeft();
            }
        }
        
        // Reports the fling as handled even when nothing panned.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        glEngine.renderer.doubleTap(e.getX(), e.getY());
        Log.d("LCM", "doppio su java jj");
        return true;
    }
}
