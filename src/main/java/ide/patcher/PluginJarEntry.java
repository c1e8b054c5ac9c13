/*
 * Holds one plugin jar name with a used flag and renders the jar in the two forms ClassPathBuilder
 * looks for and appends: a batch SET line relative to the home placeholder, and a Unix path
 * relative to bin.
 */
package ide.patcher;

// package class...
class PluginJarEntry {

  final String jarName;
  /**
   * Set to true by ClassPathBuilder when a launcher already lists this jar; only unused jars are
   * emitted.
   */
  boolean      used;
  final ClassPathBuilder owner;

  PluginJarEntry (ClassPathBuilder owner, String jarName) {
    this.owner   = owner;
    this.used    = false;
    this.jarName = jarName;
  }

  String getBatchLine() {
    StringBuffer line = new StringBuffer();
    // For "x.jar" this gives SET
    // CLASS_PATH=%CLASS_PATH%;%IDEA_HOME%\plugins\vpIntegration\lib\x.jar, the exact text
    // patchLine compares whole lines with.
    line.append("SET CLASS_PATH=%CLASS_PATH%;%IDEA_HOME%\\");
    line.append(InstallConstants.PLUGINS_DIR);
    line.append("\\");
    line.append(InstallConstants.INTEGRATION_DIR);
    line.append("\\");
    line.append(InstallConstants.LIB_DIR);
    line.append("\\");
    line.append(jarName);
    return line.toString();
  }

  String getUnixLine() {
    StringBuffer line = new StringBuffer();
    // The leading "../" makes the path relative to bin, matching how getClassPathEntries resolves
    // tokens against binDir.
    line.append("../");
    line.append(InstallConstants.PLUGINS_DIR);
    line.append("/");
    line.append(InstallConstants.INTEGRATION_DIR);
    line.append("/");
    line.append(InstallConstants.LIB_DIR);
    line.append("/");
    line.append(jarName);
    return line.toString();
  }

  void setUsed (boolean yesNo) {this.used = yesNo;}
  boolean isUsed() {return used;}

}
