package com.selnevio.lwp.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper service whose engine draws the wallpaper surface with OpenGL ES through a
 * GLRenderer, on a GLSurfaceView that renders into the engine's own surface.
 */
public abstract class GLLiveWallpaper extends WallpaperService {

	public class GLEngine extends Engine {

		public GLRenderer renderer;
		private WallpaperGLSurfaceView glSurfaceView;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);

			// renderer stays null until here, so calling setFPS before onCreate throws.
			renderer = new GLRenderer();
			glSurfaceView = new WallpaperGLSurfaceView(GLLiveWallpaper.this);
			// Must come before setRenderer, which starts the GL thread; GLSurfaceView refuses a
			// client version once that thread exists.
			glSurfaceView.setEGLContextClientVersion(2);
			glSurfaceView.setRenderer(renderer);

			// Subclass constructors have run by now, and loadPreferences needs the renderer.
			loadPreferences();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				onResume();
			} else {
				onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			glSurfaceView.onDestroy();
		}

		/** Stops drawing while the wallpaper is hidden. */
		public void onPause() {
			glSurfaceView.onPause();
		}

		/** Draws again once the wallpaper is shown. */
		public void onResume() {
			glSurfaceView.onResume();
		}

		/** Caps the frame rate; 0 draws as fast as the surface allows. */
		public void setFPS(int fps) {
			renderer.setFPS(fps);
		}

		/** Sends the stored settings to the renderer; called once the renderer exists. */
		protected void loadPreferences() {
		}

		/** A GLSurfaceView that draws into the engine's surface instead of a window's. */
		class WallpaperGLSurfaceView extends GLSurfaceView {

			WallpaperGLSurfaceView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				// Hands GLSurfaceView the wallpaper's surface, since this view never gets a window
				// of its own.
				return getSurfaceHolder();
			}

			/** Ends the GL thread. */
			void onDestroy() {
				// GLSurfaceView stops its GL thread when it is detached from a window, which this
				// view never is.
				super.onDetachedFromWindow();
			}
		}
	}
}
