/*
 * Holds one teamwork configuration: LDAP settings, branch, project, label, owner, order and a
 * table from each permission name to the key string used for it. The permission names are the
 * class constants. A static table, built lazily and shared, gives their display labels, while each
 * instance builds its own name-to-key table on first use through getPermissionKeys, and every
 * other permission method goes through that getter. getPermissionEntries can sort that table with
 * PermissionOrderComparator, and copy makes a new instance with its own LDAP config and its own
 * key table.
 */
package teamwork.config;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class TeamworkSettings {
	//BRANCH
	public static final String PERM_CREATE_BRANCH = "vptw_createBranch";
	public static final String PERM_DELETE_BRANCH = "vptw_deleteBranch";
	public static final String PERM_MERGE_BRANCH = "vptw_mergeBranch";
	//TAG
	public static final String PERM_CREATE_TAG = "vptw_createTag";
	//PROJECT
	public static final String PERM_CREATE_PROJECT = "vptw_createProject";
	public static final String PERM_UPDATE_PROJECT = "vptw_updateProject";
	public static final String PERM_DELETE_PROJECT = "vptw_deleteProject";
	//USER
	public static final String PERM_CREATE_USER = "vptw_createUser";
	public static final String PERM_UPDATE_USER = "vptw_updateUser";
	public static final String PERM_DELETE_USER = "vptw_deleteUser";
	//MISC
	public static final String PERM_IS_VPTW_USER = "vptw_isVPTWUser";
	public static final String PERM_ACTIVE = "vptw_active";
	public static final String PERM_ALLOW_ACCESS_LOCKED_CONTENT = "vptw_allowAccessLockedContent";
	public static final String PERM_MANAGE_REF_PROJECT = "vptw_manageRefProject";
	public static final String PERM_CHANGE_PROJECT_OPTIONS = "vptw_changeProjectOptions";
	public static final String PERM_CONFIG_PROJECT_STEREOTYPE = "vptw_configProjectStereotype";
	public static final String PERM_CONFIG_DEFAULT_TAGGED_VALUES = "vptw_configDefaultTaggedValues";
	public static final String PERM_CONFIG_REQUIREMENTS = "vptw_configRequirements";
	public static final String PERM_PROJECT_MANAGEMENT_LOOKUPS = "vptw_projectManagementLookups";
	public static final String PERM_CONFIG_VIEWPOINTS = "vpts_configViewpoints";
	public static final String PERM_BUSINESS_RULE_KEYWORDS = "vptw_businessRuleKeywords";
	/**
	 * Lists 19 of the 21 permission names, leaving out PERM_IS_VPTW_USER and PERM_ACTIVE; its
	 * order matches keyOrder in PermissionOrderComparator once those two are removed.
	 */
	public static final String[] ALL_PERMISSIONS = new String[] {
		PERM_CREATE_PROJECT,
		PERM_UPDATE_PROJECT,
		PERM_DELETE_PROJECT,
		PERM_CREATE_USER,
		PERM_UPDATE_USER,
		PERM_DELETE_USER,
		PERM_ALLOW_ACCESS_LOCKED_CONTENT,
		PERM_MANAGE_REF_PROJECT,
		PERM_CHANGE_PROJECT_OPTIONS,
		PERM_CONFIG_PROJECT_STEREOTYPE,
		PERM_CONFIG_DEFAULT_TAGGED_VALUES,
		PERM_CONFIG_REQUIREMENTS,
		PERM_PROJECT_MANAGEMENT_LOOKUPS,
		PERM_CONFIG_VIEWPOINTS,
		PERM_BUSINESS_RULE_KEYWORDS,
		PERM_CREATE_TAG,
		PERM_CREATE_BRANCH,
		PERM_MERGE_BRANCH,
		PERM_DELETE_BRANCH,
	};

	/**
	 * Display labels keyed by permission name, shared by all instances; it stays null until
	 * permissionDescription first runs.
	 */
	private static Hashtable PERMISSION_DESCRIPTIONS;

    /**
     * Returns the label for a known permission name and null for an unknown one; a null name makes
     * Hashtable.get throw NullPointerException.
     */
    public static synchronized String permissionDescription(String permission) {
        // Lazy fill under the class lock; the table is built once and only read when complete.
        if (PERMISSION_DESCRIPTIONS == null) {
            PERMISSION_DESCRIPTIONS = new Hashtable();
            PERMISSION_DESCRIPTIONS.put(PERM_IS_VPTW_USER, "Is Teamwork User");
            PERMISSION_DESCRIPTIONS.put(PERM_ACTIVE, "Active");
            PERMISSION_DESCRIPTIONS.put(PERM_CREATE_PROJECT, "Create Project");
            PERMISSION_DESCRIPTIONS.put(PERM_UPDATE_PROJECT, "Update Project");
            PERMISSION_DESCRIPTIONS.put(PERM_DELETE_PROJECT, "Delete Project");
            PERMISSION_DESCRIPTIONS.put(PERM_CREATE_USER, "Create User");
            PERMISSION_DESCRIPTIONS.put(PERM_UPDATE_USER, "Update User");
            PERMISSION_DESCRIPTIONS.put(PERM_DELETE_USER, "Delete User");
            PERMISSION_DESCRIPTIONS.put(PERM_ALLOW_ACCESS_LOCKED_CONTENT, "Access locked content");
            PERMISSION_DESCRIPTIONS.put(PERM_MANAGE_REF_PROJECT, "Manage reference project");
            PERMISSION_DESCRIPTIONS.put(PERM_CHANGE_PROJECT_OPTIONS, "Change project options");
            PERMISSION_DESCRIPTIONS.put(PERM_CONFIG_PROJECT_STEREOTYPE, "Config project stereotype");
            PERMISSION_DESCRIPTIONS.put(PERM_CONFIG_DEFAULT_TAGGED_VALUES, "Config default tagged values");
            PERMISSION_DESCRIPTIONS.put(PERM_CONFIG_REQUIREMENTS, "Config requirements");
            PERMISSION_DESCRIPTIONS.put(PERM_PROJECT_MANAGEMENT_LOOKUPS, "Config project management lookups");
            PERMISSION_DESCRIPTIONS.put(PERM_CONFIG_VIEWPOINTS, "Config Viewpoints");
            PERMISSION_DESCRIPTIONS.put(PERM_BUSINESS_RULE_KEYWORDS, "Config business rule keywords");
            PERMISSION_DESCRIPTIONS.put(PERM_CREATE_TAG, "Create Tag");
            PERMISSION_DESCRIPTIONS.put(PERM_CREATE_BRANCH, "Create Branch");
            PERMISSION_DESCRIPTIONS.put(PERM_MERGE_BRANCH, "Merge Branch");
            PERMISSION_DESCRIPTIONS.put(PERM_DELETE_BRANCH, "Delete Branch");
        }
        return (String) PERMISSION_DESCRIPTIONS.get(permission);
    }

    private LdapConfig ldapConfig;

    public LdapConfig getLdapConfig(){
        return ldapConfig;
    }

    public void setLdapConfig(LdapConfig ldapConfig){
        this.ldapConfig = ldapConfig;
    }

    /**
     * Maps permission name to key string for this instance only; stays null until
     * getPermissionKeys or copy fills it.
     */
    private Hashtable permissionKeys;

    /**
     * The null check returns null for a null name instead of letting Hashtable.get throw.
     */
    public String getPermissionKey(String permission) {
        if (permission != null) {
            return (String) getPermissionKeys().get(permission);
        }
        return null;
    }

    /**
     * A null name or key is dropped without notice, since a Hashtable rejects nulls. Going through
     * getPermissionKeys builds the defaults first, so a put replaces one default key or adds a new
     * name beside them.
     */
    public void putPermissionKey(String permission, String key) {
        if (permission != null && key != null) {
            getPermissionKeys().put(permission, key);
        }
    }

    /**
     * Each permission name maps to itself except PERM_CONFIG_VIEWPOINTS; all 21 names are entered.
     */
    private void initPermissionKeys() {
        permissionKeys = new Hashtable();
        permissionKeys.put(PERM_IS_VPTW_USER, PERM_IS_VPTW_USER);
        permissionKeys.put(PERM_ACTIVE, PERM_ACTIVE);
        permissionKeys.put(PERM_CREATE_PROJECT, PERM_CREATE_PROJECT);
        permissionKeys.put(PERM_UPDATE_PROJECT, PERM_UPDATE_PROJECT);
        permissionKeys.put(PERM_DELETE_PROJECT, PERM_DELETE_PROJECT);
        permissionKeys.put(PERM_CREATE_USER, PERM_CREATE_USER);
        permissionKeys.put(PERM_UPDATE_USER, PERM_UPDATE_USER);
        permissionKeys.put(PERM_DELETE_USER, PERM_DELETE_USER);
        permissionKeys.put(PERM_ALLOW_ACCESS_LOCKED_CONTENT, PERM_ALLOW_ACCESS_LOCKED_CONTENT);
        permissionKeys.put(PERM_MANAGE_REF_PROJECT, PERM_MANAGE_REF_PROJECT);
        permissionKeys.put(PERM_CHANGE_PROJECT_OPTIONS, PERM_CHANGE_PROJECT_OPTIONS);
        permissionKeys.put(PERM_CONFIG_PROJECT_STEREOTYPE, PERM_CONFIG_PROJECT_STEREOTYPE);
        permissionKeys.put(PERM_CONFIG_DEFAULT_TAGGED_VALUES, PERM_CONFIG_DEFAULT_TAGGED_VALUES);
        permissionKeys.put(PERM_CONFIG_REQUIREMENTS, PERM_CONFIG_REQUIREMENTS);
        permissionKeys.put(PERM_PROJECT_MANAGEMENT_LOOKUPS, PERM_PROJECT_MANAGEMENT_LOOKUPS);
        // This entry maps the constant to a different string, "vptw_configViewpoints", so
        // getPermissionKey returns that string rather than the constant's own "vpts_" value.
        permissionKeys.put(PERM_CONFIG_VIEWPOINTS, "vptw_configViewpoints");
        permissionKeys.put(PERM_BUSINESS_RULE_KEYWORDS, PERM_BUSINESS_RULE_KEYWORDS);
        permissionKeys.put(PERM_CREATE_TAG, PERM_CREATE_TAG);
        permissionKeys.put(PERM_CREATE_BRANCH, PERM_CREATE_BRANCH);
        permissionKeys.put(PERM_MERGE_BRANCH, PERM_MERGE_BRANCH);
        permissionKeys.put(PERM_DELETE_BRANCH, PERM_DELETE_BRANCH);
    }

    /**
     * Hands out the table itself, so a caller's put or remove changes this instance's keys; the
     * first call fills in the defaults.
     */
    public Hashtable getPermissionKeys() {
        if (permissionKeys == null) {
            initPermissionKeys();
        }
        return permissionKeys;
    }

    /**
     * Without sorting, the array follows the Hashtable's own iteration order; with sorting,
     * PermissionOrderComparator puts the entries in its fixed permission order.
     */
    public Map.Entry[] getPermissionEntries(boolean sort) {
        Set permissions = getPermissionKeys().entrySet();
        Map.Entry[] entries = (Map.Entry[]) permissions.toArray(new Map.Entry[permissions.size()]);
        if (sort) {
            Arrays.sort(entries, new PermissionOrderComparator(this));
        }
        return entries;
    }

    /**
     * ldapConfig must be set before calling, since it is copied through its own copy method and a
     * null one throws NullPointerException. The key table is copied into a new Hashtable, so later
     * puts on either object do not reach the other.
     */
    public TeamworkSettings copy() {
        TeamworkSettings result = new TeamworkSettings();
        result.ldapConfig = ldapConfig.copy();
        // When permissionKeys was never read, the copy builds its own default keys on first use.
        if (permissionKeys != null) {
            result.permissionKeys = new Hashtable();
            result.permissionKeys.putAll(permissionKeys);
        }
        result.label = label;
        result.owner = owner;
        result.branch = branch;
        result.project = project;
        result.order = order;
        return result;
    }

    private String branch;

    public String getBranch() {
        return this.branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    private String project;

    public String getProject() {
        return this.project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    private String label;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String owner;

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Stored as given with no range check; copy carries it over unchanged.
     */
    private int order;

    public int getOrder(){
        return this.order;
    }

    public void setOrder(int order){
        this.order = order;
    }
    
    
}
