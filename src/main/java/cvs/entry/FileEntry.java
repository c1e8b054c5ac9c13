package cvs.entry;

import app.checkin.serial.TeamworkItem;
import app.cvs.CvsRoot;

/**
 * Teamwork item for one CVS project file, keyed by location, directory, project name and name3.
 */
public class FileEntry extends TeamworkItem {
  private CvsRoot location;
  private String directory, name3;
  private int type;

  public FileEntry(String name, String name2) {
    super(name, name2);
  }

  public FileEntry(CvsRoot location, String directory, String name2, String name3, int type) {
    // This constructor passes null as the first name, so getName() may return null for entries
    // built here.
    super(null, name2);
    this.location = location;
    this.directory = directory;
    this.name3 = name3;
    this.type = type;
  }

  @Override
  public String getDisplayName() {
    // Throws NullPointerException when location is null, as with the two-string constructor.
    return getName() + " [" + location.getHost() + "]";
  }

  public CvsRoot getLocation() {
    return location;
  }

  public void setLocation(CvsRoot location) {
    this.location = location;
  }

  public String getDirectory() {
    return directory;
  }

  public void setDirectory(String directory) {
    this.directory = directory;
  }

  /** The module (file) name, the third constructor argument, held as the project name. */
  public String getModuleName() {
    return getProjectName();
  }

  public String getName13() {
    return name3;
  }

  public void setName13(String name3) {
    this.name3 = name3;
  }

  /** The tag or branch name, the fourth constructor argument. */
  public String getTagName() {
    return name3;
  }

  public void setTagName(String tagName) {
    this.name3 = tagName;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public boolean matches(TeamworkItem item) {
    if (item instanceof FileEntry) {
      FileEntry file = (FileEntry) item;
      if (getProjectName().equals(item.getProjectName()) && 
        location.equals(file.location) &&
        directory.equals(file.directory) &&
        assignProjectName(file.name3))
        return true;
    }
    return false;
  }

  /**
   * Null equals null; a null "a" against a non-null "b" is false, and a non-null "a" falls back to
   * equals.
   */
  public static boolean equalsNullable(String a, String b) {
    if (a == null && b == null) {
      return true;
    }
    if (a != null) {
      return a.equals(b);
    }
    return false;
  }

  /**
   * Returns a comparison only and assigns nothing despite its name.
   */
  public boolean assignProjectName(String name) {
    return equalsNullable(name, name3);
  }

  private String localPath;

  /** The project file name, held as the project name. */
  public String getFileName() {
    return getProjectName();
  }

  /** The relative path in the repository, held as the directory. */
  public String getPath() {
    return directory;
  }

  public void setRelativePath(String relativePath) {
    this.directory = relativePath;
  }

  /** The tag, branch or file version to export, held as the tag name. */
  public String getTag() {
    return name3;
  }

  public void setTag(String tag) {
    this.name3 = tag;
  }

  public String getBranch() {
    return name3;
  }

  public String getFileVersion() {
    return name3;
  }

  public String getLocalPath() {
    return localPath;
  }
}
