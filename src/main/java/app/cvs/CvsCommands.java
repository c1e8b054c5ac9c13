/*
 * Runs an external CVS client for repository operations and turns its exit codes and output into
 * booleans, line arrays or file-name lists. Nearly every public method builds an argument array
 * and passes it to the four-argument execute. That method starts a CompileTask, waits for it, and
 * on a failure flagged by AuthOutputListener logs in with a stored password or a login dialog,
 * then runs the command one more time. Logins go through addFiles, which first runs
 * checkServerCertificate so the user can answer a host-key prompt. Listing starts with cvs ls and
 * falls back for good to rlog or to ls without -q once the client's output calls for it. Results
 * are cached per root.
 */
package app.cvs;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.teamwork2.ExecuteOutputBuffer;
import app.teamwork2.OutputLines;
import app.teamwork2.TimeoutWatcher;
import app.dialog.Dialogs;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputListener;
import app.util.Logger;
import app.util.PlatformInfo;

public class CvsCommands implements CvsClient {
    
    /**
     * Two double-quote characters when the platform quotes empty arguments, otherwise an empty
     * string; quoteArg returns it for a null or blank argument.
     */
    private final static String EMPTY_ARG = PlatformInfo.quotesEmptyArguments()?"\"\"":"";
    
    private static final String CMD_LOGIN = "login";
    private static final String CMD_LOGOUT = "logout";
    private static final String CMD_LS = "ls";
    private static final String CMD_IMPORT = "import";
    private static final String CMD_EXPORT = "export";
    private static final String CMD_CHECKOUT = "checkout";
    private static final String CMD_COMMIT = "commit";
    private static final String CMD_UPDATE = "update";
    private static final String CMD_LOG = "log";
    private static final String CMD_STATUS = "status";
    private static final String CMD_ADD = "add";
    private static final String CMD_TAG = "tag";
    private static final String CMD_ADMIN = "admin";
    private static final String CMD_RLOG = "rlog";
    private static final String CMD_RTAG = "rtag";
    
    private final static String OPT_PRINT = "-p";
    private final static String OPT_ROOT = "-d";
    private final static String OPT_QUIET = "-q";
    private final static String OPT_EXPLICIT = "-e";
    private static final String OPT_BRANCH = "-b";
    private static final String OPT_MESSAGE = "-m";
    private static final String OPT_KEYWORD = "-k";
    private static final String OPT_REVISION = "-r";
    private static final String OPT_LOCAL = "-l";
    private static final String OPT_VERBOSE = "-v";
    
    /**
     * Client executable for every command except addFiles, which takes its own. While it is null,
     * execute logs an error and returns false without starting anything.
     */
    private String cvsExePath;

    /**
     * Starts false and is set to true only by listByLs or listByLsNoQuiet when the client reports
     * ls as unknown; it is never reset, so from then on every listFiles call lists with rlog.
     */
    private boolean useRlogListing;
    /**
     * Set once ls fails in a way that asks for a retry without -q; after that listByLs goes
     * straight to listByLsNoQuiet.
     */
    private boolean useLsWithoutQuiet;
    /**
     * Created on first use by listByRlog. Each root string maps to the raw rlog lines of a
     * whole-repository listing, and connect removes the entry for a root.
     */
    private Map listCache;   // root string -> String[]

    /**
     * Supplies the parent component, stored passwords, the login dialog and settings that the
     * retry path in execute needs.
     */
    private RevisionContext context;
    
    public CvsCommands(String exePath, RevisionContext rct) {
        cvsExePath = exePath;
        context = rct;
    }

    private Component getParentComponent() {
        return context.getComponent();
    }
    
    /**
     * Each double quote becomes a backslash and a quote, so a"b turns into a\"b; the replacement
     * literal needs six backslashes because both the Java literal and replaceAll unescape it.
     */
    private String quoteArg(String arg) {
        if(arg == null || arg.trim().equals("")) {
            return EMPTY_ARG;
        }
        return arg.replaceAll("\"", "\\\\\\\"");
    }
    
    private boolean execute(String[] cmdAry) {
        return execute(cmdAry, null);
    }
    
    private boolean execute(String[] cmdAry, OutputListener ol) {
        return execute(cmdAry, ol, null);
    }
    
    /**
     * Short forms of execute: no listener, no working directory (the task's default), and an
     * authentication retry allowed.
     */
    private boolean execute(String[] cmdAry, OutputListener ol, String workDir) {
        return execute(cmdAry, ol, workDir, true);
    }
    
