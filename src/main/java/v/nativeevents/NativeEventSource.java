package v.nativeevents;

import java.util.Enumeration;
import java.util.Vector;

import app.nativeapi.NativeHandle;

/**
 * NativeEventSource
 */
public class NativeEventSource extends NativeHandle {

	/**
	 * Listeners are kept in insertion order, and the same listener added twice is notified twice.
	 */
	private Vector listeners = new Vector();
	private int handle;
	private String name;

	/**
	 * The shared instance is created lazily without synchronization and uses the no-argument
	 * constructor, so its handle stays 0 and its name null until setConfig is called.
	 */
	static private NativeEventSource instance = null;

	public NativeEventSource() {}

	/**
	 * getInstance
	 *
	 * @return the shared instance
	 */
	public static NativeEventSource getInstance() {
		if (instance == null) {
			instance = new NativeEventSource();
		}
		return instance;
	}

	/**
	 * Constructor
	 * @param handle
	 * @param name
	 */
	public NativeEventSource(int handle, String name) {
		this.handle = handle;
		this.name = name;
	}

	/**
	 * addListener
	 * @param e
	 */
	public void addListener(EventListener2 e) {
		listeners.addElement(e);
	}

	/**
	 * Native cleanup runs when the object is finalized.
	 */
	protected void finalize() {
		a();
	}

	/**
	 * fireEvent
	 */
	public void fireEvent() {
		// iterate over a copy so listeners may unregister while being notified
		Enumeration enum1 = ((Vector)listeners.clone()).elements();
		while (enum1.hasMoreElements()) {
			((EventListener2)enum1.nextElement()).handle(this);
		}
	}

	/**
	 * refresh
	 */
	public void refresh() {
		fireEvent();
	}

	/**
	 * apply
	 * @param i
	 */
	public void apply(int i) {
		// A missing native library is only printed here, so the call does nothing instead of
		// failing.
		try {
			a(i);
		} catch (UnsatisfiedLinkError err) {
			err.printStackTrace();
		}
	}

	/**
	 * reset
	 */
	public void reset() {
		try {
			b();
		} catch (UnsatisfiedLinkError err) {
			err.printStackTrace();
		}
	}

	/**
	 * lookupIndex
	 * @return the native result, or -1 if the native library is missing
	 */
	public int lookupIndex(String s) {
		try {
			return a(s);
		} catch (UnsatisfiedLinkError err) {
			err.printStackTrace();
			return -1;
		}
	}

	/**
	 * removeListener
	 * @param e
	 */
	public void removeListener(EventListener2 e) {
		listeners.removeElement(e);
	}

	/**
	 * reload
	 */
	public void reload() {
		try {
			a(handle, name);
		} catch (UnsatisfiedLinkError err) {
			err.printStackTrace();
		}
	}

	/**
	 * setConfig
	 * @param handle
	 * @param name
	 */
	public void setConfig(int handle, String name) {
		// The fields are stored before the native call, so reload later uses these values even if
		// this native call fails.
		this.handle = handle;
		this.name = name;
		try {
			a(handle, name);
		} catch (UnsatisfiedLinkError err) {
			err.printStackTrace();
		}
	}
}
