/*
 * Builds cleartool command lines and runs them as child processes. Each public method assembles an
 * argument array: the configured cleartool command first, then the subcommand, its flags and the
 * target names. It hands that array to execute together with the directory to run in. execute
 * starts the process through a Compiler task and waits for it to end. It then turns the exit code
 * and the lines gathered by an OutputCollector into an OperationResult. Output is not interpreted
 * here; VersionControl reads the lines. Only the command prefix is kept, so calls do not depend on
 * each other.
 */
package app.clearcase.view;

import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputListener;
import app.util.Logger;
import app.util.PlatformInfo;
import java.io.File;
import java.util.ArrayList;

class CleartoolCommands {

    // CATCS:
    private static final String CATCS = "catcs";

    // LSVOB:
    private static final String LSVOB = "lsvob";

    // LS:
    private static final String LS = "ls";

    private static final String UPDATE = "update";

    // MKELEM:
    private static final String MKELEM = "mkelem";

    // MKVIEW:
    private static final String MKVIEW = "mkview";

    // SETCS:
    private static final String SETCS = "setcs";

    // FIND:
    private static final String FIND = "find";

    // RMVIEW:
    private static final String RMVIEW = "rmview";

    // CHECKOUT:
    private static final String CHECKOUT = "checkout";

    // CHECKIN:
    private static final String CHECKIN = "checkin";
    

    // LSHISTORY:
    private static final String LSHISTORY = "lshistory";

    // GET:
    private static final String GET = "get";

    // LSTYPE:
    private static final String LSTYPE = "lstype";

    // MKLBTYPE:
    private static final String MKLBTYPE = "mklbtype";

    // MKLABEL:
    private static final String MKLABEL = "mklabel";

    // MKBRTYPE:
    private static final String MKBRTYPE = "mkbrtype";

    // MKBRANCH:
    private static final String MKBRANCH = "mkbranch";

    // LSVTREE:
    private static final String LSVTREE = "lsvtree";

    /**
     * lscheckout backs listCheckouts, and uncheckout backs uncheckout, where it is always paired
     * with -rm.
     */
    private static final String LSCHECKOUT = "lscheckout";

    private static final String UNCHECKOUT = "uncheckout";

    // RMBRANCH:
    private static final String RMBRANCH = "rmbranch";
    
    // RMLABEL:
    private static final String RMLABEL = "rmlabel";


    // SHORT:
    private static final String SHORT_FLAG = "-short";

    // ADD_LOADRULES:
    private static final String ADD_LOADRULES_FLAG = "-add_loadrules";

    // LOG:
    private static final String LOG_FLAG = "-log";

    // CI:
    private static final String CI_FLAG = "-ci";
    
    // NC:
    private static final String NC_FLAG = "-nc";  

    // C:
    private static final String COMMENT_FLAG = "-c";

    // MKPATH:
    private static final String MKPATH_FLAG = "-mkpath";

    // SNAPSHOT:
    private static final String SNAPSHOT_FLAG = "-snapshot";

    // TAG:
    private static final String TAG_FLAG = "-tag";

    // NXNAME:
    private static final String NXNAME_FLAG = "-nxname";

    // DIRECTORY:
    private static final String DIRECTORY_FLAG = "-directory";

    // VERSION:
    private static final String VERSION_FLAG = "-version";

    // PRINT:
    private static final String PRINT_FLAG = "-print";

    // FORCE:
    private static final String FORCE_FLAG = "-force";

    // OVERWRITE:
    private static final String OVERWRITE_FLAG = "-overwrite";

    // ELTYPE:
    private static final String ELTYPE_FLAG = "-eltype";

    // FMT:
    private static final String FMT_FLAG = "-fmt";

    // TO:
    private static final String TO_FLAG = "-to";

    // BRANCH:
    private static final String BRANCH_FLAG = "-branch";

    // SINCE:
    private static final String SINCE_FLAG = "-since";

    // KIND:
    private static final String KIND_FLAG = "-kind";

    /**
     * -nco goes with lsvtree in listVtree, -rm with uncheckout, and -last with listHistory when a
     * count is given.
     */
    private static final String NCO_FLAG = "-nco";

    private static final String RM_FLAG = "-rm";

    private static final String LAST_FLAG = "-last";

    /**
     * First element of every argument array; it is set once in the constructor and never changed.
     */
    private final String cmdPrefix;

    public CleartoolCommands(String aCleartoolCmd) {
        this.cmdPrefix = aCleartoolCmd;
    }

