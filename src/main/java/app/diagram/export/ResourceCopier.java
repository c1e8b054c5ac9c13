/*
 * Copies one project file to a target file once and remembers the outcome, so
 * ImageReferenceRewriter can call write for every matching reference.
 */
package app.diagram.export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.project.ProjectFile;
import app.report.export.LongPathTracker;

public class ResourceCopier {

    public final ProjectFile resource;
    public final String name;
    public final File target;

    public ResourceCopier(ProjectFile resource, String name, File target) {
        this.resource = resource;
        this.name = name;
        this.target = target;
    }
    /**
     * Null until the first write. Afterwards it holds the result, so later calls neither copy
     * again nor retry a failure.
     */
    private Boolean written = null;

    public boolean write(LongPathTracker longPathTracker) {
        if (written == null) {
            try {
                // Creates missing parent directories before opening the target.
                target.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(target);
                try {
                    InputStream is = resource.openStream();
                    try {
                        byte[] buffer = new byte[8192];
                        for (int count = is.read(buffer); count > -1;
                             count = is.read(buffer)) {
                            os.write(buffer, 0, count);
                        }
                    } finally {
                        is.close();
                    }
                    // The path is recorded only after the whole stream is copied.
                    longPathTracker.recordPath(target);
                } finally {
                    os.close();
                }
                written = true;
            } catch (Exception e) {
                written = false;
            }
        }
        return written;
    }
}
