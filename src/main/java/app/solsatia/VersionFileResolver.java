/*
 * Locates version files for ProjectBuilder and steps between versions; lookups signal failure with
 * null and may leave a message in errorMessage[0].
 */
package app.solsatia;

import java.io.File;

public interface VersionFileResolver {
    File getVersionFile(String projectId, long timestamp, int version, String[] errorMessage);
    String getProjectPath(String projectId, String[] errorMessage);
    File getTempFile(String projectId, long timestamp, int version, String[] errorMessage);
    int nextVersion(int currentVersion);
    int previousVersion(int currentVersion);
}