    /**
     * Runs a cleartool command and collects its output and errors.
     * 
     * @param anArgs
     *            - strings representing commands and its arguments
     * @param aWorkingDir
     *            - working directory to execute commands in or null to use
     *            default
     * @param aListener
     *            - optional listener that receives the output lines
     */
    private OperationResult execute(String[] anArgs, String aWorkingDir, OutputListener aListener) {

        // The result starts with success false and no output or message. It is returned unchanged
        // when the process cannot be started, so callers then see a failure whose getOutput() is
        // null.
        OperationResult kResult = new OperationResult();

        // The joined argument string is built only when debug logging is enabled.
        boolean dl = Logger.isDebugEnabled(); 
        if (dl) {
            Logger.debug("execute clear case cmd , aWorkingDir: " + aWorkingDir);
            String dbg = "";
            for (String s : anArgs) {
                dbg += s + " ";
            }
            Logger.debug(dbg);
        }

        // Shared with the collector, which appends output lines and error text while the task
        // runs; this method reads them only after waitFor.
        ArrayList kData = new ArrayList();
        StringBuffer kErrBuff = new StringBuffer();
        
        OutputCollector kOutCollector = new OutputCollector(this, aListener, kData, kErrBuff);

        CompileTask task = Compiler.getInstance().newTask();
        task.setOutputListener(kOutCollector);
        task.setRedirectErrorStream(true);
        task.setCommand(anArgs);
        // null is passed on unchanged; listVobs, createView and removeView always pass null here.
        task.setWorkingDir(aWorkingDir);
        task.setShowWindow(false);
        // When start(true) reports false, the task is disposed and the initial failure result goes
        // back without output or error text.
        boolean compStarted = task.start(true);
        if (!compStarted) {
            task.dispose();
            return kResult;
        }

        // Blocks until the process ends; the exit value and the collected lines are read only
        // after this.
        task.waitFor();

        int exitVal = task.getProcess().exitValue();
        task.dispose();

        // Exit code 0 is the only success. Once the process has run, the output array is always
        // set, possibly empty, and the message is set only when some error text was collected.
        kResult.setSuccess(exitVal == 0);
        kResult.setOutput((String[]) kData.toArray(new String[kData.size()]));
        if (kErrBuff.length() > 0) {
            kResult.setMessage(kErrBuff.toString());
        }

        return kResult;
    }

    /**
     * @param aWorkingDir
     * @return
     */
    public OperationResult getConfigSpec(String aWorkingDir) {
        // catcs prints the view's config spec; VersionControl.getErrorMessage runs it to test
        // whether the working directory answers.
        return execute(new String[] { cmdPrefix, CATCS }, aWorkingDir, null);
    }

    /**
     * Produces mkelem -eltype compressed_file [-ci] (-c comment | -nc) -mkpath name..., where a
     * null or blank comment becomes -nc. For example, aCheckIn true, comment "add" and the name
     * "a.prop" give prefix mkelem -eltype compressed_file -ci -c add -mkpath a.prop. A null name
     * array throws before any process starts.
     */
    public OperationResult makeElement(String aDir, String[] aFileName, boolean aCheckIn, String aCommentMessage) {

        ArrayList kArgs = new ArrayList();
        kArgs.add(cmdPrefix);
        kArgs.add(MKELEM);
        kArgs.add("-eltype");
        kArgs.add("compressed_file");
        if (aCheckIn) {
            kArgs.add(CI_FLAG);
        }
        if (aCommentMessage != null && !"".equals(aCommentMessage.trim())) {
            kArgs.add(COMMENT_FLAG);
            kArgs.add(aCommentMessage);
        } else {
            kArgs.add(NC_FLAG);
        }
        kArgs.add(MKPATH_FLAG);
        for (String el : aFileName) {
            kArgs.add(el);
        }
        return execute((String[]) kArgs.toArray(new String[kArgs.size()]), aDir, null);
    }

