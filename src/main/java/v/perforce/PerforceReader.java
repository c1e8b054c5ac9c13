/*
 * The contract for reading one Perforce settings format version into a TeamworkManager.
 */
package v.perforce;

import app.sync2.TeamworkManager;
import app.xml.XmlElement;

public interface PerforceReader extends PerforceConstants {
	boolean read(XmlElement root, String projectPath, TeamworkManager tm);
}