    /**
     * Returns true only when the process exits with 0. When retry is true, the caller's listener
     * is wrapped in AuthOutputListener with two one-element arrays. After the process ends this
     * method reads them, so the wrapper is the only thing here that can set them. On a non-zero
     * exit with the error flag set, it logs in again and runs the same command once more with
     * retry false. The second run uses the caller's listener unwrapped, so it cannot recurse
     * again.
     */
    private boolean execute(String[] cmdAry, OutputListener ol, String workDir, boolean retry) {
        if(cmdAry==null || cmdAry.length < 1) {
            return false;
        }
        if(cvsExePath == null) {
            Logger.error("_cvsExePath null ");
            return false;
        }
        
        // The logged command line is the arguments joined with a space after each one.
        String s = "";
        for(String s0 : cmdAry) {
            s = s+s0+" ";
        }
        Logger.info("cmd "+s);
        
        boolean[] errorFound = new boolean[]{false};
        CvsRoot[] errRoot = new CvsRoot[]{null};
        
        OutputListener outputListener = ol;
        if(retry) {
            outputListener = new AuthOutputListener(this, ol, errorFound, errRoot);
        }
        
        int ret;
        CompileTask task = Compiler.getInstance().createTask();
        if(outputListener != null) {
            task.setOutputListener(outputListener);
        }
        if(workDir != null) {
            task.setWorkingDirectory(workDir);
        }
        task.setCommand(cmdAry);
        task.setLogOutput(false);
        // A task that fails to start is destroyed and reported as failure without waiting for an
        // exit code.
        if(!task.execute(true)) {
            task.destroy();
            return false;
        }
        task.waitFor();
        ret = task.getProcess().exitValue();
        if(ret != 0) {
            if(errorFound[0]) {
                boolean updated = false;
                Map auth = context.getPasswords();
                if(auth != null) {
                    String s1 = null;
                    // With no connection method in the root, each type from
                    // CvsProvider.connectionTypes is set on errRoot in turn until the password map
                    // has an entry for the resulting root string. This changes the CvsRoot the
                    // listener supplied, and if nothing matches it keeps the last type tried.
                    if(errRoot[0].getMethod() == null) {
                        String[] types = CvsProvider.connectionTypes();
                        for(String type : types) {
                            errRoot[0].setMethod(type);
                            s1 = (String)auth.get(errRoot[0].getRoot());
                            if(s1 != null) break;
                        }
                    } else {
                        s1 = (String)auth.get(errRoot[0].getRoot());
                    }
                    if(s1 != null) {
                        // The stored password is used for a silent login. Clearing retry on
                        // success skips the dialog below, but the command is still rerun because
                        // updated is true.
                        if(addFiles(s1, errRoot[0], cvsExePath, null, getParentComponent())) {
                            updated = true;
                            retry = false;
                        }
                    }
                }
                // Reached when there is no stored password or the silent login failed. A non-null
                // result from the dialog is applied, with the dialog's checkbox state passed
                // through the one-element selected array.
                if(retry) {
                    // Dialog
                    boolean[] selected = new boolean[]{false};
                    CvsSettings cs = context.showLoginDialog(errRoot[0], selected);
                    if(cs != null) {
                        context.applySettings(cs, selected[0]);
                        updated = true;
                    }
                }
                
                if(updated) {
                    //retry
                    return execute(cmdAry, ol, workDir, false);
                }
            }
        }
        
        return (ret==0);
    }

    /**
     * Logs in to cvsRoot with cvsRootDir as the secret and returns true when the login command
     * exits with 0. The host-key check runs first, and a refusal there returns false. Methods
     * starting with "ext" return true right after the check, with no login command. Because errMsg
     * is replaced by a fresh one-element array when it is null or empty, the output listener is
     * always attached. After the run, errMsg[0] holds the client output, "Timeout." or "Execute
     * error.".
     */
    public boolean addFiles(String cvsRootDir, CvsRoot cvsRoot, String cvsExe,
    	String[] errMsg, Component parentComponent) {
        if(!checkServerCertificate(cvsRoot, cvsRootDir, cvsExe, parentComponent, errMsg)) {
            return false;
        }
        
        String meth = cvsRoot.getMethod();
        if(meth.startsWith("ext")) {
            return true;
        }
        
        if(cvsRootDir==null || cvsRootDir.trim().equals("")) {
            return false;
        }
        if(errMsg==null || errMsg.length<1){
            errMsg = new String[]{null};
        }
        
        String[] strAry;
        boolean checkifOutputNull = false;
        // The alternate client gets the secret embedded in the -d root and is treated as failed if
        // it prints anything non-blank. The default client gets the plain root and takes the
        // secret as the argument after -p.
        if(PlatformInfo.usesAlternateCvsClient()) {
            strAry = new String[]{
                    cvsExe,OPT_ROOT+cvsRoot.getRootWithPassword(cvsRootDir),CMD_LOGIN,OPT_PRINT,cvsRootDir
            };
            checkifOutputNull = true;
        } else {
            strAry = new String[]{
                    cvsExe,OPT_ROOT+cvsRoot.getRoot(),CMD_LOGIN,OPT_PRINT,cvsRootDir
            };
        }
        
        String userName = cvsRoot.getUser();
        
        // The logged line replaces the secret with asterisks and omits the root that contains it.
        Logger.info("cmd "+
                cvsExe+" "+
                OPT_ROOT+cvsRoot.getRoot()+" "+
                CMD_LOGIN+" "+
                OPT_PRINT+" ***** "
            );
        
        // Shared with LoginOutputListener and set to true once the process has ended, failed to
        // start or timed out.
        final boolean[] loginEnded = new boolean[]{false};
        
        
        CompileTask task = Compiler.getInstance().createTask();
        task.setCommand(strAry);
        ExecuteOutputBuffer buf = null;
        if(errMsg != null) {
            buf = new LoginOutputListener(this, userName, cvsRootDir, loginEnded,task);
            task.setOutputListener(buf);
        }
        try {
            task.start(false);
        } catch(Exception e) {
            Logger.logException(e);
            errMsg[0] = "Execute error.";
            loginEnded[0] = true;
            return false;
        }
        
        // The login may run for up to ten seconds; TimeoutWatcher is given the task and the limit,
        // and isTimedOut below decides the result. A timeout keeps any message the listener has
        // already put in errMsg[0].
        TimeoutWatcher tw = new TimeoutWatcher(task, 10*1000L);
        tw.startWatching();
        task.waitFor();
        
        tw.stopWatching();
        
        loginEnded[0] = true;
        
        if(tw.isTimedOut()) {
            if(errMsg[0]==null) {
                errMsg[0]="Timeout.";
            }
            return false;
        } else {
            if(buf != null) {
                errMsg[0] = buf.getOutput();
                // For the alternate client any non-blank output is replaced by a generic message,
                // so an empty output is the only sign of success apart from the exit code.
                if(checkifOutputNull) {
                    if(errMsg[0]!=null) {
                        if(!errMsg[0].trim().equals("")) {
                            errMsg[0] = "CVS Login Error.";
                        }
                    }
                }
            }
        }
        return (0 == task.getProcess().exitValue());
    }
    
