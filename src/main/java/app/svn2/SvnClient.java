/*
 * Wraps the svn command-line client: each public operation builds an argument array, normally
 * starting with the configured executable, and passes it to runWithOptions, which starts it as a
 * CompileTask and returns its exit code. Output goes to an ExecuteOutputBuffer or a
 * ListOutputHandler. An AuthOutputHandler reads stderr and sets flags that runWithOptions checks
 * after the process ends, either to rerun with an iconv environment or to ask for project
 * credentials and rerun. promptInput can store checked credentials in static fields, and later
 * runWithOptions calls on any instance append them. Lock and unlock are skipped when an option
 * file exists at class load.
 */
package app.svn2;

import java.awt.Component;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import app.teamwork2.ExecuteOutputBuffer;
import app.dialog.Dialogs;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputListener;
import app.xml.XmlDocument2;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;

public class SvnClient implements SvnHelper
{
	/**
	 * Executable placed first by every command builder here except promptInput, showBasicAuthHint
	 * and substringAfter, which take the executable as a parameter.
	 */
	private String _svnPath;
	/**
	 * Asked for project details when a run reports an authentication error; its component is the
	 * parent of the dialogs shown from promptInput.
	 */
	private ProjectPrompt _cmdPrompter;
	
	private static final String FLAG_MESSAGE = "-m";
	private static final String FLAG_VERBOSE = "-v";
	/**
	 * Always followed by a revision or a revision range in the commands built here, or fused into
	 * the single token "-rHEAD" in buildMessage.
	 */
	private static final String FLAG_RECURSIVE = "-r" ;
	private static final Object QUIET_FLAG = "-q" ;
	
	private static final String XML_FLAG = "--xml" ;
	private static final String NON_INTERACTIVE_FLAG = "--non-interactive" ;
	private static final String FORCE_FLAG = "--force" ;
	private static final String USERNAME_FLAG = "--username" ;
	private static final String PASSWORD_FLAG = "--password" ;
	private static final String STOP_ON_COPY_FLAG = "--stop-on-copy" ;
	private static final String RELOCATE_FLAG = "--relocate" ;

	private static final String CMD_LIST = "list" ;
	private static final String CMD_COMMIT = "commit" ;
	private static final String CMD_STATUS = "status" ;
	private static final String CMD_INFO = "info" ;
	private static final String CMD_LOG = "log" ;
	private static final String CMD_MKDIR = "mkdir" ;
	private static final String CMD_RESOLVED = "resolved" ;	
	private static final String CMD_EXPORT = "export" ;
	private static final String CMD_CHECKOUT = "checkout" ;
	private static final String CMD_REVERT = "revert" ;
	private static final String CMD_UPDATE = "update" ;
	private static final String CMD_PROPGET = "propget" ;
	private static final String CMD_PROPSET = "propset" ;
	private static final String CMD_ADD = "add" ;
	private static final String CMD_IMPORT = "import" ;
	private static final String CMD_UNLOCK = "unlock" ;
	private static final String CMD_LOCK = "lock" ;
	private static final String CMD_COPY = "copy" ;
	private static final String CMD_DELETE = "delete" ;
	private static final String CMD_SWITCH = "switch" ;
	private static final String CMD_CLEANUP = "cleanup" ;	

	/**
	 * On Windows a null or blank message becomes two quote characters; elsewhere it becomes an
	 * empty string.
	 */
	private static final String EMPTY_QUOTE = PlatformInfo.isWindows() ? "\"\"" : "" ;
	
	/**
	 * These three fields are static, so credentials saved by promptInput on one instance are
	 * appended by runWithOptions on every instance, but only while the flag is true and both
	 * values are non-null.
	 */
	private static boolean _enableAuthPrompt = false;
	private static String _userName;
	private static String _passwd;
	
	/**
	 * Read by equalsAny and toggleFlag, which return true without running svn when this is false.
	 */
	private static boolean _enableLock = true;
	
	static
	{
		try
		{
			// The option file only needs to exist; its content is never read. If the lookup
			// throws, the exception is logged and locking stays enabled.
			if (AppPaths.getFile("VPTeamworkSvnNoLock.option").exists())
			{
				_enableLock = false; // avoid using lock
			}
			Logger.info("SVN disable lock");
		}
		catch (Exception e)
		{
			Logger.debug(e);
		}
	}

	public SvnClient(String path, ProjectPrompt passwordPrompter)
	{
		_svnPath = path;
		_cmdPrompter = passwordPrompter;
	}
	
	/**
	 * Shorthand for a run with no output listener; the exit code is all the caller gets.
	 */
	private int run(String[] command)
	{
		return run(command, null);
	}
	
	/**
	 * Uses the defaults: no working directory, the command is logged, authentication errors are
	 * reported, and --non-interactive is appended.
	 */
	private int run(String[] command, OutputListener listener)
	{
		return runWithOptions(command, null, listener, true, true, true);
	}
	
