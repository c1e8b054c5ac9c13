/*
 * Builds and runs p4 command lines for one server and user, returning success as a boolean or
 * collected output as text. Each command-running method funnels into the synchronized six-argument
 * execute. That method puts the executable, -p host:port, -u user and -c client before the command
 * arguments, starts the process and feeds optional stdin through StdinWriter. It routes output
 * through OutputForwarder and judges success by exit code zero. Calls that need text pass an
 * OutputCollector and read its output or errors afterwards. The mutable currentDir field supplies
 * the client name for overloads that take none, so setCurrentDir or listDirs(parent, dir) must run
 * first to aim those calls at a workspace.
 */
package app.perforce.sync;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;
import app.db.TimeoutTimer;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.process.OutputCollector;
import app.exec.OutputListener;

/**
 *
 * Helper class that provides wide array of access functions to P4 console interface.
 */
class P4Client
{
	/** Client option {@code allwrite}. */
	public static final int FLAG_ALLWRITE = 0x0001;
	/** Client option {@code noallwrite}. */
	public static final int FLAG_NOALLWRITE = 0x0002;
	/** Client option {@code clobber}. */
	public static final int FLAG_CLOBBER = 0x0004;
	/** Client option {@code noclobber}. */
	public static final int FLAG_NOCLOBBER = 0x0008;
	/**
	 * Each client option has two bits, one for the positive form and one for the negative form;
	 * saveClient writes at most one word per pair and prefers the positive bit when both are set.
	 */
	public static final int FLAG_COMPRESS = 0x0010;
	public static final int FLAG_NOCOMPRESS = 0x0020;
	public static final int FLAG_LOCKED = 0x0040;
	public static final int FLAG_UNLOCKED = 0x0080;
	public static final int FLAG_MODTIME = 0x0100;
	public static final int FLAG_NOMODTIME = 0x0200;
	public static final int FLAG_RMDIR = 0x0400;
	public static final int FLAG_NORMDIR = 0x0800;

	/**
	 * All six negative bits together: 0x0002 | 0x0008 | 0x0020 | 0x0080 | 0x0200 | 0x0800 =
	 * 0x0AAA.
	 */
	public static final int FLAG_NEGATIVES =
		FLAG_NOALLWRITE | FLAG_NOCLOBBER | FLAG_NOCOMPRESS |
		FLAG_UNLOCKED | FLAG_NOMODTIME | FLAG_NORMDIR;

	/**
	 * Submit-option keywords, each with a +reopen form; SUBMIT_UNCHANGED_DEFAULT aliases the plain
	 * submitunchanged.
	 */
	public static final String SUBMIT_UNCHANGED = "submitunchanged";
	
	public static final String SUBMIT_UNCHANGED_REOPEN = "submitunchanged+reopen";
	
	public static final String REVERT_UNCHANGED = "revertunchanged";
	
	public static final String REVERT_UNCHANGED_REOPEN = "revertunchanged+reopen";
	
	public static final String LEAVE_UNCHANGED = "leaveunchanged";
	
	public static final String LEAVE_UNCHANGED_REOPEN = "leaveunchanged+reopen";

	public static final String SUBMIT_UNCHANGED_DEFAULT = SUBMIT_UNCHANGED;
	
	/**
	 * Lock-option keywords; UNLOCKED_DEFAULT aliases unlocked.
	 */
	public static final String LOCKED = "locked";

	public static final String UNLOCKED = "unlocked";

	public static final String UNLOCKED_DEFAULT = UNLOCKED;

	/** Path to p4 executable. */
	private final String executable;
	/** Perforce server url. */
	private final String host;
	/** Perforce server port. */
	private final String port;
	/** User id on Perforce server. */
	private final String user;
	/** Password passed to p4 login. */
	private final String password;