    /**
     * Returns true unless the user has to answer a host-key prompt and does not pick Yes. The
     * alternate client, methods other than ext or ssh, and any exception all return true. The
     * client runs rlog on its own thread through SessionRunTask, and this method polls every 500
     * ms. HostKeyPromptListener and SessionRunTask are handed the flags and output arrays it
     * reads.
     */
    private boolean checkServerCertificate(CvsRoot cvsRoot, String cvsRootDir, String cvsExe,
    	Component parentComponent, String[] errMsg) {
        if(PlatformInfo.usesAlternateCvsClient()) {
            return true;
        }
        
        int result = -1;
        
        try {
            String method = cvsRoot.getMethod();
            // The empty branch lets only ext and ssh methods through; every other method returns
            // true here.
            if(method.startsWith("ext")||method.startsWith("ssh")) {
            } else {
                return true;
            }
            String[] cmdArg = new String[]{
                    cvsExe,OPT_ROOT+cvsRoot.getRootWithPassword(cvsRootDir),CMD_RLOG
                };
            CompileTask task = Compiler.getInstance().createTask();
            boolean[] fueStarted = new boolean[1];
            boolean[] fueReq = new boolean[1];
            boolean[] fueStopped = new boolean[1];
            String[] output = new String[]{""};
            task.setOutputListener(new HostKeyPromptListener(this, fueReq,output,fueStarted));
            task.setCommand(cmdArg);
            new Thread(new SessionRunTask(this, task, fueStopped)).start();
    
            // Waits until the listener reports that output has started or the session has ended.
            // If neither happens, this loop never exits.
            while(!fueStarted[0] && !fueStopped[0]) {
                try{Thread.sleep(500);}catch(InterruptedException ie) {Logger.logException(ie);}
            }
    
            // No prompt was seen, so the probe process is destroyed and the check passes.
            if(!fueReq[0]) {
                task.destroy();
                return true;
            }
            // The extra half-second pause happens before output[0] is shown in the dialog.
            try{Thread.sleep(500);}catch(InterruptedException ie) {Logger.logException(ie);}
    
            int opt = showCertificateDialog(parentComponent, output[0]);
    
            // the client waits for the answer on its standard input
            String an = certificateAnswer(opt);
            Logger.info("Write to  OutputStream :"+an);
    
            // Closing stdin after the single answer line means the client cannot wait for further
            // input.
            PrintWriter stdin = new PrintWriter(task.getProcess().getOutputStream());
            stdin.println(an);
            stdin.flush();
            stdin.close();
            
            // Waits for the session thread to finish before returning; the result then depends
            // only on the dialog choice, 0 being Yes.
            while(!fueStopped[0]) {
                try{Thread.sleep(500);}catch(InterruptedException ie) {Logger.logException(ie);}
            }
            
            result = opt;
        } catch(Exception e) {
            Logger.logException(e);
            return true;
        }
        return result == 0;
    }
    
    /**
     * Maps the dialog index to the reply the client reads. 0 gives yes or y, 1 gives no or n, and
     * 2 or any other value, such as -1 when the dialog is closed, gives cancel or c. Only the
     * alternate client gets full words.
     */
    private String certificateAnswer(int option) {
        String reply = "";
        if(PlatformInfo.usesAlternateCvsClient()) {
            reply = "cancel";
            switch(option) {
            case 0:
                reply = "yes";
                break;
            case 1:
                reply = "no";
                break;
            case 2:
                reply = "cancel";
                break;
            default:
                reply = "cancel";
            }
        } else {
            reply = "c";
            switch(option) {
            case 0:
                reply = "y";
                break;
            case 1:
                reply = "n";
                break;
            case 2:
                reply = "c";
                break;
            default:
                reply = "c";
            }
        }
        return reply;
    }
    
