/*
 * Immutable pair of a name and an integer kind, passed to importer initialization.
 */
package app.rhapsody.task;

public class TypedName {
	public final String name;
	public final int kind;
	
	public TypedName(String name, int kind) {
		this.name = name;
		this.kind = kind;
	}
}
