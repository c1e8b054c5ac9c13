/*
 * Tracks which plugin jars already appear in an IDE startup script and produces the text to add
 * for the rest. One ClassPathEntry per jar name carries a used flag. resolveClassPathLine (for bat
 * lines) and parseLaxLine (for the lax class path) set these flags while the script is read, and
 * buildBatLines or buildLaxClassPath afterwards emit only the entries still unused. The parse
 * calls must therefore come before the build call on the same editor.
 */
package jaltator.installer;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

class ClassPathEditor
        extends InstallConstants {

    private ClassPathEntry[] entries;
    private File ideaBin;
    private String[] jarNames = null;

    ClassPathEditor(File _ideaBin, String[] _jarNames) {
        jarNames = _jarNames;
        ideaBin = _ideaBin;
        int size = jarNames.length;
        entries = new ClassPathEntry[size];
        for (int i = 0; i < size; i++) {
            entries[i] = new ClassPathEntry(this, jarNames[i]);
        }
    }

    /**
     * resolves the incoming path line
     * format of the line are:
     * <ul>
     *   <li>
     *      SET CLASS_PATH="..."
     *   </li>
     * </ul>
     */
    String resolveClassPathLine(String line) {
        int len = entries.length;
        for (int i = 0; i < len; i++) {
            ClassPathEntry clpe = entries[i];
            // A line equal to an entry's own SET CLASS_PATH line, ignoring case, marks that jar as
            // already present.
            if (clpe.getBatLine().toLowerCase().equalsIgnoreCase(line.toLowerCase())) {
                clpe.setUsed(true);
                break;
            }
        }
        // Example: SET CLASS_PATH=%CLASS_PATH%;%IDEA_HOME%\lib\a.jar is cut at the first semicolon
        // to %IDEA_HOME%\lib\a.jar, and the token is then replaced by the absolute path of the bin
        // directory's parent. Only the first %IDEA_HOME% is replaced, and a line with neither ;
        // nor = is returned unchanged.
        int pos = line.indexOf(";");
        if (pos < 0) {
            pos = line.indexOf("=");
        }
        if (pos < 0) {
            return line;
        }
        String classpath = line.substring(pos + 1);
        String TOKEN = "%IDEA_HOME%";
        int idea_home_pos = classpath.indexOf(TOKEN);
        if (idea_home_pos < 0) {
            return classpath;
        }
        return classpath.substring(0, idea_home_pos)
                + ideaBin.getParentFile().getAbsolutePath()
                + classpath.substring(idea_home_pos + TOKEN.length());
    }

    String[] parseLaxLine(String line) {
        Vector temp = new Vector();
        int clen = entries.length;
        int pos = line.indexOf("=");
        if (pos > 0) {
            String classpath = line.substring(pos + 1);
            StringTokenizer tok = new StringTokenizer(classpath, pathSeparator);
            while (tok.hasMoreTokens()) {
                // Each token is resolved against the bin directory, so ../plugins/x.jar becomes an
                // absolute path under the IDE home. The first unused entry whose lax path equals
                // the token, ignoring case, is marked used.
                String token = tok.nextToken().trim();
                temp.add(new File(ideaBin, token).getAbsolutePath());

                for (int i = 0; i < clen; i++) {
                    ClassPathEntry clpe = entries[i];
                    if (!clpe.isUsed()) {
                        if (token.equalsIgnoreCase(clpe.getLaxPath().toLowerCase())) {
                            clpe.setUsed(true);
                            break;
                        }
                    }

                }
            }
        }
        return (String[]) temp.toArray(new String[temp.size()]);
    }

    /**
     * Builds one SET CLASS_PATH line for each jar that is not yet on the class path.
     */
    String buildBatLines() {
        StringBuffer temp = new StringBuffer();
        int clen = entries.length;
        for (int i = 0; i < clen; i++) {
            ClassPathEntry clpe = entries[i];
            if (!clpe.isUsed()) {

                temp.append(clpe.getBatLine());
                temp.append(lineSeparator);
            }
        }
        return temp.toString();
    }

    String buildLaxClassPath() {
        StringBuffer temp = new StringBuffer();
        int clen = entries.length;
        for (int i = 0; i < clen; i++) {
            ClassPathEntry clpe = entries[i];
            if (!clpe.isUsed()) {

                // The separator goes before each path, so the result can be appended to the end of
                // an existing lax.class.path value; it is empty when every jar is used.
                temp.append(pathSeparator);
                temp.append(clpe.getLaxPath());
            }
        }
        return temp.toString();

    }
}
