/*
 * Runs the p4 command-line tool for one server and user: each operation assembles an argument
 * array and funnels it through the synchronized six-argument execute, which adds the connection
 * flags, launches a CompileTask, forwards output through P4OutputForwarder and writes stdin
 * through P4InputFeeder. Query methods return stdout from an ExecuteOutputBuffer, or null when p4
 * exits non-zero; action methods return whether the exit code was 0. The mutable client field is
 * the default workspace for overloads that take none, and listDirsInClient overwrites it. Two
 * static flags read at class load change saveClient and submit.
 */
package vcs.perforce;

import app.teamwork2.ExecuteOutputBuffer;
import app.teamwork2.TimeoutWatcher;
import java.io.File;
import java.util.ArrayList;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputListener;

public class P4Client {

	// Access P4 server
	private final String executable;
	private final String host;

	private final String port;

	private final String user;

	private final String password;

	// current client workspace
	private String client;
	
	/**
	 * True when a file named p4debug exists in the process working directory; saveClient then
	 * omits SubmitOptions and submit goes through a changelist form.
	 */
	private static boolean debugEnabled = false;
	/**
	 * True when the VPTeamworkP4WithJob.option file from AppPaths exists; submit then runs without
	 * -d.
	 */
	private static boolean noDescribeOnSubmit = false;
	
	static{
		// Each flag is read in its own try block, so a failure is logged, leaves that flag false
		// and does not stop class loading.
		try{
			File dbgFile = new File("p4debug");
			debugEnabled = dbgFile.exists();
			Logger.debug("P4 debug " + debugEnabled);
			if(!debugEnabled){
				Logger.debug("P4 debug file not found : " + dbgFile);
			}
			
		}catch(Exception ex){
			Logger.logException(ex);
		}
		
		try{
			noDescribeOnSubmit = AppPaths.getFile("VPTeamworkP4WithJob.option").exists();
			Logger.debug("P4 submit do not pass -d desc : " + noDescribeOnSubmit);
		}catch(Exception ex){
			Logger.logException(ex);
		}
		
	}
	
	/**
	 * Blank settings are stored as null, which execute reads as leaving that flag out; e.g. a user
	 * of "  " adds no -u argument.
	 */
	public P4Client( String executable, String host, String port, String user, String password){
		this.executable = nullIfBlank(executable);
		this.host = nullIfBlank(host);
		this.port = nullIfBlank(port);
		this.user = nullIfBlank(user);
		this.password = nullIfBlank(password);
	}
	
	private String nullIfBlank(String s){
		if(s != null && s.trim().equals("")){
			s = null;
		}
		return s;
	}

	// -----------------------------------------------
	/*
	 * List all available clients by given P4 server
	 */
	public String[] listClients(){
		// Each non-blank line of p4 clients output is split on whitespace and its second token
		// taken as the name, e.g. "Client ws1 ..." gives "ws1"; null means the command failed.
		ExecuteOutputBuffer lExecuteBuffer = new ExecuteOutputBuffer(true);
		String[] cmds = new String[] { "clients" };
		if( execute( cmds, lExecuteBuffer) ){
			String output = lExecuteBuffer.getOutput().trim();
			String[] lines = output.split("\\n");
			ArrayList array = new ArrayList();
			
			for( int i = 0; i < lines.length; i++){
				if( "".equals(lines[i].trim()) == false){
					String[] line = lines[i].split("\\s");
					array.add(line[1]);
				}
			}
			return (String[])(array.toArray(new String[array.size()]));
		}else{
			return null;
		}
	}
	//-----
	public boolean deleteClient(String clientName){
		return deleteClient(clientName, false);
	}

	/**
	 * Succeeds only when p4 exits with 0 and prints something; force adds -f.
	 */
	public boolean deleteClient(String clientName, boolean force){
		ExecuteOutputBuffer lExecuteBuffer = new ExecuteOutputBuffer(true);
		String[] cmds = null;

		if( force){
			cmds = new String[] { "client", "-d", "-f", clientName };
		}else{
			cmds = new String[] { "client", "-d", clientName };
		}
		if( execute( cmds, lExecuteBuffer) ){
			String output = lExecuteBuffer.getOutput().trim();
			return !output.equals("");
		}else{
			return false;

		}
	}
	
