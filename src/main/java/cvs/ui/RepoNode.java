/*
 * Presents a CVS root as a named item whose name is the root's CVS string, or null without a root;
 * getRoot is another name for getLocation.
 */
package cvs.ui;

import app.checkin.serial.NamedItem;
import app.cvs.CvsRoot;

public class RepoNode extends NamedItem {
  private CvsRoot location;

  public RepoNode(CvsRoot location) {
    this.location = location;
  }

  @Override
  public String getName() {
    if (location != null) {
      return location.toCvsString(); 
    }
    return null;
  }

  public CvsRoot getLocation() {
    return this.location;
  }

  public CvsRoot getRoot() {
    return getLocation();
  }
}
