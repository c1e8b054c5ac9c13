/*
 * Holds the display names of server permissions as fixed strings, plus PERMISSION_NAMES, an array
 * of names in a set order. Interface fields are implicitly public, static and final, so any class
 * can read them, or implement the interface to use the short names.
 */
package app.project.users;

public interface PermissionNames
{
	/**
	 * The values are matched as plain text. ProjectPermissionTableModel uses the literal "Update
	 * project", which equals PERMISSION_UPDATE_PROJECT, so changing a value here does not change
	 * such literals.
	 */
	public static final String PERMISSION_CREATE_PROJECT = "Create project";

	public static final String PERMISSION_DELETE_PROJECT = "Delete project";

	public static final String PERMISSION_CREATE_USER = "Create user";

	public static final String PERMISSION_UPDATE_PROJECT = "Update project";

	public static final String PERMISSION_UPDATE_USER = "Update user";

	public static final String PERMISSION_DELETE_USER = "Delete user";

	public static final String PERMISSION_ACCESS_LOCKED_CONTENT =
		"Access locked content";

	public static final String PERMISSION_MANAGE_REFERENCE_PROJECT =
		"Manage reference project";

	public static final String PERMISSION_CHANGE_PROJECT_OPTIONS =
		"Change project options";

	public static final String PERMISSION_CONFIG_PROJECT_STEREOTYPE =
		"Config project stereotype";

	public static final String PERMISSION_CONFIG_DEFAULT_TAGGED_VALUES =
		"Config default tagged values";

	public static final String PERMISSION_CONFIG_REQUIREMENTS =
		"Config requirements";

	public static final String PERMISSION_CONFIG_PROJECT_MANAGEMENT_LOOKUPS =
		"Config project management lookups";

	public static final String PERMISSION_CONFIG_VIEWPOINTS =
		"Config viewpoints";

	public static final String PERMISSION_CONFIG_BUSINESS_RULE_KEYWORDS =
		"Config business rule keywords";

	public static final String PERMISSION_CONFIG_UEXCELER_STATUS =
		"Config UeXceler status";

	public static final String PERMISSION_MANAGE_TASK_POOL_STATUS =
		"Manage Task Pool status";

	public static final String PERMISSION_DESIGN_PATTERN = "Design pattern";

	public static final String PERMISSION_CHANGE_DOCUMENT_TEMPLATE =
		"Change document template";

	public static final String PERMISSION_CREATE_TAG = "Create Tag";

	public static final String PERMISSION_CREATE_BRANCH = "Create Branch";

	public static final String PERMISSION_MERGE_BRANCH = "Merge Branch";

	public static final String PERMISSION_DELETE_BRANCH = "Delete Branch";

	/**
	 * The order here differs from the declaration order. The project rights come first as create,
	 * update, delete, then the user rights in the same pattern, then the remaining rights. Any
	 * code that indexes into the array depends on this order.
	 */
	public static final String[] PERMISSION_NAMES =
	{
		PERMISSION_CREATE_PROJECT, PERMISSION_UPDATE_PROJECT, PERMISSION_DELETE_PROJECT,
		PERMISSION_CREATE_USER, PERMISSION_UPDATE_USER, PERMISSION_DELETE_USER,
		PERMISSION_ACCESS_LOCKED_CONTENT,
		PERMISSION_MANAGE_REFERENCE_PROJECT,
		PERMISSION_CHANGE_PROJECT_OPTIONS,
		PERMISSION_CONFIG_PROJECT_STEREOTYPE,
		PERMISSION_CONFIG_DEFAULT_TAGGED_VALUES, PERMISSION_CONFIG_REQUIREMENTS,
		PERMISSION_CONFIG_PROJECT_MANAGEMENT_LOOKUPS,
		PERMISSION_CONFIG_VIEWPOINTS,
		PERMISSION_CONFIG_BUSINESS_RULE_KEYWORDS,
		PERMISSION_CONFIG_UEXCELER_STATUS, PERMISSION_DESIGN_PATTERN,
		PERMISSION_CREATE_TAG, PERMISSION_CREATE_BRANCH, PERMISSION_MERGE_BRANCH, PERMISSION_DELETE_BRANCH
	};
}