	/**
	 * Bit flags for the client Options field, each positive option followed by its "no" form; when
	 * both bits of a pair are set, saveClient writes only the positive word.
	 */
	public static final int FLAG_ALLWRITE     = 0x0001;
	public static final int FLAG_NOALLWRITE   = 0x0002;
	public static final int FLAG_CLOBBER      = 0x0004;
	public static final int FLAG_NOCLOBBER    = 0x0008;
	public static final int FLAG_COMPRESS     = 0x0010;
	public static final int FLAG_NOCOMPRESS   = 0x0020;
	public static final int FLAG_LOCKED       = 0x0040;
	public static final int FLAG_UNLOCKED     = 0x0080;
	public static final int FLAG_MODTIME      = 0x0100;
	public static final int FLAG_NOMODTIME    = 0x0200;
	public static final int FLAG_RMDIR        = 0x0400;
	public static final int FLAG_NORMDIR      = 0x0800;
	
	// all the "no" options
	public static final int FLAG_ALL     = FLAG_NOALLWRITE | FLAG_NOCLOBBER |  FLAG_NOCOMPRESS | FLAG_UNLOCKED | FLAG_NOMODTIME | FLAG_NORMDIR;
	
	/**
	 * Values for the SubmitOptions field of a client spec; SUBMIT_ONLY_UNCHANGED is an alias of
	 * SUBMIT_UNCHANGED.
	 */
	public static final String SUBMIT_UNCHANGED = "submitunchanged";
	public static final String SUBMIT_UNCHANGED_REOPEN = "submitunchanged+reopen";
	public static final String REVERT_UNCHANGED = "revertunchanged";
	public static final String REVERT_UNCHANGED_REOPEN = "revertunchanged+reopen";
	public static final String LEAVE_UNCHANGED = "leaveunchanged";
	public static final String LEAVE_UNCHANGED_REOPEN = "leaveunchanged+reopen";
	public static final String SUBMIT_ONLY_UNCHANGED = SUBMIT_UNCHANGED;
	
