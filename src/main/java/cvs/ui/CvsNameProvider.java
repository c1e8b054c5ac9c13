/*
 * Reports CVS as the server type and, for a BranchEntry, its module passed through
 * CvsProvider2.tagOrHead as the branch name; any other status yields null.
 */
package cvs.ui;

import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectStatus;
import cvs.entry.BranchEntry;
import app.cvs.provider.CvsProvider2;

public class CvsNameProvider implements ProjectBranchResolver {
  public String getBranchName(ProjectStatus status) {
    if (status instanceof BranchEntry) {
      return CvsProvider2.tagOrHead(((BranchEntry) status).getModule());
    }
    return null;
  }

  public String getServerType() {
    return "CVS";
  }
}
