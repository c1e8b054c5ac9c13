/*
 * Starts an external updater and blocks the caller until the updater ends or asks the application
 * to shut down. The factory methods choose between running an updater executable in place and
 * copying an updater jar into a temporary directory to run on a new Java VM. execute picks the
 * path by whether updaterFile was given. Each path starts a ProcessUpdateRunner thread and
 * registers this object as the output listener. Both the runner's end and a shutdown request reach
 * notifyWaiters, which wakes execute, and only a shutdown request sets what isFinished and
 * isSuccessful report.
 */
package app.updater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;

import app.config2.ProductEnvironment;
import app.ui.FileAccessChecker;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.JavaProcessBuilder;
import app.process.LaunchedProcess;
import app.tree5.FileUtils;
import app.exec.OutputListener;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.ResourceLoader2;

public class UpdateLauncher implements OutputListener {
	/**
	 * Runs updaterFile itself as the command; sourceFile and appBundle stay null.
	 */
	public static UpdateLauncher createDirect(File updaterFile, String name, String installDir, boolean supportShutdown,
			boolean forceShutdown)
	{
		return new UpdateLauncher(updaterFile, null, null, name, installDir, supportShutdown, forceShutdown);
	}

	/**
	 * Leaves updaterFile null, so execute takes the copy path; appBundle is used only to find the
	 * dock icon on macOS.
	 */
	public static UpdateLauncher createFromCopy(File sourceFile, File appBundle, String name, String installDir,
			boolean supportShutdown, boolean forceShutdown)
	{
		return new UpdateLauncher(null, sourceFile, appBundle, name, installDir, supportShutdown, forceShutdown);
	}

	private final String name;
	private final boolean supportShutdown;
	private final boolean forceShutdown;
	private final String installDir;

	private LaunchedProcess process;
	private boolean waiting = false;
	private boolean finished = false;
	private final File updaterFile;
	private final File sourceFile;
	private final File appBundle;
	/**
	 * Written by ProcessUpdateRunner on its own thread and by createCopiedProcess; it becomes true
	 * as the runner begins executing.
	 */
	boolean started = false;

	private UpdateLauncher(File updaterFile, File sourceFile, File appBundle, String name, String installDir,
			boolean supportShutdown, boolean forceShutdown)
	{
		this.updaterFile = updaterFile;
		this.sourceFile = sourceFile;
		this.appBundle = appBundle;
		this.name = name;
		this.installDir = installDir;
		this.supportShutdown = supportShutdown;
		this.forceShutdown = forceShutdown;
	}

	protected final boolean isSupportShutdown()
	{
		return supportShutdown;
	}