	public static final String LOCKED_TYPE = "locked";
	public static final String UNLOCKED_TYPE = "unlocked";
	public static final String UNLOCKED_TYPE_ALT = "unlocked";
	/*
	 	 Client:	<client>
        Owner:	<user name>
        Host:	[<host name>]
        Description:
		Root:	<path>
		[Options:	[allwrite clobber modtime rmdir nocompress unlocked]]
		[SubmitOptions: 
			submitunchanged
			revertunchanged
			leaveunchanged
			submitunchanged+reopen
			revertunchanged+reopen
			leaveunchanged+reopen]
		LineEnd:	local
		View:
			<depot path> <client path>
				(one line per view mapping)
	 */
	public boolean saveClient(String clientName, String path, String depotPath, String accessPath, String description,
			int options, String pendingAction, String[] errorHolder){
		// "my ws" becomes "my_ws", and that form is used both in the Client field and on the
		// view's right side.
		clientName = clientName.replaceAll(" ", "_");

		File root = new File(path);

		// The local root must be a directory: an existing regular file fails at once, and a
		// missing directory is created.
		if( root.isFile()){
			return false;
		}

		if( root.exists() == true || root.mkdirs()){
			StringBuffer buffer = new StringBuffer(128);
			buffer.append("Client:\t");
			buffer.append(clientName);
			buffer.append('\n');

			// A spec needs an Owner, so a null user fails here, after the root directory may
			// already have been created.
			if(user == null){
				return false;
			}
			buffer.append("Owner:\t");
			buffer.append(user);
			buffer.append('\n');

			if(accessPath != null){
				buffer.append("Host:\t");
				buffer.append(accessPath);
				buffer.append('\n');
			}
			
			if(description != null ){
			      buffer.append("Description:");
			      buffer.append('\n');
			      buffer.append("\t");
			      buffer.append(description);
			      buffer.append('\n');	
			}
			
			// Each pair writes at most one word, the positive one winning; every word ends with a
			// space, so the string keeps a trailing blank.
			String optionString = "";

			if((options & FLAG_ALLWRITE) > 0){
				optionString += "allwrite ";
			}
			else // allwrite excludes noallwrite
			if((options & FLAG_NOALLWRITE) > 0){
				optionString += "noallwrite ";
			}

			if((options & FLAG_CLOBBER) > 0){
				optionString += "clobber ";
			}
			else // clobber excludes noclobber
			if((options & FLAG_NOCLOBBER) > 0){
				optionString += "noclobber ";
			}

			if((options & FLAG_COMPRESS) > 0){
				optionString += "compress ";
			}
			else // compress excludes nocompress
			if((options & FLAG_NOCOMPRESS) > 0){
				optionString += "nocompress ";
			}

			if((options & FLAG_LOCKED) > 0){
				optionString += "locked ";
			}
			else // locked excludes unlocked
			if((options & FLAG_UNLOCKED) > 0){
				optionString += "unlocked ";
			}

			if((options & FLAG_MODTIME) > 0){
				optionString += "modtime ";
			}
			else // modtime excludes nomodtime
			if((options & FLAG_NOMODTIME) > 0){
				optionString += "nomodtime ";
			}

			if((options & FLAG_RMDIR) > 0){
				optionString += "rmdir ";
			}
			else // rmdir excludes normdir
			if((options & FLAG_NORMDIR) > 0){
				optionString += "normdir ";
			}
			buffer.append("Root:\t");
			buffer.append(root.getAbsolutePath());
			buffer.append('\n');

			buffer.append("Options:\t");
			buffer.append(optionString);
			buffer.append('\n');
			
			// When SubmitOptions is omitted, the newline below is still written, leaving an empty
			// line before LineEnd.
			if(debugEnabled == false){
				buffer.append("SubmitOptions:\t");
				buffer.append(pendingAction);
			}
			buffer.append('\n');
			buffer.append("LineEnd:\tlocal");
			buffer.append('\n');
			buffer.append("View:");
			buffer.append('\n');

			buffer.append("\t");

			// The view has one mapping from the depot path to the whole workspace; "depot/proj"
			// and "/depot/proj" both become "//depot/proj", giving "//depot/proj/..."
			// "//my_ws/..." (quoted outside Mac and Linux).
			String p4DepotPath = "//";

			if(depotPath == null || depotPath.trim().equals("")){
				
			}else{
				if(depotPath.startsWith(p4DepotPath)){
					p4DepotPath = depotPath;
				}else{
					if(depotPath.startsWith("/")){
						depotPath = depotPath.substring(1);
					}
					p4DepotPath += depotPath;
				}
			}
			
			
			buffer.append(quote(p4DepotPath + "/..."));
			buffer.append(" ");
			buffer.append(quote("//" + clientName + "/..."));

			ExecuteOutputBuffer lExecuteBuffer = new ExecuteOutputBuffer(true);
			// p4 client -i reads the spec from stdin; success needs exit 0 and output ending in
			// "saved.", and errorHolder gets text only on a non-zero exit.
			String[] cmds = new String[] { "client", "-i" };

			boolean success = false;
			if( execute(cmds, buffer.toString(), lExecuteBuffer) ){
				String output = lExecuteBuffer.getOutput();
				success = output != null && output.trim().endsWith("saved.");
			}else{
				if(errorHolder != null){
					errorHolder[0] = lExecuteBuffer.getErrorText();
				}
			}

			return success;
		}else{
			return false;
		}
	}
	//-------------------------------------------------
	/*
	 * List files in this Depot Path
	 */
	public String listFiles(String depotPath){
		ExecuteOutputBuffer lExecuteBuffer = new ExecuteOutputBuffer(true);
		String[] cmds = new String[] { "files", quote(depotPath + "/*") };
		if( execute( cmds, lExecuteBuffer) ){
			return lExecuteBuffer.getOutput();
		}else{
			return null;
		}
	}
	
	public String fileInfo(String depotPath){
		ExecuteOutputBuffer lExecuteBuffer = new ExecuteOutputBuffer(true);
		// Runs p4 files on the path itself, so the output describes that one file or reports it
		// missing.
		String[] cmds = new String[] { "files", quote(depotPath) };
		if( execute( cmds, lExecuteBuffer) ){
			return lExecuteBuffer.getOutput();
		}else{
			return null;
		}
	}
	
	public String listSubdirs(String depotPath){
		ExecuteOutputBuffer lExecuteBuffer = new ExecuteOutputBuffer(true);
		String[] cmds = new String[] { "dirs", quote(depotPath + "/*") };
		if( execute( cmds, lExecuteBuffer) ){
			return lExecuteBuffer.getOutput();
		}else{
			return null;
		}
	}
	
	public String listDepots(){
		ExecuteOutputBuffer lExecuteBuffer = new ExecuteOutputBuffer(true);
		String[] cmds = new String[] { "depots" };
		if( execute( cmds, lExecuteBuffer) ){
			return lExecuteBuffer.getOutput();
		}else{
			return null;
		}
	}
	