    /**
     * The three custom buttons make the return value 0 for Yes, 1 for No and 2 for Cancel, with
     * Yes preselected.
     */
    private int showCertificateDialog(Component parent, String message) {
        String[] buttonTexts = new String[]{"Yes","No","Cancel"};
        int a = JOptionPane.showOptionDialog(parent, 
                message, "Error validating server certificate", 
                JOptionPane.YES_NO_CANCEL_OPTION, 
                JOptionPane.ERROR_MESSAGE, null, buttonTexts, buttonTexts[0]);
        
        return a;
    }
    
    /**
     * Runs a prepared task blocking and with its output not logged. Like execute it returns true
     * only for exit code 0, but it never attempts a login retry.
     */
    boolean runExecution(CompileTask task) {
        task.setBlocking(true);
        task.setLogOutput(false);
    
        if(!task.execute(true)) {
            task.destroy();
            return false;
        }
        return (0 == task.getProcess().exitValue());
    }

    String filterLine(String s, String user, String password) {
        return maskPassword(s, user, password);
    }

    private String maskPassword(String s, String user, String password) {
        if(password== null || password.trim().equals("")) {
        } else if(s == null || s.trim().equals("")) {
        } else {
            s = s.replace(user+":"+password, user+":"+"******");
        }
        return s;
    }
    
    
    /**
     * Runs logout against the given root and treats exit code 0 as a valid path.
     */
    public boolean isValidPath(String root) {
        return execute(new String[]{cvsExePath, OPT_ROOT+root, CMD_LOGOUT});
    }
    
    /**
     * Which listing route is used depends on flags set by earlier failures, so the same call can
     * use a different client command after an ls failure.
     */
    public String[] listFiles(CvsRoot cvsRoot, String path) {
        if(useRlogListing) {
            return listByRlog(cvsRoot, path);
        } else {
            return listByLs(cvsRoot, path);
        }
    }
    
    /**
     * Lists names under path with rlog -R, or under "." when the path is blank. The cache key is
     * only the root, so a stored whole-repository listing is reused for every path, and the parser
     * narrows it to modPath. Only a successful "." run without an assertion failure is stored. An
     * assertion failure, or a successful run that parses to no names, falls back to
     * listByCheckout.
     */
    private String[] listByRlog(CvsRoot cvsRoot, String path) {
        Logger.debug("listByRlog "+cvsRoot+" , "+path);
        
        String modPath = path==null?null:path.trim();
        String lookupPath;
        if(modPath == null || modPath.trim().equals("")) {
            lookupPath = ".";
        } else {
            lookupPath = modPath;
        }
        
        String[] lCmdResults = null;
        String key = moduleKey(cvsRoot);
        if(listCache != null) {
            lCmdResults = (String[]) listCache.get(key);
        }
        
        boolean can = false;
        // A cached entry with zero lines counts as missing, so an empty listing is fetched again.
        if(lCmdResults == null || lCmdResults.length < 1) {
            ArrayList lArrayList = new ArrayList();
            lArrayList.add(cvsExePath);
            lArrayList.add(OPT_ROOT+cvsRoot.getRoot());
            lArrayList.add(CMD_RLOG);
            lArrayList.add("-R");
            lArrayList.add(lookupPath);
    
            String[] command = (String[]) lArrayList.toArray(new String[lArrayList.size()]);
    
            ArrayList lResultList = new ArrayList();
            
            boolean[] lAssertionFailure = new boolean[]{false};
            can = execute(command, new AssertionOutputCollector(this, lResultList, lAssertionFailure));
            Logger.debug("listByRlog can Execute "+can+" , "+lAssertionFailure[0]+" , "+lResultList.size());
            if(can) {
                if(lAssertionFailure[0]) {
                    lCmdResults = (String[]) lResultList.toArray(new String[lResultList.size()]);
                } else {
                    lCmdResults = (String[]) lResultList.toArray(new String[lResultList.size()]);
                    if(lookupPath.equals(".")) {
                        if(listCache == null) {
                            listCache = new HashMap();
                        }
                        listCache.put(key, lCmdResults);
                    }
                }
            } else {
                // A failed run still passes whatever lines were collected on to the parser below.
                lCmdResults = (String[]) lResultList.toArray(new String[lResultList.size()]);
            }
            
            if(lAssertionFailure[0]) {
                return listByCheckout(cvsRoot, modPath);
            }
        }
        
        String[] lFileNamesByRLog = null;
        
        Logger.debug("lCmdResults length "+(lCmdResults==null?""+(String[])null:""+lCmdResults.length));

        if(lCmdResults != null) {
            CvsOutputParser lParser = new CvsOutputParser();
            lFileNamesByRLog = lParser.parseRlogFileNames(lCmdResults, modPath, cvsRoot.getRepository());
    
            Logger.debug("lFileNamesByRLog size "+(lFileNamesByRLog==null?""+(String[])null:""+lFileNamesByRLog.length));
            
            if(lFileNamesByRLog != null) {
            	int lLength = lFileNamesByRLog.length;
            	for(int i=0; i<lLength; i++) {
            	    final String lName = lFileNamesByRLog[i];
            	    Logger.debug(i+" "+lName);
            	}
            }
        }
        
        String[] lReturnValue = lFileNamesByRLog;
        
        try {
            // When rlog itself failed, the fallback is skipped and the parsed result, possibly
            // null, is returned.
            if(can) {
                if(lReturnValue == null || lReturnValue.length < 1) {
                    lReturnValue = listByCheckout(cvsRoot, modPath);
                    Logger.debug("lReturnValue "+(lReturnValue==null?""+(String[])null:""+lReturnValue.length));
                }
            }
        } catch(Exception e) {
            Logger.logException(e);
        }
    
        return lReturnValue;
    }
    
