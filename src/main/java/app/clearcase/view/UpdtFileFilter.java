/*
 * FilenameFilter that accepts names beginning with "update." and ending with ".updt".
 * ClearCaseProvider uses it to find leftover files to delete after a config spec change, and the
 * directory argument is not consulted.
 */
package app.clearcase.view;

import java.io.File;
import java.io.FilenameFilter;

class UpdtFileFilter implements FilenameFilter {
    final ClearCaseProvider provider;

    UpdtFileFilter(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public boolean accept(File file, String s) {
        return s.startsWith("update.") && s.endsWith(".updt");
    }
}
