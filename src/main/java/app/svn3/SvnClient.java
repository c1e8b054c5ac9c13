/*
 * Drives the svn command-line client: each public method builds an argument array headed by the
 * executable path and a subcommand, runs it as a child process and turns the exit code into a
 * boolean, a null-or-error string, or the collected stdout. Every public command reaches
 * executeCommand, which appends --non-interactive when asked, injects cached credentials when
 * auto-auth is on, sets an iconv or LANG-free environment, and reruns the command when its handler
 * reports an encoding or authentication problem. Replacement credentials come from the password
 * provider and are checked with getInfoWithCredentials before use. The credential cache and
 * authentication flags are static, so every client shares them. Certificate failures during that
 * check are answered interactively by writing the user's choice to the process's input.
 */
package app.svn3;

import java.awt.Component;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.process.OutputCollector;
import app.exec.OutputListener;
import v.nodes2.LinkInfo;
import app.util.AppPaths;
import app.util.FeatureFlags;
import app.util.Logger;
import app.util.PlatformInfo;
import app.dialog.Dialogs;
import app.xml.XmlDocument2;

/**
 * Client for accessing SVN
 */
class SvnClient
{

    /**
     * Option tokens placed as separate arguments; the --username, --password and --non-interactive
     * tokens are also matched by value in executeCommand, runWithCredentials and logCommandLine,
     * so those checks only work while commands are built from these same constants.
     */
    private final static String messageFlag = "-m";
    private final static String verboseFlag = "-v";
    private final static String revisionFlag = "-r";
    private final static String quietFlag = "-q";
    private final static String xmlFlag = "--xml";

    private final static String nonInteractiveFlag = "--non-interactive";
    private final static String forceFlag = "--force";
    private final static String usernameFlag = "--username";
    private final static String passwordFlag = "--password";
    private final static String stopOnCopyFlag = "--stop-on-copy";
    private final static String relocateFlag = "--relocate";
    private final static String limitFlag = "--limit";

    /**
     * Subcommand names; each public method puts one of them right after svnPath, so it is always
     * the second argument of the command.
     */
    private final static String listCommand = "list";
    private final static String commitCommand = "commit";
    private final static String statusCommand = "status";
    private final static String infoCommand = "info";
    private final static String logCommand = "log";
    private final static String mkdirCommand = "mkdir";
    private final static String resolvedCommand = "resolved";
    private final static String exportCommand = "export";
    private final static String checkoutCommand = "checkout";
    private final static String revertCommand = "revert";
    private final static String updateCommand = "update";
    private final static String propgetCommand = "propget";
    private final static String propsetCommand = "propset";
    private final static String addCommand = "add";
    private final static String importCommand = "import";
    private final static String unlockCommand = "unlock";
    private final static String lockCommand = "lock";
    private final static String copyCommand = "copy";
    private final static String deleteCommand = "delete";
    private final static String switchCommand = "switch";
    private final static String cleanupCommand = "cleanup";

    /**
     * Substituted by quoteMessage for a null or blank message so that -m is still followed by a
     * value; on Windows it is a pair of double-quote characters, elsewhere an empty string.
     */
    private static final String emptyArgument = PlatformInfo.isWindows() ? "\"\"" : "";

    /**
     * Static, so shared by all clients; set to true after a successful runWithCredentials or when
     * getInfoWithCredentials cannot parse the info --xml output, and from then on
     * isAutoAuthEnabled returns true unless auto-auth is suppressed.
     */
    private static boolean authenticated = false;
    /**
     * Set only for the duration of revert, which makes isAutoAuthEnabled return false so no cached
     * credentials are injected into that run.
     */
    private static boolean autoAuthDisabled = false;
    /**
     * Cached credentials, shared by all clients, that executeCommand appends when auto-auth is
     * enabled and both values are non-null; written by getInfoWithCredentials and
     * runWithCredentials.
     */
    private static String cachedUsername = null;
    private static String cachedPassword = null;

    /**
     * First element of every command built here; its grandparent directory is also where
     * executeCommand looks for an iconv folder.
     */
    private String svnPath;

    /**
     * When true, executeCommand tries to build an environment whose APR_ICONV_PATH includes the
     * iconv folder of the svn installation.
     */
    boolean useIconv;
    
    /**
     * Switched off by executeCommand only while it reruns a command in the simple-encoding case,
     * then restored to its earlier value.
     */
    boolean promptEnabled = true;

    /**
     * Asked for a LinkInfo of the failing URL when a run reports an authentication problem; its
     * view is the owner for dialogs raised while the stored credentials are checked.
     */
    private RepositoryView passwordProvider;


    /**
     * Read by lock and unlock, which report success at once without running svn when it is false.
     */
    private static boolean lockingEnabled = true;

