/*
 * Lists the files of the configured view directory, resolved against the project's working
 * directory, as a recursive selection request. When that directory is versioned, it is updated
 * first, and a failed update returns the request with the command's message and no files. A null
 * or blank view path returns the request with neither success nor files. The progress listener is
 * a ViewListerAction.
 */
package clearcase;

import java.awt.event.ActionListener;
import java.io.File;

import app.checkin.serial.SyncPatternRequest;
import app.commit.PatternFileCollector;
import app.teamwork2.PatFileFilter;

/**
 * {@link app.commit.PatternFileCollector} that lists the files of the
 * configured view directory.
 */
public class ClearCaseViewLister extends PatternFileCollector {

    final ClearCaseVcs owner;

    public ClearCaseViewLister(ClearCaseVcs m) {
        this.owner = m;
    }

    @Override
    protected ActionListener getProgressListener() {
        return new ViewListerAction(this);
    }

    @Override
    protected SyncPatternRequest getCurrentResult() {
        ClearCaseSelection fs = new ClearCaseSelection();
        fs.setRecursive(true);
        String viewDir = owner.getViewPath();
        // Blank or null view paths skip everything below, so the request returned has success
        // unset.
        if(viewDir != null && ! "".equals(viewDir.trim())) {
            String root = owner.getContext().getProject().getWorkingDirectory();
            CleartoolRunner cs = owner.getViewSettings();
            // The update runs only for a versioned directory; an unversioned one is listed as it
            // is.
            if(cs.isVersioned(root, viewDir, null, -1, null)) {
                CommandResult r = cs.updateElement(root, viewDir, true, null);
                if(!r.isSuccess())
                    return applyStatus(fs, r);
            }
            fs.setDirectory(root);
            fs.setFileName(viewDir);
            // listFiles returns null when the path is not a directory, and that null is stored as
            // the file list.
            fs.setFiles(new File(root, viewDir).listFiles(new PatFileFilter()));
            fs.setSuccess(true);
        }
        return fs;
    }

    private SyncPatternRequest applyStatus(SyncPatternRequest s, CommandResult r) {
        s.setErrorMessage(r.getMessage());
        return s;
    }
}
