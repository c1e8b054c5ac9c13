/*
 * Tree item that also exposes UML and full names, settable together.
 */
package app.model10;

public interface NamedEntry extends TreeItem
{
	public void setNameAndArgs(String name, String type);
	public String getUmlName();
	public String getFullName();
}
