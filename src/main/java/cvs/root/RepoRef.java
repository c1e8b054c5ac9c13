/*
 * Pairs a CVS location with a path in one immutable value whose fields are set only by the
 * constructor.
 */
package cvs.root;

import app.cvs.CvsRoot;

public class RepoRef {
  private final CvsRoot location;
  private final String path;

  public RepoRef(CvsRoot location, String path) {
    this.location = location;
    this.path = path;
  }

  public CvsRoot getLocation() {
    return this.location;
  }

  public String getPath() {
    return this.path;
  }
}
