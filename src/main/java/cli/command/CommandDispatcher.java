/*
 * Keeps one process-wide list of command handlers and sends a command line to the first handler
 * that accepts it. getInstance creates the dispatcher on first use, registering the project
 * generation command. It returns null while the command-line flag is off. Handlers are added and
 * removed through ObjectUtil, whose result replaces the list and reports whether it changed.
 * dispatch and getCommandNames both walk the array snapshot returned by getCommands.
 */
package cli.command;

import java.util.ArrayList;
import java.util.List;

import app.codegen4.ListResult;
import app.codegen4.ObjectUtil;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.util.Logger;

public class CommandDispatcher {

	private static CommandDispatcher instance;

	public static CommandDispatcher getInstance() {
		if (!PlatformFlags.commandLineEnabled)
			return null;
		if (instance == null)
			instance = new CommandDispatcher();
		return instance;
	}

	private List commands;

	protected CommandDispatcher() {
		registerDefaults();
	}

	protected void registerDefaults() {
		addCommand(new ProjectGenerateCommand());
	}

	public boolean addCommand(CommandHandler commandHandler) {
		// The field is reassigned from the result because the helper may return a different list
		// object than the one it was given.
		ListResult result = ObjectUtil.addIfAbsent(commands, commandHandler);
		commands = result.getItems();
		return result.isModified();
	}

	public boolean removeCommand(CommandHandler commandHandler) {
		ListResult result = ObjectUtil
				.removeIfPresent(commands, commandHandler);
		commands = result.getItems();
		return result.isModified();
	}

	public CommandHandler[] getCommands() {
		return (CommandHandler[]) ObjectUtil.listToArray(commands,
				CommandHandler.class);
	}

	/**
	 * Registration order decides which handler runs when more than one accepts. If none accepts, a
	 * translated error is logged and nothing runs.
	 */
	public void dispatch(String[] args) {
		CommandHandler[] elements = getCommands();
		for (int i = 0; i < elements.length; ++i) {
			CommandHandler commandHandler = elements[i];
			if (commandHandler.accepts(args)) {
				commandHandler.execute(args);
				return;
			}
		}
		Logger.error(LanguageManager.getInstance()
				.translate("Invalid command"));
	}

	/**
	 * Joins every handler's getLanguages values in registration order, keeping duplicates across
	 * handlers.
	 */
	public String[] getCommandNames() {
		List result = new ArrayList();

		CommandHandler[] elements = getCommands();
		for (int i = 0; i < elements.length; ++i) {
			CommandHandler commandHandler = elements[i];
			String[] items = commandHandler.getLanguages();
			for (int j = 0; j < items.length; ++j) {
				String item = items[j];
				result.add(item);
			}
		}

		String[] commandNames = new String[result.size()];
		commandNames = (String[]) result.toArray(commandNames);

		return commandNames;
	}

	public static void run(String[] args) {
		getInstance().dispatch(args);
	}

}