    /**
     * @param aDir
     * @param aFileName
     * @param aAddLoadRules
     * @param aLogFile
     */
    public OperationResult updateElement(String aDir, String aFileName, boolean aAddLoadRules, String aLogFile) {
        // Always passes -log. A given log file is used as is; otherwise the log goes to NUL on
        // Windows and to /dev/null elsewhere. A null aFileName updates without a target, which is
        // what VersionControl.updateView asks for.
        ArrayList kArgs = new ArrayList();
        kArgs.add(cmdPrefix);
        kArgs.add(UPDATE);
        if (aAddLoadRules) {
            kArgs.add(ADD_LOADRULES_FLAG);
        }
        if (aLogFile != null) {
            kArgs.add(LOG_FLAG);
            kArgs.add(aLogFile);
        } else {
            kArgs.add(LOG_FLAG);
            if (PlatformInfo.isWindows()) {
                kArgs.add("NUL");
            } else {
                kArgs.add("/dev/null");
            }
        }
        if (aFileName != null) {
            kArgs.add(aFileName);
        }
        return execute((String[]) kArgs.toArray(new String[kArgs.size()]), aDir, null);
    }

    /**
     * @return
     */
    public OperationResult listVobs() {
        // Runs with no working directory; VersionControl.listVobs normalizes the slashes of each
        // -short line.
        return execute(new String[] { cmdPrefix, LSVOB, SHORT_FLAG }, null, null);
    }

    /**
     * @param aDir
     * @param forTree
     * @param aPrintVersion
     * @param directory
     */
    public OperationResult listElements(String aDir, String forTree, boolean aPrintVersion, boolean directory) {
        // -nxname is added only when versions are not to be printed, -directory only when asked,
        // and forTree always comes last. VersionControl.listElements passes false/false to get
        // bare names, while findVersion and isVersionCurrent pass true/true and read the
        // version-extended first line.
        ArrayList argList = new ArrayList();
        argList.add(cmdPrefix);
        argList.add(LS);
        argList.add(SHORT_FLAG);
        if (!aPrintVersion) {
            argList.add(NXNAME_FLAG);
        }
        if (directory) {
            argList.add(DIRECTORY_FLAG);
        }
        argList.add(forTree);

        return execute((String[]) argList.toArray(new String[argList.size()]), aDir, null);
    }

    /**
     * @param aFileName
     * @return
     */
    public OperationResult listVtree(String aDir, String aFileName) {
        // VersionControl.listVersions and getPreviousVersion turn each output line into a record
        // with PathSpecs.parseSpec.
        ArrayList kCmdList = new ArrayList();
        kCmdList.add(cmdPrefix);
        kCmdList.add(LSVTREE);
        kCmdList.add(NCO_FLAG);
        kCmdList.add(aFileName);

        return execute((String[]) kCmdList.toArray(new String[kCmdList.size()]), aDir, null);
    }

    /**
     * @param aDir
     * @param list
     * @param commentMessage
     */
    public OperationResult createElement(String aDir, String list, String commentMessage) {
        // Unlike makeElement, this always adds -ci, takes one path string rather than an array,
        // and passes no -eltype.
        ArrayList kArgs = new ArrayList();
        kArgs.add(cmdPrefix);
        kArgs.add(MKELEM);
        kArgs.add(CI_FLAG);
        if (commentMessage != null && !"".equals(commentMessage.trim())) {
            kArgs.add(COMMENT_FLAG);
            kArgs.add(commentMessage);
        } else {
            kArgs.add(NC_FLAG);
        }
        kArgs.add(MKPATH_FLAG);
        kArgs.add(list);
        return execute((String[]) kArgs.toArray(new String[kArgs.size()]), aDir, null);
    }

    /**
     * @param aViewFolder
     * @param aTag
     */
    public OperationResult createView(String aViewFolder, String aTag) {
        // Runs with no working directory; the tag follows -tag and the view folder comes last.
        return execute(new String[] { cmdPrefix, MKVIEW, SNAPSHOT_FLAG, TAG_FLAG, aTag, aViewFolder }, null, null);
    }

    /**
     * @param aWorkingDir
     * @param aFileName
     */
    public OperationResult setConfigSpec(String aWorkingDir, String aFileName) {
        // aFileName is the path of a file holding the spec, not the spec text;
        // VersionControl.setConfigSpec writes that file. -overwrite and -force are always passed.
        return execute(new String[] { cmdPrefix, SETCS, OVERWRITE_FLAG, FORCE_FLAG, aFileName }, aWorkingDir, null);
    }

    public OperationResult removeView(File aFile) {
        // The view is named by the absolute path of aFile; a null aFile throws before any process
        // starts.
        return execute(new String[] { cmdPrefix, RMVIEW, FORCE_FLAG, aFile.getAbsolutePath() }, null, null);
    }

