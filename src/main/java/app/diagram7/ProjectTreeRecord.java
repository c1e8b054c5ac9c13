package app.diagram7;

import app.util.IdGenerator;
import app.settings2.TreeStateIndexStore;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Track multiple types of selections made within a tree
 * and also track graphical properties related to the tree
 * selection. This object associates those selections with
 * a specific project.
 *
 */
public class ProjectTreeRecord {

  private String id = null;
  private String projectId = null;
  private String projectPath = null;
  /**
   * Tree states are kept unique by name, as TreeState.equals compares names only.
   */
  private ArrayList treeStates = new ArrayList();

  /**
   * Constructor
   */
  public ProjectTreeRecord(String path, String projectId) {
    super();
    projectPath = path;
    this.projectId = projectId;
    id = IdGenerator.newId();
  }

  public ProjectTreeRecord(File documentLocation) {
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

  protected void addTreeState(TreeState state) {
    // Removing an equal state and adding the new one replaces it by name and moves it to the end.
    if (treeStates.contains(state)) {
      treeStates.remove(state);
    }
    treeStates.add(state);
  }

  /**
   * Return the object identified by the input name.
   * If a matching object does not exist then a new
   * one is created and added to this record.
   */
  public TreeState getOrCreateTreeState(String name) {
    TreeState element = null;
    TreeState testElement = null;
    int count = treeStates.size();
    for (int k = 0;k < count;k++) {
      testElement = (TreeState)treeStates.get(k);
      // A stored state with a null name would throw here.
      if (testElement.getName().equals(name)) {
        element = testElement;
        break;
      }
    }
    if (element == null) {
      element = new TreeState(name);
      addTreeState(element);
    }
    return element;
  }

  /** The tree state of the name, as getOrCreateTreeState gives it. */
  public TreeState getState(String name) {
    return getOrCreateTreeState(name);
  }

	public void save() {
    if ((projectPath == null) || (projectPath.length() == 0)) {
      return;
    }
    XmlDocument2 document = new XmlDocument2();
    // Each tree state writes its own child element, and states without a name are skipped by
    // writeTo.
    XmlElement browserElement = document.getDocumentNode().addChild("ProjectTreeState");
    browserElement.setAttribute("projectID", projectId);
    browserElement.setAttribute("projectPath", projectPath);
    int count = treeStates.size();
    for (int k = 0;k < count;k++) {
      ((TreeState)(treeStates.get(k))).writeTo(browserElement);
    }
    document.save(new File(TreeStateIndexStore.getTreeStateDir(),id), true);
    document.close();
  }

  public void load(File location) {
    XmlDocument2 document = new XmlDocument2();
    XmlElement browserElement = document.load(location, true).getRootElement();
    // The file name becomes the id, so the record saves back to the file it came from.
    id = location.getName();
    projectId = browserElement.getAttribute("projectID");
    projectPath = browserElement.getAttribute("projectPath");
    XmlElement element;
    Iterator iter = browserElement.getChildren(TreeState.TREE_STATE_TAG);
    while (iter.hasNext()) {
      element = (XmlElement)iter.next();
      // States are added without checking for duplicates, unlike addTreeState.
      treeStates.add(new TreeState(element));
    }
    document.close();
  }

}
