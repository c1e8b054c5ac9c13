/*
 * Declares one accessor for objects that expose their SvnLocation.
 */
package app.svn2;

public interface LocationProvider {
	public SvnLocation getLocation();
}
