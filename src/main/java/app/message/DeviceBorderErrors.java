/*
 * Holds twelve WF-prefixed messages about moving a device frame toward a corner or edge hidden by
 * its border. They cover four device families: phone, tablet, iPhone and iPad. Each family has a
 * top-left, top and left variant, coded in that order from WF0001 to WF0012. Every message has an
 * empty title and last argument 2. The single instance is held through a weak reference and
 * rebuilt by getInstance after collection.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class DeviceBorderErrors extends ErrorCodeExporter {

	private static WeakReference<DeviceBorderErrors> instance;

	private DeviceBorderErrors() {
		super(ErrorPrefix.WF);
	}

	public static synchronized DeviceBorderErrors getInstance() {
		// The local strong reference keeps the instance alive between get() and return, so a
		// collection in between cannot hand back null.
		DeviceBorderErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<DeviceBorderErrors>(r = new DeviceBorderErrors());
		}
		return r;
	}

	/**
	 * Each code appears once in this class; a new message would take WF0013 to keep that.
	 */
	public final ErrorMessage phoneTopLeft = new ErrorMessage(
			"WF0001", "",
			"Android phone cannot be moved to the top left corner due to the hidden phone border.",
			2);
	public final ErrorMessage phoneTop = new ErrorMessage(
			"WF0002", "",
			"Android phone cannot be moved to top due to the hidden phone border.",
			2);
	public final ErrorMessage phoneLeft = new ErrorMessage(
			"WF0003", "",
			"Android phone cannot be moved to left due to the hidden phone border.",
			2);
	public final ErrorMessage tabletTopLeft = new ErrorMessage(
			"WF0004", "",
			"Android tablet cannot be moved to the top left corner due to the hidden tablet border.",
			2);
	public final ErrorMessage tabletTop = new ErrorMessage(
			"WF0005", "",
			"Android tablet cannot be moved to top due to the hidden tablet border.",
			2);
	public final ErrorMessage tabletLeft = new ErrorMessage(
			"WF0006", "",
			"Android tablet cannot be moved to left due to the hidden tablet border.",
			2);
	public final ErrorMessage iphoneTopLeft = new ErrorMessage(
			"WF0007", "",
			"iPhone cannot be moved to the top left corner due to the hidden iPhone border.",
			2);
	public final ErrorMessage iphoneTop = new ErrorMessage(
			"WF0008", "",
			"iPhone cannot be moved to top due to the hidden iPhone border.",
			2);
	public final ErrorMessage iphoneLeft = new ErrorMessage(
			"WF0009", "",
			"iPhone cannot be moved to left due to the hidden iPhone border.",
			2);
	public final ErrorMessage ipadTopLeft = new ErrorMessage(
			"WF0010", "",
			"iPad cannot be moved to the top left corner due to the hidden iPad border.",
			2);
	public final ErrorMessage ipadTop = new ErrorMessage(
			"WF0011", "",
			"iPad cannot be moved to top due to the hidden iPad border.",
			2);
	public final ErrorMessage ipadLeft = new ErrorMessage(
			"WF0012", "",
			"iPad cannot be moved to left due to the hidden iPad border.",
			2);

}
