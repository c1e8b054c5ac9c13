/*
 * Applies JvmSettings in two places. updateIniFile rewrites the lines of eclipse.ini, and
 * restartWorkspace builds a launcher command line from the running VM's properties and relaunches
 * the workbench with it. Both go through setArgument, which replaces the entry starting with a
 * prefix or adds one. Sizes are held in bytes and written in whole megabytes, so 768L*1024*1024
 * becomes -Xmx768m.
 */
package app.workspace3;

import com.vp.vpsde.ec.VPSDEECLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.eclipse.ui.PlatformUI;

public class EclipseIniWriter {

    public static final String VM_PROPERTY = "eclipse.vm";
    public static final String VMARGS_PROPERTY = "eclipse.vmargs";
    public static final String COMMANDS_PROPERTY = "eclipse.commands";
    public static final String EXIT_CODE_PROPERTY = "eclipse.exitcode";
    public static final String EXIT_DATA_PROPERTY = "eclipse.exitdata";
    public static final String DATA_FLAG = "-data";
    public static final String VMARGS_FLAG = "-vmargs";
    public static final String NEWLINE = "\n";

    public static final String INI_FILE_NAME = "eclipse.ini";

    public static void restartWorkspace (String dataLocation, JvmSettings settings) {
        String vmPath = System.getProperty (VM_PROPERTY);
        if (vmPath == null) {
            vmPath = System.getProperty ("java.home") + File.separatorChar
                + "java";
        }

        StringBuffer data = new StringBuffer (512);
        data.append (vmPath).append (NEWLINE);

        String vmArgsValue = System.getProperty (VMARGS_PROPERTY);
        if (vmArgsValue == null) {
            vmArgsValue = "";
        }

        // eclipse.vmargs holds one VM argument per line, so splitting on newline gives one entry
        // each.
        String[] vmArgs = vmArgsValue.split (NEWLINE);

        // An UNSET value leaves any existing argument untouched. A set value replaces that
        // argument or, with useVmArgs true, is put first.
        if (settings.getMaxPermSize () != JvmSettings.UNSET) {
            vmArgs = setArgument (vmArgs, "-XX:MaxPermSize=", (int)(settings
                .getMaxPermSize () / 1024 / 1024) + "m", true);
        }
        if (settings.getInitialHeapSize () != JvmSettings.UNSET) {
            vmArgs = setArgument (vmArgs, "-Xms", (int)(settings
                .getInitialHeapSize () / 1024 / 1024) + "m", true);
        }
        if (settings.getMaxHeapSize () != JvmSettings.UNSET) {
            vmArgs = setArgument (vmArgs, "-Xmx", (int)(settings.getMaxHeapSize () /
                    1024 / 1024) + "m", true);
        }

        for (SystemProperty sysParam : settings.getSystemProperties () ) {
            vmArgs = setArgument (vmArgs, "-D" + sysParam.name + "=",
                            sysParam.value, true);
        }
        
        //setup vm arguments with all arguments before -data
        for (int i = 0; i < vmArgs.length; i++) {
            data.append (vmArgs[i]).append (NEWLINE);
        }

        String commandsValue = System.getProperty (COMMANDS_PROPERTY);
        if (commandsValue == null) {
            data.append (DATA_FLAG).append (NEWLINE).append (dataLocation)
                .append (NEWLINE);
        } else {
            // The last -data is replaced in place. For commands "-os\nwin32\n-data\n/old\n-x\n",
            // index points just past "-data\n" and the text up to there is kept. The new location
            // follows, then the text from the newline after "/old", giving
            // "...-data\n<new>\n-x\n".
            int startIndex = commandsValue.lastIndexOf (DATA_FLAG);
            if (startIndex != -1) {
                int index = startIndex + DATA_FLAG.length () + 1;
                data.append (commandsValue.substring (0, index));
                data.append (dataLocation);
                data.append (commandsValue.substring (commandsValue.indexOf ('\n', index)));
            } else {
                data.append (DATA_FLAG).append (NEWLINE).append (dataLocation)
                        .append (NEWLINE).append (commandsValue);
            }
        }

        VPSDEECLogger.info ("Switching workspace, data :" + data.toString ());

        // Exit code 24 together with eclipse.exitdata tells the Eclipse launcher to relaunch with
        // that data as its command line. Both properties are set before restart is called.
        System.setProperty (EXIT_CODE_PROPERTY, Integer.toString (24));
        System.setProperty (EXIT_DATA_PROPERTY, data.toString ());

        PlatformUI.getWorkbench ().restart ();
    }

    public static void updateIniFile (String directory, JvmSettings settings) throws IOException {
        File file = new File (directory, INI_FILE_NAME);

        VPSDEECLogger.info ("Configure eclipse.ini => " + file.getAbsolutePath ());

        String[] args = FileUtils.readLines (file);

        if (settings.getMaxPermSize () != JvmSettings.UNSET) {
            args = setArgument (args, "-XX:MaxPermSize=", (int)(settings
                .getMaxPermSize () /1024 / 1024) +"m", false);
        }
        if (settings.getInitialHeapSize () != JvmSettings.UNSET) {
            args = setArgument (args, "-Xms", (int)(settings
                .getInitialHeapSize () / 1024 / 1024) + "m", false);
        }
        if (settings.getMaxHeapSize () != JvmSettings.UNSET) {
            args = setArgument (args, "-Xmx", (int)(settings.getMaxHeapSize () /
                    1024 / 1024) + "m", false);
        }

        // Only persistent properties are stored in the file, while restartWorkspace passes every
        // property to the relaunch.
        for (SystemProperty sysParam : settings.getSystemProperties () ) {
            if (sysParam.persistent)
            args = setArgument (args, "-D" + sysParam.name + "=",
                            sysParam.value, false);
        }

        PrintWriter writer = new PrintWriter (new BufferedWriter (
            new OutputStreamWriter (new FileOutputStream (file))), false);
        for (int i = 0; i < args.length; i++) {
            VPSDEECLogger.info (" => " + args[i]);
            writer.println (args[i]);
        }
        writer.close ();
        // PrintWriter reports failures only through checkError. It is read after close so that
        // errors raised while flushing on close also count.
        if (writer.checkError ()) {
            throw new IOException ("Failed to write " + file.getAbsolutePath ());
        }
    }

    /**
     * Entries are matched by prefix. The trailing "=" in "-Dname=" keeps "-Dnamex=..." from
     * matching. A match is overwritten in the given array, which is returned; otherwise a new
     * array one entry longer is returned.
     */
    public static String[] setArgument (String[] args, String prefix,
        String value, boolean useVmArgs) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith (prefix)) {
                args[i] = prefix + value;
                return args;
            }
        }

        String[] newArgs = new String[args.length + 1];
        // With useVmArgs the new entry goes first, before the other VM arguments. Otherwise it
        // goes after the file's last line.
        if (useVmArgs) {
            System.arraycopy (args, 0, newArgs, 1, args.length);
            newArgs[0] = prefix + value;
         } else {
            System.arraycopy (args, 0, newArgs, 0, args.length);
            newArgs[args.length] = prefix + value;
        }
        return newArgs;
    }

}
