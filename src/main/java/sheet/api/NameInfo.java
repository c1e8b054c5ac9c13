/*
 * Immutable result of NameResolver: namespace flag, optional prefix and plain name.
 */
package sheet.api;

public class NameInfo {
	public final boolean namespaced;
	public final String prefix;
	public final String name;

	public NameInfo(boolean n, String p, String n2) {
		this.namespaced = n;
		this.prefix = p;
		this.name = n2;
	}
}
