/*
 * Immutable pair storing a path in first and a label in second.
 */
package app.ribbon.menu;

public class PathLabelPair {
	public final String first;
	public final String second;

	public PathLabelPair( final String path, final String label ) {
		this.first = path;
		this.second = label;
	}
}
