/*
 * Holds one project's update information: id, version, project revision, a timestamp, the
 * commit-after-update and need-original-vpp flags, and a name, comment and confirmed flag.
 * ProjectUpdateInfoXml carries only the first six across XML, so the last three exist only in
 * memory.
 */
package app.checkin.serial;

public class ProjectVersionInfo {

  private String projectId;
  private int version;
  private int projectRevision;
  /**
   * A long so the full value survives the getLong and setAttribute calls in ProjectUpdateInfoXml.
   */
  private long dateTime;
  private boolean commitAfterUpdate;
  private String projectName;
  private String comment;
  private boolean needOriginalVpp;
  private boolean confirmed;

  public long getDateTime() {
    return this.dateTime;
  }

  public void setDateTime(long dateTime) {
    this.dateTime = dateTime;
  }

  public String getProjectId() {
    return projectId;
  }

  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public int getProjectRevision() {
    return projectRevision;
  }

  public void setProjectRevision(int projectRevision) {
    this.projectRevision = projectRevision;
  }

  /**
   * Starts with Object.toString, because the class does not override it. For id p1, version 3 and
   * timestamp 100 the result reads app.checkin.serial.ProjectVersionInfo@<hash>_projectId
   * p1_version 3_dateTime 100.
   */
  public String toSummary() {
    StringBuffer sb = new StringBuffer();
    sb.append(toString());
    sb.append("_projectId " + projectId);
    sb.append("_version " + version);
    sb.append("_dateTime " + dateTime);

    return sb.toString();
  }

  public boolean isCommitAfterUpdate() {
    return commitAfterUpdate;
  }

  public void setCommitAfterUpdate(boolean commitAfterUpdate) {
    this.commitAfterUpdate = commitAfterUpdate;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public String getComment() {
    return comment;
  }

  public boolean isNeedOriginalVpp() {
    return needOriginalVpp;
  }

  public void setNeedOriginalVpp(boolean needOriginalVpp) {
    this.needOriginalVpp = needOriginalVpp;
  }

  public void setConfirmed(boolean confirmed) {
    this.confirmed = confirmed;
  }

  public boolean isConfirmed() {
    return this.confirmed;
  }

}
