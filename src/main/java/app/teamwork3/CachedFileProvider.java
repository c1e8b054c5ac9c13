/*
 * Supplies the local copy of one revision of a repository file. On the first request it fetches
 * the file through the manager's handler, and after that it reuses the temp file cached in the
 * merge context.
 */
package app.teamwork3;

import java.io.File;

import app.diff.FileSource;
import app.bug.MergeContext;
import app.bug.TempFile;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

public class CachedFileProvider implements FileSource {
    private final MergeContext fileCache;
    private final TeamworkManager context;
    private final String fileKey;
    private final int revision;
    private final ProjectItem projectRef;

    public CachedFileProvider(TeamworkManager context, MergeContext fileCache, ProjectItem projectRef,
            String fileKey, int revision) {
        this.context = context;
        this.fileCache = fileCache;

        this.projectRef = projectRef;
        this.fileKey = fileKey;
        this.revision = revision;
    }

    public File getFile() {
        // The cache is keyed by fileKey and revision, so each revision keeps its own file.
        String cacheKey = fileKey + "@" + revision;
        // For example, fileKey "model" at revision 4 is looked up under "model@4".
        TempFile file = fileCache.getTempFiles().get(cacheKey);
        if (file == null) {
            file = context.getHandler().fetchTempFile(projectRef, fileKey, revision);
            // A null fetch is not cached, so the next call asks the handler again instead of
            // returning a remembered miss.
            if (file != null) {
                fileCache.getTempFiles().put(cacheKey, file);
            }
        }

        // The method returns null when neither the cache nor the fetch produced a temp file.
        if (file != null) {
            return file.getFile();
        }

        return null;
    }
}
