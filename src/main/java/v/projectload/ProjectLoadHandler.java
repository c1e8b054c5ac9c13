/*
 * Contract for filling a ProjectModel from parsed project XML.
 */
package v.projectload;

import app.xml.XmlDocument;
import project.model.ProjectModel;

public interface ProjectLoadHandler {
    public void load(XmlDocument xml, ProjectModel project, String path);
    public void clear();
}
