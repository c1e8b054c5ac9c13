/*
 * Describes a project checked out from a CVS location on one branch, adding the location, branch,
 * module and type to ProjectStatus, plus working-copy details. matches decides whether a FileEntry
 * points at the same project, and getFileName builds the project file path from the branch and
 * project name. Several setters only forward to inherited setters under other names.
 */
package cvs.entry;

import app.checkin.serial.RevisionItem2;
import app.checkout.ProjectStatus;
import app.cvs.CvsRoot;

public class BranchEntry extends ProjectStatus {
  private CvsRoot location;
  private String branch, module;
  /**
   * A type of 2 is shown as a tag by BranchPanel; any other value is shown as a branch.
   */
  private int type;

  public CvsRoot getLocation() {
    return location;
  }

  public void setLocation(CvsRoot location) {
    this.location = location;
  }

  public void setBranch(String branch) {
    this.branch = branch;
  }

  public String getBranch() {
    return branch;
  }

  @Override
  public String toString() {
    // The location must be set first. Example: display name "Shop" on host "srv1" gives "Shop
    // [srv1]".
    return getDisplayName() + " [" + location.getHost() + "]";
  }

  @Override
  public boolean matches(RevisionItem2 item) {
    if (item instanceof FileEntry) {
      FileEntry file = (FileEntry) item;
      // All four must agree: this branch is compared with the file's directory and this module
      // with the file's name13, where two nulls match and a null never matches a non-null value.
      if (getLocation().equals(file.getLocation()) &&
          getBranch().equals(file.getDirectory()) &&
          getProjectName().equals(file.getProjectName()) &&
          FileEntry.equalsNullable(getModule(), file.getName13()))
        return true;
    }
    return false;
  }

  public String getModule() {
    return module;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public String getFileName() {
    // Example: branch "dev" and project "Shop" give "dev/Shop.vpp".
    return getBranch() + "/" + getProjectName() + ".vpp";
  }

  private String workingRevision, tag, description;
  private boolean exists;

  /** The tag the working copy carries; read back as the head marker of the merge choices. */
  public void setFileName(String tag) {
    this.tag = tag;
  }

  public String getHeadMarker() {
    return tag;
  }

  /** The working project file name, read back as the working revision. */
  public void setRevision(String workingRevision) {
    this.workingRevision = workingRevision;
  }

  public String getWorkingRevision() {
    return workingRevision;
  }

  /**
   * Calls the inherited setRevision that accepts a number, not the String setter above.
   */
  public void setRevisionNumber(int revision) {
    setRevision(revision);
  }

  public void setTimestamp(long time) {
    setLastModified(time);
  }

  public void setPath(String path) {
    setFilePath(path);
  }

  /** Whether the working file exists and may be edited. */
  public void setExists(boolean exists) {
    this.exists = exists;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