    static
    {
        // Locking is turned off when the feature flag is set or the option file exists; any
        // exception is logged and leaves locking enabled.
        try
        {
            if (FeatureFlags.isEnabled("TeamworkSvnNoLock") || AppPaths.getFile("VPTeamworkSvnNoLock.option").exists())
                lockingEnabled = false;
            Logger.debug("SVN disable lock");
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
    }

    public SvnClient(String aSvnPath, RepositoryView aPasswordProvider)
    {
        svnPath = aSvnPath;
        passwordProvider = aPasswordProvider;
    }


    /**
     * Only a positive revision adds -r, so 0 or -1 lets svn pick its default; the collected stdout
     * is returned even when the exit code is non-zero, which is only logged.
     */
    public String getInfoXmlAtRevision(String aPath, int aRevision)
    {
        String svnXML = null;
        String[] cmd = null;
        if(aRevision > 0)
            cmd = new String[] { svnPath, infoCommand, aPath, revisionFlag, aRevision + "", xmlFlag };
        else
            cmd = new String[] { svnPath, infoCommand, aPath, xmlFlag };
        OutputCollector oc = new OutputCollector();
        if(0 != runCommandWithHandler(cmd, oc))
            Logger.error("error when get Info Xml");
        svnXML = oc.getOutput();
        return svnXML;
    }

    public String importPath(String aSourcePath, String aTargetPath, String aMessage)
    {
        // Returns null when svn import exits with 0, otherwise the collector's stderr text.
        String[] cmd = new String[] { svnPath, importCommand, aSourcePath, aTargetPath, messageFlag, quoteMessage(aMessage) };
        OutputCollector oc = new OutputCollector();
        if (runCommandWithHandler(cmd, oc) == 0)
            return null;
        else
            return oc.getError();
    }


    /**
     * @param aUserName
     * @param aPassword
     * @param aPath
     * @param aSvnPath
     * @param aRepositoryView
     * @return null on success, otherwise the error message
     */
    public String getInfoWithCredentials(
        String aUserName,
        String aPassword,
        String aPath,
        String aSvnPath,
        Component aRepositoryView)
    {
        // A blank executable path is reported as an error string instead of starting a process.
        if ((aSvnPath == null) || aSvnPath.trim().equals(""))
            return "Exe path is null";

        List l = new ArrayList();
        l.add(aSvnPath);
        l.add(infoCommand);
        l.add(aPath);

        // The password is only passed together with a non-blank user name; with a blank user name
        // no --username is added, so executeCommand may append cached credentials when auto-auth
        // is on.
        if ((aUserName != null) && !aUserName.trim().equals(""))
        {
            l.add(usernameFlag);
            l.add(aUserName);

            if ((aPassword != null) && !aPassword.trim().equals(""))     //if the passoword is not empty
            {
                l.add(passwordFlag);
                l.add(quotePassword(aPassword));     //if the password contains quotation(") marks, then it needs to be replaced.
            }
        }

        String[] cmd = (String[]) l.toArray(new String[l.size()]);

        // The log line shows only whether the password is blank, never its value.
        Logger.info(
            "cmd svn info " +
            aPath +
            " aUserName " +
            aUserName +
            " (passwoard is empty : " +
            ((aPassword == null) || aPassword.trim().equals("")) +
            ")");

        OutputCollector oc = new OutputCollector();

        // The authentication handler is left out (false), so the auth flags in executeCommand stay
        // false and a credential failure here returns directly instead of starting another
        // credential request.
        int result = executeCommand(cmd, null, oc, false, true);
        String errString = oc.getError();
        // A certificate failure is retried through runWithCertificatePrompt with cmd itself, which
        // lacks --non-interactive, so svn can ask about the certificate; a zero exit there returns
        // null at once, skipping the lock probe and the credential caching below.
        if (errString != null
            && errString.indexOf("Server certificate verification failed") != -1
            && runWithCertificatePrompt(cmd, aRepositoryView))
            return null;

        final String errMsg;

        // On success the lock probe decides the result, so valid credentials still yield an error
        // message when the svn client has no unlock command.
        if (result == 0)
            errMsg = checkLockSupport(aSvnPath, aPath);
        else
            errMsg = oc.getError();

        try
        {
            //check whether svn info generates a valid XML document
            if ((aUserName != null)
                && !aUserName.trim().equals("")
                && (aPassword != null)
                && !aPassword.trim().equals(""))
            {
                // Argument order is info --xml path with no credentials listed, so they reach svn
                // only through the auto-auth injection in executeCommand.
                String[] infoXmlCmd = new String[4];

                infoXmlCmd[0] = aSvnPath;
                infoXmlCmd[1] = infoCommand;
                infoXmlCmd[2] = xmlFlag;
                infoXmlCmd[3] = aPath;

                //start to run info command
                oc = new OutputCollector();
                executeCommand(infoXmlCmd, null, oc, false, true);
                // Only when this run wrote to stderr is its stdout parsed; a parse failure of any
                // kind marks the client authenticated and caches these credentials, regardless of
                // errMsg.
                if (oc.hasError())
                {
                    String tempInfo = oc.getOutput();
                    boolean notFigureOutWhatTheProblemIs = false;
                    try
                    {
                        XmlDocument2 xmlDoc = new XmlDocument2();
                        xmlDoc.parse(tempInfo);
                        xmlDoc.getRootElement();
                    }
                    catch (Throwable ex)
                    {
                        notFigureOutWhatTheProblemIs = true;
                    }

                    //when the XML cannot be parsed, pass the credentials to the following commands
                    if(notFigureOutWhatTheProblemIs)
                    {
                        authenticated = true;
                        cachedUsername = aUserName;
                        cachedPassword = aPassword;
                    }
                }
            }
        }
        catch(Exception e)
        {
            Logger.logException(e);
        }


        // The cache is overwritten only when errMsg is null, so rejected credentials are not
        // injected into later auto-auth runs.
        if (errMsg == null)
        {
            cachedUsername = aUserName;
            cachedPassword = aPassword;
        }

        // Null when info and the lock probe both succeed, otherwise svn's stderr or the lock-probe
        // message.
        return errMsg;
    }

    /**
     * Run SVN command.  the command is executed non-interactively.
     *
     * @param aCommand
     * @return the exit code.  0 = success.
     */
    private int runCommand(String[] aCommand)
    {
        // Same as runCommandWithHandler without a listener of its own, so the caller only gets the
        // exit code.
        return runCommandWithHandler(aCommand, null);
    }



    /**
     * Run SVN command with the specified output handler.  the command is executed non-interactively.
     *
     * @param aCommand
     * @return the exit code.  0 = success.
     */
    private int runCommandWithHandler(String[] aCommand, OutputListener aListener)
    {
        // Default path for most commands: the authentication handler wraps the listener and
        // --non-interactive is appended.
        return executeCommand(aCommand, null, aListener, true, true);
    }


    /**
     * Given an svn command, optionally append an --non-interactive flag and execute it using the given working dir
     * and output listener.
     *
     * If an authentication problem is detected, credentials are requested and the command is executed again.
     *
     * @param aCommand
     * @param aWorkingDir
     * @param aOutputHandler
     * @param aAddHandler If true, an output handler which detects authentication problems is added.
     * @param addNonInteractive If true, the --non-interactive flag is appended.
     * @return the exit code.  0 = success.  -1 = the process could not be started.
     */
    private int executeCommand(
            String[] aCommand,
            String aWorkingDir,
            OutputListener aOutputHandler,
            boolean aAddHandler, boolean addNonInteractive)
    {
        // Both rewrites below build new arrays, so the caller's aCommand is never changed.
        String[] command = aCommand;

        if(addNonInteractive)
        {
            String[] temp = new String[aCommand.length + 1];
            int count = aCommand.length;
            for (int i = 0; i < count; i++)
                temp[i] = aCommand[i];

            temp[count] = nonInteractiveFlag;   //add the "--non-interactive" flag

            command = temp;
        }

        // Example: with cached user u and password p, [svn, update, dir, --non-interactive]
        // becomes [svn, update, dir, --non-interactive, --username, u, --password, p]; flags
        // already present are left alone, so rerunning an already extended command does not
        // duplicate them.
        if (isAutoAuthEnabled() && (cachedUsername != null) && (cachedPassword != null))
        {
            List asList = new ArrayList(Arrays.asList(command));

            if (!asList.contains(usernameFlag))
            {
                asList.add(usernameFlag);
                asList.add(cachedUsername);
            }

            if (!asList.contains(passwordFlag))
            {
                asList.add(passwordFlag);
                asList.add(quotePassword(cachedPassword));
            }

            command = (String[]) asList.toArray(new String[asList.size()]);         //get the command based on the useful input parameters
        }

        logCommandLine(command);

        // One-element arrays act as out-parameters that AuthErrorHandler fills while the process
        // runs; after waitFor they decide between returning, rerunning, or asking for credentials.
        boolean[] authenticationProblem = new boolean[] { false };
        String[] authenticationErrorUrl = new String[] { null };
        boolean[] newCredentialsRequired = new boolean[] { false };
        boolean[] useSimpleEncoding = new boolean[] { false };

        OutputListener handler = null;
        if (aAddHandler)
            handler = new AuthErrorHandler(this, aOutputHandler, authenticationProblem, newCredentialsRequired,
                authenticationErrorUrl, useSimpleEncoding);
        else
            handler = aOutputHandler;

        try
        {
            CompileTask p = Compiler.getInstance().createTask();                        //get a new task to run the SVN commond

            if (handler != null)
                p.setListener(handler);

            List envList = null;
            try
            {
                boolean found = false;     //whether APR_ICONV_PATH already exist in env
                // java.version is compared as a string, so "1.8" or "11" pass and "1.4" does not;
                // the iconv folder sits next to the executable's parent, e.g. /opt/svn/bin/svn
                // gives /opt/svn/iconv.
                if (useIconv && (System.getProperty("java.version").compareTo("1.5") >= 0))
                {
                    File iconvDir = new File(new File(svnPath).getParentFile().getParent(), "iconv");
                    if (iconvDir.exists())
                    {
                        String iconvPath = iconvDir.getAbsolutePath();
                        envList = new ArrayList();

                        // The whole current environment is copied; an existing APR_ICONV_PATH gets
                        // the iconv path appended after a semicolon (a becomes a; followed by the
                        // path), while an empty one ends up holding the path alone.
                        Map env = (Map) System.class.getDeclaredMethod("getenv").invoke(null);  //using the reflection technic to call the System class and then call method .getenv()
                        for (String key : (Set<String>)env.keySet())
                        {
                            String value = (String) env.get(key);
                            if(key.equals("APR_ICONV_PATH"))
                            {
                                found = true;
                                if(!value.trim().equals(""))    //if it is not empty, then we have to add the ";" behind to avoid the exisitng string
                                {
                                    if (!value.endsWith(";"))
                                        value += ";";
                                }
                                value += iconvPath;
                            }

                            envList.add(key+"="+value);
                        }

                        // Added only when no entry of that name was seen, so the key appears once.
                        if(!found) //if key APR_ICONV_PATH is not exist, add it
                            envList.add("APR_ICONV_PATH="+iconvPath);
                    }
                }

            }
            catch (Exception e)
            {
                // A failure while building the environment is logged and the command still runs.
                Logger.logException(e);
            }

            //pass the environment without the LANG variable
            if (envList == null && PlatformInfo.isMac())
            {
                envList = new ArrayList();
                Iterator iterator = System.getenv().entrySet().iterator();
                while (iterator.hasNext())
                {
                    Map.Entry entry = (Entry) iterator.next();
                    String key = (String) entry.getKey();
                    if (!key.equals("LANG"))
                        envList.add(key + "=" + (String) entry.getValue());
                }
            }

            if (envList != null)   //if a custom environment was built
                p.setEnvironment((String[]) envList.toArray(new String[envList.size()]));

            //set the command ang run
            p.setNoWindow(true);
            p.setCommand(command);
            p.setWorkingDir(aWorkingDir);
            p.setUseShell(false);
            p.setEncoding("UTF-8");
            // A task that fails to start is destroyed and reported as -1, the same value the outer
            // catch returns.
            if (!p.start(true, false))
            {
                p.destroy();
                return -1;
            }

            p.waitFor();
            // Read after waitFor, so the process has ended when its exit value is taken.
            int result = p.getProcess().exitValue();
            p.destroy();

            // With no authentication problem the result is returned, unless the handler flagged
            // simple encoding; then the same already extended command is run once more with
            // prompting off and addNonInteractive false, so no second --non-interactive is
            // appended, and that result replaces the first.
            if(!authenticationProblem[0])
            {
                //run the command once more without appending the --non-interactive flag
                if(useSimpleEncoding[0])
                {
                    boolean tempPrompt = promptEnabled;
                    promptEnabled = false;

                    // Clearing the collector drops the first run's output so the caller sees only
                    // the rerun's.
                    if (aOutputHandler instanceof OutputCollector)
                        ((OutputCollector) aOutputHandler).clear();

                    result = executeCommand(command, aWorkingDir, aOutputHandler, aAddHandler, false);

                    promptEnabled = tempPrompt;

                    return result;
                }

                return result;
            }

            //ask for the credentials of the failing URL
            LinkInfo model = passwordProvider.loadModel(authenticationErrorUrl[0]);
            // Without stored link data for the failing URL the original exit code is returned
            // unchanged.
            if (model == null)
                return result;

            passwordProvider.setModel(model);

            // When new credentials were not requested, the stored ones are first checked with
            // getInfoWithCredentials against the link URL; only when that returns null is the
            // command rerun, otherwise the original failing result comes back.
            if (!newCredentialsRequired[0])
            {
                boolean iscompleted = true;
                if (getInfoWithCredentials(
                    model.getUsername(),
                    model.getPassword(),
                    model.getUrl(),
                    svnPath,
                    this.passwordProvider.getView()) != null)
                    iscompleted = false;

                if (iscompleted)
                {
                    //the credentials were accepted, run the command again
                    result = runWithCredentials(command, aWorkingDir, aOutputHandler,
                        model.getUsername(), model.getPassword());
                }

               return result;
            }

            // When new credentials are required, the collector is cleared and the command rerun
            // right away with the model's user name and password; an exception there is logged and
            // the first exit code returned.
            try
            {
                if (aOutputHandler instanceof OutputCollector)
                    ((OutputCollector) aOutputHandler).clear();
                return runWithCredentials(command, aWorkingDir, aOutputHandler,
                    model.getUsername(), model.getPassword());
            }
            catch (Exception e)
            {
                Logger.error("executeByInteractiveInputPassword fail");
                Logger.logException(e);
            }


            return result;
        }
        catch (Exception e)
        {
            // Any other exception while setting up or running the task yields -1.
            Logger.logException(e);
            return -1;
        }
    }

    /**
     * Builds a fresh argument list: any --username or --password present is dropped with the value
     * after it, --non-interactive is kept once or added, and the given credentials go last.
     * Example: [svn, info, url, --non-interactive, --username, old, --password, x] becomes [svn,
     * info, url, --non-interactive, --username, new, --password, quoted new password]. Unlike
     * executeCommand, no environment or encoding is set and the listener is used as given.
     */
    private int runWithCredentials(String[] aCommand, String aWorkingDir, OutputListener aOutputHandler,
            String aUsername, String aPassword)
    {

        ArrayList asList = new ArrayList();

        int count = aCommand.length;
        boolean hasNonInteractive = false;
        for (int i = 0; i < count; i++)
        {
            hasNonInteractive = (hasNonInteractive || nonInteractiveFlag.equals(aCommand[i]));

            // i++ skips the flag's value; when the flag is the last element the loop simply ends.
            if (usernameFlag.equals(aCommand[i]) || passwordFlag.equals(aCommand[i]))
                i++;
            else
                asList.add(aCommand[i]);
        }

        if (!hasNonInteractive)
            asList.add(nonInteractiveFlag);

        asList.add(usernameFlag);
        asList.add(aUsername);
        asList.add(passwordFlag);
        asList.add(quotePassword(aPassword));

        String[] command = (String[]) asList.toArray(new String[asList.size()]);

        logCommandLine(command);

        CompileTask p = Compiler.getInstance().createTask();
        if (aOutputHandler != null)
            p.setListener(aOutputHandler);
        p.setNoWindow(true);
        p.setCommand(command);
        p.setWorkingDir(aWorkingDir);
        p.setUseShell(false);
        // A start failure returns -1 and leaves the credential cache untouched.
        if (!p.start(true, false))
        {
            p.destroy();
            return -1;
        }

        p.waitFor();
        int result = p.getProcess().exitValue();
        p.destroy();

        // The credentials are cached and marked authenticated only after a successful run, so
        // later commands reuse them.
        if (result == 0)
        {
            authenticated = true;
            cachedUsername = aUsername;
            cachedPassword = aPassword;
        }

        return result;
    }

    /**
     * Each argument is added after a space and the token after --password is replaced, e.g. svn
     * info url --password x is logged as "cmd svn info url --password <password>".
     */
    private void logCommandLine(String[] aCommand)
    {
        String commandLine = "";
        int count = aCommand.length;
        for (int i = 0; i < count; i++)
        {
            String arg = aCommand[i];
            commandLine += (" " + arg);
            if (passwordFlag.equals(arg))
            {
                commandLine += " <password>";
                i++;
            }
        }

        Logger.info("cmd" + commandLine);
    }

    private void showBasicChallengeHint(String aSvnPath, String aUrl, String aUsername, String aPassword,
            Component aRepositoryView)
    {
        if(!PlatformInfo.isLinux() || aSvnPath == null || aUrl == null || aUsername == null || aPassword == null)
            return;


        boolean lHasRejectedBasicChallengeProblem=false;
        String[] tempCmd = new String[] { aSvnPath, infoCommand, aUrl };
        OutputCollector tempOC= new OutputCollector();
        runCommandWithHandler(tempCmd, tempOC);
        String errMsg2 = tempOC.getError();
        if (errMsg2 != null)
        {
            lHasRejectedBasicChallengeProblem= (errMsg2.indexOf("rejected Basic challenge") != -1 && errMsg2.indexOf("authenticate") != -1);
        }
        Logger.info("lHas Rejected Basic Challenge Problem "+lHasRejectedBasicChallengeProblem);
        if(lHasRejectedBasicChallengeProblem)
        {
             String msg= LanguageManager.getInstance().formatOne("Your SVN client does not support non-interactive authentication. Please run following command in shell and answer yes in Store password unencrypted.\n svn info {0}", aUrl);
             if(aRepositoryView==null)
                 Logger.error(msg);
             else
                 Dialogs.showMessage(aRepositoryView, msg );
        }
    }

    public String checkLockSupport(String aSvnExePath, String aPath)
    {
        // Runs svn unlock on the path purely as a probe; its exit code is ignored.
        String[] cmd = new String[] { aSvnExePath, unlockCommand, aPath };
        OutputCollector oc = new OutputCollector();
        runCommandWithHandler(cmd, oc);
        // No stderr output is read as "locking supported" and returns null. Only the exact
        // "Unknown command: 'unlock'" text yields the abort message.
        String errMsg = oc.getError();
        if (errMsg != null)
        {

            String errorInfo1 = "Unknown command: 'unlock'";
            if (errMsg.indexOf(errorInfo1) != -1)
                return "The version of your SVN does not support locking. Process abort.";

        }
        return null;
    }


    /**
     * Runs the command on a separate thread with a CertErrorCollector and polls every 500 ms until
     * the collector sets the done flag or the runner sets the ended flag. If a certificate failure
     * was seen, an answer character is written to the process's input and the method waits for the
     * end, returning true only for exit code 0; otherwise the task is destroyed and false
     * returned.
     */
    private boolean runWithCertificatePrompt(String[] aCommand, Component aRepositoryView)
    {
        CompileTask p = Compiler.getInstance().createTask();
        final boolean[] lDone = new boolean[1];
        final boolean[] lisCertificateFailureError = new boolean[1];
        final boolean[] lIsEnded = new boolean[1];
        final String[] errMsg = new String[] { "" };
        CertErrorCollector lOc = new CertErrorCollector(this, lisCertificateFailureError, errMsg, lDone);
        logCommandLine(aCommand);

        p.setListener(lOc);
        p.setCommand(aCommand);

        Thread runner = new Thread(new CommandRunner(this, p, lIsEnded));
        runner.start();

        while (!lDone[0] && !lIsEnded[0])
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException x)
            {
                Logger.logException(x);
            }

        if (lisCertificateFailureError[0])
        {
            // Without an owner component the answer is 'r', rejecting the certificate without
            // showing a dialog.
            char label = 'r';
            if (aRepositoryView != null)
                label = chooseCertificateAnswer(aRepositoryView, errMsg[0]);

            // Closing the writer also closes the process's standard input, so exactly one answer
            // line is sent.
            PrintWriter pw = new PrintWriter(p.getProcess().getOutputStream());
            pw.println(label);
            pw.flush();
            pw.close();
            while (!lIsEnded[0])
                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException x)
                {
                    Logger.logException(x);
                }
            boolean iscompleted = true;
            if (p.getProcess().exitValue() != 0)
                iscompleted = false;
            return iscompleted;
        }

