/*
 * Holds two native methods with no Java bodies; TrayIcon.setTrayEnabled calls both in one
 * statement.
 */
package app.nativeapi;

import java.awt.Window;

public class NativeTray {
public final native void a(int index, boolean visible);
public final native int a(Window window);
}
