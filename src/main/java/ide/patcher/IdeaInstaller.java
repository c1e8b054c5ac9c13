/*
 * Adds the plugin jars to an installation's launcher class path. The constructor checks the root
 * and its bin directory; patchInstallation picks the batch or lax launcher, copies it into memory
 * while handing class path lines to ClassPathBuilder, and asks validateClassPath whether the
 * current class path already works. Only when that test fails and a class path line was found are
 * the missing entries inserted and the file rewritten, after a .bak copy. Static helpers also
 * write a file-type XML into the configuration directory and compare the running JVM's class path
 * with the expected jar paths.
 */
package ide.patcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.Vector;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;
import app.util.PlatformInfo;

public class IdeaInstaller implements InstallConstants {

  /**
   * Its used flags are set during a scan and are only ever set to true, so a second
   * patchInstallation on the same instance starts with the flags left by the first.
   */
  private ClassPathBuilder classPathBuilder;
  private File             binDir;

  public IdeaInstaller(String root)
    throws Exception
  {
    File parentDir = new File(root);
    if (!parentDir.exists()) {
      throw new RuntimeException(root + " does not exist...?");
    }
    this.binDir = new File(parentDir, "bin");
    if (!binDir.exists()) {
      throw new RuntimeException(root + "/bin does not exist....?");
    }
    this.classPathBuilder = new ClassPathBuilder(binDir);
  }

  public boolean patchInstallation() {
    boolean retVal = false;
    File  batFile = new File(binDir,"idea.bat");
    boolean usesBat = batFile.exists();
    File  laxFile = new File(binDir,"idea.lax");
    boolean usesLax = laxFile.exists();
    // Exactly one launcher file must exist; both or neither is logged and the result is false.
    if (usesBat && !usesLax) {
      retVal = patchBatchFile(batFile);
    }
    else if (!usesBat && usesLax) {
      retVal = patchLaxFile(laxFile);
    }
    else {
      Logger.warn("Can't identify the installation version....?");
    }
    return retVal;
  }

  private void backupFile (File file)
    throws Exception
  {
    // The copy sits beside the original with ".bak" appended to the full name and overwrites an
    // earlier backup of that name.
    File backupFile = new File(file.getParent(),file.getName() + ".bak");
    byte[] buf = null;
    FileInputStream in = new FileInputStream(file);
    try {
      // The buffer is sized from available() and filled by a single read call.
      buf = new byte[in.available()];
      in.read(buf);
    }
    catch (Exception x) {
      throw x;
    }
    finally {
      in.close();
    }
    FileOutputStream out = new FileOutputStream(backupFile);
    try {
      out.write(buf);
      out.flush();
    }
    catch (Exception x1) {
      throw x1;
    }
    finally {
      out.close();
    }
  }

  private boolean patchBatchFile (File batFile) {
    boolean retVal = false;
    try {
      // Stays -1 unless a class path line is seen; otherwise it is the size of the copy up to and
      // including that line's line break, so each later match moves it past the last one.
      int insertOffset = -1;
      ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
      PrintStream           out    = new PrintStream(byteOut);
      FileInputStream fileIn         = new FileInputStream(batFile);
      BufferedReader  reader         = new BufferedReader(
                                         new InputStreamReader(fileIn));
      Vector          vecCp          = new Vector();
      // copy the file, collect the class path lines and remember
      // the offset after the last class path line
      String line = reader.readLine();
      while (line != null) {
        // The prefix test ignores case but not leading whitespace, so an indented SET line is not
        // treated as a class path line.
        boolean found = line.toLowerCase().startsWith("set class_path=");
        out.println(line);
        if (found) {
          insertOffset   = byteOut.size();
          String patched = classPathBuilder.patchLine(line);
          vecCp.add(patched);
        }
        line = reader.readLine();
      }
      fileIn.close();
      byteOut.flush();

      String[] cp = (String[])vecCp.toArray(new String[vecCp.size()]);
      boolean apply = false;
      // A class path that already passes the test process leaves the file untouched and returns
      // true.
      if (validateClassPath(cp)) {
        apply = false;
        Logger.log("Patch batch> validate");
        retVal = true;
      }
      else {
        // With no class path line there is nowhere to insert, so nothing is written and the result
        // stays false.
        apply = insertOffset > -1;
      }
      // apply if new classpath entries are provided
      if (apply) {
       // prep the new contents
        String classPathStr = classPathBuilder.buildBatchLines();
        byte[] newBytes = classPathStr.getBytes();
        byte[] oldBytes = byteOut.toByteArray();
        byteOut.close();

        // Empty when every plugin jar was already listed, so nothing is written though the result
        // is still true.
        if (newBytes.length > 0) {
          writePatched(oldBytes, newBytes, insertOffset, batFile);
        }
        else {
          Logger.log("Patch batch> skip..");
        }
        retVal = true;
      }
    }
    catch (Throwable x) {
      Logger.logError(x);
    }
    return retVal;
  }

