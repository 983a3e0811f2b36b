/*
 * Asks the GPU for GL_MAX_TEXTURE_SIZE. glGetIntegerv answers only with a current OpenGL ES
 * context, so the code builds one in steps: display, an ES 2 config that can draw to a pbuffer, a
 * context, then a 1x1 pbuffer surface. Every failure returns 0. Once the display is initialised,
 * it is terminated on every way out.
 */
package com.ixlerel.dev637521.app863578;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/** Reads the largest texture that the GPU takes, from a small OpenGL ES context of its own. */
final class MaxTextureSizeHelper {

    /** GL_MAX_TEXTURE_SIZE, or 0 when it can't be read. */
    static int getMaxTextureSize() {
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (display == null || display == EGL14.EGL_NO_DISPLAY
                    || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                return 0;
            }
            try {
                int[] configAttributes = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                // One matching config is enough; count[0] == 0 means that no config matched.
                if (!EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                    return 0;
                }
                EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                        new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
                int[] size = new int[1];
                // If the context can't be made current, size stays 0, and 0 is returned.
                if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
                    // The context is released before it is destroyed, so no context is left
                    // current on this thread.
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                }
                EGL14.eglDestroySurface(display, surface);
                EGL14.eglDestroyContext(display, context);
                return size[0];
            } finally {
                EGL14.eglTerminate(display);
            }
        } catch (RuntimeException | LinkageError e) {
            return 0;
        }
    }
}
