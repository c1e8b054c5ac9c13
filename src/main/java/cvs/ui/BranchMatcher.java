/*
 * Validates a branch dialog by asking the provider to create the tag named in it for the stored
 * entry's location, branch, project and file path, through setBranchTag when create is true and
 * setBranchTagFromFiles otherwise. A null error means success; the dialog is told on success or on
 * a non-empty error, so an empty error string fails silently.
 */
package cvs.ui;

import app.lanralia.BranchValidator;
import cvs.entry.BranchEntry;
import app.cvs.provider.CvsProvider2;

public class BranchMatcher implements BranchValidator {
  private boolean create;
  private CvsProvider2 provider;
  private BranchEntry entry;

  public BranchMatcher(boolean create, CvsProvider2 provider, BranchEntry entry) {
    this.create = create;
    this.entry = entry;
    this.provider = provider;
  }

  public boolean validate(app.lanralia.BranchDialog dialog) {
    boolean ok;
    String error;
    String name = dialog.getName();
    BranchEntry entry = this.entry;
    if (create) {
      error = provider.setBranchTag(name, entry.getLocation(),
          entry.getBranch(), entry.getProjectName(), this.entry.getFilePath());
      ok = error == null;
    } else {
      error = provider.setBranchTagFromFiles(name, entry.getLocation(),
          entry.getBranch(), entry.getProjectName(), this.entry.getFilePath());
      ok = error == null;
    }
    if (ok || (error != null && !error.equals(""))) {
      dialog.reportResult(ok, error);
    }
    return ok;
  }
}