  private boolean patchLaxFile (File laxFile) {
    boolean retVal = false;
    try {
      int insertOffset = -1;
      ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
      PrintStream           out    = new PrintStream(byteOut);
      FileInputStream fileIn         = new FileInputStream(laxFile);
      BufferedReader  reader         = new BufferedReader(
                                         new InputStreamReader(fileIn));
      String line = reader.readLine();
      // Stays null when the file has no class path line; validateClassPath then runs without -cp.
      String[] cpEntries = null;
      while (line != null) {
        boolean found = line.toLowerCase().startsWith("lax.class.path=");
        if (found) {
          // The class path line is printed without its break first so insertOffset lands right
          // after its value; the entries from buildUnixClassPath, each led by a separator, then
          // extend that same line. Example: "lax.class.path=a.jar" becomes
          // "lax.class.path=a.jar:../plugins/vpIntegration/lib/x.jar".
          out.print(line);
          insertOffset   = byteOut.size();
          // Only the last class path line's entries survive, since each match overwrites
          // cpEntries.
          cpEntries      = classPathBuilder.getClassPathEntries(line);
          out.println();
        }
        else {
          out.println(line);
        }
        line = reader.readLine();
      }
      fileIn.close();
      byteOut.flush();

      boolean apply = false;
      if (validateClassPath(cpEntries)) {
        apply = false;
        Logger.log("Patch lax> validate");
        retVal = true;
      }
      else {
        apply = insertOffset > -1;
      }
      // apply if new classpath entries are provided
      if (apply) {
       // prep the new contents
        String classPathStr = classPathBuilder.buildUnixClassPath();
        byte[] newBytes = classPathStr.getBytes();
        byte[] oldBytes = byteOut.toByteArray();
        byteOut.close();

        if (newBytes.length > 0) {
          writePatched(oldBytes, newBytes, insertOffset, laxFile);
        }
        else {
          Logger.log("Patch lax> skip..");
        }
        retVal = true;
      }
    }
    catch (Throwable x) {
      Logger.logError(x);
    }
    return retVal;
  }

  private void writePatched (
    byte[] oldBytes,
    byte[] newBytes,
    int    insertOffset,
    File   file
  )
    throws Exception
  {
    try {
      // the new bytes are inserted at the insert offset, keeping every old byte
      int len = oldBytes.length + newBytes.length;
      byte[] buf = new byte[len];
      // Worked example: 10 old bytes, 4 new, offset 6 give a 14-byte buffer holding old 0-5, then
      // new 0-3 at 6-9, then old 6-9 at 10-13.
      System.arraycopy(oldBytes,0,buf,0,insertOffset);
      System.arraycopy(newBytes,0,buf,insertOffset,newBytes.length);
      System.arraycopy(oldBytes,insertOffset,buf,
                       insertOffset + newBytes.length,
                       oldBytes.length - insertOffset);

      // The backup is taken before the original is opened for writing, which truncates it.
      backupFile(file);
      FileOutputStream out = new FileOutputStream(file);
      out.write(buf);
      out.flush();
      out.close();
    }
    catch (Exception x) {
      throw x;
    }
  }

  /**
   * Runs a child JVM from java.home with the given entries, each quoted and joined by the path
   * separator, and returns true only when its trimmed standard output is exactly "OK". A null or
   * empty array omits -cp.
   */
  public static boolean validateClassPath (String[] classPaths)
    throws Exception
  {
    StringBuffer buf = new StringBuffer();
    buf.append(System.getProperty("java.home") + File.separator + "bin" +
               File.separator + "java");
    int size = classPaths != null ? classPaths.length : 0;
    if (size > 0) {
      buf.append(" -cp ");
      for (int i = 0; i < size; i++) {
        buf.append("\"");
        buf.append(classPaths[i]);
        buf.append("\"");
        if (i + 1 < size) {
          buf.append(PATH_SEPARATOR);
        }
      }
    }
    buf.append(" RV testclasspath");
    Process startup = null;
    try {
      // A failure to start the process propagates to the caller.
      startup = PlatformInfo.exec(buf.toString());
    }
    catch (Exception x) {
      throw x;
    }
    // collect the output of the test process
    ProcessStreamReader reader = new ProcessStreamReader(startup);
    reader.start();
    // The process must exit before stopReading drains its remaining output and closes both
    // streams.
    startup.waitFor();
    reader.stopReading();
    String stdout = reader.getOutput().trim();
    return "OK".equals(stdout);
  }

