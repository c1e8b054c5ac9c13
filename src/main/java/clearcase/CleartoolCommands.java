/*
 * Turns each ClearCase operation into an argument array headed by the configured cleartool
 * executable, and runs it through one private runner. That runner starts the process in the given
 * working directory, waits for it, and packs exit status, captured output and stderr text into a
 * CommandResult. The working directory matters: view-scoped commands run inside the view or one of
 * its directories, while lsvob, mkview and rmview run with none. Methods that take a comment
 * follow one rule: a non-blank text is passed unchanged after -c, and a null or blank one becomes
 * -nc.
 */
package clearcase;

import java.io.File;
import java.util.ArrayList;

import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputListener;
import app.util.Logger;
import app.util.PlatformInfo;

/**
 * Builds and runs the individual {@code cleartool} command lines used by
 * {@link CleartoolRunner}. Each method corresponds to one ClearCase command
 * (e.g. {@code ls}, {@code checkout}) and returns the captured output as a
 * {@link CommandResult}.
 */
public class CleartoolCommands implements ClearTool {
    /**
     * Subcommand names and option words, each passed as a separate argument rather than inside a
     * shell string.
     */
    private static final String
            CMD_CATCS = "catcs",
            CMD_LSVOB = "lsvob",
            CMD_LS = "ls",
            CMD_UPDATE = "update",
            CMD_MKELEM = "mkelem",
            CMD_MKVIEW = "mkview",
            CMD_SETCS = "setcs",
            CMD_FIND = "find",
            CMD_RMVIEW = "rmview",
            CMD_CHECKOUT = "checkout",
            CMD_CHECKIN = "checkin",
            CMD_LSHISTORY = "lshistory",
            CMD_GET = "get",
            CMD_LSTYPE = "lstype",
            CMD_MKLBTYPE = "mklbtype",
            CMD_MKLABEL = "mklabel",
            CMD_MKBRTYPE = "mkbrtype",
            CMD_MKBRANCH = "mkbranch",
            CMD_LSVTREE = "lsvtree",
            CMD_LSCHECKOUT = "lscheckout",
            CMD_UNCHECKOUT = "uncheckout",
            CMD_RMBRANCH = "rmbranch",
            CMD_RMLABEL = "rmlabel",
            FLAG_SHORT = "-short",
            FLAG_ADD_LOADRULES = "-add_loadrules",
            FLAG_LOG = "-log",
            FLAG_CI = "-ci",
            FLAG_NC = "-nc",
            FLAG_C = "-c",
            FLAG_MKPATH = "-mkpath",
            FLAG_SNAPSHOT = "-snapshot",
            FLAG_TAG = "-tag",
            FLAG_NXNAME = "-nxname",
            FLAG_DIRECTORY = "-directory",
            FLAG_VERSION = "-version",
            FLAG_PRINT = "-print",
            FLAG_FORCE = "-force",
            FLAG_OVERWRITE = "-overwrite",
            FLAG_ELTYPE = "-eltype",
            FLAG_FMT = "-fmt",
            FLAG_TO = "-to",
            FLAG_BRANCH = "-branch",
            FLAG_SINCE = "-since",
            FLAG_KIND = "-kind",
            FLAG_NCO = "-nco",
            FLAG_RM = "-rm";
    /**
     * Executable path or command name placed first in every argument array built below.
     */
    private final String cleartool;

    public CleartoolCommands(String cleartool) {
        this.cleartool = cleartool;
    }

    /**
     * Returns a result with success false, no lines and no message when the process cannot be
     * launched. Otherwise success means exit code 0, lines holds the stdout chunks in arrival
     * order, and message is set only when stderr produced text, with a newline after each chunk.
     */
    private CommandResult runCleartool(String[] aCommand, String aWorkingDir, OutputListener aListener) {
        CommandResult result = new CommandResult();

        if (Logger.isDebugEnabled()) {
            Logger.log("execute clear case cmd , aWorkingDir: " + aWorkingDir);
            // The debug log joins arguments with single spaces and no quoting, so an argument
            // containing spaces cannot be told apart from two arguments in the log.
            String cmd = "";
            for (String s : aCommand) {
                cmd += s + " ";
            }
            Logger.log(cmd);
        }

        ArrayList list = new ArrayList();
        StringBuffer stderr = new StringBuffer();
        // Wraps the caller's listener so that output is still forwarded to it while also being
        // collected into list and stderr.
        OutputListener li = new CommandOutputListener(this, aListener, list, stderr);
        CompileTask process = Compiler.getInstance().createTask();
        if (li != null) process.setListener(li);
        process.setCaptureStderr(true);
        process.setCommand(aCommand);
        process.setWorkingDir(aWorkingDir);
        process.setShellMode(false);
        // The task is released on the launch-failure path as well as after the process has
        // finished.
        if (!process.launch(true)) {
            process.release();
            return result;
        }
        // Blocks until cleartool exits, so a caller can act on the command's effects, such as
        // deleting a temporary input file, as soon as this method returns.
        process.waitFor();
        int exitCode = process.getProcess().exitValue();
        process.release();

        result.setSuccess(exitCode == 0);
        result.setLines((String[]) list.toArray(new String[list.size()]));
        if (stderr.length() > 0) result.setMessage(stderr.toString());

        return result;
    }

