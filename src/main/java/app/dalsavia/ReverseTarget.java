/*
 * Contract for resolving a context object to a file, reporting whether the feature is supported,
 * and reversing that context.
 */
package app.dalsavia;

import java.io.File;

public interface ReverseTarget {

	public File resolveFile(Object context);

	public boolean isSupported();

	public void reverse(Object context);

} // end interface ReverseTarget
