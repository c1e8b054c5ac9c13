/*
 * Holds one shared instance that registers five command processors with the router. A flag makes
 * repeat calls do nothing, which matters because both the handler and teamwork support
 * constructors call register.
 */
package app.integration;

import command.CommandService;
import command.NativeHandler;
import commands.GenerateCodeCommand;
import commands.GetSelectedProjectPathCommand;
import commands.OpenCodeEditorCommand;
import commands.ProcessHibernateInfoCommand;
import commands.ProcessStateCodeInfoCommand;

/**
 * Registers the command processors in router.
 *
 */
public class RegisterCenter
{
	private static RegisterCenter instance = new RegisterCenter();
	private boolean registered = false;

	/**
	 * Gets the singleton instance.
	 */
	protected static RegisterCenter getInstance()
	{
		return instance;
	}

	/**
	 * Private constructor.
	 */
	private RegisterCenter()
	{
	}

	/**
	 * Register all the processors in the router.
	 */
	public void register()
	{
		// Any call after the first successful registration returns here.
		if(registered)
		{
			return;
		}

		NativeHandler.logDebug("<<<<<<<<< VS JAVA Integration -- register center >>>>>>>>>>>>");
		final NativeHandler router = CommandService.getInstance().getRouter();
		router.registerCommand(new OpenCodeEditorCommand());
		router.registerCommand(new GenerateCodeCommand());
		router.registerCommand(new GetSelectedProjectPathCommand());
		router.registerCommand(new ProcessHibernateInfoCommand());
		router.registerCommand(new ProcessStateCodeInfoCommand());
		// The flag is set only after all five processors are registered. If a registration throws,
		// the flag stays false and a later call registers all of them again.
		registered = true;
	}
}
