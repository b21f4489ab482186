/*
 * Stand-in for the wallpaper's native renderer library (libglwallpaper), which is not in this
 * tree. It draws nothing: each native method of LiveWallpaper and GLRenderer prints one line
 * with its name and arguments on Java's System.out, so a run shows what reached the renderer.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...)
{
	char line[256];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);

	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
			"(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_icecubefree_LiveWallpaper_setpreferences(JNIEnv *env,
		jclass cls, jint sceneid, jint panType, jint iceType, jint showGas, jint fps, jint screenClass)
{
	say(env, "setpreferences sceneid=%d panType=%d iceType=%d showGas=%d fps=%d screen_class=%d",
			sceneid, panType, iceType, showGas, fps, screenClass);
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_surfaceCreated(JNIEnv *env, jobject renderer)
{
	say(env, "surfaceCreated");
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_surfaceChanged(JNIEnv *env, jobject renderer,
		jint width, jint height)
{
	say(env, "surfaceChanged width=%d height=%d", width, height);
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_drawFrame(JNIEnv *env, jobject renderer)
{
	say(env, "drawFrame");
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_setOrientation(JNIEnv *env, jobject renderer,
		jfloat x, jfloat y, jfloat z, jint shake)
{
	say(env, "setOrientation x=%.2f y=%.2f z=%.2f shake=%d", x, y, z, shake);
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_panLeft(JNIEnv *env, jobject renderer)
{
	say(env, "panLeft");
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_panRight(JNIEnv *env, jobject renderer)
{
	say(env, "panRight");
}

JNIEXPORT void JNICALL Java_com_selnevio_lwp_lib_GLRenderer_doubleTap(JNIEnv *env, jobject renderer,
		jfloat x, jfloat y)
{
	say(env, "doubleTap x=%.1f y=%.1f", x, y);
}
