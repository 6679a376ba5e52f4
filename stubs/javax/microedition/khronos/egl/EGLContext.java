// Stand-in for the GPU's EGL, which has no driver on a JVM: getEGL() gives an EGL10 that does nothing.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    public static EGL getEGL() {
        return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
    }

    public abstract GL getGL();
}
