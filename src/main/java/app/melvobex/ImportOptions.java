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
	/** The primitive type exporter's name for the data type mode. */
	public final int primitiveTypesKind;
	/**
	 * What the primitive type exporter leaves out of a type: its nested members, attributes and
	 * operations. The dialog offers no choice of these, so all are written.
	 */
	public final boolean includeNested = false;
	public final boolean includeAttributes = false;
	public final boolean includeOperations = false;

	/** Nothing mapped: data types as they are and every switch off. */
	public ImportOptions() {
		this(0, false, false, false);
	}

	public ImportOptions(int mode, boolean locked, boolean visible, boolean enabled) {
		this.mode = mode;
		this.primitiveTypesKind = mode;
		this.locked = locked;
		this.visible = visible;
		this.enabled = enabled;
	}
}