	/**
	 * Returns the process exit code, or -1 if the task fails to start or anything throws. When
	 * isReportAuthErr is true, stderr is checked for authentication and encoding errors. Those
	 * errors can lead to a recursive rerun, a credential prompt, or a run through
	 * runWithInputPassword. Recursive calls pass addNonInteractive=false because the command
	 * already carries the flag.
	 */
	private int runWithOptions(String[] command, String workingDir, OutputListener listener, boolean printCmd, boolean isReportAuthErr, boolean addNonInteractive)
	{
		if (addNonInteractive)
		{
			// The array is copied with one extra slot, so the caller's array is never changed. For
			// example, {svn, update, p} becomes {svn, update, p, --non-interactive}.
			int size = command.length;
			String[] newCmd = new String[size + 1];
			for (int i = 0; i < size; i++)
			{
				newCmd[i] = command[i];
			}
			newCmd[size] = NON_INTERACTIVE_FLAG;
			command = newCmd;
		}
		
		if (_enableAuthPrompt && _userName != null && _passwd != null)
		{
			List newCommand = new ArrayList(Arrays.asList(command));
			// A flag the caller already supplied is kept as it is, so explicit credentials from
			// equalsAny or promptInput are not duplicated.
			if (!newCommand.contains(USERNAME_FLAG))
			{
				newCommand.add(USERNAME_FLAG);
				newCommand.add(_userName);
			}
			if (!newCommand.contains(PASSWORD_FLAG))
			{
				newCommand.add(PASSWORD_FLAG);
				newCommand.add(escapePassword(_passwd));
			}
			command = (String[]) newCommand.toArray(new String[newCommand.size()]);
		}

		if (printCmd)
		{
			String printCommand = "";
			int size = command.length;
			for (int i = 0; i < size; i++)
			{
				String cmd = command[i];
				printCommand += (" " + cmd);
				// The element after --password is skipped and replaced by a placeholder, so the
				// password never reaches the log.
				if (PASSWORD_FLAG.equals(cmd))
				{				
					printCommand += " **password hidden**";
					i++;
				}
			}
			Logger.debug("cmd " + printCommand);
		}
		// Single-element arrays let the listener built below write results that are read here
		// after waitFor returns.
		boolean[] isAuthProblem = new boolean[]{ false };
		String[] authMsg = new String[]{ null };
		boolean[] isCheckAuth = new boolean[]{ false };
		boolean[] isIconvProblem = new boolean[]{ false };
		
		//***************************************
		//collect error messages
		OutputListener outputWrapper = null;
		//***************************************
		
		if(isReportAuthErr)
		{
			// Argument order maps isCheckAuth to the handler's authRequired and authMsg to its
			// errorPath.
			outputWrapper = new AuthOutputHandler(this, listener, isAuthProblem, isCheckAuth, authMsg, isIconvProblem);
		}
		else
		{
			// Without the handler the flags stay false, so the run returns its raw exit code with
			// no retry or prompt. promptInput and showBasicAuthHint use this path.
			outputWrapper = listener;
		}
		
		
		try
		{
			Compiler compiler = Compiler.getInstance();
			CompileTask task = compiler.createTask();
			
			if (outputWrapper != null) task.addOutputListener(outputWrapper);
			
			try
			{
				// The Java version is compared as a string, and System.getenv is reached by
				// reflection. The iconv folder is looked for beside the svn binary's parent
				// folder, for example next to /svnbin when svn is /svnbin/bin/svn. If the folder
				// is missing, or if reflection or the path lookup fails, the task keeps its
				// default environment.
				if (_useIconv && System.getProperty("java.version").compareTo("1.5") >= 0)
				{
					File svnFile = new File(_svnPath);
					// svnFile 's parent : /svnbin
					// make sure iconv directory resides in such directory
					File iconvFile = new File(svnFile.getParentFile().getParent(), "iconv");
					if (iconvFile.exists())
					{
						String iconvPath = iconvFile.getAbsolutePath();
						List envList = new ArrayList();
						
						boolean set = false;
						// The full current environment is copied, because setEnvironment replaces
						// it rather than adding to it.
						Map envMap = (java.util.Map) System.class.getDeclaredMethod("getenv", (Class[]) null).invoke(null, (Object[]) null);
						Iterator keyIter = envMap.keySet().iterator();
						while (keyIter.hasNext())
						{
							String key = (String) keyIter.next();
							String value = (String) envMap.get(key);
							if (key.equals("APR_ICONV_PATH"))
							{
								// An existing value gets a ';' separator before the iconv path, so
								// "C:\a" becomes "C:\a;<iconvPath>". A blank value gets the path
								// directly.
								if (!value.trim().equals("") && !value.endsWith(";")) value += ";";
								value += iconvPath;
								set = true;
							}
							value = key + "=" + value;
							envList.add(value);
						}
						
						// Adds the variable when the environment did not already define it.
						if (!set)
						{
							envList.add("APR_ICONV_PATH=" + iconvPath);
						}
						
						String[] newEnv = (String[]) envList.toArray(new String[envList.size()]);
						task.setEnvironment(newEnv);
					}
				}
			}
			catch (Exception ex)
			{
				Logger.debug(ex);
			}
			
			task.setCaptureOutput(true);
			task.setCommand(command);
			task.setWorkingDirectory(workingDir);
			task.setRedirectError(false);
					
			 // Start failure is reported as -1, the same code used when this method catches an
			 // exception.
			 boolean result=task.start(true);
			 if(!result) {
			 	task.dispose();
			 	return -1;
			 }
			task.waitFor();
			int error =task.getProcess().exitValue();
			task.dispose();
			
			// Authentication problems take priority: if both flags were set, the iconv retry is
			// skipped and the user is prompted instead.
			if (!isAuthProblem[0])
			{
				if (isIconvProblem[0])
				{
					boolean oldIconvAllowed = _iconvAllowed;
					// Clearing this during the rerun stops the handler from asking for iconv
					// again. _useIconv stays true afterwards, so later runs keep the iconv
					// environment.
					_iconvAllowed = false; //no more try
					
					//reset output listener, otherwise, we will get 2 successess
					if (listener instanceof ExecuteOutputBuffer)
					{
						((ExecuteOutputBuffer) listener).reset();
					}
					
					//reexecute with iconv enabled
					//the command already contains the non-interactive arg
					int retval = runWithOptions(command, workingDir, listener, printCmd, isReportAuthErr, false);
					
					// The flag is restored after the retry, so the retry's own state does not leak
					// out.
					_iconvAllowed = oldIconvAllowed;
					return retval;
				}
				else
				{
					return error;
				}
			}
			
			//prompt password, authentication problem
			ProjectInfo projInfo = _cmdPrompter.promptProject(authMsg[0]);
			// A cancelled prompt returns the exit code of the failed run.
			if (projInfo == null) return error; // canceled
			
			// The chosen project is applied before either retry path runs.
			_cmdPrompter.applyProject(projInfo);
			
			if (!isCheckAuth[0])
			{
				// The project name and getUrl() value are checked through promptInput as user name
				// and password; if that succeeds, the original command is rerun through this
				// method.
				if (promptInput(projInfo.getName(), projInfo.getUrl(), projInfo.getLocalPath(), _svnPath, null, _cmdPrompter.getComponent()))
				{
					// info ok, password ok, now repeat the command
					return runWithOptions(command, workingDir, listener, printCmd, isReportAuthErr, false);
				}
				else
				{
					return error;//information prompt canceled or other problem
				}
			}
			else
			{
				try
				{
					//reset output listener, otherwise, we will get 2 successess
					if (listener instanceof ExecuteOutputBuffer)
					{
						((ExecuteOutputBuffer) listener).reset();
					}
					
					// The rerun passes the project name and getUrl() value as credentials and does
					// not go through the handler, so it returns a plain exit code and cannot
					// prompt again.
					return runWithInputPassword(command, workingDir, listener, projInfo.getName(), projInfo.getUrl());
				}
				catch (Exception ex)
				{
					Logger.warn("executeByInteractiveInputPassword fail");
					Logger.debug(ex);
					return error;
				}
			}
		}
		catch(Exception e) {
				Logger.debug(e);
				return -1;
		}
		}
	
