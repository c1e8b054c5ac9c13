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
}
