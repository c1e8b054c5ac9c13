/*
 * Runs an updater, either in the same VM or as a child process, and turns the lines it prints into
 * progress display, confirmation dialogs and result flags. execute creates the run through
 * createTempProcess or createDirectProcess and hands the resulting message sink to the notifier.
 * For a child process it then waits until notifyWaiters sets notified. Lines reach handleMessage
 * through onMessage for in-process runs and through onOutput for child processes. An execute next
 * line starts a chain: a further UpdateProcess collects arguments until end args, then runs, and
 * its flags are merged into this one. Finish state and wake-ups pass up from a chained process to
 * its parent.
 */
package app.updater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JProgressBar;
import javax.swing.text.JTextComponent;

import app.config2.ProductEnvironment;
import app.connect.ChildFirstClassLoader;
import app.connect.ConsoleForwarder;
import app.connect.ConsoleStreams;
import app.connect.MessageListener;
import app.connect.MessageSink;
import app.connect.StreamLogger;
import app.ui.FileAccessChecker;
import app.i18n.LanguageManager;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.JavaProcessBuilder;
import app.exec.OutputListener;
import app.ui.actions.UpdateNotifier;
import app.util.Logger;

public class UpdateProcess implements MessageListener, OutputListener {
	/**
	 * Falls back to copying updaterFile into a temporary directory when the installed updater is
	 * null or missing. Either way the run is a child process.
	 */
	public static UpdateProcess create(File updaterFile, File installedUpdater, String name, String installDir,
			boolean supportShutdown, boolean forceShutdown, UpdateNotifier listener)
	{
		boolean useTempCopy = false;
		if (installedUpdater == null || !installedUpdater.exists())
			useTempCopy = true;
		return new UpdateProcess(useTempCopy, updaterFile, installedUpdater, false, name, installDir, supportShutdown,
				forceShutdown, listener);
	}

	/**
	 * Always copies updaterFile and runs it inside this VM, so execute does not wait.
	 */
	public static UpdateProcess createDirect(File updaterFile, String name, String installDir, boolean supportShutdown,
			boolean forceShutdown, UpdateNotifier listener)
	{
		return new UpdateProcess(true, updaterFile, null, true, name, installDir, supportShutdown, forceShutdown,
				listener);
	}

	private final String name;
	private final boolean supportShutdown;
	private final boolean forceShutdown;
	private final String installDir;

	private boolean upgradeConfirmed = false;
	private boolean uninstallConfirmed = false;
	private boolean uninstallFailed = false;
	private boolean updateAvailable = false;
	private boolean connectionFailed = false;
	private boolean endOfMainstream = false;
	/**
	 * Pending chained process, set by an execute next line and cleared once it has run.
	 * UpdateRunner skips its own wake-up while this is set.
	 */
	UpdateProcess nextProcess = null;
	private UpdateProcess parent = null;
	private MessageSink handle;
	private boolean waiting = false;
	/**
	 * Set by notifyWaiters and never cleared, so each instance waits at most once.
	 */
	private boolean notified = false;
	private CancelListener cancelListener = null;
	private boolean finished = false;
	/**
	 * Arguments forwarded by the parent between execute next and end args. They are added to the
	 * copy-path command, skipping any string already present.
	 */
	private Collection<String> extraArgs = new ArrayList<String>();
	boolean processStarted = false;
	private final boolean inProcess;
	private final boolean useTempCopy;
	private final File updaterFile;
	private final File installedUpdater;

	private UpdateProcess(boolean useTempCopy, File updaterFile, File installedUpdater, boolean inProcess, String name,
			String installDir, boolean supportShutdown, boolean forceShutdown, UpdateNotifier listener)
	{
		this.useTempCopy = useTempCopy;
		this.updaterFile = updaterFile;
		this.installedUpdater = installedUpdater;
		this.inProcess = inProcess;
		this.name = name;
		this.installDir = installDir;
		this.supportShutdown = supportShutdown;
		this.forceShutdown = forceShutdown;
		this.listener = listener;
	}

	private void addArgumentInternal(String arg)
	{
		extraArgs.add(arg);
	}

	// UI
	UpdateNotifier listener;
	/**
	 * Index of the file last named by a downloading... line; per-file percentages are added on top
	 * of its multiple of 100.
	 */
	private int lastCount;

	protected final boolean isSupportShutdown()
	{
		return supportShutdown;
	}