	/**
	 * Rebuilds the command with these credentials. Any existing --username or --password is
	 * removed together with the value that follows it, and --non-interactive is added if missing.
	 * For example, {svn, info, p, --username, a, --password, b} becomes {svn, info, p,
	 * --non-interactive, --username, userName, --password, passwd}. The iconv environment is not
	 * applied here.
	 */
	private int runWithInputPassword(String[] command, String workingDir, OutputListener listener, String userName, String passwd)
	{
		Logger.debug("executeByInputPassword");
		String[] newCommand = null;
		List list = new ArrayList();
		
		int size = command.length;
		boolean hasNonInteractive = false;
		for (int i = 0; i < size; i++)
		{
			// Once the flag has been seen, it stays seen for the rest of the loop.
			hasNonInteractive = hasNonInteractive ? true : NON_INTERACTIVE_FLAG.equals(command[i]);
			if (USERNAME_FLAG.equals(command[i]) || PASSWORD_FLAG.equals(command[i]))
			{
				// Skips the value that follows a credential flag, so old credentials are dropped
				// as a pair.
				i++;
			}
			else
			{
				list.add(command[i]);
			}
		}
		if (!hasNonInteractive) list.add(NON_INTERACTIVE_FLAG);
		list.add(USERNAME_FLAG);
		list.add(userName);
		list.add(PASSWORD_FLAG);
		list.add(escapePassword(passwd));
		newCommand = (String[]) list.toArray(new String[list.size()]);
		
		Compiler compiler  = Compiler.getInstance();
		CompileTask task = compiler.createTask();
		if (listener != null) task.addOutputListener(listener);
			 
			 task.setCaptureOutput(true);
			 task.setCommand(newCommand);
			 task.setWorkingDirectory(workingDir);
			 task.setRedirectError(false);		 	
			 boolean result=task.start(true);
			 if(!result) {
				 task.dispose();
				 return -1;
			 }
			 task.waitFor();
			 int error =task.getProcess().exitValue();
			 task.dispose();
			 return error;
	}
	
