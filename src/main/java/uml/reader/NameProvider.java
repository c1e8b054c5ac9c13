/*
 * Common contract of the readers: a display name and a display type text.
 */
package uml.reader;

public interface NameProvider {

	public String getDisplayName ();

	public String getDisplayType ();

}
