package app.integration;

import app.actions5.ProcessHibernateInfoAction;
import app.actions5.ProcessStateCodeInfoAction;
import app.actions5.SelectProjectPathAction;
import app.core.CommandLine;
import app.core.IntegrationListener;
import app.core.ProjectConfig;
import app.model10.ModelController;
import command.CommandService;
import command.NativeHandler;

/**
 * Integration support.
 * 
 */
public class TeamworkSupport implements IntegrationListener
{
	private static String cachedPath;
	private static String overridePath;

	/**
	 * Sets a cached path which takes precedence over the override path.
	 * @param path
	 */
	public static void setCachedPath(final String path)
	{
		cachedPath = path;
	}

	/**
	 * Clears the cached path.
	 */
	public static void clearCachedPath()
	{
		cachedPath = null;
	}

	/**
	 * Sets an override path.
	 * @param path
	 */
	public static void setOverridePath(final String path)
	{
		overridePath = path;
	}

	/**
	 * Clears the override path if the current one hasn't changed.
	 * @param path
	 */
	public static void clearOverridePath(final String path)
	{
		// Only clears when the caller passes the path currently set, so a newer override is not
		// lost.
		if(overridePath != null && overridePath.equals(path))
		{
			overridePath = null;
		}
	}

	/**
	 * Returns the cached path, else the override path, else the selected
	 * project path asked for through the router.
	 */
	public static String resolveProjectPath()
	{
		// Precedence is cached path, then override path, then asking the router.
		if(cachedPath != null)
		{
			return cachedPath;
		}
		else if(overridePath != null)
		{
			return overridePath;
		}

		final SelectProjectPathAction proj = new SelectProjectPathAction();
		CommandService.getInstance().getRouter().submit(proj);
		// The path returned comes from the response handler of GetSelectedProjectPathCommand.
		final String initLocationForShellDialog = proj.untimedWait();

		String returnFilePath = ModelController.exportFile(initLocationForShellDialog ,false);
		if(returnFilePath == null)	
		{
			// When exportFile yields null, a project directory is prepared from the initial
			// location and its absolute path used.
			return ModelController.prepareProjectDir(initLocationForShellDialog).getAbsolutePath();
		}
		else
		{
			return returnFilePath;
		}
	}

	/**
	 * Determines whether the default path is being used.
	 */
	public static boolean isUsingDefaultPath()
	{
		// A cached path counts as default; only an override path without a cached one counts as
		// non-default.
		if(cachedPath != null)
		{
			return true;
		}
		else if(overridePath != null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Creates a new instance and registers commands.
	 */
	public TeamworkSupport()
	{
		NativeHandler.logDebug("Teamwork Support.<init>");
		// Registration is idempotent, so constructing this alongside ProjectSyncHandler is
		// harmless.
		RegisterCenter.getInstance().register();
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.IntegrationListener#getIntegrationName()
	 */
	public String getIntegrationName()
	{
		return resolveProjectPath();
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.IntegrationListener#onConnect()
	 */
	public void onConnect()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.IntegrationListener#onDisconnect()
	 */
	public void onDisconnect()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.IntegrationListener#accept(ProjectConfig)
	 */
	public boolean accept(final ProjectConfig obj)
	{
		final ProcessHibernateInfoAction act = new ProcessHibernateInfoAction();
		act.setHibernateInfo(obj);
		CommandService.getInstance().getRouter().submit(act);
		// The result is read right after submit and reflects what the response handler set.
		return act.isEnabled();
	}

	/**
	 * Same pattern as the ProjectConfig accept: submit, then read the flag set by the response.
	 */
	public boolean accept(CommandLine info)
	{
		ProcessStateCodeInfoAction act = new ProcessStateCodeInfoAction();
		act.setStateCodeInfo(info);
		CommandService.getInstance().getRouter().submit(act);
		return act.isEnabled();
	}
}