	/**
	 * A null or blank message becomes EMPTY_QUOTE. Otherwise each double quote gets a backslash
	 * before it, so say "hi" becomes say \"hi\".
	 */
	private String escapeQuotes(String oldMsg)
	{
		if (oldMsg == null || oldMsg.trim().equals("")) return EMPTY_QUOTE;		
		return oldMsg.replaceAll("\"", "\\\\\\\"");
	}


	
	/**
	 * Runs `svn list --xml` and parses the XML into entries. Any nonzero exit returns null, not an
	 * empty array.
	 */
	public String[] splitLines(String path)
	{
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		
		String[] command = new String[] { _svnPath, CMD_LIST, XML_FLAG, path };
		if (0 == run(command, outputBuffer))
		{
			String xyml = outputBuffer.getOutput(true);
			return new SvnXmlParser().parseListEntries(xyml);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Each output line delivered by the listener becomes one element, in order. A nonzero exit
	 * returns null.
	 */
	public String[] listNames(String aPath)
	{
		List list = new ArrayList();
		ListOutputHandler listener = new ListOutputHandler(this, list);
		
		String[] command = new String[] { _svnPath, CMD_LIST, aPath };
		if (0 == run(command, listener))
		{
			String[] result = new String[list.size()];
			result = (String[]) list.toArray(result);
			return result;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Commits the folder. Returns null on success; on failure it returns the stderr text, or ""
	 * when there is none, so a non-null result always means failure.
	 */
	public String joinPaths(String folderPath, String msg)
	{
		//svn commit folderPath -m "comment"
		String[] command = new String[] { _svnPath, CMD_COMMIT, folderPath, FLAG_MESSAGE, escapeQuotes(msg) };
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		int exitCode = run(command, outputBuffer);
		if (0 == exitCode)
		{
			return null; // successfully
		}
		else
		{
			String error = outputBuffer.getErrorText();
			if (error == null) error = "";
			return error;
		}
	}

	/**
	 * Builds `svn status url [-v] [--xml]`. A failure is only logged, and whatever output was
	 * captured is still returned.
	 */
	public String formatFlags(String url, boolean isverbose, boolean isXml)
	{
		List list = new ArrayList();
		list.add(_svnPath);
		list.add(CMD_STATUS);
		list.add(url);
		if (isverbose) list.add(FLAG_VERBOSE);
		if (isXml) list.add(XML_FLAG);
		String[] command = (String[]) list.toArray(new String[list.size()]);
		
		ExecuteOutputBuffer OutputBuffer = new ExecuteOutputBuffer();
		
		if (0 != run(command, OutputBuffer)) Logger.warn("Error when get status " + isXml);

		return OutputBuffer.getOutput(true);
	}

	/**
	 * With a revision above 0 it asks for info at -r <revision>; with 0 or less it uses the
	 * working copy's current state.
	 */
	public String truncateAt(String folderPath, int aRevision)
	{
		String[] command = null;
		if (aRevision > 0)
		{
			command = new String[] { _svnPath, CMD_INFO, folderPath, FLAG_RECURSIVE, "" + aRevision, XML_FLAG };
		}
		else
		{
			command = new String[] { _svnPath, CMD_INFO, folderPath, XML_FLAG };
		}
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		
		if (0 != run(command, outputBuffer)) Logger.warn("error when get Info Xml ");

		return outputBuffer.getOutput(true);
	}

	/**
	 * Same as truncateAt without a revision, but --xml comes before the path.
	 */
	public String trimValue(String filePath)
	{
		String[] command = new String[] { _svnPath, CMD_INFO, XML_FLAG, filePath };
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		if (0 != run(command, outputBuffer)) Logger.warn("error when get Info Xml ");

		return outputBuffer.getOutput(true);
	}

	/**
	 * Log in XML mode without quiet mode.
	 */
	public String formatQuoted(String path, boolean onlyWorkingCopyPath, boolean verbose)
	{
		return formatOptions(path, onlyWorkingCopyPath, verbose, true, false);
	}

	/**
	 * Options are added in a fixed order before the path: --xml, --stop-on-copy, -v, -q.
	 */
	public String formatOptions(String path, boolean onlyWorkingCopyPath, boolean verbose, boolean xmlMode,
			boolean quietMode)
	{
		// get output of svn log -v --stop-on-copy
		ArrayList list = new ArrayList();
		list.add(_svnPath);
		list.add(CMD_LOG);
		if (xmlMode) list.add(XML_FLAG);
		if (onlyWorkingCopyPath) list.add(STOP_ON_COPY_FLAG);
		if (verbose) list.add(FLAG_VERBOSE);
		if (quietMode) list.add(QUIET_FLAG);
		list.add(path);

		String[] command = (String[]) list.toArray(new String[list.size()]);

		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		// Newline separation keeps log lines apart in the returned text.
		outputBuffer.setNewlineSeparated(true);
		
		if (0 != run(command, outputBuffer)) Logger.warn("error when get log Xml ");

		return outputBuffer.getOutput(true);
	}

	/**
	 * The range always starts at HEAD. pid=42 gives "-r HEAD:42", and pid 0 or less gives
	 * "HEAD:HEAD". When onlyWorkingCopyPath is true, --stop-on-copy is added and the path comes
	 * before -r.
	 */
	public String padValue(String filePath, int pid, boolean onlyWorkingCopyPath)
	{
		String previousPid = "HEAD";
		String currentPid = "HEAD";
		
		if (pid > 0)
		{
			currentPid = "" + pid;
		}

		String[] command = null;
		if (onlyWorkingCopyPath)
		{
			command = new String[] { _svnPath, CMD_LOG, XML_FLAG, filePath, FLAG_RECURSIVE,
					previousPid + ":" + currentPid, STOP_ON_COPY_FLAG };
		}
		else
		{
			command = new String[] { _svnPath, CMD_LOG, XML_FLAG, FLAG_RECURSIVE, previousPid + ":" + currentPid,
					filePath };
		}

		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		outputBuffer.setNewlineSeparated(true);
		if (0 != run(command, outputBuffer)) Logger.warn("Error when get log Xml from ");

		return outputBuffer.getOutput(true);
	}

	/**
	 * toPid is the start of the range and fromPid its end. fromPid=10 and toPid=20 give "-r
	 * 20:10"; a value of 0 or less is replaced by HEAD on its side.
	 */
	public String sliceValue(String filePath, int fromPid, int toPid, boolean onlyWorkingCopyPath)
	{
		String previousPid = "HEAD";
		String currentPid = "HEAD";

		if (toPid > 0)
		{
			previousPid = "" + toPid;
		}
		if (fromPid > 0)
		{
			currentPid = "" + fromPid;
		}

		String[] command = null;
		if (onlyWorkingCopyPath)
		{
			command = new String[] { _svnPath, CMD_LOG, XML_FLAG, filePath, FLAG_RECURSIVE,
					previousPid + ":" + currentPid, STOP_ON_COPY_FLAG };
		}
		else
		{
			command = new String[] { _svnPath, CMD_LOG, XML_FLAG, filePath, FLAG_RECURSIVE,
					previousPid + ":" + currentPid };
		}

		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();

		if (0 != run(command, outputBuffer)) Logger.warn("Error when get Log Xml From To");

		return outputBuffer.getOutput(true);
	}

	/**
	 * Creates the folder with a commit message; true only on exit code 0.
	 */
	public boolean startsWithAny(String folderPath, String msg)
	{
		String[] command = new String[] { _svnPath, CMD_MKDIR, folderPath, FLAG_MESSAGE, escapeQuotes(msg) };
		return 0 == run(command);
	}

	/**
	 * Imports folderPath under parentName. Returns null on success and the stderr text on failure.
	 */
	public String replaceFirst(String folderPath, String parentName, String msg)
	{
		// svn import aFolderPath "parentName" -m msg
		String[] command = new String[] { _svnPath, CMD_IMPORT, folderPath, parentName, FLAG_MESSAGE, escapeQuotes(msg) };

		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();

		int exitCode = run(command, outputBuffer);
		if (0 == exitCode)
		{
			return null;
		}
		else
		{
			return outputBuffer.getErrorText();
		}
	}

	/**
	 * Marks the path as resolved without --non-interactive being appended.
	 */
	public boolean isBlankText(String path)
	{
		String[] command = new String[] { _svnPath, CMD_RESOLVED, path };
		return 0 == runWithOptions(command, null, null, true, true, false);
	}

	/**
	 * Exports rootFolder into filePath; the source comes first in the argument order.
	 */
	public boolean containsText(String filePath, String rootFolder)
	{
		//svn export file:///root make sure any local changes are ignored
		String[] command = new String[] { _svnPath, CMD_EXPORT, rootFolder, filePath };
		return 0 == run(command);
	}

	/**
	 * Same as containsText, but at revision rpid.
	 */
	public boolean matchesAt(String filePath, String rootFolder, int rpid)
	{
		//svn export file:///root make sure any local changes are ignored
		String[] command = new String[] { _svnPath, CMD_EXPORT, rootFolder, filePath, FLAG_RECURSIVE, "" + rpid };
		return 0 == run(command);
	}

	/**
	 * Reverts the path with saved credentials switched off and without --non-interactive.
	 */
	public boolean isNumeric(String path)
	{
		String[] command = new String[] { _svnPath, CMD_REVERT, path };
		
		boolean old = _enableAuthPrompt;
		boolean ret = false;
		
		// The previous flag value is restored after the run, so the switch-off only lasts for this
		// one command.
		_enableAuthPrompt = false;
		ret = 0 == runWithOptions(command, null, null, true, true, false);
		_enableAuthPrompt = old;
		
		return ret;
	}

	/**
	 * Updates to HEAD.
	 */
	public boolean isQuoted(String filePath)
	{
		String[] command = new String[] { _svnPath, CMD_UPDATE, filePath };
		return 0 == run(command);
	}

	/**
	 * Updates the path to the given revision.
	 */
	public boolean hasPrefixLength(String filePath, int pid)
	{
		String[] command = new String[] { _svnPath, CMD_UPDATE, FLAG_RECURSIVE, "" + pid, filePath };
		return 0 == run(command);
	}

	/**
	 * Checks out filePath into localPath at HEAD.
	 */
	public boolean endsWithText(String filePath, String localPath)
	{
		String[] command = new String[] { _svnPath, CMD_CHECKOUT, filePath, localPath };
		return 0 == run(command);
	}

	/**
	 * Checks out filePath into localPath at revision pid.
	 */
	public boolean indexOfFrom(String filePath, String localPath, int pid)
	{
		String[] command = new String[] { _svnPath, CMD_CHECKOUT, FLAG_RECURSIVE, "" + pid, filePath, localPath };

		return 0 == run(command);
	}

	public boolean replaceAll(String filePath, String propName, String value)
	{
		// A null value is stored as an empty property, and each double quote gets a backslash
		// before it; wrapText undoes this.
		String newValue = (value == null) ? "" : value;
		//escape " to \"
		newValue = newValue.replaceAll("\\\"", "\\\\\"");
		
		String[] command = new String[] { _svnPath, CMD_PROPSET, propName, newValue, filePath };
		
		return 0 == run(command);
	}

	public String wrapText(String filePath, String propName)
	{
		// propget
		String[] command = new String[] { _svnPath, CMD_PROPGET, propName, filePath };
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();

		// A failed propget only logs a warning, and the captured output is still processed and
		// returned.
		if (0 != run(command, outputBuffer)) Logger.warn("Error when get prop");
		String value = outputBuffer.getOutput(true);
		// Turns each backslash-quote pair back into a plain double quote, the reverse of the
		// escaping done in replaceAll.
		if (value != null)
		{
			//unescape \" to "
			value = value.replaceAll("\\\\\"", "\\\"");
		}
		return value;
	}

	/**
	 * Schedules the path for addition without --non-interactive being appended.
	 */
	public boolean isEmptyText(String filePath)
	{
		String[] command = new String[] { _svnPath, CMD_ADD, filePath };
		return 0 == runWithOptions(command, null, null, true, true, false);
	}

	public boolean equalsAny(String filePath, String aUserName, String aPassword)
	{
		// Locking disabled by the option file counts as success.
		if (!_enableLock) return true; // avoid using lock

		String[] command = null;
		List list = new ArrayList();
		
		list.add(_svnPath);
		list.add(CMD_LOCK);
		// A password is only passed together with a non-blank user name. A blank password sends
		// the user name alone.
		if ((aUserName != null) && !aUserName.trim().equals(""))
		{
			list.add(USERNAME_FLAG);
			list.add(aUserName);
			if ((aPassword != null) && !aPassword.trim().equals(""))
			{
				list.add(PASSWORD_FLAG);
				list.add(escapePassword(aPassword));
			}
		}
		list.add(filePath);
		
		command = (String[]) list.toArray(new String[list.size()]);
		
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		if (0 != run(command, outputBuffer))
		{
			Logger.warn("lock fail A, aUserName: " + aUserName + ", aPath: " + filePath);
			return false;
		}
		else
		{
			// With exit code 0 but a failed buffer, a warning is logged and the method still
			// returns true.
			if(outputBuffer.isFailed())
			{
				Logger.warn("lock fail B, aUserName: " + aUserName + ", aPath: " + filePath);
			}
		}
		return true;
	}

	public boolean toggleFlag(String filePath, boolean force)
	{
		// Like equalsAny, a disabled lock counts as success.
		if (!_enableLock) return true; // avoid using unlock


		List list = new ArrayList();
		list.add(_svnPath);
		list.add(CMD_UNLOCK);
		if (force) list.add(FORCE_FLAG);
		list.add(filePath);

		String[] command = (String[]) list.toArray(new String[list.size()]);

		return 0 == run(command);
	}

	/**
	 * Checks access by running `svn info filePath` with aUserName and aUrl as the credentials;
	 * aUrl is sent as the --password value. The run uses isReportAuthErr=false, so an
	 * authentication failure here cannot start another prompt from runWithOptions. It also uses
	 * printCmd=false so the password is not logged. The method returns whether that first run
	 * exited with 0, unless a certificate prompt is answered with success.
	 */
	public boolean promptInput(String aUserName, String aUrl, String filePath, String exePath, String[] errInfo,Component parent)
	{
		// A null or blank executable returns false before anything runs.
		if ((exePath == null) || exePath.trim().equals("")) return false;

		String[] command = null;
		List list = new ArrayList();
		list.add(exePath);
		list.add(CMD_INFO);
		list.add(filePath);
		if ((aUserName != null) && !aUserName.trim().equals(""))
		{
			list.add(USERNAME_FLAG);
			list.add(aUserName);
			
			if ((aUrl != null) && !aUrl.trim().equals(""))
			{
				list.add(PASSWORD_FLAG);
				list.add(escapePassword(aUrl));
			}
		}
		command = (String[]) list.toArray(new String[list.size()]);

		Logger.debug("cmd svn info " + filePath + " aUserName " + aUserName + " (passwoard is empty : "
		    + (aUrl == null || aUrl.trim().equals("")) + ")");
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		int exitCode = runWithOptions(command, null, outputBuffer, false, false, true);
		
		String errMsg = outputBuffer.getErrorText();
		if(errMsg!=null){
			// On a certificate verification error, the same command without --non-interactive is
			// run interactively so the user can accept the certificate; success returns true at
			// once.
			if(errMsg.indexOf("Server certificate verification failed")!=-1 && answerCertificatePrompt(command,parent)){
				return true; 
			}
		}
		
		try
		{
			// Arguments are passed by position: exePath becomes localPath and is run as the
			// executable, and filePath becomes wspaceUrl.
			showBasicAuthHint(exePath, filePath, aUserName, aUrl,parent);	
		}
		catch (Exception e)
		{
			Logger.debug(e);
		}
		
		if (exitCode != 0)
		{
			if (errInfo != null)
			{
				// On failure, errInfo receives the stderr text. On success, it receives the
				// lock-support message from substringAfter, or null.
				errInfo[0] = outputBuffer.getErrorText();
			}
		}
		else
		{
			if (errInfo != null)
			{
				errInfo[0] = substringAfter(exePath, filePath);
			}
		}

		try
		{
			// Only when both credentials are non-blank, a second `info --xml` run is made. If that
			// run fails and its output does not parse as XML, the credentials are stored in the
			// static fields. From then on, runWithOptions appends them to every command that lacks
			// them.
			if ((aUserName != null) && !aUserName.trim().equals("") && (aUrl != null) && !aUrl.trim().equals(""))
			{
				command = new String[] { exePath, CMD_INFO, XML_FLAG, filePath };
				outputBuffer = new ExecuteOutputBuffer();
				runWithOptions(command, null, outputBuffer, false, false, true);
				if (outputBuffer.isFailed())
				{
					String output = outputBuffer.getOutput(true);
					boolean parseOK = true;
					try
					{
						XmlDocument2 doc = new XmlDocument2();
						doc.parse(output);
						doc.close();
					}
					catch (Throwable e)
					{
						parseOK = false;
					}
					if (!parseOK)
					{
						_enableAuthPrompt = true;
						_userName = aUserName;
						_passwd = aUrl;
					}
				}
			}
		}
		catch (Exception e)
		{
			Logger.debug(e);
		}

		return exitCode == 0;
	}
	
	/**
	 * Only runs on Unix, and only when all four arguments are non-null. localPath is used as the
	 * svn executable, and wspaceUrl is queried without credentials.
	 */
	private void showBasicAuthHint(String localPath, String wspaceUrl,String aUserName, String password,Component parent)
	{
		if(!PlatformInfo.isUnix() || localPath == null || wspaceUrl == null || aUserName == null || password == null)
		{
			return;
		}
		boolean lHasRejectedBasicChallengeProblem = false; 

		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		String[] infoCmd = new String[] { localPath, CMD_INFO,
				wspaceUrl };
		runWithOptions(infoCmd, null, outputBuffer, true, false, true);
		String errMsg = outputBuffer.getErrorText();
		if(errMsg != null)
		{
			// Both phrases must appear in stderr for the hint dialog to show.
			lHasRejectedBasicChallengeProblem =  errMsg.indexOf("rejected Basic challenge") != -1 && errMsg.indexOf("authenticate") != -1;
		}
		Logger.debug("lHas Rejected Basic Challenge Problem " + lHasRejectedBasicChallengeProblem);
		if(lHasRejectedBasicChallengeProblem)
		{
			String msg = "Your SVN client does not support non-interactive authentication. Please run following command in shell and answer yes in Store password unencrypted.";
			msg += "\n" + " svn info " + wspaceUrl;
			Dialogs.showMessage(parent,msg);
		}
	}

	/** Runs svn info on the repository with the user's name and password, as promptInput does. */
	public boolean testConnection(String repository, String userName, String password, String exePath, String[] errInfo, Component parent)
	{
		// The password goes into promptInput's aUrl slot, which promptInput sends as --password.
		return promptInput(userName, password, repository, exePath, errInfo, parent);
	}

	/**
	 * Runs `unlock` only to see whether the client knows the command. The exit code is ignored,
	 * and the method returns a message only when stderr reports the command as unknown; otherwise
	 * it returns null.
	 */
	public String substringAfter(String exePath, String localPath)
	{
		String[] command = new String[] { exePath, CMD_UNLOCK, localPath };
		
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer(); 
		run(command, outputBuffer);
		
		String errText = outputBuffer.getErrorText();
		
		if(errText != null)
		{
			if(errText.indexOf("Unknown command: 'unlock'") != -1)
			{
				return "The version of your SVN does not support locking. Process abort.";
			}
		}
		return null;
	}


	/**
	 * Answers the SSL certificate prompt
	 * <p>
	 * Detects the certificate prompt, pops up a dialog to ask for the user choice, and answers the prompt according to it.
	 * This method will permanently or temporarily accept the certificate, or reject it.
	 */
	private boolean answerCertificatePrompt(String[] command,Component parent)
	{
		// The command is run as given, so --non-interactive and saved credentials are not added
		// and svn can show its certificate prompt.
		String[] aCommand=command;
		Compiler compiler = Compiler.getInstance();
		CompileTask task = compiler.createTask();
		final boolean[] prompted = new boolean[1];
		final boolean[] failed=new boolean[1];
		final boolean[] terminate = new boolean[1];
		final String[] error=new String[]{""};//holds the error message on error
		
		//Detect the failure (prompt/actually fail). Errors messages and/or prompt text should
		//be detected.
		class SSLOutListener implements OutputListener{
			public void onOutput(String line){
				// Only the text after the first newline is checked, so a prompt on the second line
				// of a chunk is still matched.
				if (line.indexOf("\n") != -1) line=line.substring(line.indexOf("\n")+1,line.length());
				if(line.startsWith("(R)eject, accept (t)emporarily or accept (p)ermanently?")){
					prompted[0]=true;
				}else if(line.startsWith("Error validating server certificate")){
					failed[0]=true;
					error[0]=line;
				}				
			}
			public void onError(String line){
				Logger.debug("SSLOutListener error: " + line);
			}
		}
		task.addOutputListener(new SSLOutListener());
		task.setCommand(aCommand);
		//Make the task to run in a new thread to not freeze on certificate prompt
		Thread runThread=new Thread(new Runnable(){
			// The task runs on its own thread because it blocks at the prompt. The finally block
			// sets terminate even when the task throws, so the polling loops below always end.
			public void run(){
				try{
					executeQuiet(task);
				}catch(Exception e){
		        	Logger.debug(e);
		        }finally{
		            terminate[0] = true;//terminate
		        }
		    }
		});
		// The calling thread polls every 500 ms until the prompt appears or the task ends.
		runThread.start();
		//Wait until the certificate prompt or an error is detected.
		//The command should normally start, fail and end.
		while(!(prompted[0] || terminate[0])){
			try{
				Thread.sleep(500);
			}catch(InterruptedException de){
				Logger.debug(de);
			}
		}
		// The answer is only sent when a validation error line was seen. A prompt without that
		// line, or a task that ended without it, returns false.
		if(failed[0]){
			//Command failed, the SVN client shows a dialog in his output to indicate this fail
			char selectedResponse = showCertificateDialog(parent,error[0]);
			
			// The chosen character is written to the process's standard input, followed by a
			// newline. The stream is closed afterwards, so svn receives no further input.
			PrintWriter inputStream = new PrintWriter(task.getProcess().getOutputStream());
			inputStream.println(selectedResponse);
			inputStream.flush();			
			inputStream.close();
			
			// After answering, the method waits for the background thread to finish before reading
			// the exit code.
			while(!terminate[0]){
				try{
					Thread.sleep(500);
				}catch(InterruptedException de){
					Logger.debug(de);
				}
			}
			
			int code = task.getProcess().exitValue();
			task.dispose();
			return 0 == code;
		}else{
			//canceled or other fail
			task.dispose();
			return false;
		}
	}

	/**
	 * @param error
	 * @return the answer character, 'r' (reject) by default
	 */
	private char showCertificateDialog(Component parent,String error) {
	
		String acceptPermanetlyString = "Permanently";
		String acceptTemporarilyString = "Temporarily";
		String rejectString = "Reject";
		
		//Keep the order in sync with below
		String msgs[] = {acceptPermanetlyString, acceptTemporarilyString, rejectString};			
		// Button indexes 0, 1 and 2 follow the order of msgs. Closing the dialog gives an index
		// outside that range, so the default applies.
		int ret=JOptionPane.showOptionDialog(
				parent,
				error,			
				"Error validating server certificate", //TODO multilanguage support
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.ERROR_MESSAGE,
				null,
				msgs,				
				msgs[0]);
		// Defaults to reject, so any answer that is not mapped below rejects the certificate.
		int selectedResponse=(int)'r';
		switch(ret){
			case 0:
				selectedResponse=(int)'p';//Permanently
				break;
			case 1:
				selectedResponse=(int)'t';//Temporarily
				break;
			case 2:
				selectedResponse=(int)'r';//Reject
				break;
		}
		return (char)selectedResponse;
	}

	
	/** Runs a task quietly, as the release thread names it. */
	boolean executeTask(CompileTask aCompileTask){
		// Same result as executeQuiet.
		return executeQuiet(aCompileTask);
	}

	/**
	 * Returns true only for exit code 0. The task is disposed here only when it fails to start;
	 * otherwise the caller disposes it.
	 */
	private boolean executeQuiet(CompileTask aCompileTask){
		aCompileTask.setCaptureOutput(true);
		aCompileTask.setRedirectError(false);
		
		boolean result=aCompileTask.start(true);
		 if(!result) {
			 aCompileTask.dispose();
			 return false;
		 }
		int ret =aCompileTask.getProcess().exitValue();
		
		return ret==0;
	}


	
	/**
	 * Copies sourcePath to sourceUrl, with targetUrl used as the commit message. Returns null on
	 * success and the stderr text on failure.
	 */
	public String buildMessage(String sourcePath, String sourceUrl, String targetUrl, int rpid)
	{
		//svn copy sourcePath sourceUrl -m msg
		List list= new ArrayList();
		list.add(_svnPath);
		list.add(CMD_COPY);
		list.add(sourcePath);
		list.add(sourceUrl);
		// rpid=7 gives the separate arguments "-r" and "7"; rpid 0 or less gives the single
		// argument "-rHEAD".
		if(rpid>0)
		{
		
		list .add(FLAG_RECURSIVE);
		list.add(""+rpid );
		}
		else
		{
			// without a revision, copy from "-rHEAD"
			list.add(FLAG_RECURSIVE+"HEAD");
		}
	
		list.add(FLAG_MESSAGE);
		list.add(escapeQuotes(targetUrl));
	    String[] command = (String[]) list.toArray(new String[list.size()]);
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();

		int exitCode = run(command, outputBuffer);
		if (0 == exitCode)
		{
			return null;
		}
		else
		{
			return outputBuffer.getErrorText();
		}
	}

	/**
	 * Deletes folderUrl, using oldFolderName as the commit message.
	 */
	public boolean containsIgnoreCase(String folderUrl, String oldFolderName)
	{
		String[] command = new String[] { _svnPath, CMD_DELETE, folderUrl, FLAG_MESSAGE, escapeQuotes(oldFolderName) };
		return 0 == run(command);
	}

	/**
	 * Deletes all the URLs in one svn call, so they share one commit message. A null or empty
	 * array returns false without running svn.
	 */
	public boolean joinArray(String[] folderUrls, String msg)
	{
		if (folderUrls == null || folderUrls.length < 1)
		{
			return false;
		}
		//svn delete folderPath -m "comment"
		List list = new ArrayList();
		list.add(_svnPath);
		list.add(CMD_DELETE);
		list.add(FLAG_MESSAGE);
		list.add(escapeQuotes(msg));

		for(int i = 0; i < folderUrls.length;i++)
		{
			list.add(folderUrls[i]);
		}
		
		String[] command = (String[]) list.toArray(new String[list.size()]);
				
		return 0 == run(command);
	}
	
	// set when svn reports an ASCII/UTF-8 conversion problem on Windows
	boolean _useIconv;
	/**
	 * Allows AuthOutputHandler to switch _useIconv on; runWithOptions clears it during the iconv
	 * retry so a second request cannot happen.
	 */
	boolean _iconvAllowed = true;

	/**
	 * Relocates from oldUrl to newUrl. The working copy is not passed as an argument; it is set as
	 * the process working directory. Returns null on success and the stderr text on failure.
	 */
	public String substringBetween(String WorkingCopyPath, String oldUrl, String newUrl)
	{
		//svn switch --relocate oldUrl newUrl WorkingCopyPath
		String[] command = new String[] { _svnPath, CMD_SWITCH, RELOCATE_FLAG, oldUrl, newUrl };
		
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		if (0 == runWithOptions(command, WorkingCopyPath, outputBuffer, true, true, true))
		{
			return null;
		}
		else
		{
			return outputBuffer.getErrorText();
		}
	}
	
	/**
	 * Runs cleanup without --non-interactive. Returns null on success and the stderr text on
	 * failure.
	 */
	public String normalizeText(String WorkingCopyPath)
	{
		//svn cleanup WorkingCopyPath
		String[] command = new String[] { _svnPath, CMD_CLEANUP, WorkingCopyPath };
		
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer();
		if (0 == runWithOptions(command, null, outputBuffer, true, true, false))
		{
			return null;
		}
		else
		{
			return outputBuffer.getErrorText();
		}
	}
	
	private String escapePassword(String pwd)
	{
		// On Windows, each double quote gets a backslash before it, as in escapeQuotes. On other
		// platforms, and for null, the value is returned unchanged.
		if (pwd != null && PlatformInfo.isWindows())
		{
			pwd = pwd.replaceAll("\"", "\\\\\\\"");
		}
		return pwd;
	}
}