        p.destroy();
        return false;
    }

    /**
     * The labels' positions 0, 1 and 2 line up with YES_OPTION, NO_OPTION and CANCEL_OPTION,
     * giving 'p', 't' and 'r'; any other result, such as a closed dialog, falls through to 'r'.
     */
    private char chooseCertificateAnswer(Component aOwner, String aMessage)
    {
        String[] labels = new String[] { "Permanently", "Temporarily", "Reject" };

        int i = Dialogs.showOptionDialog(aOwner, aMessage, "Error validating server certificate",
            JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null, labels, labels[0]);

        switch (i)
        {
            case JOptionPane.YES_OPTION:
                return 'p';
            case JOptionPane.NO_OPTION:
                return 't';
            case JOptionPane.CANCEL_OPTION:
                return 'r';
        }

        return 'r';
    }

    /**
     * True only when the task starts and its process exit value is 0; a failed start destroys the
     * task and gives false.
     */
    private boolean finishProcess(CompileTask aProcess)
    {
        aProcess.setNoWindow(true);
        aProcess.setUseShell(false);

        if (!aProcess.start(true, false))
        {
            aProcess.destroy();
            return false;
        }

        return aProcess.getProcess().exitValue() == 0;
    }

    /**
     * Static entry point that lets other classes in the package run finishProcess for a given
     * client.
     */
    static boolean finishProcessAccess(SvnClient aClient, CompileTask aProcess)
    {
        return aClient.finishProcess(aProcess);
    }

    /**
     * On Windows each double quote becomes a backslash followed by a quote, e.g. a"b becomes a\"b;
     * elsewhere, and for null, the value is returned unchanged.
     */
    private String quotePassword(String aPassword)
    {
        if (PlatformInfo.isWindows() && (aPassword != null))
        {
            aPassword = aPassword.replaceAll("\"", "\\\\\\\"");
        }

        return aPassword;
    }

    /**
     * Null or blank messages become emptyArgument; otherwise quotes are escaped on every platform
     * in the same way quotePassword does on Windows, e.g. say "hi" becomes say \"hi\".
     */
    private String quoteMessage(String aMessage)
    {
        if ((aMessage == null) || aMessage.trim().equals(""))
            return emptyArgument;

        return aMessage.replaceAll("\"", "\\\\\\\"");
    }

    /**
     * List the contents of a repository directory.
     *
     * @param aURL
     * @return the list of item names, or null on failure
     */
    public String[] listEntries(String aURL)
    {
        OutputCollector oc = new OutputCollector();

        // Only a zero exit code leads to parsing; any failure, including -1 for a failed start,
        // returns null.
        if (0 == runCommandWithHandler(new String[] { svnPath, listCommand, xmlFlag, aURL }, oc))
        {
            String xml = oc.getOutput();
            return new SvnXmlParser().parseListing(xml);
        }

        return null;
    }

    /**
     * Create a new directory.
     *
     * @param aURL
     * @param aMessage
     * @return true on success, false on failure
     */
    public boolean makeDirectory(String aURL, String aMessage)
    {
        return 0 == runCommand(new String[] { svnPath, mkdirCommand, aURL, messageFlag, quoteMessage(aMessage) });
    }

    /**
     * Revert local changes in the given folder.
     *
     * @param aDirectory
     * @return true on success
     */
    public boolean revert(String aDirectory)
    {
        String[] cmd = new String[] { svnPath, revertCommand, aDirectory };

        // Auto-auth is suppressed for this run through the static flag, and the finally block
        // turns it back on even if executeCommand throws; revert runs without --non-interactive.
        autoAuthDisabled = true;

        try
        {
            if (executeCommand(cmd, null, null, true, false) == 0)
                return true;

            return false;

        }
        finally
        {
            autoAuthDisabled = false;
        }
    }

    /**
     * Update the local working copy in the given folder.
     *
     * @param aDirectory
     * @return true on success
     */
    public boolean update(String aDirectory)
    {
        // Any non-zero exit code, including -1 for a failed start, gives false.
        if (0 == runCommand(new String[] { svnPath, updateCommand, aDirectory }))
            return true;

        return false;
    }

    /**
     * Update the local working copy in the given folder.
     *
     * @param aDirectory
     * @return true on success
     */
    public boolean updateToRevision(String aDirectory, int aRevision)
    {
        // The -r option and its number come before the directory, e.g. revision 7 gives svn update
        // -r 7 dir.
        if (0 == runCommand(new String[] { svnPath, updateCommand, revisionFlag, aRevision + "", aDirectory }))
            return true;

        return false;
    }


    /**
     * Checkout the given url to the given folder.
     *
     * @param aURL
     * @param aDirectory
     * @return true on success
     */
    public boolean checkout(String aURL, String aDirectory)
    {
        if (0 == runCommand(new String[] { svnPath, checkoutCommand, aURL, aDirectory }))
            return true;

        return false;
    }

    public boolean checkoutRevision(String aURL, String aDirectory, int aRevision)
    {

        // Revision 12 gives svn checkout -r 12 url dir; values of 0 or below are passed through
        // unchanged.
        return 0 == runCommand(new String[] { svnPath, checkoutCommand, revisionFlag, aRevision + "", aURL, aDirectory });
    }



    /**
     * Get info in XML format for the given url.
     *
     * @param aURL
     * @return info xml
     */
    public String getInfoXml(String aURL)
    {
        String svnXML = null;

        // Here --xml comes before the URL and no revision is ever passed; stdout is returned even
        // after a logged failure.
        String[] cmd = new String[] { svnPath, infoCommand, xmlFlag, aURL };
        OutputCollector oc = new OutputCollector();
        if(0 != runCommandWithHandler(cmd, oc))
            Logger.error("error when get Info Xml ");
        svnXML = oc.getOutput();
        return svnXML;
    }

    public String getStatus(String aPath, boolean addVebose, boolean aXmlReturned)
    {
        // Optional flags follow the path, -v before --xml, each only when asked for; the output is
        // returned whatever the exit code.
        List l = new ArrayList();
        l.add(svnPath);
        l.add(statusCommand);
        l.add(aPath);
        if(addVebose)
            l.add(verboseFlag);
        if(aXmlReturned)
            l.add(xmlFlag);
        String[] cmd = (String[]) l.toArray(new String[l.size()]);
        OutputCollector oc = new OutputCollector();
        if(0 != runCommandWithHandler(cmd, oc))
            Logger.error("Error when get status " + aXmlReturned);
        return oc.getOutput();
    }

    public boolean resolve(String aPath)
    {
        // Runs with the authentication handler but without --non-interactive.
        return 0 == executeCommand(new String[]{svnPath, resolvedCommand, aPath}, null, null, true, false);
    }

    public String commit(String aFilePath, String aComment)
    {
        String commitOutput = null;
        String[] cmd = new String[] { svnPath, commitCommand, aFilePath, messageFlag, quoteMessage(aComment) };
        OutputCollector oc = new OutputCollector();
        // Success is signalled by null; a failure always returns a non-null string, empty when svn
        // wrote nothing to stderr, so callers can test for null alone.
        if(0 == runCommandWithHandler(cmd, oc))
            return null;    //success
        else
        {
            commitOutput = oc.getError();
            if(commitOutput == null)
                commitOutput = "";
            return commitOutput;
        }
    }

    public boolean add(String aPath)
    {
        return 0 == executeCommand(new String[] { svnPath, addCommand, aPath }, null, null, true, false);
    }


    /**
     * Get log in XML format from start to end revision.
     *
     * @param aStartRevision can be -1
     * @param aEndRevision can be -1
     * @param aPath
     * @return log xml
     */
    public String getLogXmlRange(
        String aPath,
        int aStartRevision,
        int aEndRevision,
        boolean stopOnCopy)
    {
        // The start string takes the end revision, so the range runs from the later revision back
        // to the earlier: start 10 and end 20 give -r 20:10; values of 0 or below become HEAD, so
        // -1 and -1 give HEAD:HEAD, and start 5 with end -1 gives HEAD:5.
        String start = "HEAD";
        if (aEndRevision > 0)
            start = aEndRevision + "";

        String end = "HEAD";
        if (aStartRevision > 0)
            end = aStartRevision + "";

        String[] cmd;

        if (!stopOnCopy)
            cmd = new String[] { svnPath, logCommand, xmlFlag, aPath, revisionFlag, start + ":" + end };
        else
            cmd = new String[] { svnPath, logCommand, xmlFlag, aPath, revisionFlag, start + ":" + end, stopOnCopyFlag };

        OutputCollector oc = new OutputCollector();
        if(0 != runCommandWithHandler(cmd, oc))
            Logger.error("Error when get Log Xml From To");
        return oc.getOutput();
    }

    public boolean exportRevision(String aExportTarget, String aURL, int aRevision)
    {
        // --force lets export write into an existing target; the revision is passed as given.
        return 0 == runCommand(new String[] { svnPath, exportCommand, aURL, aExportTarget, revisionFlag,
            aRevision + "", forceFlag });
    }

    /**
     * Unlock the <code>aPath</code> item
     * @param aTrusAllCertificate force
     * @param aPath file path
     * @return true if success
     */
    public boolean unlock(String aPath, boolean aTrusAllCertificate)
    {
        if (!lockingEnabled)
            return true;

        // The boolean argument only decides whether --force goes before the path.
        boolean forceUnlock = aTrusAllCertificate;

        List l = new ArrayList();
        l.add(svnPath);
        l.add(unlockCommand);

        if (forceUnlock)
            l.add(forceFlag);

        l.add(aPath);

        String[] cmd = (String[]) l.toArray(new String[l.size()]);

        return 0 == runCommand(cmd);
    }
    /**
     * lock the <code>aPath</code> item
     * @param aUserName the user name
     * @param aPassword
     * @param aPath
     * @return true if success
     */
    public boolean lock(String aPath, String aUserName, String aPassword)
    {
        if (!lockingEnabled)
            return true;

        String errMsg = null;

        List l = new ArrayList();
        l.add(svnPath);
        l.add(lockCommand);

        if ((aUserName != null) && !aUserName.trim().equals(""))
        {
            l.add(usernameFlag);
            l.add(aUserName);

            if ((aPassword != null) && !aPassword.trim().equals(""))     //if the passoword is not empty
            {
                l.add(passwordFlag);
                l.add(quotePassword(aPassword));     //if the password contains quotation(") marks, then it needs to be replaced.
            }
        }

        l.add(aPath);

        String[] cmd = (String[]) l.toArray(new String[l.size()]);
        OutputCollector oc = new OutputCollector();
        // Failure has two forms: a non-zero exit code, or a zero exit code with stderr output,
        // which is logged with the error text and a stack dump.
        if (0 != runCommandWithHandler(cmd, oc))
        {
            errMsg = "lock fail A, aUserName: " + aUserName + ", aPath: " + aPath;
            Logger.error(errMsg);
            return false;
        }
        else
        {
            if(oc.hasError())
            {
                errMsg = "lock fail B, aUserName: " + aUserName + ", aPath: " + aPath;
                Logger.error(errMsg);
                String failMsg = oc.getError();
                Logger.error("Error Msg: " + failMsg);
                Logger.dumpStack();
                return false;
            }
            return true;
        }
    }

    public String getLogXmlLimited(String aPath, boolean addStopOnCopy, boolean addVerbose, Integer aLimit)
    {
        // XML output on, quiet off.
        return getLogXml(aPath, addStopOnCopy, addVerbose, true, false, aLimit);
    }

    public String getLogXml(String aPath, boolean addStopOnCopy, boolean addVerbose, boolean xmlReturned,
            boolean addQuiet, Integer aLimit)
    {
        // Options precede the path in a fixed order: --limit n, --xml, --stop-on-copy, -v, -q;
        // e.g. limit 5 with XML and verbose gives svn log --limit 5 --xml -v path, and a null
        // limit omits --limit.
        ArrayList l = new ArrayList();
        l.add(svnPath);
        l.add(logCommand);
        if(aLimit != null)
        {
            l.add(limitFlag);
            l.add(aLimit.toString());
        }
        if (xmlReturned)
            l.add(xmlFlag);
        if(addStopOnCopy)
            l.add(stopOnCopyFlag);
        if(addVerbose)
            l.add(verboseFlag);
        if (addQuiet)
            l.add(quietFlag);
        l.add(aPath);

        String[] cmd = (String[]) l.toArray(new String[l.size()]);
        OutputCollector oc = new OutputCollector();
        oc.setCollectAll(true);
        if(0 != runCommandWithHandler(cmd, oc))
            Logger.error("error when get log Xml ");
        final String output = oc.getOutput();
        return output;
    }

    public String copyPath(String aSrcNode, String aTargetNode, String aMessage, int aRevision)
    {
        ArrayList l = new ArrayList();
        l.add(svnPath);
        l.add(copyCommand);
        l.add(aSrcNode);
        l.add(aTargetNode);
        // A revision of 0 or below is sent as the single token -rHEAD, otherwise as -r and the
        // number in two tokens.
        if(aRevision > 0)
        {
            l.add(revisionFlag);
            l.add(aRevision + "");
        }
        else
            l.add("-rHEAD");
        l.add(messageFlag);
        l.add(quoteMessage(aMessage));

        String[] cmd = (String[])l.toArray(new String[l.size()]);
        OutputCollector oc = new OutputCollector();
        // Null means success; otherwise the stderr text from the collector.
        if(0 == runCommandWithHandler(cmd, oc))
            return null;
        else
        {
            return oc.getError();
        }
    }

    public boolean deletePath(String aPath, String aMessage)
    {
        // Fixed five-element command for a single path, with the quoted message after -m.
        String[] cmd = new String[5];
        cmd[0] = svnPath;
        cmd[1] = deleteCommand;
        cmd[2] = aPath;
        cmd[3] = messageFlag;
        cmd[4] = quoteMessage(aMessage);
        return 0 == runCommand(cmd);
    }

    public boolean deletePaths(String[] aPaths, String aMessage)
    {
        // A null or empty array returns false without starting svn; otherwise all paths go into
        // one delete call with one message, so a single exit code covers them all.
        if(aPaths == null || aPaths.length < 1)
            return false;

        List l = new ArrayList();
        l.add(svnPath);
        l.add(deleteCommand);
        l.add(messageFlag);
        l.add(quoteMessage(aMessage));

        for (String aPath1 : aPaths) {
            l.add(aPath1);
        }

        String[] cmd = (String[])l.toArray(new String[l.size()]);
        return 0 == runCommand(cmd);
    }

    public String cleanup(String aPath)
    {
        // Returns null on success, otherwise the stderr text.
        String[] cmd = new String[] { svnPath, cleanupCommand, aPath };
        OutputCollector oc = new OutputCollector();
        if(0 == executeCommand(cmd, null, oc, true, false))     //cleanup don'n need addNonInteractiveFlag
            return null;
        else
        {
            return oc.getError();
        }
    }

    /**
     * To get the value of a property
     * @param aPath
     * @param aPropName
     * @return the property value
     */
    public String getProperty(String aPath, String aPropName)
    {
        // The property name precedes the path; the output is returned even after a logged failure.
        String[] cmd = new String[] { svnPath, propgetCommand, aPropName, aPath };
        OutputCollector oc = new OutputCollector();
        if(0 != runCommandWithHandler(cmd, oc))
            Logger.error("Error when get prop");

        String output = oc.getOutput();
        // Reverses the escaping done by setProperty: each \" becomes ", e.g. a\"b reads back as
        // a"b.
        if(output != null)
            output = output.replaceAll("\\\\\"", "\\\"");

        return output;
    }

    public String getLogXmlUpTo(String aPath, int aRevision, boolean stopOnCopy)
    {
        String[] cmd = null;
        // Only the end takes the revision, e.g. 42 gives -r HEAD:42 and 0 or below gives
        // HEAD:HEAD; without stop-on-copy the path comes last, with it the path precedes -r and
        // --stop-on-copy ends the command.
        String start = "HEAD";
        String end = "HEAD";

        if (aRevision > 0)
            end = aRevision + "";

        if (!stopOnCopy)
        {
            cmd = new String[] { svnPath, logCommand, xmlFlag, revisionFlag, start + ":" + end, aPath };
        }
        else
        {
            cmd = new String[] { svnPath, logCommand, xmlFlag, aPath, revisionFlag, start + ":" + end,
                stopOnCopyFlag };
        }

        OutputCollector oc = new OutputCollector();
        oc.setCollectAll(true);
        if(0 != runCommandWithHandler(cmd, oc))
            Logger.error("Error when get log Xml from ");
        return oc.getOutput();
    }

    public boolean setProperty(String aPath, String aPropName, String aPropVal)
    {
       // A null value is stored as an empty property value.
       if (aPropVal == null)
            aPropVal = "";

        // Each double quote is prefixed with a backslash, e.g. a"b is sent as a\"b; getProperty
        // reverses this when reading.
        aPropVal = aPropVal.replaceAll("\\\"", "\\\\\"");
        String[] cmd = new String[] { svnPath, propsetCommand, aPropName, aPropVal, aPath };
        return 0 == runCommand(cmd);
    }

    private boolean isAutoAuthEnabled()
    {
        // True when revert is not running and either an earlier run authenticated or the
        // remember-password option is on; executeCommand also needs both cached values non-null
        // before it injects them.
        return !autoAuthDisabled && (authenticated || OptionsRegistry.getInstance().getTeamworkOptions().isRememberPassword());
    }
}