    /**
     * Optional flags are added in the order -fmt, -branch, -since, -last, each only when its value
     * is non-null, and the element name always comes last. For example, format F, branch B and
     * last 5 give prefix lshistory -fmt F -branch B -last 5 name.
     */
    public OperationResult listHistory(String aDir, String aFileName, String aFormat, String aBranchName,
            String aSinceLabel, Integer last) {

        ArrayList kCmdList = new ArrayList();
        kCmdList.add(cmdPrefix);
        kCmdList.add(LSHISTORY);
        if (aFormat != null) {
            kCmdList.add(FMT_FLAG);
            kCmdList.add(aFormat);
        }
        if (aBranchName != null) {
            kCmdList.add(BRANCH_FLAG);
            kCmdList.add(aBranchName);
        }
        if (aSinceLabel != null) {
            kCmdList.add(SINCE_FLAG);
            kCmdList.add(aSinceLabel);
        }
        if (last != null) {
            kCmdList.add(LAST_FLAG);
            kCmdList.add(last.toString());
        }

        kCmdList.add(aFileName);
        return execute((String[]) kCmdList.toArray(new String[kCmdList.size()]), aDir, null);
    }

    /**
     * @param aDir
     * @param aFileName
     * @param aToName
     */
    public OperationResult getElement(String aDir, String aFileName, String aToName) {
        // The -to target precedes the element name in the argument list.
        return execute(new String[] { cmdPrefix, GET, TO_FLAG, aToName, aFileName }, aDir, null);
    }

    /**
     * VersionControl.isCheckedOut passes aShort true and compares the first output line with the
     * name it asked for.
     */
    public OperationResult listCheckouts(String aDir, String aName, boolean aShort) {
        ArrayList argumArray = new ArrayList();
        argumArray.add(cmdPrefix);
        argumArray.add(LSCHECKOUT);
        if (aShort) {
            argumArray.add(SHORT_FLAG);
        }
        argumArray.add(aName);
        return execute((String[]) argumArray.toArray(new String[argumArray.size()]), aDir, null);
    }

    /**
     * Always uses -rm, so the checked-out copy is removed, not kept; CheckinHandler snapshots the
     * prop file before calling this.
     */
    public OperationResult uncheckout(String aDir, String aName) {
        ArrayList kArgs = new ArrayList();
        kArgs.add(cmdPrefix);
        kArgs.add(UNCHECKOUT);
        kArgs.add(RM_FLAG);
        kArgs.add(aName);
        return execute((String[]) kArgs.toArray(new String[kArgs.size()]), aDir, null);
    }
    

    /**
     * Performs checkout -nc command
     * 
     * @param aDir
     * @param list
     * @return
     */
    public OperationResult checkout(String aDir, String[] list) {
        // All names go into one process, so the result's success reflects one exit code for the
        // whole list; an empty list still runs checkout -nc with no names.
        ArrayList kArgsArray = new ArrayList();
        kArgsArray.add(cmdPrefix);
        kArgsArray.add(CHECKOUT);
        kArgsArray.add(NC_FLAG);

        for (String el : list) {
            kArgsArray.add(el);
        }
        return execute((String[]) kArgsArray.toArray(new String[kArgsArray.size()]), aDir, null);
    }

    /**
     * Performs mkbranch -nc command
     * 
     * @param aDir
     * @param list
     * @return
     */
    public OperationResult createBranch(String aDir, String[] list, String aBranchName) {
        // The branch name comes before the element names, all in one mkbranch -nc call.
        ArrayList kArgsArray = new ArrayList();
        kArgsArray.add(cmdPrefix);
        kArgsArray.add(MKBRANCH);
        kArgsArray.add(NC_FLAG);
        kArgsArray.add(aBranchName);

        for (String el : list) {
            kArgsArray.add(el);
        }
        return execute((String[]) kArgsArray.toArray(new String[kArgsArray.size()]), aDir, null);
    }

    /**
     * @param aDir
     * @param list
     * @param aMessage
     * @return
     */
    public OperationResult checkin(String aDir, String[] list, String aMessage) {
        // A null or blank message becomes -nc. Otherwise each double quote gets a backslash before
        // it, since the replacement string holds an escaped backslash followed by a quote. For
        // example, the message say "hi" is passed after -c as say \"hi\".
        ArrayList kCheckinArgs = new ArrayList();
        kCheckinArgs.add(cmdPrefix);
        kCheckinArgs.add(CHECKIN);
        if (aMessage != null && !"".equals(aMessage.trim())) {
            kCheckinArgs.add(COMMENT_FLAG);
            aMessage = aMessage.replaceAll("\"", "\\\\\"");
            kCheckinArgs.add(aMessage);
        } else {
            kCheckinArgs.add(NC_FLAG);
        }
        for (String el : list) {
            kCheckinArgs.add(el);
        }
        return execute((String[]) kCheckinArgs.toArray(new String[kCheckinArgs.size()]), aDir, null);
    }

