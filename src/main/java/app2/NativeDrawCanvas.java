/*
 * When the class initializes, it loads vp_windows/E2.dll from a path relative to the working
 * directory and logs any failure, and it declares one native method that takes an int handle.
 */
package app2;

import java.awt.Canvas;
import java.io.File;

import app.util.Logger;

public class NativeDrawCanvas extends Canvas {

    static {
        try {
            File file = new File("vp_windows/E2.dll");
            System.load(file.getAbsolutePath());
        } catch (Throwable ex) {
            Logger.error(ex);
        }
    }

    /**
     * Implemented in E2.dll.
     */
    public native void a(int embeddedHwdn);

}