  public static void runInstaller(String[] args) {
        try {
          IdeaInstaller installer = new IdeaInstaller("E:\\temp\\workingIDEs\\IntelliJ-IDEA-4.0");
          boolean result = installer.patchInstallation();
        }
        catch (Exception ex) {
          // A missing root or bin directory surfaces here as a printed stack trace.
          ex.printStackTrace();
        }
  }

  /**
   * Builds a filetype element for a binary type with extension vpd and saves it as VPD.xml in the
   * directory named by idea.config.path. Any Throwable, including an unset property, is logged and
   * yields false.
   */
  public static boolean registerVpdFileType () {
    boolean retVal = true;
    try {
      String         ideaConfigPath = resolveProperty("idea.config.path");
      File             vpdFileType  = new File(ideaConfigPath,"VPD.xml");
      XmlDocument2        fte          = new XmlDocument2();
      XmlElement          el           = fte.getRootElement()
        .getOrCreateElement("filetype");
      el.setAttribute("binary", true);
      el.setAttribute("default_extension","vpd");
      el.setAttribute("extensions","vpd");
      el.setAttribute("description","JALTATOR diagram files");
      el.setAttribute("name","VPD");

      fte.save(vpdFileType);
      fte.finish();
    }
    catch (Throwable x) {
      retVal = false;
      Logger.log(x);
    }
    return retVal;
  }

  /**
   * A leading "~" is resolved against user.home: "~/.cfg" with user.home "/home/u" becomes
   * "/home/u/.cfg". An unset property throws at startsWith, and a failed canonicalisation keeps
   * the uncanonicalised string.
   */
  private static String resolveProperty(String key) {
    String retVal = System.getProperty(key);
    File   file   = null;
    if (retVal.startsWith("~")) {
      // we have a user relative path
      String userDir = System.getProperty("user.home");
      retVal = retVal.substring(1);
      file   = new File(userDir,retVal);
    }
    else {
      // we hope to have an absolut path
      file = new File(retVal);
    }
    try {
      retVal = file.getCanonicalPath();
    }
    catch (Throwable x) { }
    return retVal;
  }

  /**
   * The array is sized by countTokens, so empty segments never leave null slots.
   */
  private static String[] getJavaClassPath() {
    String key = "java.class.path";
    String str = System.getProperty(key);
    StringTokenizer tokens = new StringTokenizer(str,PATH_SEPARATOR);
    String[] retVal = new String[tokens.countTokens()];
    int len = 0;
    while (tokens.hasMoreTokens()) {
      retVal[len] = tokens.nextToken();
      len++;
    }
    return retVal;
  }

  /**
   * Each path is binDir/../plugins/vpIntegration/lib/<jar>; canonicalising removes the ".." so it
   * can be compared with class path strings, and on failure the raw path is kept.
   */
  private String[] getPluginJarPaths() {
    int len = JAR_NAMES.length;
    String[] retVal = new String[len];
    for (int i = 0; i < len; i++) {
      StringBuffer tmp = new StringBuffer();
      tmp.append(binDir);
      tmp.append(File.separator);
      tmp.append("..");
      tmp.append(File.separator);
      tmp.append(PLUGINS_DIR);
      tmp.append(File.separator);
      tmp.append(INTEGRATION_DIR);
      tmp.append(File.separator);
      tmp.append(LIB_DIR);
      tmp.append(File.separator);
      tmp.append(JAR_NAMES[i]);
      String path = tmp.toString();
      try {
        File f = new File(path);
        path   = f.getCanonicalPath();
      }
      catch (Throwable x) { }
      retVal[i] = path;
    }
    return retVal;
  }

  /**
   * True only if every plugin jar's canonical path appears verbatim in java.class.path. A jar
   * listed twice is counted once.
   */
  public boolean allPluginJarsPresent () {
    int equalCnt = 0;
    String[] javaCp = getJavaClassPath();
    int      javaLen = javaCp.length;
    String[] pluginJars = getPluginJarPaths();
    int      pluginLen  = pluginJars.length;
    for (int i = 0; i < pluginLen; i++) {
      for (int j = 0; j < javaLen; j++) {
        // The comparison is exact and case-sensitive, so a jar listed under another spelling or a
        // relative path is not counted.
        if (javaCp[j].equals(pluginJars[i])) {
          equalCnt++;
          break;
        }
      }
    }
    return (equalCnt == pluginLen);
  }

}
