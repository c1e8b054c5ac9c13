/*
 * Supplies the data that NewProjectDialog shows. Either item array may be null, and validateName
 * returns an error message, or null to accept.
 */
package app.branch;

public interface ProjectStructureSource
{
	public String getProjectName ();
	public String getRootLabel ();
	public ProjectItem [] getLocalItems ();
	public ProjectItem [] getRemoteItems ();
	public String validateName (String name);
}
