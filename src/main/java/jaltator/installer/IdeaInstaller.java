/*
 * Installs the plugin into an IntelliJ IDEA home directory by patching its startup script and
 * registering a file type. The constructor checks the home and bin directories and creates a
 * ClassPathEditor for the jar list; patchStartupScript then chooses idea.bat, idea.lax or the Mac
 * Info.plist. The bat and lax paths read the script into memory while recording a byte offset and
 * the existing class path, then run a child JVM through validateClasspath to test that path. Only
 * if the test fails do they write a .bak copy and splice the missing entries in at the offset.
 */
package jaltator.installer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import app.util.Logger;
import app.util.PlatformInfo;
import app.xml.XmlElement;
import app.xml.XmlDocument2;

/**
 * Adds jaltator.jar to the IDE's start-up class path and registers the vpd file type.
 */
public class IdeaInstaller extends InstallConstants {

    private String[] jarNames = null;
    private ClassPathEditor classPathEditor;
    private String ideaHome = "";
    private File binDir;

    /**
     * Only jaltator.jar is installed; a missing home or bin directory ends construction with a
     * RuntimeException.
     */
    public IdeaInstaller(String ideaHomeDir) throws Exception {
        jarNames = new String[1];
        jarNames[0] = "jaltator.jar";
        File dir = new File(ideaHomeDir);
        ideaHome = ideaHomeDir;
        if (!dir.exists()) {
            throw new RuntimeException(ideaHomeDir + " does not exist...?");
        }
        binDir = new File(dir, "bin");
        if (!binDir.exists()) {
            throw new RuntimeException(ideaHomeDir + "/bin does not exist....?");
        }

        classPathEditor = new ClassPathEditor(binDir, jarNames);
    }

    /**
     * The startup script may be idea.bat, idea.lax or, on Mac, Contents/Info.plist;
     * patches whichever is found and registers the vpd file type.
     */
    public boolean patchStartupScript() {
        boolean done = false;
        File idea_bat = new File(binDir, "idea.bat");
        boolean idea_batExists = idea_bat.exists();
        File idea_lax = new File(binDir, "idea.lax");
        boolean idea_laxExists = idea_lax.exists();
        File contentsFolder = new File(ideaHome, "Contents");
        boolean contentsFolderExists = contentsFolder.exists();
        // Exactly one of the four branches runs. When both scripts exist, both are patched but
        // only the lax result is returned; with neither, the Contents folder decides whether the
        // Mac plist is tried.
        if (idea_batExists && !idea_laxExists) {
            done = patchBatFile(idea_bat);
        } else if (!idea_batExists && idea_laxExists) {
            done = patchLaxFile(idea_lax);
        } else if (idea_laxExists && idea_batExists) {
            patchBatFile(idea_bat);
            done = patchLaxFile(idea_lax);
            Logger.logWarning("idea.bat and idea.exe found together. ");
        } else if (!idea_laxExists && !idea_batExists) {
            if (contentsFolderExists) {
                done = patchMacInfoPlist(contentsFolder);
            } else {
                Logger.logWarning("Unknown startup file contentsFolder = " + contentsFolder.getAbsolutePath());
            }
        }
        // The file type is registered whatever the script outcome, and its result does not affect
        // the return value.
        registerVpdFileType();
        return done;
    }