    private String moduleKey(CvsRoot cvsRoot) {
        return cvsRoot.getRoot();
    }
    
    /**
     * Drops the cached rlog listing for this root so the next listByRlog call runs rlog again;
     * with ls listing in use there is nothing to drop.
     */
    public void connect(CvsRoot cvsRoot) {
        if(useRlogListing) {
            if(listCache != null) {
                listCache.remove(moduleKey(cvsRoot));
            }
        }
    }

    /**
     * Lists a remote directory without checking out its contents. A top-level checkout with -l
     * into a fresh temporary directory creates CVS metadata. Its Repository file is then
     * overwritten with the target path, so "-n update -d ." runs in dry-run mode against that
     * directory, and the parser turns the update output into names. Each failing step returns
     * null. The temporary directory is deleted in the finally block on every path.
     */
    private String[] listByCheckout(CvsRoot cvsRoot, String path) {
        Logger.debug("listByCheckOutUpdate");
        
        String modPath = path;
        String listPath = null;
        
        if(modPath == null || modPath.trim().equals("")) {
            listPath = ".";
        } else {
            listPath = modPath;
        }
        
        String[] lReturnValue = null;
        
        File file = FileUtils.createTempDirectory("vptw_cvslistbyco");
        file.mkdirs();
        
        try {
            String[] strAry;
            
            strAry = new String[]{cvsExePath,OPT_ROOT+cvsRoot.getRoot(),CMD_CHECKOUT,OPT_LOCAL,"."};
            
            boolean can = execute(strAry, null, file.getAbsolutePath());
            if(can == false) {
                Logger.error("list by co, checkout fail");
                return null;
            }
            
            File cvsDir = new File(file, "CVS");
            File repositoryFile = new File(cvsDir, "Repository");
            if(!repositoryFile.exists()) {
                Logger.error("list by co, CVS/Repository not exist , lRepositoryFile "+repositoryFile);
                return null;
            }
            try {
                // Writing the path into CVS/Repository is what points the following update at the
                // target directory instead of the checked-out top level; without it the listing
                // would show the top level.
                PrintWriter lPW = new PrintWriter(repositoryFile);
                lPW.write(listPath);
                lPW.flush();
                lPW.close();
            } catch(Exception e) {
                Logger.logException(e);
                return null;
            }
            
            strAry = new String[]{cvsExePath,OPT_ROOT+cvsRoot.getRoot(),"-n",CMD_UPDATE,"-d","."};
            
            ArrayList lArrayList = new ArrayList();
            can = execute(strAry, new OutputCollector(this, lArrayList), file.getAbsolutePath());

            if(can == false) {
                Logger.error("list by co, update fail");
                return null;
            }
            
            String[] lUpdateResult = (String[]) lArrayList.toArray(new String[lArrayList.size()]);
            
            CvsOutputParser parser = new CvsOutputParser();
            
            String[] lCvsResults = null;
            
            lCvsResults = parser.parseUpdateFileNames(lUpdateResult, listPath);
            
            return lCvsResults;
            
        } catch(Exception e) {
            Logger.logException(e);
        } finally {
            FileUtils.deleteRecursively(file, (FileFilter) null);
        }
        
        return lReturnValue;
    }
    
    /**
     * Runs ls -q -e with an optional path. On success it returns the lines CvsListOutputParser
     * collected. On failure the listener's flags pick the fallback: an unknown-command report
     * switches all later listing to rlog, and a request to drop -q switches later listing to
     * listByLsNoQuiet. With neither flag the result is null.
     */
    private String[] listByLs(CvsRoot cvsRoot, String path) {
        if(useLsWithoutQuiet) {
            return listByLsNoQuiet(cvsRoot, path);
        }
        
        ArrayList lArrayList = new ArrayList();
        lArrayList.add(cvsExePath);
        lArrayList.add(OPT_ROOT+cvsRoot.getRoot());
        lArrayList.add(CMD_LS);
        lArrayList.add(OPT_QUIET);
        lArrayList.add(OPT_EXPLICIT);
        if(path != null && !path.trim().equals("")) {
            lArrayList.add(path);
        }

        String[] cmdLine = (String[]) lArrayList.toArray(new String[lArrayList.size()]);

        ArrayList lResultList = new ArrayList();
        final boolean[] lUnknownCommand = new boolean[]{false};
        final boolean[] lTryWithoutQOption = new boolean[]{false};
        final boolean[] lErrorFound = new boolean[]{false};

        boolean can = execute(cmdLine,
                new CvsListOutputParser(this, lResultList, lUnknownCommand, lTryWithoutQOption, lErrorFound)
                );

        if(can) {
        	return (String[]) lResultList.toArray(new String[lResultList.size()]);
        }
        
        Logger.debug("lUnknownCommandLs "+lUnknownCommand[0]);
        if(lUnknownCommand[0]) {
            // try list by rlog
            useRlogListing = true;
            return listByRlog(cvsRoot, path);
        } else {
            Logger.debug("lTryWithoutQOption "+lTryWithoutQOption[0]);
            if(lTryWithoutQOption[0]) {
                // try without -q option
                useLsWithoutQuiet = true;
                return listByLsNoQuiet(cvsRoot, path);
            }
        }
        
        return null;
    }
    
