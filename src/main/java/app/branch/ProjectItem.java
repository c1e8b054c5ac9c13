/*
 * One item offered for the project structure preview; StructureEntry copies these three values
 * when it is built.
 */
package app.branch;

import javax.swing.Icon;

public interface ProjectItem
{
	public String getName ();
	public Icon getIcon ();
	public boolean isExpandable ();
}