    /**
     * IDEA_HOME_DIR/Contents/Info.plist for MAC
     */
    private boolean patchMacInfoPlist(File contentsFolder) {

        File plist = new File(contentsFolder, "Info.plist");
        if (!plist.exists()) {
            Logger.logWarning("Mac version, IDEA_HOME_DIR/Contents/Info.plist not found!");
            return false;
        }
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement rootE = doc.parse(plist);
            // The walk takes the root's first dict child and that element's first dict child, then
            // scans the latter's string children in order.
            XmlElement plistE = rootE.findChild("dict", 0);
            XmlElement dictE = plistE.findChild("dict", 0);
            Iterator it = dictE.findChildren("string");
            while (it.hasNext()) {
                XmlElement stringE = (XmlElement) it.next();
                String path = stringE.getChild(0).getText();
                // Only the first string containing the idea.jar entry is changed: the plugin jar
                // is appended after the platform path separator.
                if (path.indexOf("$APP_PACKAGE//lib//idea.jar") >= 0) {
                    path += File.pathSeparator + "$APP_PACKAGE//plugins//sdeIJ//lib//vpsdeij.jar";
                    stringE.getChild(0).setText(path);
                    // Saves the document and returns as soon as the entry is changed.
                    doc.save(plist);
                    return true;
                }
            }
            // Reached only when no string matched, so the method then returns false; a parse
            // failure is logged and also gives false.
            doc.release();
            doc.dispose();
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        return false;
    }

    /**
     * Copies the file byte for byte to a sibling with .bak added, so idea.bat is saved as
     * idea.bat.bak. The whole file is read with one read sized by available(), and each stream is
     * closed before an error is rethrown.
     */
    private void backupFile(File startup_file) throws Exception {
        File backup = new File(startup_file.getParent(), startup_file.getName() + ".bak");
        FileInputStream fin = new FileInputStream(startup_file);
        byte[] buffer = null;
        try {
            buffer = new byte[fin.available()];
            fin.read(buffer);
        } catch (Exception ex) {
            fin.close();
            throw ex;
        }
        fin.close();

        FileOutputStream fos = new FileOutputStream(backup);
        try {
            fos.write(buffer);
            fos.flush();
        } catch (Exception ex) {
            fos.close();
            throw ex;
        }
        fos.close();
    }

    private boolean patchBatFile(File batFile) {
        boolean done = false;
        BufferedReader reader = null;
        try {
            int classpath_line_found = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            FileInputStream fin = new FileInputStream(batFile);
            reader = new BufferedReader(new InputStreamReader(fin));
            Vector classpaths = new Vector();
            String line = reader.readLine();
            while (line != null) {
                // Only lines starting with set class_path=, in any case, count; every line,
                // matched or not, is copied to the in-memory buffer.
                boolean classpath_line = line.toLowerCase().startsWith("set class_path=");
                ps.println(line);
                if (classpath_line) {
                    // Taken after println, so the offset falls just past this line's line break.
                    // With several class path lines the last one wins, and the new lines are
                    // inserted after it.
                    classpath_line_found = baos.size();
                    // Resolving the line also marks jars already listed, which buildBatLines later
                    // leaves out.
                    classpaths.add(classPathEditor.resolveClassPathLine(line));
                }
                line = reader.readLine();
            }
            fin.close();
            baos.flush();
            // The test runs on the script's existing class path before any change; if it passes,
            // the file is left as it is and the call still succeeds.
            final boolean validated = validateClasspath((String[]) classpaths.toArray(new String[classpaths.size()]));
            if (validated) {
                Logger.logDebug("validate");
                done = true;

            } else if (classpath_line_found > -1) {
                String classpath_line = classPathEditor.buildBatLines();
                byte[] clpathbuf = classpath_line.getBytes();
                byte[] origbuf = baos.toByteArray();
                baos.close();
                // An empty insert means every jar is already listed, so no write happens but the
                // patch still counts as done.
                if (clpathbuf.length > 0) {
                    writeSplicedFile(origbuf, clpathbuf, classpath_line_found, batFile);

                } else {
                    Logger.logDebug("skip..");
                }
                done = true;
            }
        } catch (Throwable th) {
            Logger.logException(th);
        }
        return done;
    }

