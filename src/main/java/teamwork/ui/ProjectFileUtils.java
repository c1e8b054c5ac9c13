package teamwork.ui;

import java.io.File;

import app.archive.ProjectArchive;
import app.version.VersionParser;
import app.util.Logger;

/**
 * Helper class containing utility methods to read and parse project file.
 */
public class ProjectFileUtils {

    /** Whether the file is missing or holds nothing. */
    public static boolean isEmpty(File file) {
        return !file.exists() || file.length() == 0;
    }

    /**
     * Reads the version of this project file.
     * @param file project file.
     * @return version string or null in case of error.
     */
    public static String readProjectContent(File file) {
        // Remains null if reading an archive fails; the error is logged, not thrown.
        String content = null;
        if (ProjectArchive.isZipFile(file)) {
            try {
                content = ProjectArchive.readVersion(file);
            } catch (Exception ex) {
                Logger.log(ex);
            }
        } else {
            content =  VersionParser.parseVersion(file);            
        }
        return content;
    }

    public static boolean isSupportedVersion(String version) {
        // Exact string match; null or any other version is unsupported.
        return "20170510".equals(version);
    }

    /**
     * A file whose version cannot be read counts as unsupported.
     */
    public static boolean isSupportedFile(File pfile) {
        String version = readProjectContent(pfile);
        return isSupportedVersion(version);
    }
    
    /**
     * Whether the file is a project file of an older format: one without the project information
     * row that a project store holds.
     */
    public static boolean isLegacyFormat(File file) {
        return app.project.VersionReader.read(file) == null;
    }

    public static String readVersionTag(File file) {
        return VersionParser.readVersionTag(file);
    }
}