	public String listDirs(String depotPath){
		return listDirsInClient(depotPath, null);
	}

	public String listDirsInClient(String depotPath, String client){
		// The given client replaces the shared field (null clears it) and is sent as -c; -C limits
		// p4 dirs to directories mapped in that client's view.
		setClient(client);
		ExecuteOutputBuffer lExecuteBuffer = new ExecuteOutputBuffer(true);
		String[] cmds = new String[] { "dirs", "-C", quote( depotPath)};
		if( execute( cmds, lExecuteBuffer) ){
			return lExecuteBuffer.getOutput();
		}else{
			return null;
		}
	}
	/*
	 * sync files by given revision, of all repo files in default, or sync files in certain path
	 */
	public boolean sync(String depotPath, String client, boolean force){
		// force adds -f; a null depotPath leaves out the file argument so the whole view syncs,
		// and a null client falls back to the shared field. An empty stdin string is passed, so
		// the feeder closes stdin at once.
		ArrayList array = new ArrayList();
		array.add("sync");
		if( force){
			array.add("-f");
		}
		if(depotPath != null){
			depotPath = quote(depotPath);
			
			array.add(depotPath);
		}
		
		if(client == null){
			client = this.client;
		}
		return execute((String[])array.toArray(new String[array.size()]), client, "");
	}
	/*
	 * submit all checkout files change to the Perforce server
	 */
	public boolean submit(String client, String description){
		// Normally runs "submit -d" with the description, its double quotes escaped as \" and the
		// whole quoted outside Mac and Linux; with noDescribeOnSubmit a bare "submit"; with
		// debugEnabled a filled changelist form is fed to "submit -i" on stdin.
		if( !debugEnabled){
			
			if(noDescribeOnSubmit){
				return execute(new String[] { "submit"}, client, null, null);
			}else{
				return execute(new String[] { "submit", "-d", quote(description.replaceAll("\"","\\\\\""))}, client, null, null);
			}
		}else{
			String change = createChangeList(client, quote(description.replaceAll("\"","\\\\\"")));
			if(change == null){
				Logger.error("fail to get change list for submit");
				return false;
			}
			return execute(new String[] { "submit", "-i"}, client, change);
		}
	}

	private String createChangeList(String client, String description){
		String change = null;
		// A space after each newline keeps multi-line text indented inside the form's Description
		// field; the form printed by p4 change -o has its placeholder replaced, and null is
		// returned when that command fails.
		description = description.replaceAll("\n",  "\n ");
		ExecuteOutputBuffer output = new ExecuteOutputBuffer();
		if(execute(new String[] { "change", "-o"}, client, null, null, output)){
			change = output.getOutput();
			
			if(change != null){
				change = change.replace("<enter description here>", description);
			}
		}else{
			Logger.error("error when run p4 change -o to get change list ");
		}
		
		
		return change;
		
	}


	/*
	 * open a file for add in the given client
	 */
	public boolean add(String client, String filePath, String workspace){
		return execute(new String[] { "add", quote(filePath)}, client, null, workspace);
	}
	/*
	 * open the file for edit, i.e. check out
	 */
	public boolean edit(String filePath, String client, String workspace){
		return execute(new String[] { "edit", quote(filePath)}, client, null, workspace);
	}

	public boolean revert(String client, String filePath, String workspace){
		// A null path returns false without running p4.
		if(filePath == null){
			return false;
		}
		return execute(new String[] { "revert", quote(filePath)}, client, null, workspace);
	}
	
	public boolean integrate(String sourcePath, String targetPath, String client){
		sourcePath = quote(sourcePath);
		targetPath = quote(targetPath);
		// force overwrite
		ExecuteOutputBuffer handler = new ExecuteOutputBuffer(true);
		// Runs p4 integrate with -f, -d and -Dt; true needs exit 0 and at least one output line
		// reporting a branch/sync, integrate or sync/integrate from the source.
		if(execute(new String[] { "integrate", "-f", "-d", "-Dt", sourcePath, targetPath}, client, null, null, handler)){
			String output = handler.getOutput();
			if(output != null){
				boolean success = false;
				// Any matched output line makes the result true.
				String[] lines = output.split("\n");
				for(int i = 0; i < lines.length; ++i){
					success |= lines[i].contains("- branch/sync from ")
							|| lines[i].contains("- integrate from ")
							|| lines[i].contains("- sync/integrate from ");
				}
				return success;
			}
		}
		return false;
	}
	
