/*
 * Accepts only archive names that start with the repository's base name followed by ".vpp_work_",
 * which leaves out the temp file.
 */
package app.sync2;

import java.io.File;
import java.io.FilenameFilter;

class WorkingCopyFilter implements FilenameFilter {

    final WorkingCopyBackup backup;

    WorkingCopyFilter(WorkingCopyBackup backup) {
        this.backup = backup;
    }

    @Override
    public boolean accept(File file, String name) {
        // The repository is read from the backup on each call, so startBackup must already have
        // set it.
        return name.startsWith(backup.repository.getBaseName() + ".vpp_work_");
    }
}
