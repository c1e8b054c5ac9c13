/*
 * Tracks, for each plugin jar, whether an existing idea.bat or idea.lax classpath already lists
 * it, and produces the text to add for the jars that are missing. The constructor builds one
 * ClasspathEntry per jar name. convertSetLine and parseLaxClasspath scan existing classpath lines,
 * set the used flag on matching entries and turn each line into absolute paths. batLines and
 * laxClasspathString then emit only unused entries, so they must be called after the scanning
 * methods, and the flags persist for the life of the instance.
 */
package app.launcher2;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class holds the classpath entries for the plugin jars.
 */
class ClasspathEntries
        extends PathConstants {


    /**
     * bindir is the installation's bin folder but is stored as ideaHome, so relative lax paths
     * resolve against bin and %IDEA_HOME% is replaced by bin's parent.
     */
    ClasspathEntries(File bindir, String[] jarName) {
        this.jarNames = jarName;
        this.ideaHome = bindir;
        int len = jarNames.length;
        entries = new ClasspathEntry[len];
        for (int i = 0; i < len; i++)
            entries[i] = new ClasspathEntry(this, jarNames[i]);

    }


    String convertSetLine(String setLine) {
        int i2 = entries.length;
        for (int i1 = 0; i1 < i2; i1++) {
            ClasspathEntry classpathentry = entries[i1];
            // The match is case-insensitive against the whole generated SET line, and only the
            // first matching entry is marked.
            if (classpathentry.batEntry().toLowerCase().equalsIgnoreCase(setLine.toLowerCase())) {
                classpathentry.setUsed(true);
                break;
            }
        }

        // The path starts after the first ';', or after '=' when there is no ';'. Example: with
        // bin dir C:\IDEA\bin, SET CLASS_PATH=%CLASS_PATH%;%IDEA_HOME%\lib\a.jar yields
        // C:\IDEA\lib\a.jar; a line with neither character is returned unchanged.
        int idx = setLine.indexOf(";");
        if (idx < 0)
            idx = setLine.indexOf("=");
        if (idx < 0)
            return setLine;

        String remain = setLine.substring(idx + 1);
        idx = remain.indexOf("%IDEA_HOME%");
        if (idx < 0)
            return remain;
        return remain.substring(0, idx) + ideaHome.getParentFile().getAbsolutePath() +
                remain.substring(idx + "%IDEA_HOME%".length());
    }

    String[] parseLaxClasspath(String classpath) {
        Vector vec = new Vector();
        int len = entries.length;
        int index = classpath.indexOf("=");
        // Without an '=' after position 0 nothing is parsed and an empty array is returned; each
        // token is resolved against the bin folder, so ../lib/x.jar becomes <root>/lib/x.jar.
        if (index > 0) {
            classpath = classpath.substring(index + 1);
            StringTokenizer parser = new StringTokenizer(classpath, PathConstants.pathSeparator);
            while (parser.hasMoreTokens()) {
                String path = parser.nextToken().trim();
                vec.add(new File(ideaHome, path).getAbsolutePath());
                for (int j = 0; j < len; j++) {
                    ClasspathEntry classpathentry = entries[j];
                    // Already used entries are skipped, so two identical jar names are each
                    // matched by a separate listing.
                    if (!classpathentry.isUsed() &&
                            path.equalsIgnoreCase(classpathentry.laxEntry().toLowerCase())) {
                        classpathentry.setUsed(true);
                        break;
                    }
                }

            }
        }
        return (String[]) vec.toArray(new String[vec.size()]);
    }

    String batLines() {

        StringBuffer buf = new StringBuffer();
        int len = entries.length;
        for (int i = 0; i < len; i++) {
            ClasspathEntry entry = entries[i];
            if (!entry.isUsed()) {
                buf.append(entry.batEntry());
                buf.append(lineSeparator);
            }
        }
        return buf.toString();
    }

    String laxClasspathString() {

        StringBuffer buf = new StringBuffer();
        int len = entries.length;
        for (int i = 0; i < len; i++) {
            ClasspathEntry entry = entries[i];
            if (!entry.isUsed()) {
                // The separator comes before each entry, so the result can be appended straight
                // after an existing value, e.g. :../plugins/sdeIJ/lib/vpsdeij.jar on Unix; it is
                // empty when every entry is used.
                buf.append(pathSeparator);
                buf.append(entry.laxEntry());
            }
        }
        return buf.toString();
    }

    /* Initialized on creation */
    private ClasspathEntry entries[];

    private File ideaHome;
    private String jarNames[] = null;
}