	public String haveRevision(String client, String filePath, String workspace){
		filePath = quote(filePath);
		ExecuteOutputBuffer handler = new ExecuteOutputBuffer(true);
		if(execute(new String[] { "have", filePath}, client, null, workspace, handler)){
			return handler.getOutput();
		}
		
		return null;
	}
	
	public String getHistory(String sourcePath){
		return getHistory(sourcePath, false);
	}
	/**
	 * Uses the shared client field as -c (none when unset) and no working directory.
	 */
	public String getHistory(String sourcePath, boolean longDesc){
		return getFileLog(client, sourcePath, null, longDesc, false );
	}
	
	public String getFileLog( String client, String sourcePath, String workspace){
		return getFileLog(client, sourcePath, workspace, false, false);
	}
		
	public String getFileLog( String client, String sourcePath, String workspace, boolean longDesc, boolean fullPath){
		// The argument order is filelog [-t] [-l] path: longDesc adds -t and fullPath adds -l.
		sourcePath = quote(sourcePath);
		String[] args = null;
		ArrayList array = new ArrayList();
		array.add("filelog");
		if(longDesc){
			array.add("-t");
		}
		if(fullPath){
			array.add("-l");
		}
		array.add(sourcePath);
		args = (String[])array.toArray(new String[array.size()]);
		ExecuteOutputBuffer outputBuffer = new ExecuteOutputBuffer(true);
		if(execute(args, client, null, workspace, outputBuffer)){
			return outputBuffer.getOutput();
		}
		
		return null;
	}
	
	public String login( ){
		ExecuteOutputBuffer output = new ExecuteOutputBuffer(true);
		// The password reaches p4 login on stdin, never on the command line; a null password sends
		// an empty string, and the watcher gets 10000 as its timeout.
		String pwd = password;
		
		if(password == null){
			pwd = "";
		}
		
		if(execute(new String[]{"login"}, null, pwd, null, output, 10000)){
			String loginStd = output.getOutput();
			// Exit 0 counts as success only when stdout contains "logged in" or "not necessary";
			// otherwise the error text, or "Login fail." when that is blank, is returned.
			if(loginStd.indexOf("logged in") != -1 || loginStd.indexOf("not necessary") != -1){
				return null;
			}else{
				String error = output.getErrorText();
				if(error == null || error.trim().equals("")){
					error = "Login fail.";
				}
				return error;
			}
			
		}else{
			String error = output.getErrorText();
			// On a failed run, an error containing "EOF" with no password becomes "Password
			// invalid."; any other error text is returned as is, possibly null.
			if(error != null && error.indexOf("EOF") != -1
					&& pwd.equals("")){
				return "Password invalid.";
			}else{
				return error;
			}
			
		}
		
	}
	
	public boolean logout(){
		return execute(new String[]{"logout"});
	}
	
	public boolean deleteFile( String sourcePath,  String client){
		sourcePath = quote(sourcePath);
		return execute(new String[] { "delete", sourcePath}, client, (String)null);
	}
	
	public boolean lockFile(String sourcePath, String client){
		sourcePath = quote(sourcePath);
		return execute(new String[] { "lock", sourcePath}, client, (String)null);
	}
	
	public String unlockFile(String sourcePath, String client, boolean force){
		sourcePath = quote(sourcePath);
		String[] cmds = null;
		if(force){
			cmds = new String[] { "unlock", "-f", sourcePath};
		}else{
			cmds = new String[] { "unlock", sourcePath};
		}
		ExecuteOutputBuffer output = new ExecuteOutputBuffer(true);
		// Returns null on exit 0 and the command's error text otherwise.
		if( ! execute(cmds, client, (String)null, (String)null, output)){
			return output.getErrorText();
		}
		return null;
	}
	
	public String listOpened(String sourcePath, String client){
		sourcePath = quote(sourcePath);
		ExecuteOutputBuffer output = new ExecuteOutputBuffer(true);
		if( execute(new String[] { "opened", sourcePath}, client, (String)null, (String)null, output)){
			return output.getOutput();
		}
		return null;
	}
	
	public String fileStat(String sourcePath, String client){
		sourcePath = quote(sourcePath);
		ExecuteOutputBuffer output = new ExecuteOutputBuffer(true);
		if( execute(new String[] { "fstat", sourcePath}, client, (String)null, (String)null, output)){
			return output.getOutput();
		}
		return null;
	}
	/*
	 * Engine calls
	 */
	public boolean execute(String[] inputs) {
		// These overloads fill in the shared client field, no stdin, no working directory, no
		// listener and a timeout of -1, which runs without a watcher.
		return execute(inputs, client, null, null);
	}

