package cli.command;

/**
 * A command line handler. The dispatcher runs the first registered handler whose accepts() returns
 * true.
 */
public interface CommandHandler {

	/**
	 * Every argument starting with this prefix is read as an option name, not a value.
	 */
	public static final String OPTION_PREFIX = "-";

	public static final String PROJECT_OPTION = OPTION_PREFIX + "project";
	public static final String LANG_OPTION = OPTION_PREFIX + "lang";
	public static final String ALL_OPTION = OPTION_PREFIX + "all";
	public static final String PACKAGE_OPTION = OPTION_PREFIX + "package";
	public static final String CLASS_OPTION = OPTION_PREFIX + "class";
	public static final String OUT_OPTION = OPTION_PREFIX + "out";

	public static final String TEMPLATE_OPTION = OPTION_PREFIX + "template";

	public static final String HELP_OPTION = OPTION_PREFIX + "help";

	/**
	 * Tells if this command handler accepts the given command line.
	 * 
	 * @param args
	 *            the command line that user given.
	 * @return true if this command handler accepts the given command line,
	 *         false otherwise.
	 */
	public boolean accepts(String[] args);

	/**
	 * Executes the command line that user given. This method is called after
	 * the accepts() method returns true.
	 * 
	 * @param args
	 *            the command line that user given.
	 */
	public void execute(String[] args);

	/**
	 * Language names this handler can generate, listed by the dispatcher as command names.
	 */
	public String[] getLanguages();
}