	/** 
	 * Whether submit omits -d desc; set when the file
	 * VPTeamworkP4WithJob.option exists.
	 */
	private static boolean jobOptionSet = false;
	/**
	 * Runs once at class load, so the flag reflects the option file only as it was then; any
	 * exception is logged and not rethrown, so loading the class does not fail here.
	 */
	static
	{
		try
		{
			if (AppPaths.getFile("VPTeamworkP4WithJob.option").exists())
			{
				jobOptionSet = true;
			}

			Logger.debug("P4 submit do not pass -d desc : " + jobOptionSet);
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
	}

	/**
	 * Blank or whitespace-only values become null, which makes execute leave out the matching -p
	 * or -u flag and makes login send an empty password.
	 */
	public P4Client(
		String executable,
		String host,
		String port,
		String user,
		String password)
	{
		this.executable = emptyToNull(executable);
		this.host = emptyToNull(host);
		this.port = emptyToNull(port);
		this.user = emptyToNull(user);
		this.password = emptyToNull(password);
	}

	/**
	 * Returns null when login succeeds and an error message otherwise. The password is written to
	 * p4's stdin rather than placed on the command line, no -c client is passed, and a timeout of
	 * 10 * 1000 is handed to the timer.
	 */
	public String login()
	{
		final OutputCollector stdout = new OutputCollector(true);
		String pass = (password != null) ? password : "";

		if (!execute(new String[] { "login" }, null, pass, null, stdout, 10 * 1000))
		{
			// A nonzero exit or a timeout lands here; an error containing EOF while no password is
			// configured is reported as Password invalid.
			String ret = stdout.getErrors();

			if ((ret != null)
				&& (ret.indexOf("EOF") != -1)
				&& pass.equals(""))
			{
				ret = "Password invalid.";
			}

			return ret;
		}
		else
		{
			String ret = stdout.getOutput();
			String errText = null;

			// Exit code zero is not enough: the output must also say logged in or not necessary.
			// Otherwise the collected errors are returned, or Login fail. when they are blank.
			if ((ret.indexOf("logged in") == -1)
				&& (ret.indexOf("not necessary") == -1))
			{
				errText = stdout.getErrors();

				if ((errText == null) || errText.trim().equals(""))
				{
					errText = "Login fail.";
				}
			}

			return errText;
		}
	}

	/** The connection check of canHandle: whether p4 logs this client out. */
	public boolean checkConnection()
	{
		return logout();
	}

	/**
	 * True when p4 logout exits with code zero, run with currentDir as the client.
	 */
	public boolean logout()
	{
		return execute(new String[] { "logout" });
	}

	/**
	 * The overloads below only fill defaults and delegate toward the six-argument form: client
	 * defaults to currentDir, input, workDir and listener to null, and timeout to -1, which means
	 * no timer.
	 */
	public boolean execute(String[] args)
	{
		return execute(args, currentDir, null, null);
	}

	public boolean execute(String[] args, OutputListener listener)
	{
		return execute(args, currentDir, null, null, listener);
	}

	public boolean execute(String[] args, String input)
	{
		return execute(args, currentDir, input);
	}

	public boolean execute(String[] args, String input, OutputListener listener)
	{
		return execute(args, currentDir, input, null, listener);
	}

	public boolean execute(String[] args, String client, String input)
	{
		return execute(args, client, input, null);
	}

	public boolean execute(
		String[] args,
		String client,
		String input,
		String workDir)
	{
		return execute(args, client, input, workDir, null);
	}

	public boolean execute(
		String[] args,
		String client,
		String input,
		String workDir,
		OutputListener out)
	{
		return execute(args, client, input, workDir, out, -1);
	}

	/**
	 * Runs one p4 command to completion and returns true only when a process exists and exited
	 * with code zero. The method is synchronized, so commands issued through the same instance run
	 * one at a time.
	 */
	public synchronized boolean execute(
		String[] args,
		String client,
		String input,
		String workDir,
		OutputListener out,
		int timeout)
	{
		ArrayList<String> cmd = new ArrayList<String>();
		cmd.add(executable);

		// The port is appended only when a host is set: host perforce with port 1666 gives
		// -pperforce:1666, and a port without a host is dropped.
		if (host != null)
		{
			String strArg = "-p" + host;

			if (port != null)
			{
				strArg += (":" + port);
			}

			cmd.add(strArg);
		}

		if (user != null)
		{
			cmd.add("-u" + user);
		}

		if (client != null)
		{
			cmd.add("-c" + client);
		}

		// p4 global flags go before the command name, so the caller's args are appended last.
		for (int i = 0; i < args.length; i++)
		{
			cmd.add(args[i]);
		}

		try
		{
			// Logs the whole command line with any argument starting with -P shown as -P*****; a
			// failure while building the log line is only logged and does not stop the run.
			String cmdString = "cmd: ";

			for (int i = 0, n = cmd.size(); i < n; ++i)
			{
				String arg = cmd.get(i);

				if ((arg != null) && arg.startsWith("-P"))
				{
					arg = "-P*****";
				}

				cmdString += (" " + arg);
			}

			Logger.info(cmdString);
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}

		CompileTask lExecute =
			Compiler.getInstance().createTask(cmd.toArray(new String[cmd.size()]));

		if (workDir != null)
		{
			lExecute.setWorkingDirectory(workDir);
		}

		lExecute.setVerbose(false);
		// Output goes to the caller's listener or, without one, to the log; the stdin writer sends
		// the input once the process has started.
		lExecute.addOutputListener(new OutputForwarder(this, out));
		lExecute.addProcessListener(new StdinWriter(this, lExecute, input));
        app.db.TimeoutTimer timer = null;
        // A timer is created only for a positive timeout, so the -1 default of the overloads runs
        // without a limit.
        if (timeout > 0)
        {
            timer = new app.db.TimeoutTimer(lExecute, timeout);
            timer.start();
        }
		try
		{
			// A start failure is only logged; waitFor still runs and the process check below
			// decides the result.
			lExecute.start(false);
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}

		lExecute.waitFor();

        // The timer is cancelled once the process has ended. A timeout is reported as Time out.
        // with false only when a listener was passed; without one, the exit value decides.
        if (timer != null)
        {
            timer.cancel();
            if (timer.isTimedOut() && out != null)
            {
                out.onError("Time out.");
                return false;
            }
        }
		if(lExecute.getProcess() == null)
		{
			Logger.error("lExecute.getProcess() == null ");
			return false;
		}
		return lExecute.getProcess().exitValue() == 0;
	}

	/**
	 * Null stays null and blank strings such as three spaces become null; any other string is
	 * returned untouched, so " a " keeps its spaces.
	 */
	private String emptyToNull(String in)
	{
		return ((in != null) && in.trim().equals("")) ? null : in;
	}

	/**
	 * Writes a client spec and saves it with p4 client -i through stdin, running with currentDir
	 * as the client. Returns null on success, the output text when p4 exits zero without reporting
	 * saved., or the collected errors when it fails. Before running it returns Error for a bad
	 * root and User is null when no user is set.
	 */
	public String saveClient(
		String name,
		String root,
		String depot,
		String hostName,
		String description,
		int options,
		String lineEnd)
	{
		// Replace spaces with underscores in the client name.
		name = name.replaceAll(" ", "_");

		File fltRoot = new File(root);

		// The root must end up as a directory: an existing file, or a missing path that mkdirs
		// cannot create, returns Error.
		if (fltRoot.isFile() || !( //
			fltRoot.exists() || fltRoot.mkdirs()))
		{
			return "Error";
		}

		StringBuffer clientDef = new StringBuffer(128);

		clientDef.append("Client:\t");
		clientDef.append(name);
		clientDef.append('\n');

		if (user == null)
		{
			return "User is null";
		}

		clientDef.append("Owner:\t");
		clientDef.append(user);
		clientDef.append('\n');

		if (hostName != null)
		{
			clientDef.append("Host:\t");
			clientDef.append(hostName);
			clientDef.append('\n');
		}

		if (description != null)
		{
			clientDef.append("Description:");
			clientDef.append('\n');
			clientDef.append("\t");
			clientDef.append(description);
			clientDef.append('\n');
		}

		String optStrg = "";

		// Each pair writes at most one word, positive first. For options = FLAG_NOALLWRITE |
		// FLAG_CLOBBER (0x0006) the line becomes noallwrite clobber, and pairs with neither bit
		// set are left out.
		if ((options & FLAG_ALLWRITE) > 0)
		{
			optStrg += "allwrite ";
		}
		else if ((options & FLAG_NOALLWRITE) > 0)
		{
			optStrg += "noallwrite ";
		}

		if ((options & FLAG_CLOBBER) > 0)
		{
			optStrg += "clobber ";
		}
		else if ((options & FLAG_NOCLOBBER) > 0)
		{
			optStrg += "noclobber ";
		}

		if ((options & FLAG_COMPRESS) > 0)
		{
			optStrg += "compress ";
		}
		else if ((options & FLAG_NOCOMPRESS) > 0)
		{
			optStrg += "nocompress ";
		}

		if ((options & FLAG_LOCKED) > 0)
		{
			optStrg += "locked ";
		}
		else if ((options & FLAG_UNLOCKED) > 0)
		{
			optStrg += "unlocked ";
		}

		if ((options & FLAG_MODTIME) > 0)
		{
			optStrg += "modtime ";
		}
		else if ((options & FLAG_NOMODTIME) > 0)
		{
			optStrg += "nomodtime ";
		}

		if ((options & FLAG_RMDIR) > 0)
		{
			optStrg += "rmdir ";
		}
		else if ((options & FLAG_NORMDIR) > 0)
		{
			optStrg += "normdir ";
		}

		clientDef.append("Root:\t");
		clientDef.append(fltRoot.getAbsolutePath());
		clientDef.append('\n');
		clientDef.append("Options:\t");
		clientDef.append(optStrg);
		clientDef.append('\n');
		clientDef.append('\n');
		clientDef.append("LineEnd:\tlocal");
		clientDef.append('\n');
		clientDef.append("View:");
		clientDef.append('\n');
		clientDef.append("\t");

		// The depot side of the view always starts with //: depot //main/app is used as is,
		// /main/app and main/app both become //main/app, and /... is then appended to map
		// everything below it.
		String pathToClient = "//";

		if ((depot != null) && !depot.trim().equals(""))
		{
			if (depot.startsWith("//"))
			{
				pathToClient = depot;
			}
			else
			{
				if (depot.startsWith("/"))
				{
					depot = depot.substring(1);
				}

				pathToClient += depot;
			}
		}

		String partView = pathToClient + "/...";

		// A left side containing a space is double-quoted on every platform; otherwise quotePath
		// quotes it only off Mac and Linux.
		if (partView.indexOf(' ') >= 0)
		{
			partView = "\"" + partView + "\"";
		}
		else
		{
			partView = quotePath(partView);
		}

		clientDef.append(partView);
		clientDef.append(" ");

		// The right side maps into the client's own namespace, //name/..., using the underscored
		// name.
		partView = quotePath("//" + name + "/...");

		clientDef.append(partView);

		boolean ok = false;

		{
			OutputCollector stdout = new OutputCollector(true);
			ok =
				execute(
					new String[] { "client", "-i" },
					clientDef.toString(),
					stdout);

			if (ok)
			{
				String r = stdout.getOutput();

				// A successful save ends p4's output with saved.; any other output is returned to
				// the caller as the error text.
				ok = ((r != null) && r.trim().endsWith("saved."));

				if (ok)
				{
					return null;
				}
				else
				{
					return r;
				}
			}
			else
			{
				return stdout.getErrors();
			}
		}

	}

	/**
	 * On Mac and Linux paths are returned as given. Elsewhere they are wrapped in double quotes
	 * unless they already start with one, so //d/x/... becomes "//d/x/...", and null passes
	 * through.
	 */
	private String quotePath(String path)
	{
		if (PlatformInfo.isMac() || PlatformInfo.isLinux())
		{
			return path;
		}

		if (path != null)
		{
			if (!path.startsWith("\""))
			{
				path = "\"" + path + "\"";
			}
		}

		return path;
	}

	/**
	 * Adds one depot path, with name as the -c client and localPath as the working directory.
	 */
	public boolean addFile(String name, String branchName, String localPath)
	{
		branchName = quotePath(branchName);
		return execute(new String[] { "add", branchName }, name, null, localPath);
	}

	public boolean deleteClient(String client)
	{
		return deleteClient(client, false);
	}

	/**
	 * True only when p4 exits zero, the collector reports no errors and the output is not blank;
	 * force adds -f.
	 */
	public boolean deleteClient(String client, boolean force)
	{
		OutputCollector stdout = new OutputCollector(true);

		if (execute(
			force
				? new String[] { "client", "-d", "-f", client }
				: new String[] { "client", "-d", client },
			stdout))
		{
			String content = stdout.getOutput();

			return !stdout.hasErrors() && !(content.trim().equals(""));
		}
		else
		{
			return false;
		}
	}

	/**
	 * With the job option file present, submit runs without -d. Otherwise each double quote in the
	 * description gets a backslash before quoting, so a"b becomes a\"b, and then "a\"b" off Mac
	 * and Linux.
	 */
	public boolean submit(String client, String description)
	{
		if (jobOptionSet)
		{
			return execute(new String[] { "submit" }, client, null, null);
		}
		else
		{
			description = description.replaceAll("\"", "\\\\\"");
			return execute(
				new String[] { "submit", "-d", quotePath(description) },
				client,
				null,
				null);
		}
	}

	/**
	 * Returns the raw p4 depots output, or null when the command fails; runs with currentDir as
	 * the client.
	 */
	public String listDepots()
	{
		final OutputCollector stdOut = new OutputCollector(true);

		if (!execute(new String[] { "depots" }, stdOut))
		{
			return null;
		}

		return stdOut.getOutput();
	}

	public String listDirs(String parent)
	{
		final OutputCollector stdOut = new OutputCollector(true);
		
		if (!execute(new String[] { "dirs", quotePath(parent + "/*") }, stdOut))
		{
			return null;
		}

		return stdOut.getOutput();
	}

	/**
	 * Same pattern as listDirs, but with p4 files, so it lists files directly inside dirPath.
	 */
	public String listFiles(String dirPath)
	{
		final OutputCollector stdOut = new OutputCollector(true);

		if (!execute(new String[] { "files", quotePath(dirPath + "/*") }, stdOut))
		{
			return null;
		}

		return stdOut.getOutput();
	}

	/**
	 * Returns the client names, or null when the command fails.
	 */
	public String[] listClients()
	{
		final OutputCollector stdOut = new OutputCollector(true);

		if (!execute(new String[] { "clients" }, stdOut))
		{
			return null;
		}

		String result = stdOut.getOutput().trim();
		String[] res = result.split("\\n");
		ArrayList<String> lst = new ArrayList<String>();

		// Blank lines are skipped, and the name is the second whitespace-separated token, so a
		// line Client ws1 ... yields ws1.
		for (int i = 0; i < res.length; ++i)
		{
			if (!"".equals(res[i].trim()))
			{
				String clientName = res[i].split("\\s")[1];
				lst.add(clientName);
			}
		}

		return lst.toArray(new String[lst.size()]);
	}

	/**
	 * Returns p4 have output for path under the given client and working directory, or null on
	 * failure.
	 */
	public String getHave(String client, String path, String localPath)
	{
		path = quotePath(path);

		final OutputCollector listener = new OutputCollector(true);

		if (!execute(new String[] { "have", path }, client, null, localPath, listener))
		{
			return null;
		}

		return listener.getOutput();
	}

	/**
	 * Passes the empty string as input, so stdin is written with nothing and closed at once. A
	 * null clientName falls back to currentDir, clobber adds -f, and a null path syncs with no
	 * file argument.
	 */
	public boolean sync(String path, String clientName, boolean clobber)
	{
		List<String> cmd = new ArrayList<String>();

		cmd.add("sync");

		if (clobber)
		{
			cmd.add("-f");
		}

		if (path != null)
		{
			cmd.add(quotePath(path));
		}

		String currentDir = clientName;

		if (clientName == null)
		{
			currentDir = this.currentDir;
		}
		
		return execute(
			cmd.toArray(new String[cmd.size()]),
			currentDir,
			"");
	}

	/**
	 * A null path returns false without running p4.
	 */
	public boolean revert(String client, String path, String localPath)
	{
		return (path != null)
			? execute(new String[] { "revert", quotePath(path) }, client, null,
				localPath) : false;
	}

	public String fileLog(String client, String path, String localPath)
	{
		return fileLogDetailed(client, path, localPath, false, false, null);
	}

	/**
	 * Options follow filelog in a fixed order before the path: longFormat true with maxRevisions 5
	 * gives filelog -t -m 5 path. Returns the output, or null on failure.
	 */
	public String fileLogDetailed(
		String client,
		String path,
		String localPath,
		boolean longFormat,
		boolean longOutput,
		Integer maxRevisions)
	{
		String pathParameter = quotePath(path);

		List<String> commandBuilder = new ArrayList<String>();
		commandBuilder.add("filelog");

		if (longFormat)
		{
			commandBuilder.add("-t");
		}

		if (longOutput)
		{
			commandBuilder.add("-l");
		}

		if (maxRevisions != null)
		{
			commandBuilder.add("-m");
			commandBuilder.add(maxRevisions.toString());
		}

		commandBuilder.add(pathParameter);

		final String[] command =
			commandBuilder.toArray(new String[commandBuilder.size()]);

		final OutputCollector stdOut = new OutputCollector(true);

		if (!execute(command, client, null, localPath, stdOut))
		{
			return null;
		}

		return stdOut.getOutput();
	}

	/**
	 * Checks out file to edit.
	 */
	public boolean edit(String path, String client, String localPath)
	{
		path = quotePath(path);

		String[] command = new String[] { "edit", path };

		return execute(command, client, null, localPath);
	}

	public String fileLog(String path)
	{
		return fileLog(path, false);
	}

	/**
	 * Uses currentDir as the client and no working directory.
	 */
	public String fileLog(String path, boolean longFormat)
	{
		return fileLogDetailed(currentDir, path, null, longFormat, false, null);
	}

	/**
	 * changeListId goes in the client position and so becomes the -c value; the (String) cast
	 * selects the client-and-input overload over the input-and-listener one.
	 */
	public boolean lock(String fileName, String changeListId)
	{
		fileName = quotePath(fileName);

		String command[] = new String[] { "lock", fileName };

		return execute(command, changeListId, (String) null);
	}

	/**
	 * Returns null on success and the collected errors on failure; force adds -f.
	 */
	public String unlock(String fileName, String changeListId, boolean force)
	{
		fileName = quotePath(fileName);

		String command[] =
			force
				? new String[] { "unlock", "-f", fileName }
				: new String[] { "unlock", fileName };

		OutputCollector stdOut = new OutputCollector(true);

		if (!execute(command, changeListId, null, null, stdOut))
		{
			return stdOut.getErrors();
		}

		return null;
	}

	/**
	 * Returns fstat output for the file, or null on failure; changeListId is passed as the -c
	 * client.
	 */
	public String getFileStatus(String fileName, String changeListId)
	{
		fileName = quotePath(fileName);

		String command[] = new String[] { "fstat", fileName };

		final OutputCollector listener = new OutputCollector(true);

		if (!execute(command, changeListId, null, null, listener))
		{
			return null;
		}

		return listener.getOutput();
	}

	public String listOpened(String fileName, String changeListId)
	{
		fileName = quotePath(fileName);

		String command[] = new String[] { "opened", fileName };

		final OutputCollector listener = new OutputCollector(true);

		if (!execute(command, changeListId, null, null, listener))
		{
			return null;
		}

		return listener.getOutput();
	}

	/**
	 * Runs integrate with -f, -d and -Dt from src to target.
	 */
	public boolean integrate(String src, String target, String changeListId)
	{
		src = quotePath(src);
		target = quotePath(target);

		String[] cmd =
			new String[] { "integrate", "-f", "-d", "-Dt", src, target };

		boolean ret = false;

		OutputCollector stdOut = new OutputCollector(true);

		// Exit code zero alone does not count: the result is true only when some output line names
		// a branch/sync, integrate or sync/integrate action.
		if (execute(cmd, changeListId, null, null, stdOut))
		{
			String outText = stdOut.getOutput();

        	if (outText != null)
        	{
        		String[] lines = outText.split("\n");

				// Any matched output line makes the result true.
				for (int i = 0; i < lines.length; ++i)
				{
					ret |= lines[i].contains("- branch/sync from ") //
						|| lines[i].contains("- integrate from ") //
						|| lines[i].contains("- sync/integrate from ");
				}
        	}			
		}

		return ret;
	}

	public String listFiles2(String src)
	{
		final OutputCollector stdOut = new OutputCollector(true);
		src = quotePath(src);

		if (!execute(new String[] { "files", src }, stdOut))
		{
			return null;
		}

		return stdOut.getOutput();
	}

	/**
	 * Sets the client used by every overload and method that takes none; the value stays until it
	 * is changed again.
	 */
	public void setCurrentDir(String dir)
	{
		this.currentDir = dir;
	}

	/**
	 * Passes null, so this clears currentDir before listing and leaves it cleared for later calls.
	 */
	public String listDirs2(String parent)
	{
		return listDirs(parent, null);
	}

	/**
	 * Overwrites the shared currentDir with the given value, then lists with dirs -C under that
	 * client.
	 */
	public String listDirs(String parent, String currentDir)
	{
		setCurrentDir(currentDir);

		final OutputCollector stdOut = new OutputCollector(true);

		parent = quotePath(parent);

		if (!execute(new String[] { "dirs", "-C", parent }, stdOut))
		{
			return null;
		}

		return stdOut.getOutput();
	}

	/**
	 * Marks the depot path for delete, with changeListId as the -c client.
	 */
	public boolean deleteFile(String branchName, String changeListId)
	{
		String p4File = quotePath(branchName);

		return execute(new String[] { "delete", p4File }, changeListId, (String) null);
	}

	/** Client name used when a call does not give one. */
	private String currentDir;

}