	protected final boolean isForceShutdown()
	{
		return forceShutdown;
	}

	protected void setParent(UpdateProcess parent)
	{
		this.parent = parent;
	}

	protected String getName()
	{
		return name;
	}

	protected String getInstallDir()
	{
		return installDir;
	}

	protected final boolean isWaiting()
	{
		return waiting;
	}

	/**
	 * Each of these queries checks this instance's flag first and then walks the pending chain.
	 * Once a chain has run, its flags have already been merged here.
	 */
	public boolean hasUpdate()
	{
		if (updateAvailable)
			return true;
		if (nextProcess != null)
			return nextProcess.hasUpdate();
		return false;
	}

	public boolean isUpgradeConfirmed()
	{
		if (upgradeConfirmed)
			return true;
		if (nextProcess != null)
			return nextProcess.isUpgradeConfirmed();
		return false;
	}

	public boolean isUninstallConfirmed()
	{
		if (uninstallConfirmed)
			return true;
		if (nextProcess != null)
			return nextProcess.isUninstallConfirmed();
		return false;
	}

	public boolean hasFailedUninstall()
	{
		if (uninstallFailed)
			return true;
		if (nextProcess != null)
			return nextProcess.hasFailedUninstall();
		return false;
	}

	public boolean hasConnectionFailed()
	{
		if (connectionFailed)
			return true;
		if (nextProcess != null)
			return nextProcess.hasConnectionFailed();
		return false;
	}

	public boolean isEndOfMainstream()
	{
		if (endOfMainstream)
			return true;
		if (nextProcess != null)
			return nextProcess.isEndOfMainstream();
		return false;
	}

	public final void execute()
	{
		if (useTempCopy)
			handle = createTempProcess();
		else
			handle = createDirectProcess();
		if (listener != null)
			listener.setUpdateTask(handle);
		// in-process execution is synchronous, so only an external process is waited for
		if (!inProcess && handle != null)
		{
			try
			{
				synchronized (this)
				{
					waiting = true;
					// A notify that arrives before this wait is recorded, so the wait then ends
					// at once.
					while (!notified)
						wait();
					waiting = false;
				}
			} catch (Exception e)
			{
				Logger.log(e);
			}

			waiting = false;
		}

		// With 4 files the maximum is 400. Ending at 150 shows 37% (Canceled), because the
		// fraction is truncated to an int, while ending at 400 shows 100%.
		if (listener != null)
		{
			int value = listener.progressBar.getValue();
			int max = listener.progressBar.getMaximum();
			if (value == max)
				listener.progressBar.setString("100%"); //$NON-NLS-1$
			else
			{
				String text = (int) (((float) value / (float) (max)) * 100f) + "%" + " (" + LanguageManager.getInstance().translate("Canceled") + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				listener.progressBar.setString(text);
			}
			// Detaches the pause-button listener that the first Count line added.
			if (cancelListener != null)
				listener.pauseButton.removeActionListener(cancelListener);

		}
	}

