/*
 * Reads and changes the maximum heap (-Xmx) option of the launcher that started the application.
 * resolveLaunchPaths finds the launcher from system properties and picks a vmoptions file: in read
 * mode one that exists, in write mode one that is writable, plus an optional second copy in a
 * mirrored bin/Application layout. checkLaunchMode then decides whether the setting lives in a
 * macOS bundle Info.plist instead, and getMaxHeap, setMaxHeap and isVmOptionsWritable dispatch
 * between the plist and vmoptions paths. Values are the raw text after -Xmx, such as 2g, and
 * formatMaxHeap turns them into display text.
 */
package app.dialog5;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Iterator;

import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;
import app.ui.FileAccessChecker;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class VmOptions
{
    /**
     * Uses write-mode resolution, in which vmOptionsFile is set only after it passes the
     * writability check, so its presence alone answers the question. In plist mode the Info.plist
     * must exist and be writable.
     */
    public static boolean isVmOptionsWritable()
    {
        LaunchPaths launchPaths = locateLaunchPaths();
        if (launchPaths.appFile == null)
        {
            return false;
        }

        if (checkLaunchMode(launchPaths, false))
        {
            File infoPlistFile = getInfoPlistFile(launchPaths.appFile);
            if (infoPlistFile.exists() && infoPlistFile.canWrite())
            {
                return true;
            }
        }
        else
        {
            if (launchPaths.vmOptionsFile != null)
            {
                return true;
            }
        }
        return false;
    }

    // true when the heap setting is kept in the application bundle's Info.plist
    private static boolean checkLaunchMode(LaunchPaths launchPaths, boolean isRead)
    {
        // Off macOS this is always false. On macOS, java.version is compared with 1.7 as a string:
        // 1.6.0_65 sorts before it and selects the plist, while 1.8.0_202 does not. Reads also
        // fall back to the plist when no existing vmoptions file was found, but writes never do,
        // so on a newer JVM a write goes to the vmoptions path even if the read came from the
        // plist.
        if (PlatformInfo.isMac())
        {
            boolean compatible = ("1.7".compareTo(System.getProperty("java.version")) <= 0);
            if (!compatible)
            {
                return true;
            }
            if (isRead)
            {
                if (launchPaths.vmOptionsFile == null)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses strict resolution, so only existing files are consulted. Returns the text after -Xmx,
     * for example 1024m, or null when no launcher, no source or no -Xmx entry is found.
     */
    public static String getMaxHeap()
    {
        LaunchPaths launchPaths = locateLaunchPathsStrict();
        if (launchPaths.appFile == null)
        {
            return null;
        }

        if (checkLaunchMode(launchPaths, true))
        {
            return readMaxHeapFromPlist(launchPaths.appFile);
        }
        else
        {
            if (launchPaths.vmOptionsFile != null)
            {
                return readMaxHeapFromFile(launchPaths.vmOptionsFile);
            }
        }
        return null;
    }

    /**
     * Returns the result for the plist or for the primary vmoptions file. In write mode
     * resolveCandidate always offers a file, but vmOptionsFile is still null when that file is not
     * writable, and then applyMaxHeap returns false.
     */
    public static boolean setMaxHeap(String maxHeap)
    {
        LaunchPaths launchPaths = locateLaunchPaths();
        if (launchPaths.appFile == null)
        {
            return false;
        }

        if (checkLaunchMode(launchPaths, false))
        {
            return writeMaxHeapToPlist(launchPaths.appFile, maxHeap);
        }
        else
        {
            return applyMaxHeap(launchPaths, maxHeap);
        }
    }

    public static LaunchPaths locateLaunchPathsStrict()
    {
        return resolveLaunchPaths(true);
    }

    public static LaunchPaths locateLaunchPaths()
    {
        return resolveLaunchPaths(false);
    }

    /**
     * isRead selects the test applied to each file: existence for reads,
     * FileAccessChecker.isWritable for writes. Any exception is logged, and the fields found so
     * far are returned. If the launcher file is missing, only appFile is set, left exactly as
     * getLauncherFile returned it.
     */
    private static LaunchPaths resolveLaunchPaths(boolean isRead)
    {
        File appFile = null;
        boolean modernJvm = false;
        File vmOptionsFile = null;
        File secondaryVmOptionsFile = null;

        try
        {
            appFile = getLauncherFile();
            if (appFile != null && appFile.exists())
            {
                appFile = appFile.getAbsoluteFile();

                CandidateFile candidate = resolveCandidate(appFile, isRead);
                if (candidate != null && (isRead ? candidate.file.exists() : FileAccessChecker.isWritable(candidate.file, false, null, FileAccessChecker.DEFAULT_CHECK)))
                {
                    vmOptionsFile = candidate.file;
                    // The second copy is looked for only when the primary file sits beside the
                    // launcher, never for the shared launcher file.
                    if (!candidate.fromPlugin)
                    {
                        // Two mirrored layouts are handled. When the primary file sits in
                        // Application/bin, the other copy is expected two levels up; otherwise it
                        // is expected in the primary's own Application/bin folder. In both cases
                        // the second copy counts only if a launcher with the same name exists in
                        // that folder and the copy passes the same read or write test.
                        File currentDir = vmOptionsFile.getParentFile();
                        if (currentDir.getName().equals("bin"))
                        {
                            File appDir = currentDir.getParentFile();
                            if (appDir != null)
                            {
                                if (appDir.getName().equals("Application"))
                                {
                                    File macOsDir = appDir.getParentFile();
                                    if (macOsDir != null)
                                    {
                                        if ((new File(macOsDir, appFile.getName())).exists())
                                        {
                                            File lowPriorityVmOptions = new File(macOsDir, vmOptionsFile.getName());
                                            if (isRead ? lowPriorityVmOptions.exists() : FileAccessChecker.isWritable(lowPriorityVmOptions, false, null, FileAccessChecker.DEFAULT_CHECK))
                                            {
                                                secondaryVmOptionsFile = lowPriorityVmOptions;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            File appDir = new File(currentDir, "Application");
                            if (appDir.exists())
                            {
                                File macOsDir = new File(appDir, "bin");
                                if (macOsDir.exists())
                                {
                                    if ((new File(macOsDir, appFile.getName())).exists())
                                    {
                                        File lowPriorityVmOptions = new File(macOsDir, vmOptionsFile.getName());
                                        if (isRead ? lowPriorityVmOptions.exists() : FileAccessChecker.isWritable(lowPriorityVmOptions, false, null, FileAccessChecker.DEFAULT_CHECK))
                                        {
                                            secondaryVmOptionsFile = lowPriorityVmOptions;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (PlatformInfo.isMac())
                    {
                        // Recorded only on macOS, and only when a vmoptions file was accepted;
                        // otherwise it stays false.
                        modernJvm = ("1.7".compareTo(System.getProperty("java.version")) <= 0);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(e);
        }

        return new LaunchPaths(
                appFile,
                modernJvm,
                vmOptionsFile,
                secondaryVmOptionsFile
        );
    }

    /**
     * Prefers the launch-name property when it is non-empty and names an existing file. Otherwise
     * it uses the module-name property without checking it, and returns null when that property is
     * absent too.
     */
    private static File getLauncherFile()
    {
        String launcherFilePath = System.getProperty("exe4j.launchName");
        if (launcherFilePath == null || launcherFilePath.length() == 0 ||
                !new File(launcherFilePath).exists())
        {
            launcherFilePath = System.getProperty("exe4j.moduleName");
        }
        return launcherFilePath != null ? new File(launcherFilePath) : null;
    }

    /**
     * In read mode the file beside the launcher wins, then the shared launcher file if the
     * launcher version qualifies and that file exists, else null. In write mode a candidate is
     * always returned; the shared file is chosen only when the launcher version qualifies and no
     * file exists beside the launcher, so an existing launcher-side file keeps being edited.
     */
    private static CandidateFile resolveCandidate(File appFile, boolean isRead)
    {
        if (isRead)
        {
            File targetVmFile = toVmOptionsFile(appFile);
            if (targetVmFile.exists())
            {
                return new CandidateFile(targetVmFile, false);
            }
            else
            {
                if (isLauncherVersionSupported())
                {
                    File launcherFile = getLauncherVmOptionsFile();
                    if (launcherFile.exists())
                    {
                        return new CandidateFile(launcherFile, true);
                    }
                }
                return null;
            }
        }
        else
        {
            File targetVmFile = toVmOptionsFile(appFile);
            if (isLauncherVersionSupported() && !targetVmFile.exists())
            {
                return new CandidateFile(getLauncherVmOptionsFile(), true);
            }
            return new CandidateFile(targetVmFile, false);
        }
    }

    /**
     * The property is parsed as a float: 13.1 and 14 pass and 12.5 fails. A value such as 13.1.2
     * throws, is logged and counts as unsupported, as does a missing property.
     */
    private static boolean isLauncherVersionSupported()
    {
        String version = System.getProperty("vp.launcher.version");
        if (version != null)
        {
            try
            {
                return Float.parseFloat(version) >= 13.1;
            }
            catch (Exception e)
            {
                Logger.error(e);
            }
        }
        return false;
    }

    private static File getLauncherVmOptionsFile()
    {
        return AppPaths.getFile("vplauncher.vmoptions", false);
    }

    /**
     * The name keeps its extension only on Linux: App.exe gives App.vmoptions elsewhere, while
     * App.sh on Linux gives App.sh.vmoptions, and a name without a dot just gains the suffix. The
     * result is placed in the launcher's own directory.
     */
    private static File toVmOptionsFile(File launchFile)
    {
        String fileName = launchFile.getName();
        String suffix = ".vmoptions";
        int dotPos = fileName.lastIndexOf(".");
        if (dotPos >= 0 && !PlatformInfo.isLinux())
        {
            // strip off the file extension
            fileName = fileName.substring(0, dotPos);
        }
        fileName += suffix;
        return new File(launchFile.getParentFile(), fileName);
    }

    /**
     * Returns the text after the first line that starts with -Xmx, for example 2g from -Xmx2g.
     * Lines are not trimmed, so an indented option is not matched. Read errors are logged and give
     * null.
     */
    private static String readMaxHeapFromFile(File vmOptionsFile)
    {
        try
        {
            BufferedReader reader = new BufferedReader(new FileReader(vmOptionsFile));
            try
            {
                for (String line = reader.readLine(); line != null; line = reader.readLine())
                {
                    if (line.startsWith("-Xmx"))
                    {
                        return line.substring("-Xmx".length());
                    }
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
        return null;
    }

    /**
     * The primary file's result decides the return value; the second copy is written too, but its
     * outcome is ignored.
     */
    private static boolean applyMaxHeap(LaunchPaths launchPaths, String maxHeap)
    {
        boolean rc = false;
        if (launchPaths.vmOptionsFile != null)
        {
            rc = writeMaxHeapToFile(launchPaths.vmOptionsFile, maxHeap);
        }
        if (launchPaths.secondaryVmOptionsFile != null)
        {
            writeMaxHeapToFile(launchPaths.secondaryVmOptionsFile, maxHeap);
        }
        return rc;
    }

    /**
     * Rebuilds the whole file in memory, then overwrites it. Every line starting with -Xmx is
     * replaced by the new value and all other lines keep their order; if none matched, or the file
     * did not exist, one -Xmx line is appended. For example, lines -Xms128m and -Xmx512m with
     * maxHeap 2g become -Xms128m and -Xmx2g. Lines are written back with the platform line
     * separator and default charset, and a read error returns false before the file is touched.
     */
    private static boolean writeMaxHeapToFile(File vmOptionsFile, String maxHeap)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bos);

        boolean found = false;
        if (vmOptionsFile.exists())
        {
            try
            {
                BufferedReader reader = new BufferedReader(new FileReader(vmOptionsFile));
                try
                {
                    for (String line = reader.readLine(); line != null; line = reader.readLine())
                    {
                        if (line.startsWith("-Xmx"))
                        {
                            ps.println("-Xmx" + maxHeap);
                            found = true;
                        }
                        else
                        {
                            ps.println(line);
                        }
                    }
                }
                finally
                {
                    reader.close();
                }
            }
            catch (IOException e)
            {
                Logger.error(e);
                return false;
            }
        }
        if (!found)
        {
            ps.println("-Xmx" + maxHeap);
        }
        try
        {
            OutputStream outputStream = new FileOutputStream(vmOptionsFile);
            try
            {
                outputStream.write(bos.toByteArray());
            }
            finally
            {
                outputStream.close();
            }
        }
        catch (IOException e)
        {
            Logger.error(e);
            return false;
        }
        return true;
    }

    /**
     * Treats appFile as the .app bundle directory and appends the fixed Contents/Info.plist path
     * with forward slashes.
     */
    private static File getInfoPlistFile(File appFile)
    {
        return new File(appFile.getAbsolutePath() + "/Contents/Info.plist");
    }

    /**
     * Walks from the root to its first dict, then to the first dict inside that, and scans its
     * children in order for key elements. A VMOptions key must be followed by a string whose
     * space-separated tokens are searched, so -Xms64m -Xmx1g yields 1g. A VMOptionArray key must
     * be followed by an array whose string children are searched one by one. The scan stops after
     * the first of these two keys, whatever it finds, and the parser is released in finally even
     * when parsing gave no document.
     */
    private static String readMaxHeapFromPlist(File appFile)
    {
        File infoPlistFile = getInfoPlistFile(appFile);
        if (!infoPlistFile.exists())
        {
            return null;
        }

        XmlDocument2 m = new XmlDocument2();
        XmlDocument d = m.parse(infoPlistFile);
        try
        {
            if (d != null)
            {
                XmlElement root = d.getRootElement();
                XmlElement firstDict = root.getChild("dict", 0);
                if (firstDict != null)
                {
                    XmlElement secondDict = firstDict.getChild("dict", 0);
                    if (secondDict != null)
                    {
                        Iterator it = secondDict.getChildren();
                        while (it.hasNext())
                        {
                            XmlElement element = (XmlElement) it.next();
                            if ("key".equals(element.getName()))
                            {
                                XmlText2 text = element.getTextNode(0);
                                if (text != null)
                                {
                                    if ("VMOptions".equals(text.getText()))
                                    {
                                        if (it.hasNext())
                                        {
                                            element = (XmlElement) it.next();
                                            if ("string".equals(element.getName()))
                                            {
                                                text = element.getTextNode(0);
                                                if (text != null)
                                                {
                                                    String options = text.getText();
                                                    if (options != null)
                                                    {
                                                        // Splits on single spaces; consecutive spaces yield
                                                        // empty tokens, which simply fail the -Xmx test.
                                                        String[] optionLines = options.split(" ");
                                                        if (optionLines != null)
                                                        {
                                                            for (String optionLine : optionLines)
                                                            {
                                                                if (optionLine.startsWith("-Xmx"))
                                                                {
                                                                    return optionLine.substring("-Xmx".length());
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    else if ("VMOptionArray".equals(text.getText()))
                                    {
                                        if (it.hasNext())
                                        {
                                            XmlElement array = (XmlElement) it.next();
                                            if ("array".equals(array.getName()))
                                            {
                                                for (Iterator it2 = array.getChildrenNamed("string"); it2.hasNext(); )
                                                {
                                                    XmlElement element2 = (XmlElement) it2.next();
                                                    text = element2.getTextNode(0);
                                                    if (text != null)
                                                    {
                                                        String option = text.getText();
                                                        if (option.startsWith("-Xmx"))
                                                        {
                                                            return option.substring("-Xmx".length());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            m.release();
        }
        return null;
    }

    /**
     * Follows the same walk as readMaxHeapFromPlist but edits the document and saves it. For
     * VMOptions, the first -Xmx token is replaced through String.replace, which changes every
     * occurrence of that exact text; when there is none, a new token is appended after a space.
     * For example, -Xms64m -Xmx1g with 2g becomes -Xms64m -Xmx2g. For VMOptionArray, the first
     * matching string is overwritten, or a new string child is added. Returns false when the
     * plist, the nested dict or both keys are missing.
     */
    @Deprecated
    private static boolean writeMaxHeapToPlist(File appFile, String maxHeap)
    {
        File infoPlistFile = getInfoPlistFile(appFile);
        if (!infoPlistFile.exists())
        {
            return false;
        }

        XmlDocument2 m = new XmlDocument2();
        XmlDocument d = m.parseForUpdate(infoPlistFile, true);
        try
        {
            if (d != null)
            {
                XmlElement rootElement = d.getRootElement();
                XmlElement firstDict = rootElement.getChild("dict", 0);
                if (firstDict != null)
                {
                    XmlElement secondDict = firstDict.getChild("dict", 0);
                    if (secondDict != null)
                    {
                        Iterator it = secondDict.getChildren();
                        while (it.hasNext())
                        {
                            XmlElement element = (XmlElement) it.next();
                            if ("key".equals(element.getName()))
                            {
                                XmlText2 text = element.getTextNode(0);
                                if (text != null)
                                {
                                    if ("VMOptions".equals(text.getText()))
                                    {
                                        if (it.hasNext())
                                        {
                                            element = (XmlElement) it.next();
                                            if ("string".equals(element.getName()))
                                            {
                                                text = element.getTextNode(0);
                                                if (text != null)
                                                {
                                                    String options = text.getText();
                                                    if (options != null)
                                                    {
                                                        String[] optionLines = options.split(" ");
                                                        if (optionLines != null)
                                                        {
                                                            String oldOption = null;
                                                            for (String optionLine : optionLines)
                                                            {
                                                                if (optionLine.startsWith("-Xmx"))
                                                                {
                                                                    oldOption = optionLine;
                                                                    break;
                                                                }
                                                            }
                                                            if (oldOption != null)
                                                            {
                                                                options = options.replace(oldOption, "-Xmx" + maxHeap);
                                                            }
                                                            else
                                                            {
                                                                options += " " + "-Xmx" + maxHeap;
                                                            }
                                                            text.setText(options);
                                                            m.save(infoPlistFile, true);
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    else if ("VMOptionArray".equals(text.getText()))
                                    {
                                        if (it.hasNext())
                                        {
                                            XmlElement array = (XmlElement) it.next();
                                            if ("array".equals(array.getName()))
                                            {
                                                for (Iterator it2 = array.getChildrenNamed("string"); it2.hasNext(); )
                                                {
                                                    XmlElement element2 = (XmlElement) it2.next();
                                                    text = element2.getTextNode(0);
                                                    if (text != null)
                                                    {
                                                        String option = text.getText();
                                                        if (option.startsWith("-Xmx"))
                                                        {
                                                            text.setText("-Xmx" + maxHeap);
                                                            m.save(infoPlistFile, true);
                                                            return true;
                                                        }
                                                    }
                                                }
                                                array.addChild("string").addText("-Xmx" + maxHeap);
                                                m.save(infoPlistFile, true);
                                                return true;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            m.release();
        }

        return false;
    }

    /**
     * Turns a raw -Xmx value into display text. The input must not be null and is lowercased
     * first, so 4G gives 4 GB and 512m gives 512 MB; only megabyte values of 1024 or more are
     * converted to GB. A missing unit, or a non-integer number such as 1.5g, is logged and returns
     * the lowercased input.
     */
    public static String formatMaxHeap(String rawHeapSize)
    {
        String str = rawHeapSize.toLowerCase();
        String number;
        String unit;
        if (str.endsWith("m"))
        {
            number = str.substring(0, str.length() - 1);
            unit = "MB";
        }
        else if (str.endsWith("g"))
        {
            number = str.substring(0, str.length() - 1);
            unit = "GB";
        }
        else
        {
            Logger.warn("Unknown 'unit' in read Xmx (accepts m/g only): " + rawHeapSize);
            return str;
        }
        try
        {
            int value = Integer.parseInt(number);
            if ("MB".equals(unit))
            {
                if (value >= 1024)
                {
                    int intPart = value / 1024;
                    // Gives hundredths of a GB, truncated. For example, 1536 % 1024 = 512, giving
                    // 50, which is then shortened to 5 below. 1100m gives 7, which is padded and
                    // shown as "1.07 GB".
                    int floatPart = (int) (((value % 1024) / (float) 1024) * 100);
                    String fraction = (floatPart < 10 ? "0" : "") + floatPart;
                    // Dropping a trailing zero also covers an exact or near-exact gigabyte: 2048m
                    // gives 0 hundredths, so the fraction goes from 00 to 0 and the next test
                    // prints 2 GB. Likewise 1030m truncates 0.58 hundredths to 0 and shows 1 GB.
                    if (floatPart % 10 == 0)
                    {
                        floatPart = floatPart / 10;
                        fraction = String.valueOf(floatPart);
                    }
                    if (floatPart == 0)
                    {
                        return intPart + " " + "GB";
                    }
                    else
                    {
                        return intPart + "." + fraction + " " + "GB";
                    }
                }
            }
            return value + " " + unit;
        }
        catch (Exception e)
        {
            Logger.warn("Unknown 'number' in read Xmx: " + number + "(" + rawHeapSize + ")");
        }
        return str;
    }
}
