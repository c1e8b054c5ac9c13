/*
 * Holds the settings for one update and starts it through UpdateLauncher, returning the launcher
 * once its blocking execute call ends. The working directory is the bin folder under installDir,
 * so an installDir of /opt/app gives /opt/app/bin, and installDir must not be null. runUpdate runs
 * libFile in place when that file exists; otherwise it copies archiveFile and passes libFile as
 * the app bundle. runUpdateFrom always copies the archive it is given.
 */
package app.updater;

import java.io.File;

public class UpdateRequest {
	private String appName;
	private File installDir;
	private final File libFile;
	private final File archiveFile;
	private final boolean supportShutdown;
	private final boolean forceShutdown;

	public UpdateRequest(String appName, File installDir, File libFile, File archiveFile, boolean supportShutdown,
			boolean forceShutdown)
	{
		this.appName = appName;
		this.installDir = installDir;
		this.libFile = libFile;
		this.archiveFile = archiveFile;
		this.supportShutdown = supportShutdown;
		this.forceShutdown = forceShutdown;
	}

	public UpdateLauncher runUpdate()
	{
		final String appName = this.appName;
		final File installDir = this.installDir;
		final File libFile = this.libFile;
		final File archiveFile = this.archiveFile;

		UpdateLauncher updateProcess = null;
		if (libFile != null && libFile.exists())
			updateProcess = UpdateLauncher.createDirect(libFile, appName, installDir.getAbsolutePath() + File.separator
					+ "bin", supportShutdown, forceShutdown); //$NON-NLS-1$
		else
			updateProcess = UpdateLauncher.createFromCopy(archiveFile, libFile, appName, installDir.getAbsolutePath()
					+ File.separator + "bin", supportShutdown, forceShutdown); //$NON-NLS-1$
		updateProcess.execute();

		return updateProcess;
	}

	public UpdateLauncher runUpdateFrom(File fromArchiveFile)
	{
		final String appName = this.appName;
		final File installDir = this.installDir;
		final File libFile = this.libFile;
		UpdateLauncher updateProcess = null;

		updateProcess = UpdateLauncher.createFromCopy(fromArchiveFile, libFile, appName,
				installDir.getAbsolutePath() + File.separator + "bin", supportShutdown, forceShutdown); //$NON-NLS-1$
		updateProcess.execute();
		return updateProcess;
	}
}
