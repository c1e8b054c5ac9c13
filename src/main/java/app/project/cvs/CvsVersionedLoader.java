package app.project.cvs;

import app.sync2.TeamworkManager;
import app.xml.XmlElement;

/** 
 * Provides the <code>load</code> operation for one version of the project file format.
 */
public interface CvsVersionedLoader extends CvsKeys {
    boolean load(XmlElement rootElement, String projectName, TeamworkManager man);
}
