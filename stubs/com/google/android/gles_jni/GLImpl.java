// Stand-in for the GPU's GL, whose natives a JVM lacks; EGL10's constants build one.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
