/*
 * Tracks, for each plugin jar in JAR_NAMES, whether a launcher file already lists it, and builds
 * the text that adds the missing ones. patchLine and getClassPathEntries are called while a batch
 * or lax file is scanned; each marks matching entries as used and returns the class path value it
 * saw. Afterwards buildBatchLines or buildUnixClassPath emits only entries still unused, so the
 * scan must run first.
 */
package ide.patcher;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

// package class...
class ClassPathBuilder implements InstallConstants {

  /**
   * One entry per JAR_NAMES element, in the same order; their used flags are the state passed from
   * the scanning methods to the build methods.
   */
  private PluginJarEntry[] entries;
  /**
   * Relative Unix entries resolve against this directory, and its parent replaces the home
   * placeholder in batch values.
   */
  private File             binDir;

  ClassPathBuilder(File binDir) {
    this.binDir = binDir;
    int size = JAR_NAMES.length;
    entries = new PluginJarEntry[size];
    for (int i = 0; i < size; i++) {
      entries[i] = new PluginJarEntry(this,JAR_NAMES[i]);
    }
  }

  // get the adapted line for batch-file (to be used when the line is
  // actually present in the file)
  String patchLine (String line) {
    // detect present entries
    int len = entries.length;
    for (int i = 0; i < len; i++) {
      PluginJarEntry entry = entries[i];
      // The whole line must equal an entry's generated SET line, ignoring case; a jar listed with
      // extra spaces or another path is not marked.
      if (entry.getBatchLine().toLowerCase().
        equalsIgnoreCase(line.toLowerCase())) {
        entry.setUsed(true);
        break;
      }
    }
    // take-off the prefix ("SET xxx=")
    int     idx  = line.indexOf(";");
    if (idx < 0) {
      idx = line.indexOf("=");
    }
    if (idx < 0) {
      return line;
    }
    String value = line.substring(idx + 1);
    // patch-out %IDEA_HOME%
    idx = value.indexOf("%IDEA_HOME%");
    if (idx < 0) {
      return value;
    }
    StringBuffer sb = new StringBuffer();
    sb.append(value.substring(0, idx));
    String home = binDir.getParentFile().getAbsolutePath();
    sb.append(home);
    sb.append(value.substring(idx + "%IDEA_HOME%".length()));
    return sb.toString();
  }

  String[] getClassPathEntries(String line) {
    Vector vec    = new Vector();
    int    len    = entries.length;
    int    eqIdx  = line.indexOf("=");
    if (eqIdx > 0) {
      String cpLine  = line.substring(eqIdx + 1);
      // StringTokenizer drops empty segments, so doubled separators add no blank entries.
      StringTokenizer  tok  = new StringTokenizer(cpLine, PATH_SEPARATOR);
      while (tok.hasMoreTokens()) {
        String entry = tok.nextToken().trim();
        // we have to expand the Unix class path entry into an absolute path
        File file = new File(binDir, entry);
        vec.add(file.getAbsolutePath());
        for (int i = 0; i < len; i++) {
          PluginJarEntry jarEntry = entries[i];
          // Only an unused entry can match, and the loop stops at the first match, so one token
          // marks at most one jar.
          if (!jarEntry.isUsed()) {
            if (entry.equalsIgnoreCase(
              jarEntry.getUnixLine().toLowerCase())) {
              jarEntry.setUsed(true);
              break;
            }
          }
        }
      }
    }
    return (String[])vec.toArray(new String[vec.size()]);
  }

  /**
   * Yields one SET line per unused jar, each ending in the platform line separator; when every jar
   * is used it is empty, which callers treat as nothing to write.
   */
  String buildBatchLines() {
    StringBuffer sb = new StringBuffer();
    int          len = entries.length;
    for (int i = 0; i < len; i++) {
      PluginJarEntry entry = entries[i];
      if (!entry.isUsed()) {
        sb.append(entry.getBatchLine());
        sb.append(LINE_SEPARATOR);
      }
    }
    return sb.toString();
  }

  String buildUnixClassPath() {
    StringBuffer sb = new StringBuffer();
    int          len = entries.length;
    for (int i = 0; i < len; i++) {
      PluginJarEntry entry = entries[i];
      if (!entry.isUsed()) {
        // The separator comes before each entry so the result can follow an existing value
        // directly, e.g. ":../plugins/vpIntegration/lib/x.jar" on Unix.
        sb.append(PATH_SEPARATOR);
        sb.append(entry.getUnixLine());
      }
    }
    return sb.toString();
  }

}