	protected final boolean isForceShutdown()
	{
		return forceShutdown;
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
	 * Returns without waiting if setup failed or no runner was started.
	 */
	public final synchronized void execute()
	{
		// The method holds this object's monitor from here until wait releases it. A runner that
		// finishes at once therefore blocks in notifyWaiters until this thread is waiting.
		if (updaterFile != null)
			process = createProcess();
		else
			process = createCopiedProcess();
		// Null means the copy path failed or the install directory was not writable, so no runner
		// exists to wake this thread.
		if (process == null)
			return;

		try
		{
			waiting = true;
			// Released by notifyWaiters, either when the runner thread ends or when the updater
			// asks for a shutdown.
			wait();
			waiting = false;
		} catch (Exception ex)
		{
			Logger.log(ex);
		}
		waiting = false;
	}

	protected LaunchedProcess createProcess()
	{
		final File updaterFile = this.updaterFile;
		// execute the updater directly
		Collection<String> cmds = new ArrayList<String>();
		cmds.add(updaterFile.getAbsolutePath());
		// For a name of App this adds -autoUpdate2=App; followed by ProductEnvironment.LIB_DIR.
		cmds.add("-autoUpdate2=" + getName() + ";" + ProductEnvironment.LIB_DIR); //$NON-NLS-1$ //$NON-NLS-2$
		if (isSupportShutdown())
			cmds.add("-supportShutdownApplication"); //$NON-NLS-1$
		if (isForceShutdown())
			cmds.add("-forceShutdownApplication"); //$NON-NLS-1$
		if (Logger.isDebug())
			cmds.add("-debug"); //$NON-NLS-1$
		final String[] arguments = cmds.toArray(new String[cmds
				.size()]);
		final CompileTask process = Compiler.getInstance().createCompileTask();
		process.setCommand(arguments);
		process.setWorkingDirectory(getInstallDir());
		process.setUseShell(false);
		process.setOutputListener(this);
		// Stored before the runner starts, so onOutput can reply to a shutdown request that
		// arrives before createProcess returns.
		this.process = process;
		new ProcessUpdateRunner(this, process).start();
		return process;
	}

	protected LaunchedProcess createCopiedProcess()
	{
		final File updaterFile = this.sourceFile;
		final File appBundle = this.appBundle;
		// create a temporary directory
		try
		{
			// create temp .jar
			File tempDir = FileUtils.createTempDirectory("platformupdate"); //$NON-NLS-1$
			tempDir.deleteOnExit();
			File libDir = new File(tempDir, "lib"); //$NON-NLS-1$
			libDir.mkdir();
			libDir.deleteOnExit();
			File copiedJar = new File(libDir, updaterFile.getName());
			// copy updater file
			InputStream is = new FileInputStream(updaterFile);
			try
			{
				OutputStream os = new FileOutputStream(copiedJar);
				try
				{
					// Copies the jar in 8192-byte chunks. The finally blocks close both streams
					// even if a read or write throws, and the exception then ends setup with null.
					byte[] buffer = new byte[8192];
					int n = is.read(buffer);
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
			String java = System.getProperty("java.home"); //$NON-NLS-1$
			String location = copiedJar.getCanonicalPath();
			Collection<String> cmds = new ArrayList<String>();
			cmds.add("-process"); //$NON-NLS-1$
			cmds.add("-platformUpdate=" + location); //$NON-NLS-1$
			cmds.add("-autoUpdate2=" + getName() + ";" + ProductEnvironment.LIB_DIR); //$NON-NLS-1$ //$NON-NLS-2$
			if (isSupportShutdown())
				cmds.add("-supportShutdownApplication"); //$NON-NLS-1$
			if (isForceShutdown())
				cmds.add("-forceShutdownApplication"); //$NON-NLS-1$
			if (Logger.isDebug())
				cmds.add("-debug"); //$NON-NLS-1$
			final String[] arguments = cmds.toArray(new String[cmds
					.size()]);
			final JavaProcessBuilder process = Compiler.getInstance().createJavaProcessBuilder();

			if (PlatformInfo.isMac())
			{
				File iconFile = null;
				// An existing app bundle supplies its own icon; otherwise the bundled icon
				// resource is extracted to a temporary file.
				if (appBundle != null && appBundle.exists())
				{
					iconFile = new File(appBundle, "Contents/Resources/app.icns"); //$NON-NLS-1$
				}
				else
				{
					// extract the bundled dock icon to a temporary file
					try
					{
						InputStream is2 = ResourceLoader2.getInstance().openStream("icons/update.icns"); //$NON-NLS-1$
						try
						{
							File f = File.createTempFile("update", ".icns"); //$NON-NLS-1$ //$NON-NLS-2$
							OutputStream os2 = new FileOutputStream(f);
							try
							{
								byte[] buffer = new byte[8192];
								int n2 = is2.read(buffer);
								while (n2 > -1)
								{
									os2.write(buffer, 0, n2);
									n2 = is2.read(buffer);
								}
							} finally
							{
								os2.close();
							}
							f.deleteOnExit();
							iconFile = f;
						} finally
						{
							is2.close();
						}
					} catch (Exception ex)
					{
						Logger.log(ex);
					}
				}
				// Without a usable icon file, no VM options are set.
				if (iconFile != null && iconFile.exists())
				{
					String cmd = "-Xdock:icon=" + iconFile.getAbsolutePath();
					process.setVmOptions(new String[] {cmd});
				}
			}
			process.setJavaHome(java);
			// The copied jar is the only classpath entry and is also the value passed in
			// -platformUpdate.
			process.setClasspath(new String[] {location});
			process.setMainClass("com.vp.platform.installer.UpdateMain"); //$NON-NLS-1$
			process.setArguments(arguments);
			process.setWorkingDirectory(getInstallDir());
			process.setOutputListener(this);
			// The runner only starts when the install directory is writable; otherwise null
			// is returned and the process is not run.
			if (FileAccessChecker.checkAccess(new File(getInstallDir()), false, null, FileAccessChecker.WRITE))
			{
				this.process = process;
				new ProcessUpdateRunner(this, process).start();
			}
			else
			{
				started = false;
				return null;
			}
			return process;
		} catch (Exception e)
		{
			Logger.log(e);
		}

		return null;
	}

	/**
	 * Every line is logged, null included, before it is parsed.
	 */
	public final void onOutput(String m)
	{
		Logger.log("[auto update] " + m); //$NON-NLS-1$
		if (m == null)
			return;
		if (m.startsWith("[auto_update]")) //$NON-NLS-1$
		{
			String s = m.substring("[auto_update]".length()); //$NON-NLS-1$
			// Only the exact text shutdown; after the prefix counts. The launcher answers with a
			// bare [auto_update] line on the child's standard input, auto-flushed so it is sent at
			// once, then marks itself finished and wakes execute.
			if (s.equals("shutdown;")) //$NON-NLS-1$
			{
				if (process != null)
					new PrintStream(process.getProcess().getOutputStream(), true).println("[auto_update]"); //$NON-NLS-1$
				setFinished(true);
				notifyWaiters();
			}
		}
	}

	public final void onError(String m)
	{
		Logger.log("[auto update] [error] " + m); //$NON-NLS-1$
	}

	/**
	 * Takes the monitor itself, so it can be called from the runner thread or from an output
	 * callback.
	 */
	final void notifyWaiters()
	{
		try
		{
			synchronized (this)
			{
				notifyAll();
			}
		} catch (Exception e)
		{
			Logger.log(e);
		}
	}

	private void setFinished(boolean b)
	{
		this.finished = b;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public boolean isStarted()
	{
		return started;
	}

	/** Whether the updater took over: it asked the application to shut down for the update. */
	public boolean isSuccessful()
	{
		return isFinished();
	}
}