    private boolean patchLaxFile(File laxFile) {
        boolean done = false;
        BufferedReader reader = null;
        try {
            int classpath_line_found = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            FileInputStream fin = new FileInputStream(laxFile);
            reader = new BufferedReader(new InputStreamReader(fin));
            // Stays null when no lax.class.path line exists; validateClasspath then runs with no
            // -cp option.
            String[] classpaths = null;
            String line = reader.readLine();
            while (line != null) {
                boolean classpath_line = line.toLowerCase().startsWith("lax.class.path=");
                if (classpath_line) {
                    ps.print(line);
                    classpath_line_found = baos.size();
                    classpaths = classPathEditor.parseLaxLine(line);
                    ps.println();
                    line = reader.readLine();
                } else {
                    ps.println(line);
                    line = reader.readLine();
                }
            }
            fin.close();
            baos.flush();
            // As with the bat file, a passing test on the current entries leaves the file
            // untouched.
            final boolean validated = validateClasspath(classpaths);
            if (validated) {
                Logger.logDebug("validate");
                done = true;
            } else if (classpath_line_found > -1) {
                String classpath_line = classPathEditor.buildLaxClassPath();
                byte[] clpathbuf = classpath_line.getBytes();
                byte[] origbuf = baos.toByteArray();
                baos.close();
                if (clpathbuf.length > 0) {
                    writeSplicedFile(origbuf, clpathbuf, classpath_line_found, laxFile);
                } else {
                    Logger.logDebug("skip..");
                }
                done = true;
            }
        } catch (Throwable th) {
            Logger.logException(th);
        }
        return done;
    }