    /**
     * Runs ls -e without -q. If the command succeeds with no names but an assertion failure and
     * collected error lines, those lines are shown in an error dialog, one per line after "Listing
     * failed:". An unknown-command report switches to rlog even when the run succeeded.
     */
    private String[] listByLsNoQuiet(CvsRoot cvsRoot, String path) {
        ArrayList lArrayList = new ArrayList();
        lArrayList.add(cvsExePath);
        lArrayList.add(OPT_ROOT+cvsRoot.getRoot());
        lArrayList.add(CMD_LS);
        lArrayList.add(OPT_EXPLICIT);
        if(path != null && !path.trim().equals("")) {
            lArrayList.add(path);
        }

        String[] cmdLine = (String[]) lArrayList.toArray(new String[lArrayList.size()]);

        ArrayList result = new ArrayList();
        final boolean[] unknownCommand = new boolean[]{false};
        ArrayList error = new ArrayList();
        final boolean[] assertionFailure = new boolean[]{false};
        
        String[] out = null;
        
        CvsLsErrorListener cele = new CvsLsErrorListener(this, result, unknownCommand, assertionFailure, error);
        
        boolean can = execute(cmdLine,cele);

        if(can) {
            if(result.size() <= 0) {
                // error check.
                if(assertionFailure[0]) {
                    if(error.size()>0) {
                        // error
                        String msg = "Listing failed:";
                        for(int i=0, end=error.size(); i<end; i++) {
                            msg += "\n"+error.get(i);
                        }
                        Dialogs.showMessageDialog(
                                getParentComponent(),
                                msg,
                                LanguageManager.getInstance().translate("Error"),
                                JOptionPane.ERROR_MESSAGE
                                );
                    }
                }
            }
            
            out = (String[]) result.toArray(new String[result.size()]);
        } else {
            Logger.error("cvs list with out -q execute error");
        }
        
        Logger.debug("lTryListByRLog "+unknownCommand[0]);
        if(unknownCommand[0]) {
            useRlogListing = true;
            return listByRlog(cvsRoot, path);
        }

        return out;
    }

    /**
     * Runs log, with -h when supportHcmd is true, on the file's name inside its parent directory
     * and returns the collected lines, or null if the command fails.
     */
    public String[] listRevisions(CvsRoot cvsRoot, String localFile,
    		boolean supportHcmd) {
        File file = new File(localFile);

    	String[] strAry = null;
        
        if(supportHcmd) {
        	strAry = new String[]{cvsExePath,OPT_ROOT+cvsRoot.getRoot(),CMD_LOG, "-h", file.getName()};
        } else {
        	strAry = new String[]{cvsExePath,OPT_ROOT+cvsRoot.getRoot(),CMD_LOG, file.getName()};
        }
        
        OutputLines lOutputLines = new OutputLines();
        
        boolean can = execute(strAry, lOutputLines, file.getParentFile().getAbsolutePath());
        if(can) {
        	return lOutputLines.getLines();
        }
        
        return null;
    }
    
