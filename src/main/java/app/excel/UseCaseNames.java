package app.excel;

/**
 * UseCase column/line names.
 */
public class UseCaseNames {

	/** Element name. */
	public static final String USE_CASE = app.project.IconProvider.getInstance().getLabel("UseCase");

	/** Element name. */
	public static final String ACTOR = app.project.IconProvider.getInstance().getLabel("Actor");

	/** Include relationship. */
	public static final String INCLUDE = "Include";

	/** Extend relationship. */
	public static final String EXTEND = "Extend";

	/** Extension point. */
	public static final String EXTENSION_POINT = "ExtensionPoint";

	/** Including case. */
	public static final String INCLUDING_CASE = "Including Case";

	/** Addition. */
	public static final String ADDITION = "Addition";

	/** Extension. */
	public static final String EXTENSION = "Extension";

	/** Extended case. */
	public static final String EXTENDED_CASE = "Extended Case";

	/** Rank. */
	public static final String RANK = "Rank";

	/** Use Case Id. */
	public static final String USE_CASE_ID = "Use Case ID";

	/** Actor Id. */
	public static final String ACTOR_ID = "Actor ID";

	/** Text. */
	public static final String TEXT = "Text";

	/** Confirmed. */
	public static final String CONFIRMED = "Confirmed";

	/** Conversation. */
	public static final String CONVERSATION = "Conversation";

}
