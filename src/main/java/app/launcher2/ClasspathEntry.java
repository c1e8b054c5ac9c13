/*
 * Represents one plugin jar and renders it in the two launcher formats: a Windows batch SET line
 * that appends to %CLASS_PATH%, and a forward-slash path relative to the bin folder for idea.lax.
 * The used flag records whether a scan of an existing launcher file found it.
 */
package app.launcher2;

/**
 * One of the entries needed inside idea.bat or idea.lax
 */
class ClasspathEntry {


    ClasspathEntry(ClasspathEntries classpathentries, String jarFileName) {
        used = false;
        owner = classpathentries;
        jarName = jarFileName;
    }

    /**
     * For vpsdeij.jar this gives SET
     * CLASS_PATH=%CLASS_PATH%;%IDEA_HOME%\plugins\sdeIJ\lib\vpsdeij.jar.
     */
    String batEntry() {
        StringBuffer buff = new StringBuffer();
        buff.append("SET CLASS_PATH=%CLASS_PATH%;%IDEA_HOME%\\");
        buff.append(PathConstants.pluginsDir);
        buff.append("\\");
        buff.append(PathConstants.getPluginFolder());
        buff.append("\\");
        buff.append(PathConstants.libDir);
        buff.append("\\");
        buff.append(jarName);
        return buff.toString();
    }

    /**
     * Gives ../plugins/sdeIJ/lib/vpsdeij.jar, relative to the bin folder.
     */
    String laxEntry() {

        StringBuffer buff = new StringBuffer();
        buff.append("../");
        buff.append(PathConstants.pluginsDir);
        buff.append("/");
        buff.append(PathConstants.getPluginFolder());
        buff.append("/");
        buff.append(PathConstants.libDir);
        buff.append("/");
        buff.append(jarName);
        return buff.toString();
    }

    void setUsed(boolean flag) {
        used = flag;
    }

    boolean isUsed() {
        return used;
    }


    final String jarName;
    final ClasspathEntries owner;                /* The creator */
    boolean used;                           /* Is matched ? */

}
