/*
 * The contract for one version of the SVN settings format: it checks for repositories and reads
 * the whole file into a TeamworkManager.
 */
package app.svn4;

import app.sync2.TeamworkManager;
import app.xml.XmlElement;

public interface SvnReader extends SvnConstants {
	boolean hasRepositories(XmlElement root);
	boolean read(XmlElement root, String projectPath, TeamworkManager manager);
}