	public boolean execute(String[] inputs, OutputListener output) {
		return execute(inputs, client, null, null, output);
	}
	
	public boolean execute(String[] inputs, String in) {
		return execute(inputs, client, in);
	}

	public boolean execute(String[] inputs, String in, OutputListener listener) {
		return execute(inputs, client, in, null, listener);
	}
	
	public boolean execute(String[] inputs, String client, String input) {
		return execute(inputs, client, input, null);
	}

	public boolean execute(String[] inputs, String client, String input, String workspace) {
		return execute(inputs, client, input, workspace, null);
	}

	public boolean execute(String[] inputs, String client, String input, String workspace, OutputListener listener) {
		return execute(inputs, client, input, workspace, listener, -1);
	}
	/*
	 * Generic cmd execute for P4
	 */
	public synchronized boolean execute(String[] inputs, String client, String input, String workspace, OutputListener listener, int timeout){
		// Synchronized on this instance, so commands sharing one P4Client run one after another.
		// Arguments are executable, then -p host[:port] (a port without host is dropped), -u user
		// and -c client when set, then the command; e.g. host "srv", port "1666", client "ws" and
		// {"have", f} give p4 -psrv:1666 -cws have f.
		ArrayList array = new ArrayList();
		array.add(executable);

		if(host != null){
			String pValue = "-p" + host;
			if(port != null){
				pValue += ":" + port;
			}
			array.add(pValue);
		}
		
		
		if(user != null){
			array.add("-u" + user);
		}
		if(client != null){
			array.add("-c" + client);
		}
		

		for(int i = 0; i < inputs.length; ++i){
			array.add(inputs[i]);
		}
		try{
			// The logged command line masks any argument starting with -P, and a logging failure
			// is caught so the command still runs.
			String cmd = "cmd: ";
			int max = array.size();
			for(int i = 0; i < max; ++i){
				String arg = (String)array.get(i);
				if(arg != null && arg.startsWith("-P")){
					arg = "-P" + "*****";
				}
				cmd += " " + arg;
			}
			Logger.info(cmd);
		}catch(Exception ex){
			Logger.logException(ex);
		}
		CompileTask task = Compiler.getInstance().create((String[])array.toArray(new String[array.size()]));
		if(workspace != null){
			task.setWorkingDirectory(workspace);
		}

		task.setEcho(false);
		// Output goes to the caller's listener or to the log, and any stdin text is written once
		// the process has launched.
		P4OutputForwarder out = new P4OutputForwarder(this, listener);
		task.addOutputListener(out);
		task.addLaunchListener(new P4InputFeeder(this, task, input));
		TimeoutWatcher watcher = null;
		if(timeout > 0){
			watcher  = new TimeoutWatcher(task, timeout);
			watcher.start();
		}
		
		// A launch exception is only logged; waitFor and the exit check still follow.
		try {
			task.start(false);
		} catch (Exception e) {
			Logger.logException(e);
		}
		task.waitFor();
		
		if(watcher != null){
			watcher.finish();
			// A timeout forces false and a "Time out." error only when a listener exists; without
			// one the exit code decides.
			if(watcher.isTimedOut() && listener != null){
				listener.onError("Time out.");
				return false;
			}
		}
		// The result is whether p4 exited with 0; with no process at all it is false.
		if(task.getProcess() != null){
			return task.getProcess().exitValue() == 0;
		}else{
			Logger.error("lExecute.getProcess() == null ");
			Logger.logStackTrace();
		}

		return false;
	}

	public static void doNothing(String[] something) throws Throwable {
	}

	public String getClient(){
		return client;
	}

	/**
	 * Changes the default -c workspace for every later call that does not pass its own client.
	 */
	public void setClient(String client){
		this.client = client;
	}
	
	public String quote(String value){
		// Outside Mac and Linux a value is wrapped in double quotes unless it already starts with
		// one, e.g. //depot/a b becomes "//depot/a b"; elsewhere, and for null, it passes
		// unchanged.
		if( !PlatformInfo.isMac() &&  !PlatformInfo.isLinux()){
			if(value != null && value.startsWith("\"") == false){
				value = "\"" + value + "\"";
			}
		}
		return value;
	}

}
