/*
 * Abstract project item that adds an optional name, a flag and a description to RevisionItem2.
 * Subclasses define in matches when two items correspond.
 */
package app.checkin.serial;

public abstract class TeamworkItem extends RevisionItem2 {
  private String name;
  private boolean flagged;
  private String description2;

  public TeamworkItem(String projectName, String projectId) {
    super(projectName, projectId, projectId);
  }

  public String getName() {
    // With no name set, the project name is returned instead.
    if (name == null) {
      return getProjectName();
    }
    return this.name;
  }

  public void setName(String name) {
    // Names are trimmed, and empty or whitespace-only input becomes null so that getName falls
    // back. For example, "  Main " is stored as "Main" and "   " is stored as null.
    if (name != null) {
      if (name.trim().equals("")) {
        name = null;
      } else {
        name = name.trim();
      }
    }
    this.name = name;
  }

  public abstract boolean matches(TeamworkItem teamworkItem);

  public boolean isFlagged() {
    return flagged;
  }

  public void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  public String getDescription2() {
    return description2;
  }

  public void setDescription(String description) {
    this.description2 = description;
  }
}