    /**
     * Uses rlog on a repository path, so no working directory is needed; returns the collected
     * lines or null on failure.
     */
    public String[] listEntries(CvsRoot cvsRoot, String remoteFile,
    	boolean supportHcmd) {
        String[] strAry = null;
        
        if(supportHcmd) {
        	strAry = new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_RLOG, "-h", remoteFile};
        } else {
        	strAry = new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_RLOG, remoteFile};
        }
        
        OutputLines lOutputLines = new OutputLines();
        
        boolean can = execute(strAry, lOutputLines);
        if(can) {
        	return lOutputLines.getLines();
        }
        
        return null;
    }
    
    /**
     * The checkout runs in descFile's parent directory and -d names descFile, so the module lands
     * exactly at descFile; -l keeps it from recursing into subdirectories.
     */
    public boolean checkout(CvsRoot cvsRoot, String modulePath, File descFile) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_CHECKOUT,OPT_LOCAL,
        	"-d", descFile.getName(), modulePath}, null, descFile.getParentFile().getAbsolutePath());
    }
    
    public boolean checkoutBranch(CvsRoot cvsRoot, String modulePath, File descFile, String branchName) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_CHECKOUT,OPT_LOCAL,
        	OPT_REVISION, branchName, "-d", descFile.getName(), modulePath}, null, descFile.getParentFile().getAbsolutePath());
    }
    
    /**
     * The -r value comes from CvsTagNames.toRevision with the target version and branch number.
     */
    public boolean checkoutVersion(CvsRoot cvsRoot, String modulePath, File descFile, 
    	String targetVersion, int curBranch) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_CHECKOUT,OPT_LOCAL,
        	OPT_REVISION, CvsTagNames.toRevision(targetVersion, curBranch), "-d", descFile.getName(), modulePath}, 
        	null, descFile.getParentFile().getAbsolutePath());
    }
    
    /**
     * Runs update -l -r with the computed revision on the given files. Only file names are passed
     * and the working directory is files[0]'s parent, so every file must share that directory. An
     * empty or null array returns false without running anything.
     */
    public boolean commitFiles(CvsRoot cvsRoot, File[] files, String targetVersion, int curBranch) {
        if(files==null || files.length < 1) {
            return false;
        }
        
        String[] strAry;
        if(files.length == 1) {
            strAry = new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_UPDATE,OPT_LOCAL,
                    OPT_REVISION, CvsTagNames.toRevision(targetVersion, curBranch), files[0].getName()};
        } else {
            ArrayList alist = new ArrayList();
            alist.add(cvsExePath);
            alist.add(OPT_ROOT+cvsRoot.getRoot());
            alist.add(CMD_UPDATE);
            alist.add(OPT_LOCAL);
            alist.add(OPT_REVISION);
            alist.add(CvsTagNames.toRevision(targetVersion, curBranch));
            
            for(File file : files) {
                alist.add(file.getName());
            }
            
            strAry = (String[]) alist.toArray(new String[alist.size()]);
        }
        
        return execute(strAry, null, files[0].getParentFile().getAbsolutePath());
    }
    
    /**
     * Applies tagName to one file, run from the file's parent directory.
     */
    public boolean tagFile(CvsRoot cvsRoot, File file, String tagName) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_TAG,tagName,
    	    file.getName()}, null, file.getParentFile().getAbsolutePath());
    }
    
    /**
     * Runs tag -d, which removes tagName from the file rather than exporting anything.
     */
    public boolean exportFile(CvsRoot cvsRoot, File file, String tagName) {
        return execute(new String[]{cvsExePath,OPT_ROOT+cvsRoot.getRoot(),CMD_TAG,
        	"-d",tagName,file.getName()}, null, file.getParentFile().getAbsolutePath());
    }
    
    /**
     * Runs rtag -d, with -B added when supportHcmd is true. moduleName is the argument right after
     * -d and tagName is last.
     */
    public boolean mergeBranch(CvsRoot cvsRoot, String tagName, String moduleName, boolean supportHcmd) {

    	String[] strAry = null;
    	if(supportHcmd) {
        	strAry = new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_RTAG, "-B", "-d",moduleName,
            	tagName};
    	} else {
        	strAry = new String[]{cvsExePath,OPT_ROOT+cvsRoot.getRoot(),CMD_RTAG,"-d",moduleName,
        		tagName};
    	}
        
        return execute(strAry, null);
    }
    
    /**
     * Runs export into descFile's name under its parent directory at tagName. OPT_ROOT appears
     * twice: once as the global root option and once as export's target-directory -d.
     */
    public boolean exportFiles(CvsRoot cvsRoot, String[] modules, File descFile, String tagName) {
        ArrayList alist = new ArrayList();
        alist.add(cvsExePath);
        alist.add(OPT_ROOT+cvsRoot.getRoot());
        alist.add(CMD_EXPORT);
        alist.add(OPT_ROOT);
        alist.add(descFile.getName());
        alist.add(OPT_REVISION);
        alist.add(tagName);
        
        for(String module : modules) {
            alist.add(module);
        }
        
        String[] strAry = (String[]) alist.toArray(new String[alist.size()]);
        
        return execute(strAry, null, descFile.getParentFile().getAbsolutePath());
    }

    /**
     * Runs update -A in workDir, adding -C when doUpdate is true, -r when a version is given, and
     * -l. No -d root is passed, so the client takes the repository from the CVS metadata in
     * workDir.
     */
    public boolean setUserConfig(String workDir, boolean doUpdate, String version) {
        ArrayList alist = new ArrayList();
        alist.add(cvsExePath);
        alist.add(CMD_UPDATE);
        alist.add("-A");
        if(doUpdate) {
            alist.add("-C");
        }
        if(version != null && !version.trim().equals("")) {
            alist.add(OPT_REVISION);
            alist.add(version);
        }
        alist.add(OPT_LOCAL);
        
        String[] strAry = (String[]) alist.toArray(new String[alist.size()]);
        return execute(strAry, null, workDir);
    }

    /**
     * Success means update -A -C exited with 0 for this file. That command clears sticky tags and
     * replaces local edits with the repository copy, so it does more than check.
     */
    public boolean isInRepository(File file) {
        return execute(new String[]{cvsExePath,CMD_UPDATE,"-A","-C",OPT_LOCAL,file.getName()},
        	null, file.getParentFile().getAbsolutePath());
    }

    /**
     * Runs commit -l with the quoted message on this one file, from its parent directory.
     */
    public boolean addFile(File descFile, String message) {
        return execute(new String[]{cvsExePath,CMD_COMMIT,OPT_LOCAL,OPT_MESSAGE,quoteArg(message),
            descFile.getName()}, null, descFile.getParentFile().getAbsolutePath());
    }
    
    /**
     * Commits everything in workDir without recursion. It returns null on success and the
     * collected output on failure, so a null result means the commit worked.
     */
    public String resolveTag(String workDir, String message) {
        ExecuteOutputBuffer stdoutBuf = new ExecuteOutputBuffer();
        if(execute(new String[]{cvsExePath,CMD_COMMIT,OPT_LOCAL,OPT_MESSAGE,quoteArg(message)},
        	stdoutBuf, workDir)) {
            return null;
        }
        
        return stdoutBuf.getOutput();
    }

    /**
     * Runs add on the file, not an update.
     */
    public boolean updateFile(CvsRoot cvsRoot, File descFile) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_ADD, descFile.getName()}, null,
            descFile.getParentFile().getAbsolutePath());
    }

    /**
     * Runs add -kb, adding the file in binary keyword mode rather than removing it.
     */
    public boolean removeFile(CvsRoot cvsRoot, File descFile) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_ADD,
            OPT_KEYWORD+"b", descFile.getName()}, null, descFile.getParentFile().getAbsolutePath());
    }

    /**
     * Runs status, with -v when supportHcmd is true, on the file from its parent directory, and
     * returns the output lines or null on failure.
     */
    public String[] listRepositoryModules(String filePath, boolean supportHcmd) {
        File file = new File(filePath);
        String[] strAry = null;
        
        if(supportHcmd) {
            strAry = new String[]{cvsExePath, CMD_STATUS, OPT_VERBOSE, file.getName()};
        } else {
            strAry = new String[]{cvsExePath,CMD_STATUS,file.getName()};
        }
        
        OutputLines lOutputLines = new OutputLines();
        
        boolean can = execute(strAry, lOutputLines, file.getParentFile().getAbsolutePath());
        if(can) {
        	return lOutputLines.getLines();
        }
        
        return null;
    }
    
    /**
     * Runs admin -l, locking the named file; moduleName is not used in the command.
     */
    public boolean updateDirectory(CvsRoot cvsRoot, String moduleName, File descFile) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_ADMIN, OPT_LOCAL, descFile.getName()}, null,
        	descFile.getParentFile().getAbsolutePath());
    }

    /**
     * Runs admin -u with no revision, unlocking the named file.
     */
    public boolean removeDirectory(CvsRoot cvsRoot, String moduleName, File descFile) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_ADMIN, "-u", descFile.getName()}, null,
        	descFile.getParentFile().getAbsolutePath());
    }

    /**
     * The revision is glued to -u in one argument, so an empty revision gives the same command as
     * removeDirectory.
     */
    public boolean updateToRevision(CvsRoot cvsRoot, String moduleName, File file, String revision) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_ADMIN, "-u"+revision, file.getName()}, null,
        	file.getParentFile().getAbsolutePath());
    }

    /**
     * Runs tag on the files, adding -F to move an existing tag when force is true. As in
     * commitFiles, only names are passed and the command runs in files[0]'s parent directory.
     */
    public boolean commitFilesForce(CvsRoot cvsRoot, File[] files, String tag, boolean force) {
        
        int alen = 0;
        if(files != null) {
            alen = files.length;
        }
        
        if(alen < 1) {
            return false;
        }
        
        String targetVersion = tag;
        
        ArrayList alist = new ArrayList();
        alist.add(cvsExePath);
        alist.add(OPT_ROOT+cvsRoot.getRoot());
        alist.add(CMD_TAG);
        if(force) {
            alist.add("-F");
        }
        alist.add(targetVersion);
        
        for(int i=0; i<alen; i++) {
            alist.add(files[i].getName());
        }
        
        String[] strAry = (String[]) alist.toArray(new String[alist.size()]);
        
        return execute(strAry, null, files[0].getParentFile().getAbsolutePath());
    }

    /**
     * Runs tag -b, creating branch tag version on the files. The single-file case builds the same
     * arguments as the loop would.
     */
    public boolean addFilesTo(String version, CvsRoot cvsRoot, File[] files) {
        int alen = 0;
        if(files != null) {
            alen = files.length;
        }
        
        if(alen < 1) {
            return false;
        }
        
        String targetVersion = version;
        
        String[] strAry;
        if(alen == 1) {
            strAry = new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_TAG, OPT_BRANCH, targetVersion, files[0].getName()};
        } else {
            ArrayList alist = new ArrayList();
            alist.add(cvsExePath);
            alist.add(OPT_ROOT+cvsRoot.getRoot());
            alist.add(CMD_TAG);
            alist.add(OPT_BRANCH);
            alist.add(targetVersion);
            
            for(int i=0; i<alen; i++) {
                alist.add(files[i].getName());
            }
            
            strAry = (String[]) alist.toArray(new String[alist.size()]);
        }
        
        return execute(strAry, null, files[0].getParentFile().getAbsolutePath());
    }

    /**
     * Runs import in descPath with releaseTagName as the quoted log message, followed by tagName,
     * resolveVersion and supportVersion as the remaining import arguments in that order.
     */
    public boolean mergeDiff(CvsRoot cvsRoot, String descPath, String tagName, String releaseTagName, 
    	String resolveVersion, String supportVersion) {
        return execute(new String[]{cvsExePath, OPT_ROOT+cvsRoot.getRoot(),CMD_IMPORT, OPT_MESSAGE,
        	quoteArg(releaseTagName), tagName, resolveVersion, supportVersion}, null, descPath);
    }

    /**
     * Reports only whether listing has switched to rlog.
     */
    public boolean isAvailable() {
    	return useRlogListing;
    }
}