    /**
     * catcs prints the config spec of the view that contains the working directory.
     */
    public CommandResult getConfigSpec(String aViewDir) {
        return runCleartool(new String[]{cleartool, CMD_CATCS}, aViewDir, null);
    }

    /**
     * Lists VOB tags in short form; this needs no view, so no working directory is given.
     */
    public CommandResult listVobs() {
        return runCleartool(new String[]{cleartool, CMD_LSVOB, FLAG_SHORT}, null, null);
    }

    public CommandResult listPaths(String aViewDir, String aPath, boolean aNoXName, boolean aDirectory) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_LS);
        list.add(FLAG_SHORT);
        if (!aNoXName) list.add(FLAG_NXNAME);
        if (aDirectory) list.add(FLAG_DIRECTORY);
        list.add(aPath);
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * -log is always passed. Without a log file it points at the platform's null device, NUL on
     * Windows and /dev/null elsewhere, so no update log is kept. A null aPath adds no path
     * argument.
     */
    public CommandResult updateView(String aViewDir, String aPath, boolean aAddRules, String aLogFile) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_UPDATE);
        if (aAddRules) list.add(FLAG_ADD_LOADRULES);
        if (aLogFile != null) {
            list.add(FLAG_LOG);
            list.add(aLogFile);
        } else {
            list.add(FLAG_LOG);
            if (PlatformInfo.isWindows()) {
                list.add("NUL");
            } else {
                list.add("/dev/null");
            }
        }
        if (aPath != null) list.add(aPath);
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * Creates elements of type compressed_file for all given paths in one call, with -mkpath
     * always passed; -ci is added only when aCheckIn is set.
     */
    public CommandResult makeCompressedElements(String aViewDir, String[] aPath, boolean aCheckIn, String aComment) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_MKELEM);
        list.add(FLAG_ELTYPE);
        list.add("compressed_file");
        if (aCheckIn) list.add(FLAG_CI);
        if ((aComment != null) && !"".equals(aComment.trim())) {
            list.add(FLAG_C);
            list.add(aComment);
        } else {
            list.add(FLAG_NC);
        }
        list.add(FLAG_MKPATH);
        for (String path : aPath) {
            list.add(path);
        }
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * Single-element variant that always checks in and passes no -eltype.
     */
    public CommandResult makeElement(String aViewDir, String aPath, String aComment) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_MKELEM);
        list.add(FLAG_CI);
        if ((aComment != null) && !"".equals(aComment.trim())) {
            list.add(FLAG_C);
            list.add(aComment);
        } else {
            list.add(FLAG_NC);
        }
        list.add(FLAG_MKPATH);
        list.add(aPath);
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * Creates a snapshot view with the given tag at aViewPath. It runs with no working directory,
     * so a relative aViewPath is resolved against the process's own directory.
     */
    public CommandResult createView(String aViewPath, String aViewTag) {
        return runCleartool(new String[]{cleartool, CMD_MKVIEW, FLAG_SNAPSHOT, FLAG_TAG, aViewTag, aViewPath}, null, null);
    }

    /**
     * aFilePath names a file holding the spec text, not the text itself. Running in aViewPath
     * selects which view is changed, and -force stops cleartool from asking for confirmation.
     */
    public CommandResult setConfigSpec(String aViewPath, String aFilePath) {
        return runCleartool(new String[]{cleartool, CMD_SETCS, FLAG_OVERWRITE, FLAG_FORCE, aFilePath}, aViewPath, null);
    }

    /**
     * A null aVersion searches with no version selector; -print makes find print each matching
     * name.
     */
    public CommandResult findElements(String aViewPath, String aElementPath, String aVersion) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_FIND);
        list.add(aElementPath);
        if (aVersion != null) {
            list.add(FLAG_VERSION);
            list.add(aVersion);
        }
        list.add(FLAG_PRINT);
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewPath, null);
    }

    /**
     * Removes the view by tag, with no working directory.
     */
    public CommandResult removeView(String aTag) {
        return runCleartool(new String[]{cleartool, CMD_RMVIEW, FLAG_FORCE, FLAG_TAG, aTag}, null, null);
    }

    /**
     * Removes the view by its absolute directory path instead of its tag.
     */
    public CommandResult removeViewByPath(File aViewDir) {
        return runCleartool(new String[]{cleartool, CMD_RMVIEW, FLAG_FORCE, aViewDir.getAbsolutePath()}, null, null);
    }

    /**
     * Checks out every path in the array in one command, always without a comment.
     */
    public CommandResult checkoutElements(String aViewDir, String[] aElementPath) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_CHECKOUT);
        list.add(FLAG_NC);
        for (String path : aElementPath) {
            list.add(path);
        }
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    public CommandResult checkinElements(String aViewDir, String[] aElementPath, String aComment) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_CHECKIN);
        if ((aComment != null) && !"".equals(aComment.trim())) {
            list.add(FLAG_C);
            list.add(aComment);
        } else {
            list.add(FLAG_NC);
        }
        for (String path : aElementPath) {
            list.add(path);
        }
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * Each optional part is added only when non-null, and aPath always comes last. aToNumber is
     * passed after -since; CleartoolRunner fills it with the date field from an earlier history
     * listing.
     */
    public CommandResult getHistory(String aViewDir, String aPath, String aFormat, String aBranch, String aToNumber) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_LSHISTORY);
        if (aFormat != null) {
            list.add(FLAG_FMT);
            list.add(aFormat);
        }
        if (aBranch != null) {
            list.add(FLAG_BRANCH);
            list.add(aBranch);
        }
        if (aToNumber != null) {
            list.add(FLAG_SINCE);
            list.add(aToNumber);
        }
        list.add(aPath);
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * With aShort set, the output is just names; CleartoolRunner compares the first of them with
     * the element path.
     */
    public CommandResult listCheckouts(String aViewDir, String aPath, boolean aShort) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_LSCHECKOUT);
        if (aShort) list.add(FLAG_SHORT);
        list.add(aPath);
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * Writes the version named by aElementPath to aTargetPath; the target follows -to, and the
     * element comes last.
     */
    public CommandResult extractVersion(String aViewDir, String aElementPath, String aTargetPath) {
        return runCleartool(new String[]{cleartool, CMD_GET, FLAG_TO, aTargetPath, aElementPath}, aViewDir, null);
    }

    /**
     * aKind is a type kind such as lbtype or brtype; the working directory decides which VOB's
     * types are listed.
     */
    public CommandResult listType(String aViewDir, String aKind) {
        return runCleartool(new String[]{cleartool, CMD_LSTYPE, FLAG_SHORT, FLAG_KIND, aKind}, aViewDir, null);
    }

    public CommandResult createLabelType(String aViewDir, String aName) {
        return runCleartool(new String[]{cleartool, CMD_MKLBTYPE, FLAG_NC, aName}, aViewDir, null);
    }

    /**
     * Attaches label aLabel to every listed element in one command; no comment option is passed.
     */
    public CommandResult createLabel(String aViewDir, String[] aElements, String aLabel) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_MKLABEL);
        list.add(aLabel);
        for (String path : aElements) {
            list.add(path);
        }
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    public CommandResult createBranchType(String aViewDir, String aName) {
        return runCleartool(new String[]{cleartool, CMD_MKBRTYPE, FLAG_NC, aName}, aViewDir, null);
    }

    /**
     * Creates branch aBranch on every listed element in one command, always with -nc.
     */
    public CommandResult createBranch(String aViewDir, String[] aElements, String aBranch) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_MKBRANCH);
        list.add(FLAG_NC);
        list.add(aBranch);
        for (String path : aElements) {
            list.add(path);
        }
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * -nco leaves checked-out versions out of the version tree listing.
     */
    public CommandResult listVersionTree(String aViewDir, String aElement) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_LSVTREE);
        list.add(FLAG_NCO);
        list.add(aElement);
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * -rm discards the checked-out file's contents instead of keeping a copy of them.
     */
    public CommandResult uncheckout(String aViewDir, String aFile) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_UNCHECKOUT);
        list.add(FLAG_RM);
        list.add(aFile);
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * -force follows the comment option and comes before the element list.
     */
    public CommandResult removeBranch(String aViewDir, String[] aElements, String aComment) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_RMBRANCH);
        if ((aComment != null) && !"".equals(aComment.trim())) {
            list.add(FLAG_C);
            list.add(aComment);
        } else {
            list.add(FLAG_NC);
        }
        list.add(FLAG_FORCE);
        for (String path : aElements) {
            list.add(path);
        }
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }

    /**
     * aOption is treated like the comment in the other methods: non-blank text goes after -c,
     * otherwise -nc is passed.
     */
    public CommandResult removeLabel(String aViewDir, String[] aElements, String aLabel, String aOption) {
        ArrayList list = new ArrayList();
        list.add(cleartool);
        list.add(CMD_RMLABEL);
        if ((aOption != null) && !"".equals(aOption.trim())) {
            list.add(FLAG_C);
            list.add(aOption);
        } else {
            list.add(FLAG_NC);
        }
        list.add(aLabel);
        for (String path : aElements) {
            list.add(path);
        }
        return runCleartool((String[]) list.toArray(new String[list.size()]), aViewDir, null);
    }
}
