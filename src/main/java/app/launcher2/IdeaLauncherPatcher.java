/*
 * Patches an IDEA installation so its launcher puts the plugin jar on the startup classpath, then
 * writes a VPD file type definition into the config folder. patch picks the launcher by which
 * files exist: idea.bat, idea.lax or both in bin, else Contents/Info.plist on a Mac layout. For
 * bat and lax files it reads the classpath lines, marks already listed jars in the shared
 * ClasspathEntries and runs testClasspath on the paths found. When that check fails and a
 * classpath line exists, the unlisted entries are inserted after a .bak copy of the file is
 * written. registerFileType runs after every patch attempt, whatever the outcome.
 */
package app.launcher2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.Vector;

import app.umlutil.FileUtil2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;
import app.util.PlatformInfo;

/**
 * Adds the plugin jars to the startup classpath of an IDEA installation
 * and registers the VPD file type.
 */
public class IdeaLauncherPatcher
        extends PathConstants {

    /**
     * Jar names to add; the constructor sets the single name vpsdeij.jar.
     */
    private String[] jarNames = null;

    /**
     * Shared by patchBatFile and patchLaxFile, so jars found in idea.bat stay marked used when
     * idea.lax is patched next.
     */
    private ClasspathEntries entries;
    private String ideaHome = "";
    private File binDir;

    /**
     * ideaReg is the installation root, kept as ideaHome; it and its bin folder must exist, or a
     * RuntimeException is thrown before any entries are built.
     */
    public IdeaLauncherPatcher(String ideaReg)
            throws Exception {
        jarNames = (new String[]{"vpsdeij.jar"});
        File reg = new File(ideaReg);
        ideaHome = ideaReg;
        if (!reg.exists())
            throw new RuntimeException(ideaReg + " does not exist...?");
        binDir = new File(reg, "bin");
        if (!binDir.exists())
            throw new RuntimeException(ideaReg + "/bin does not exist....?");
        entries = new ClasspathEntries(binDir, jarNames);
    }

    public boolean patch() {
        boolean ret = false, isbat, isLax, isMac;
        File bat = new File(binDir, "idea.bat");
        isbat = bat.exists();
        File laxFile = new File(binDir, "idea.lax");
        isLax = laxFile.exists();

        File contentsFolder = new File(ideaHome, "Contents");

        isMac = contentsFolder.exists();

        // The result is the lax result when both launchers exist, the bat result when only
        // idea.bat exists, and false on the Mac path, since patchMacInfoPlist never returns true.
        if (isbat && !isLax)
            ret = patchBatFile(bat);
        else if (!isbat && isLax)
            ret = patchLaxFile(laxFile);
        else if (isLax && isbat) {
            patchBatFile(bat);
            ret = patchLaxFile(laxFile);
            Logger.info("idea.bat and idea.exe found together. ");

        } else if (!isLax && !isbat) {
            if (isMac) {
                ret = patchMacInfoPlist(contentsFolder);
            } else
                Logger.info("Unknown startup file contentsFolder = " + contentsFolder.getAbsolutePath());
        }
        // Runs whatever the patch result, and its own result is dropped, so a failed file type
        // write does not change what patch returns.
        registerFileType();
        return ret;
    }

    /**
     * Inserts the plugin jar right after the first "$APP_PACKAGE/lib/idea.jar:" entry; when that
     * text is absent, or the jar is already listed, the file is rewritten unchanged. A backup is
     * copied before writing, and the method always returns false.
     */
    private boolean patchMacInfoPlist(File contentsFolder) {
        File infoPlistFile = new File(contentsFolder, "Info.plist");
        if (infoPlistFile.exists()) {
            try {
                String text = new String("$APP_PACKAGE/lib/idea.jar:");
                // File.pathSeparator ends the inserted path, so on a Mac the list stays
                // colon-separated: ...idea.jar:$APP_PACKAGE/plugins/sdeIJ/lib/vpsdeij.jar:<next
                // entry>.
                String ins = "$APP_PACKAGE/plugins/sdeIJ/lib/vpsdeij.jar" + File.pathSeparator;

                FileReader fr = new FileReader(infoPlistFile);
                String line = null;
                BufferedReader reader = new BufferedReader(fr);
                StringBuffer sb = new StringBuffer();
                while ((line = reader.readLine()) != null) {
                    // Each line is rejoined with a bare \n, so the rewritten file uses \n line
                    // ends whatever the original used.
                    sb.append(line + "\n");
                }
                if (sb != null) {
                    int index = sb.indexOf(text);
                    if (index >= 0 && sb.indexOf(ins) < 0) {
                        //ok, proceed,
                        sb.insert(index + text.length(), ins);
                    }

                }
                fr.close();
                // The backup is taken after reading but before FileWriter truncates the original,
                // so it holds the unpatched text.
                File copy = new File(contentsFolder, "Info.plist.bak");
                new FileUtil2().copyRecursive(infoPlistFile, copy);

                FileWriter fw = new FileWriter(infoPlistFile);
                String compiledLine = sb.toString();
                fw.write(compiledLine);
                fw.flush();
                fw.close();

            } catch (Exception ex) {
                Logger.error(ex);
            }
        } else
            Logger.info("Mac version, IDEA_HOME_DIR/Contents/Info.plist not found!");
        return false;
    }

    /////////////////////////////////////////////////////////////
    //  Private Functions
    /////////////////////////////////////////////////////////////
    private void backupFile(File sourceFile)
            throws Exception {

        // The backup sits beside the source as <name>.bak and is overwritten on each call.
        File backupFile = new File(sourceFile.getParent(), sourceFile.getName() + ".bak");

        FileInputStream fip = null;
        FileOutputStream fop = null;
        try {
            fip = new FileInputStream(sourceFile);
            int available = fip.available();
            byte[] chnk = new byte[available];
            fip.read(chnk);
            fip.close();
            fip = null;

            fop = new FileOutputStream(backupFile);
            fop.write(chnk);
            fop.flush();
            fop.close();
            fop = null;

        } catch (Exception ex) {
            // Closes whichever stream is still open; nulling each after its close keeps it from
            // being closed twice, and the original exception is rethrown.
            try {
                if (fip != null)
                    fip.close();
                if (fop != null)
                    fop.close();
            } catch (Exception ex1) {
            }
            throw ex;
        }
    }

    /**
     * Returns true when the test passes or a SET CLASS_PATH line exists, and false when neither
     * holds or an error is logged.
     */
    private boolean patchBatFile(File bat) {
        boolean ret = false;
        String line;
        try {
            int index = -1;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(bos);
            FileInputStream fip = new FileInputStream(bat);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fip));
            Vector vec = new Vector();

            while ((line = reader.readLine()) != null) {
                boolean testded = line.toLowerCase().startsWith("set class_path=");
                // Every line is re-emitted with the platform line separator, so offsets in bos
                // refer to the rewritten text, not the original bytes.
                ps.println(line);
                if (testded) {
                    // Taken after println, so index points just past the last SET CLASS_PATH line
                    // including its line break; new lines are inserted there.
                    index = bos.size();
                    // convertSetLine also marks a matching entry used, which batLines relies on
                    // below.
                    vec.add(entries.convertSetLine(line));
                }
            }
            fip.close();
            bos.flush();

            if (testClasspath((String[]) vec.toArray(new String[vec.size()]))) {
                Logger.debug("validate");
                ret = true;
            } else if (index > -1) {
                // Only unused entries produce lines; when all are listed, added is empty and the
                // file is left untouched, yet true is still returned.
                byte[] added = entries.batLines().getBytes();
                byte[] source = bos.toByteArray();
                bos.close();
                if (added.length > 0)
                    replaceBytesInFile(source, added, index, bat);
                else
                    Logger.debug("skip..");
                ret = true;
            }
        } catch (Throwable ex) {
            Logger.error(ex);
        }
        return ret;
    }

    /**
     * Same flow as patchBatFile, for the lax.class.path property: the value's paths are tested
     * and, on failure, the unlisted jars are appended to the end of that value. With no such line,
     * presets stays null and testClasspath runs with no -cp.
     */
    private boolean patchLaxFile(File bat) {
        boolean ret = false;
        String line, pre = "lax.class.path=";
        try {
            int index = -1;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(bos);
            FileInputStream fip = new FileInputStream(bat);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fip));
            String[] presets = null;

            while ((line = reader.readLine()) != null) {
                // The key match is case-insensitive; if the key appears more than once, index and
                // presets come from the last occurrence.
                if (line.toLowerCase().startsWith(pre)) {
                    ps.print(line);
                    // Position of the newline after the classpath value; replaceBytesInFile
                    // inserts the added entries before it.
                    index = bos.size();
                    presets = entries.parseLaxClasspath(line);
                    ps.println();
                } else
                    ps.println(line);
            }
            fip.close();
            bos.flush();

            if (testClasspath(presets)) {
                Logger.debug("validate");
                ret = true;

            } else if (index > -1) {
                // Each added entry starts with the path separator, so inserting at index extends
                // the value: lax.class.path=a.jar becomes
                // lax.class.path=a.jar:../plugins/sdeIJ/lib/vpsdeij.jar on Unix.
                byte[] added = entries.laxClasspathString().getBytes();
                byte[] source = bos.toByteArray();
                bos.close();
                if (added.length > 0)
                    replaceBytesInFile(source, added, index, bat);
                else
                    Logger.debug("skip..");
                ret = true;
            }
        } catch (Throwable ex) {
            Logger.error(ex);
        }
        return ret;
    }

    /**
     * Inserts change before the byte at index. Example: source "ab\ncd", index 2 and change ";x"
     * give "ab;x\ncd", with length 5 + 2 = 7. index may be source.length, to append.
     */
    private void replaceBytesInFile(byte[] source, byte[] change, int index, File file)
            throws Exception {

        try {
            // The result is source.length + change.length bytes: the prefix up to index, then
            // change, then the rest of source shifted right by change.length.
            byte[] chnk = new byte[source.length + change.length];
            System.arraycopy(source, 0, chnk, 0, index);
            System.arraycopy(change, 0, chnk, index, change.length);
            System.arraycopy(source, index, chnk, index + change.length, source.length - index);

            // The backup is written before the file is opened for output, so a failed backup
            // leaves the original untouched.
            backupFile(file);

            FileOutputStream fop = new FileOutputStream(file);
            fop.write(chnk);
            fop.flush();
            fop.close();
        } catch (Exception ex) {
            throw ex;
        }
    }

    //****************************************
    // TEST CLASSPATH ~ startup config check
    //****************************************

    /**
     * Starts a JVM with the given classpath and checks that it prints OK.
     */
    public static boolean testClasspath(String[] cps) throws Exception {

        StringBuffer cmd = new StringBuffer();
        // Uses the java executable of the running JVM, at <java.home>/bin/java.
        cmd.append(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        int len = cps != null ? cps.length : 0;
        // A null or empty cps adds no -cp option at all.
        if (len > 0) {
            cmd.append(" -cp ");
            for (int i = 0; i < len; i++) {
                // Each entry is quoted and joined with the path separator, e.g. {"/a b/x.jar",
                // "/c.jar"} gives -cp "/a b/x.jar":"/c.jar" on Unix.
                cmd.append("\"");
                cmd.append(cps[i]);
                cmd.append("\"");
                if (i + 1 < len)
                    cmd.append(pathSeparator);
            }
        }
        cmd.append(" RV testclasspath");

        String cmdout = cmd.toString();
        Process proc = PlatformInfo.exec(cmdout);
        ProcessOutputReader reader = new ProcessOutputReader(proc);
        reader.start();
        // The process is waited for before finish drains its streams, so output is read only after
        // it exits.
        proc.waitFor();
        reader.finish();
        String fresult = reader.getOutput().trim();
        // Only stdout counts: after trimming it must be exactly OK, so other text, extra lines or
        // empty output give false, and stderr is ignored.
        return "OK".equals(fresult);
    }

    //***********************
    // Main TEST
    //***********************

    /**
     * Test this object.
     */
    public static void main(String[] args) {
        try {
            String home = "D:\\Program Files\\IntelliJ";
            IdeaLauncherPatcher ilp = new IdeaLauncherPatcher(home);
            ilp.patch();
        } catch (Exception ex) {
        }
    }

    /**
     * Writes the VPD file type definition into IDEA's config folder.
     */
    public static boolean registerFileType() {

        boolean r = true;
        try {
            // When idea.config.path is unset, resolvePathProperty calls new File(null), which
            // throws NullPointerException; the catch below then makes this return false.
            String configPath = resolvePathProperty("idea.config.path");
            File filetypes = null;
            if (configPath != null) {
                filetypes = new File(configPath, "filetypes" + File.separator + "VPD.xml");
            }
            XmlDocument2 dox = new XmlDocument2();
            XmlElement head = dox.getRoot();
            // The document root gets one filetype child carrying the VPD attributes, and save
            // writes it to <config>/filetypes/VPD.xml.
            XmlElement fx = head.addChild("filetype");
            fx.setAttribute("binary", true);
            fx.setAttribute("default_extension", "vpd");
            fx.setAttribute("extensions", "vpd");
            fx.setAttribute("description", "JALTATOR diagram files");
            fx.setAttribute("name", "VPD");
            dox.save(filetypes);
            dox.dispose();

        } catch (Throwable e) {
            // Any failure is logged at debug level and reported only through the false return.
            r = false;
            Logger.debug(e);
        }
        return r;
    }

    private static String resolvePathProperty(String prop) {
        String home = System.getProperty(prop);
        File fhome = null;
        // A leading ~ is replaced by user.home: with user.home /home/u, ~/.idea/config becomes
        // /home/u/.idea/config.
        if (home != null && home.startsWith("~")) {
            String userHome = System.getProperty("user.home");
            home = home.substring(1);
            fhome = new File(userHome, home);
        } else
            fhome = new File(home);
        // If canonicalising fails, home keeps its earlier string, which for a ~ path is the text
        // after the ~.
        try {
            home = fhome.getCanonicalPath();
        } catch (Throwable e) {
        }
        return home;
    }

    //********************************************
    // STATIC UTILITIES
    //********************************************

    /**
     * Build array of current Java Class-Path.
     */
    private static String[] getJavaClassPath() {
        String cps = System.getProperty("java.class.path");
        // StringTokenizer drops empty tokens, so a::b gives two entries.
        StringTokenizer st = new StringTokenizer(cps, PathConstants.pathSeparator);
        String[] cp = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            cp[i] = st.nextToken();
            i++;
        }
        return cp;
    }

    /**
     * Build array of the canonical paths of the plugin jars.
     */
    private String[] getJarPaths() {
        String[] ret = null;
        int len = jarNames.length;
        ret = new String[len];
        for (int i = 0; i < len; i++) {
            StringBuffer jp = new StringBuffer();
            jp.append(binDir);
            jp.append(File.separator);
            jp.append("..");
            jp.append(File.separator);
            jp.append(pluginsDir);
            jp.append(File.separator);
            jp.append(getPluginFolder());
            jp.append(File.separator);
            jp.append(libDir);
            jp.append(File.separator);
            jp.append(jarNames[i]);
            String name = jp.toString();
            try {
                File jn = new File(name);
                // Canonicalising removes the bin/.. step, e.g.
                // C:\IDEA\bin\..\plugins\sdeIJ\lib\vpsdeij.jar becomes
                // C:\IDEA\plugins\sdeIJ\lib\vpsdeij.jar; on failure the uncanonical path is kept.
                name = jn.getCanonicalPath();
            } catch (Throwable ex) {
            }
            ret[i] = name;
        }
        return ret;
    }

    public boolean isEnabled() {
        return true;
    }
}
