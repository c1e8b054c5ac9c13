/*
 * Records, for one project, its id, its path and the selected nickname, and stores them as
 * attributes of a NickNames element in an XML file. The file lives in NicknameIndexStore's
 * directory and is named by the record id. The path constructor assigns a new id for a new record,
 * while the File constructor reads an existing file through load. save and load use the same
 * attribute names, so a saved file loads back into the same values.
 */
package app.diagram7;

import app.util.IdGenerator;
import app.settings2.NicknameIndexStore;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.File;

/**
 * Store nicknames associated with a particular project.
 *
 */
public class ProjectNicknameRecord {

  private String id = null;
  private String projectId = null;
  private String projectPath = null;
  private String selectedNickName = null;

  /**
   * Constructor
   */
  public ProjectNicknameRecord(String path, String projectId) {
    super();
    projectPath = path;
    this.projectId = projectId;
    // The id is later used as the file name that save writes to.
    id = IdGenerator.newId();
  }

  public ProjectNicknameRecord(File documentLocation) {
    super();
    load(documentLocation);
  }

  public String getProjectId() {
    return (projectId);
  }

  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  public String getProjectPath() {
    return (projectPath);
  }

  public void setProjectPath(String path) {
    projectPath = path;
  }

  public String getId() {
    return (id);
  }

  public void setSelectedNickName(String nickname) {
    selectedNickName = nickname;
  }

  public String getSelectedNickName() {
    return selectedNickName;
  }

	public void save() {
    // A record without a project path is never written to disk.
    if ((projectPath == null) || (projectPath.length() == 0)) {
      return;
    }
    XmlDocument2 document = new XmlDocument2();
    XmlElement browserElement = document.getDocumentNode().addChild("NickNames");
    browserElement.setAttribute("projectID", projectId);
    browserElement.setAttribute("projectPath", projectPath);
    browserElement.setAttribute("selectedNickName", selectedNickName);
    document.save(new File(NicknameIndexStore.getNicknameDir(),id), true);
    document.close();
  }

  public void load(File location) {
    XmlDocument2 document = new XmlDocument2();
    XmlElement browserElement = document.load(location, true).getRootElement();
    // The id is taken from the file name, which matches how save names the file, so a load
    // followed by a save rewrites the same file.
    id = location.getName();
    projectId = browserElement.getAttribute("projectID");
    projectPath = browserElement.getAttribute("projectPath");
    selectedNickName = browserElement.getAttribute("selectedNickName");
    document.close();
  }

}