	protected MessageSink createTempProcess()
	{
		final File updaterFile = this.updaterFile;
		// create a temporary directory
		try
		{
			// create temp .jar
			File tempDir = File.createTempFile("platformupdate", "_dir"); //$NON-NLS-1$ //$NON-NLS-2$
			tempDir.delete();
			tempDir.mkdir();
			// deleteOnExit removes paths in reverse order of registration. The jar therefore goes
			// first, then lib, then this directory, so each directory is empty when its turn
			// comes.
			tempDir.deleteOnExit();
			File libDir = new File(tempDir, "lib"); //$NON-NLS-1$
			libDir.mkdir();
			libDir.deleteOnExit();
			File copiedJar = new File(libDir, updaterFile.getName());
			copiedJar.deleteOnExit();
			// copy updater file
			InputStream is = new FileInputStream(updaterFile);
			try
			{
				OutputStream os = new FileOutputStream(copiedJar);
				try
				{
					byte[] buffer = new byte[8192];
					int n = is.read(buffer);
					// A read of 0 also stops the copy. A copy error ends setup, so a partial jar
					// is not launched.
					while (n > 0)
					{
						os.write(buffer, 0, n);
						n = is.read(buffer);
					}
				} finally
				{
					os.close();
				}
			} finally
			{
				is.close();
			}

			// execute from temp .jar
			String location = copiedJar.getCanonicalPath();
			Collection<String> cmds = new ArrayList<String>();
			cmds.add("-process"); //$NON-NLS-1$
			cmds.add("-platformUpdate=" + location); //$NON-NLS-1$
			cmds.add("-autoUpdate=" + getName() + ";" + ProductEnvironment.LIB_DIR); //$NON-NLS-1$ //$NON-NLS-2$
			if (isSupportShutdown())
				cmds.add("-supportShutdownApplication"); //$NON-NLS-1$
			if (isForceShutdown())
				cmds.add("-forceShutdownApplication"); //$NON-NLS-1$
			if (Logger.isDebug())
				cmds.add("-debug"); //$NON-NLS-1$
			// Extra arguments from a parent's chain are appended unless the same string is already
			// in the command.
			for (String arg : extraArgs)
			{
				if (!cmds.contains(arg))
					cmds.add(arg);
			}

			String[] arguments = cmds.toArray(new String[cmds
					.size()]);
			// Child process: the runner thread starts it, and the returned StreamLogger is the
			// sink used for replies.
			if (!inProcess)
			{
				String java = System.getProperty("java.home"); //$NON-NLS-1$
				JavaProcessBuilder process = Compiler.getInstance().createJavaProcessBuilder();
				process.setJavaHome(java);
				process.setClasspath(new String[] {location});
				process.setMainClass("com.vp.platform.installer.UpdateMain"); //$NON-NLS-1$
				process.setArguments(arguments);
				process.setWorkingDirectory(getInstallDir());
				process.setOutputListener(this);
				process.setInteractive(true);
				new UpdateRunner(this, process).start();

				return new StreamLogger(process);
			}

			// In-process: the updater's output and input run through ConsoleStreams, with this
			// object registered as its listener.
			ConsoleStreams streams = new ConsoleStreams();
			streams.addListener(this);
			// The updater is invoked only when the install directory is writable. In either case a
			// ConsoleForwarder sink is returned, so execute sees a non-null handle.
			if (FileAccessChecker.checkAccess(new File(installDir), false, null, FileAccessChecker.WRITE))
			{
				// A child-first loader over the copied jar loads the updater class, and its static
				// autoUpdateMain runs on this thread until it returns.
				new ChildFirstClassLoader(new URL[] {copiedJar.toURL()})
						.loadClass("com.vp.platform.installer.UpdateMain").getMethod("autoUpdateMain", String[].class, //$NON-NLS-1$ //$NON-NLS-2$
								PrintStream.class, InputStream.class)
						.invoke(null, arguments, streams.getOut(), streams.getIn());
				processStarted = true;
			}
			else
			{
				processStarted = false;
			}
			return new ConsoleForwarder(streams);
		} catch (Exception e)
		{
			Logger.log(e);
		}

		return null;
	}

	protected MessageSink createDirectProcess()
	{
		// Requires installedUpdater to be non-null; create chooses this path only when that file
		// exists.
		final File updaterFile = this.installedUpdater;
		// execute the installed updater directly
		Collection<String> cmds = new ArrayList<String>();
		cmds.add(updaterFile.getAbsolutePath());
		cmds.add("-autoUpdate=" + getName() + ";" + ProductEnvironment.LIB_DIR); //$NON-NLS-1$ //$NON-NLS-2$
		if (isSupportShutdown())
			cmds.add("-supportShutdownApplication"); //$NON-NLS-1$
		if (isForceShutdown())
			cmds.add("-forceShutdownApplication"); //$NON-NLS-1$
		if (Logger.isDebug())
			cmds.add("-debug"); //$NON-NLS-1$
		String[] arguments = cmds.toArray(new String[cmds
				.size()]);
		final CompileTask process = Compiler.getInstance().createCompileTask();
		process.setCommand(arguments);
		process.setWorkingDirectory(getInstallDir());
		process.setUseShell(false);
		process.setOutputListener(this);
		process.setInteractive(true);
		new UpdateRunner(this, process).start();
		return new StreamLogger(process);
	}

	public final void onMessage(String message)
	{
		handleMessage(message);
	}

	public final void onOutput(String message)
	{
		handleMessage(message);
	}