    /**
     * @param anElementLocation
     * @param aPrefix
     * @param aVersion
     * @return
     */
    public OperationResult findVersions(String anElementLocation, String aPrefix, String aVersion) {
        // The search runs in anElementLocation over aPrefix. aVersion, when non-null, follows
        // -version as a selector such as the one VersionControl.findLatestVersionNumber builds,
        // and -print always comes last.
        ArrayList kCmdList = new ArrayList();
        kCmdList.add(cmdPrefix);
        kCmdList.add(FIND);
        kCmdList.add(aPrefix);
        if (aVersion != null) {
            kCmdList.add(VERSION_FLAG);
            kCmdList.add(aVersion);
        }
        kCmdList.add(PRINT_FLAG);

        return execute((String[]) kCmdList.toArray(new String[kCmdList.size()]), anElementLocation, null);
    }

    /**
     * @param aDir
     * @param aKind
     * @return
     */
    public OperationResult listTypes(String aDir, String aKind) {
        // VersionControl.containsType trims each -short line and compares it with the wanted name.
        return execute(new String[] { cmdPrefix, LSTYPE, SHORT_FLAG, KIND_FLAG, aKind }, aDir, null);
    }

    /**
     * @param aDir
     * @param aName
     * @return
     */
    public OperationResult createLabelType(String aDir, String aName) {
        // Creates the label type without a comment; VersionControl runs it in the same directory
        // that containsType lists types in.
        return execute(new String[] { cmdPrefix, MKLBTYPE, NC_FLAG, aName }, aDir, null);
    }

    /**
     * @param aDir
     * @param aTarget
     * @param aName
     * @return
     */
    public OperationResult createLabel(String aDir, String[] aTarget, String aName) {

        // The label name comes before the targets, all in one mklabel call.
        ArrayList kCmdArgs = new ArrayList();
        kCmdArgs.add(cmdPrefix);
        kCmdArgs.add(MKLABEL);
        kCmdArgs.add(aName);

        for (String el : aTarget) {
            kCmdArgs.add(el);
        }

        return execute((String[]) kCmdArgs.toArray(new String[kCmdArgs.size()]), aDir, null);
    }

    /**
     * @param aDir
     * @param aName
     * @return
     */
    public OperationResult createBranchType(String aDir, String aName) {
        // Creates the branch type without a comment; VersionControl runs it in the same directory
        // that containsType lists types in.
        return execute(new String[] { cmdPrefix, MKBRTYPE, NC_FLAG, aName }, aDir, null);
    }

    public OperationResult removeLabel(String workingDir, String[] list, String aVersion, String aComment) {
        // The comment flag comes first (-nc for a null or blank comment), then aVersion, then the
        // element names.
        ArrayList kArgsList = new ArrayList();
        kArgsList.add(cmdPrefix);
        kArgsList.add(RMLABEL);
        if (aComment != null && !"".equals(aComment.trim())) {
            kArgsList.add(COMMENT_FLAG);
            kArgsList.add(aComment);
        } else {
            kArgsList.add(NC_FLAG);
        }
        kArgsList.add(aVersion);

        for (String el : list) {
            kArgsList.add(el);
        }
        return execute((String[]) kArgsList.toArray(new String[kArgsList.size()]), workingDir, null);
    }

    /**
     * Removes the branch of the given elements (rmbranch -force).
     * 
     * @param workingDir
     * @param list
     * @param aComment
     * @return
     */
    public OperationResult removeBranch(String workingDir, String[] list, String aComment) {
        // -force is always added after the comment flag and before the element names.
        ArrayList kArgsList = new ArrayList();
        kArgsList.add(cmdPrefix);
        kArgsList.add(RMBRANCH);
        if (aComment != null && !"".equals(aComment.trim())) {
            kArgsList.add(COMMENT_FLAG);
            kArgsList.add(aComment);
        } else {
            kArgsList.add(NC_FLAG);
        }
        kArgsList.add(FORCE_FLAG);

        for (String el : list) {
            kArgsList.add(el);
        }
        return execute((String[]) kArgsList.toArray(new String[kArgsList.size()]), workingDir, null);
    }

}
