/*
 * Abstract base with a public flags field, several native methods implemented outside Java, and an
 * abstract refresh left to subclasses.
 */
package app.nativeapi;

public abstract class NativeHandle {
	public int flags=0;
	final public native void a(int i);
	public abstract void refresh();
	final public native void b();
	final public native void a();
	final public native void a(int i,String text);
	final public native int a(String path);

}