	private final void handleMessage(String message)
	{
		if (message == null)
			return;
		// Refreshed on every line, because handle is assigned only after the create method
		// returns, while the runner thread may already be delivering output.
		if (listener != null)
			listener.setUpdateTask(handle);
		if (message.startsWith("[auto_update progress]")) //$NON-NLS-1$
		{
			String newStatus = message.substring("[auto_update progress]".length()); //$NON-NLS-1$
			if (listener != null)
			{
				final JProgressBar progressBar = listener.progressBar;
				final JTextComponent statusText = listener.statusText;
				// Count: n sets the scale to n*100, so Count: 4 gives a maximum of 400 at 0%.
				if (newStatus.startsWith("Downloading files... Count: ")) //$NON-NLS-1$
				{
					try
					{
						int n = Integer.parseInt(newStatus.substring("Downloading files... Count: ".length())); //$NON-NLS-1$
						progressBar.setMaximum(n * 100);
						progressBar.setValue(0);
						progressBar.setString(((int) (((float) progressBar.getValue() / (float) progressBar.getMaximum()) * 100f) + "%")); //$NON-NLS-1$
						statusText.setText(LanguageManager.getInstance().formatOne(
								"Downloading {0} file(s)...", String.valueOf(n))); //$NON-NLS-1$
						// The listener is added once per run and removed when the run ends.
						if (cancelListener == null)
						{
							cancelListener = new CancelListener(this);
							listener.pauseButton.addActionListener(cancelListener);
						}
						progressBar.setVisible(true);
						listener.pauseButton.setVisible(true);
					} catch (Exception e)
					{
						// malformed progress messages are ignored
					}
				}
				else if (newStatus.startsWith("downloading...: ")) //$NON-NLS-1$
				{
					try
					{
						// With a maximum of 400, downloading...: 1 sets the value to 100, shows
						// 25% and names file 2 of 4, since indexes start at 0.
						int idx = Integer.parseInt(newStatus.substring("downloading...: ".length())); //$NON-NLS-1$
						lastCount = idx;
						progressBar.setValue(idx * 100);
						String percent = (int) (((float) progressBar.getValue() / (float) progressBar.getMaximum()) * 100f) + "%"; //$NON-NLS-1$
						statusText.setText(LanguageManager.getInstance().format("Downloading {0} of {1} file(s)...", //$NON-NLS-1$
								new String[] {
										String.valueOf(idx + 1),
										String.valueOf(progressBar.getMaximum() / 100)
								}));
						progressBar.setString(percent);
						listener.checkUpdate(false);
					} catch (Exception e)
					{
						// malformed progress messages are ignored
					}
				}
				else if (newStatus.startsWith("downloading file...: ")) //$NON-NLS-1$
				{
					try
					{
						String val = newStatus.substring("downloading file...: ".length()); //$NON-NLS-1$
						// After index 1, downloading file...: 50% sets 1*100+50 = 150, shown as
						// 37%.
						if (val.endsWith("%")) //$NON-NLS-1$
						{
							val = val.substring(0, val.length() - 1);
						}
						int number = Integer.parseInt(val);
						progressBar.setValue(lastCount * 100 + number);
						progressBar.setString(((int) (((float) progressBar.getValue() / (float) progressBar.getMaximum()) * 100f) + "%")); //$NON-NLS-1$
						listener.checkUpdate(false);
					} catch (Exception e)
					{
						// malformed progress messages are ignored
					}
				}
				else if (newStatus.startsWith("downloading done: ")) //$NON-NLS-1$
				{
					try
					{
						int idx = Integer.parseInt(newStatus.substring("downloading done: ".length())); //$NON-NLS-1$
						// downloading done: 1 sets (1+1)*100 = 200, which is 50% of 400. Only this
						// case passes true to checkUpdate.
						progressBar.setValue((idx + 1) * 100);
						progressBar.setString(((int) (((float) progressBar.getValue() / (float) progressBar.getMaximum()) * 100f) + "%")); //$NON-NLS-1$
						listener.checkUpdate(true);
					} catch (Exception e)
					{
						// malformed progress messages are ignored
					}
				}
			}
		}
		else if (message.startsWith("[auto_update]")) //$NON-NLS-1$
		{
			String s = message.substring("[auto_update]".length()); //$NON-NLS-1$
			// String.split drops trailing empty strings, so exactly three parts means the prefix
			// plus two values, which are passed in order to showNewVersionDialog.
			if (s.startsWith("confirm upgrade version;") && s.split(";").length == 3) //$NON-NLS-1$ //$NON-NLS-2$
			{
				String p = s.substring("confirm upgrade version;".length()); //$NON-NLS-1$
				String[] tmps = p.split(";"); //$NON-NLS-1$
				if (listener.showNewVersionDialog(tmps[0], tmps[1]))
					upgradeConfirmed = true;
			}
			else if (s.startsWith("confirm uninstall integration;") && s.split(";").length == 4) //$NON-NLS-1$ //$NON-NLS-2$
			{
				String p = s.substring("confirm uninstall integration;".length()); //$NON-NLS-1$
				String[] tmps = p.split(";"); //$NON-NLS-1$
				// Each of the three fields holds items separated by &DeLIMiter. &sEMiCOlOn inside
				// a field is turned back into a semicolon before the field is split.
				String eclipse = tmps[0].replace("&sEMiCOlOn", ";"); //$NON-NLS-1$ //$NON-NLS-2$
				String netbeans = tmps[1].replace("&sEMiCOlOn", ";"); //$NON-NLS-1$ //$NON-NLS-2$
				String intellij = tmps[2].replace("&sEMiCOlOn", ";"); //$NON-NLS-1$ //$NON-NLS-2$
				if (listener.showIdeIntegrationDialog(eclipse.split("&DeLIMiter"), netbeans.split("&DeLIMiter"), //$NON-NLS-1$ //$NON-NLS-2$
						intellij.split("&DeLIMiter"))) //$NON-NLS-1$
					uninstallConfirmed = true;
			}
			else if (s.equals("failed uninstall integration;")) //$NON-NLS-1$
				uninstallFailed = true;
			else if (s.equals("has update;")) //$NON-NLS-1$
				updateAvailable = true;
			else if (s.equals("connection failed;")) //$NON-NLS-1$
				connectionFailed = true;
			else if (s.equals("end of mainstream support;")) //$NON-NLS-1$
				endOfMainstream = true;
			else if (s.startsWith("execute next:")) //$NON-NLS-1$
			{
				// The next updater always uses the copy path and inherits the in-process mode,
				// name, directory, shutdown flags and notifier.
				File execFile = new File(s.substring("execute next:".length())); //$NON-NLS-1$
				nextProcess = new UpdateProcess(true, execFile, null, this.inProcess, getName(), getInstallDir(),
						this.supportShutdown, this.forceShutdown, this.listener);
			}
			else if (nextProcess != null && !nextProcess.isWaiting())
			{
				// While a chained process is pending and not yet waiting, any line not matched
				// above, shutdown; included, is taken as an argument for it until end args
				// arrives.
				if (s.equals("end args;")) //$NON-NLS-1$
				{
					nextProcess.setParent(this);
					// Runs the chained process on the thread delivering this line; for a child
					// process this blocks here until it ends. Its results are merged next so they
					// outlive clearing nextProcess.
					nextProcess.execute();
					if (!updateAvailable)
						updateAvailable = nextProcess.hasUpdate();
					if (!upgradeConfirmed)
						upgradeConfirmed = nextProcess.isUpgradeConfirmed();
					if (!uninstallConfirmed)
						uninstallConfirmed = nextProcess.isUninstallConfirmed();
					if (!uninstallFailed)
						uninstallFailed = nextProcess.hasFailedUninstall();
					if (!connectionFailed)
						connectionFailed = nextProcess.hasConnectionFailed();
					if (!endOfMainstream)
						endOfMainstream = nextProcess.isEndOfMainstream();
					nextProcess = null;
				}
				else
				{
					nextProcess.addArgumentInternal(s);
				}
			}
			else if (s.equals("shutdown;")) //$NON-NLS-1$
			{
				// The reply goes through the sink, and the finished flag and wake-up are passed up
				// through every parent.
				if (handle != null)
					handle.send("[auto_update]"); //$NON-NLS-1$
				setFinished(true);
				notifyWaiters();
			}
		}
	}

	public final void onError(String message)
	{
	}

	/**
	 * Sets notified under the monitor, so a wait that has not started yet still ends, then repeats
	 * the same step up the parent chain.
	 */
	final void notifyWaiters()
	{
		try
		{
			synchronized (this)
			{
				notified = true;
				notifyAll();
			}
		} catch (Exception e)
		{
			Logger.log(e);
		}

		if (parent != null)
			parent.notifyWaiters();
	}

	private void setFinished(boolean finished)
	{
		this.finished = finished;
		if (parent != null)
		{
			parent.setFinished(finished);
		}
	}

	public boolean isFinished()
	{
		return finished;
	}

	public boolean isProcessStarted()
	{
		return processStarted;
	}
}
