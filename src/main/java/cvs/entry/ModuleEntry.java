package cvs.entry;

import app.checkin.serial.ViewStateBase;
import app.cvs.CvsRoot;

/**
 * View state of a checked-out CVS module: location, module, revision and path.
 */
public class ModuleEntry extends ViewStateBase {
  private CvsRoot location;
  private String module, revision, path;

  public CvsRoot getLocation() {
    return location;
  }

  public void setLocation(CvsRoot location) {
    this.location = location;
  }

  public String getModule() {
    return module;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public String getRevision() {
    return revision;
  }

  public void setRevision(String revision) {
    this.revision = revision;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  /** The CVS root the merge runs against. */
  public CvsRoot getRoot() {
    return location;
  }

  /** The source branch the merge takes its changes from. */
  public String getBranchName() {
    return module;
  }

  /** The module the merge goes to, held as the revision. */
  public String getLocalDir() {
    return revision;
  }

  /** The lock path: the user field doubles as it, as in the other merge requests. */
  public String getLockPath() {
    return getUserName();
  }

  /** The local project file the merge starts from, held as the caption. */
  public String getLocalPath() {
    return getCaption();
  }

  // Merge options keep the start and end revisions in width and height.
  public void setCount(int from) {
    setWidth(from);
  }

  public void setDepth(int to) {
    setHeight(to);
  }

  public void setVisible(boolean allExceptMerged) {
    setEnabled(allExceptMerged);
  }
}
