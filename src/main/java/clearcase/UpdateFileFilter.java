/*
 * Accepts file names that begin with "update." and end with ".updt"; ClearCaseVcs deletes the
 * matches from a view directory after a config spec is set.
 */
package clearcase;

import java.io.File;
import java.io.FilenameFilter;

class UpdateFileFilter implements FilenameFilter {

    final ClearCaseVcs owner;

    UpdateFileFilter(ClearCaseVcs owner) {
        this.owner = owner;
    }

    public boolean accept(File file, String name) {
        return name.startsWith("update.") && name.endsWith(".updt");
    }
}
