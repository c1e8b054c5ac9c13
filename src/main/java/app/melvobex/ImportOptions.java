package app.melvobex;

/**
 * What an XMI export maps beyond the plain model, as the export dialog chooses it: how data types
 * are written (0 as they are, 1 as UML primitive types, 2 as Ecore primitive types), whether Java
 * annotations become EAnnotations, whether an interface stereotype makes an Interface and whether
 * a realization of an interface becomes an InterfaceRealization.
 */
public class ImportOptions {

	public final int mode;
	public final boolean locked;
	public final boolean visible;
	public final boolean enabled;

	/** Nothing mapped: data types as they are and every switch off. */
	public ImportOptions() {
		this(0, false, false, false);
	}

	public ImportOptions(int mode, boolean locked, boolean visible, boolean enabled) {
		this.mode = mode;
		this.locked = locked;
		this.visible = visible;
		this.enabled = enabled;
	}
}