    /**
     * Inserts clpathbuf at the offset, keeping every original byte.
     */
    private void writeSplicedFile(byte[] origbuf, byte[] clpathbuf, int classpath_line_found, File targetFile) throws Exception {
        FileOutputStream fos = null;
        try {
            // Example: a 100-byte file, a 20-byte insert and offset 40 give 120 bytes, copying
            // 0-39, the insert, then bytes 40-99.
            byte[] newBuffer = new byte[origbuf.length + clpathbuf.length];
            System.arraycopy(origbuf, 0, newBuffer, 0, classpath_line_found);
            System.arraycopy(clpathbuf, 0, newBuffer, classpath_line_found, clpathbuf.length);
            System.arraycopy(origbuf, classpath_line_found, newBuffer, classpath_line_found + clpathbuf.length, origbuf.length - classpath_line_found);
            // The backup is written after the new bytes are built but before the target is
            // reopened for writing, so the .bak file holds the unpatched contents.
            backupFile(targetFile);
            fos = new FileOutputStream(targetFile);
            fos.write(newBuffer);
            fos.flush();
            fos.close();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Runs a JVM with the given class path and checks that it prints OK.
     */
    public static boolean validateClasspath(String[] classpaths) throws Exception {
        StringBuffer buf = new StringBuffer();
        // Example: entries a and b with a semicolon separator give <java.home>/bin/java -cp
        // "a";"b" RV testclasspath, run with the installer's own Java.
        buf.append(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        int array_length = classpaths == null ? 0 : classpaths.length;
        if (array_length > 0) {
            buf.append(" -cp ");
            for (int i = 0; i < array_length; i++) {
                buf.append("\"");
                buf.append(classpaths[i]);
                buf.append("\"");
                if (i + 1 < array_length) {
                    buf.append(pathSeparator);
                }
            }
        }
        buf.append(" RV testclasspath");
        final String command_line = buf.toString();
        java.lang.Process p = PlatformInfo.exec(command_line);
        // The reader is started before waitFor and drained by finish after the process exits. Only
        // standard output is checked, and it must be exactly OK after trimming.
        ProcessOutputReader output_reader = new ProcessOutputReader(p);
        output_reader.start();
        p.waitFor();
        output_reader.finish();
        final String ret = output_reader.getOutput().trim();
        return "OK".equals(ret);

    }

    public static void runDefaultInstall(String[] cmdLineArgs) {
        try {
            IdeaInstaller iinstaller = new IdeaInstaller("D:\\Program Files\\IntelliJ");
            iinstaller.patchStartupScript();
        } catch (Exception ex) {
        }
    }

    /**
     * registers the vpd file type into the IDE
     */
    public static boolean registerVpdFileType() {
        boolean done = true;
        try {
            // The IDE config directory comes from the idea.config.path system property. The
            // definition is written beneath it as filetypes/VPD.xml and declares vpd as a binary
            // extension.
            String path = resolveSystemPath("idea.config.path");
            File basedir = new File(path, "filetypes");
            File vpdFile = new File(basedir, "VPD.xml");
            XmlDocument2 xmldoc = new XmlDocument2();
            XmlElement filetypeE = xmldoc.getRoot().addChild("filetype");
            filetypeE.setAttribute("binary", true);
            filetypeE.setAttribute("default_extension", "vpd");
            filetypeE.setAttribute("extensions", "vpd");
            filetypeE.setAttribute("description", "JALTATOR diagram files");
            filetypeE.setAttribute("name", "VPD");
            xmldoc.save(vpdFile);
            xmldoc.dispose();
        } catch (Throwable th) {
            // Any failure, including a missing property, is logged at debug level and reported as
            // false.
            done = false;
            Logger.logDebug(th);
        }
        return done;
    }

    private static String resolveSystemPath(String system_property) {
        String spath = System.getProperty(system_property);
        File file = null;
        // A leading ~ is replaced by user.home, so ~/config becomes new File(user.home,
        // "/config"); the result is canonicalised when that succeeds.
        if (spath.startsWith("~")) {
            String userhome = System.getProperty("user.home");
            spath = spath.substring(1);
            file = new File(userhome, spath);
        } else {
            file = new File(spath);
        }
        try {
            spath = file.getCanonicalPath();
        } catch (Throwable th) {
        }
        return spath;
    }

    private static String[] getClassPathEntries() {
        // Reads the class path of the JVM running this code, not the one in the startup script.
        String classpathStr = System.getProperty("java.class.path");
        StringTokenizer cpTokenizer = new StringTokenizer(classpathStr, pathSeparator);
        String[] temp = new String[cpTokenizer.countTokens()];
        int i = 0;
        while (cpTokenizer.hasMoreTokens()) {
            temp[i] = cpTokenizer.nextToken();
            i++;
        }
        return temp;
    }

    private String[] getJarPaths() {

        int jarCount = jarNames.length;
        String[] temp = new String[jarCount];
        for (int i = 0; i < jarCount; i++) {
            StringBuffer path = new StringBuffer();
            // Example: bin/../plugins/jaltatorIntegration/lib/jaltator.jar, canonicalised where
            // possible.
            path.append(binDir);
            path.append(File.separator);
            path.append("..");
            path.append(File.separator);
            path.append(pluginsDir);
            path.append(File.separator);
            path.append(getIntegrationName());
            path.append(File.separator);
            path.append(libDir);
            path.append(File.separator);
            path.append(jarNames[i]);
            String canonicalPath = path.toString();

            try {
                // When canonicalisation fails, the joined path with its .. segment is kept as is.
                canonicalPath = new File(canonicalPath).getCanonicalPath();
            } catch (Throwable th) {
            }

            temp[i] = canonicalPath;
        }

        return temp;
    }

    public boolean areJarsOnClasspath() {
        int count = 0;
        String[] cpElems = getClassPathEntries();
        int cpLen = cpElems.length;
        String[] jars = getJarPaths();
        int jarCount = jars.length;
        // only the jar file names are compared, ignoring case and directories

        for (int jarL = 0; jarL < jarCount; jarL++) {

            for (int cpLenCntr = 0; cpLenCntr < cpLen; cpLenCntr++) {

                File file = new File(jars[jarL]);
                File file1 = new File(cpElems[cpLenCntr]);

                String filename = file.getName();
                String filename1 = file1.getName();

                if (filename.toLowerCase().equals(filename1.toLowerCase())) {
                    count++;
                    break;
                }
            }
        }

        // The break counts each jar at most once, so the check is true only when every jar name
        // was found; an empty jar list gives true.
        return (count == jarCount);
    }
    
}
// end of class IdeaInstaller
