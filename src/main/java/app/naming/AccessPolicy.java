package app.naming;

import app.events.IdentifiedObject;
import app.model.ModelElement3;
import app.model.ModelElement4;

/**
 * The user IDs of model elements ("userID", the number a requirement, use case or actor shows,
 * such as UC01): which elements carry one, reading it and writing it. An element carries a user ID
 * when its model type has the "userID" property. The importers, exporters, tables and editors ask
 * it under many names; each set of names that means one thing has one body.
 */
public class AccessPolicy {

    /** The model property that holds an element's user ID. */
    public static final String USER_ID = "userID";

    private static final AccessPolicy INSTANCE = new AccessPolicy();

    public static AccessPolicy getInstance() {
        return INSTANCE;
    }

    // -- before a run of reads and writes: the policy is ready once it exists --

    public static void begin() {
        getInstance();
    }

    public static void prepare() {
        getInstance();
    }

    public static void init() {
        getInstance();
    }

    public static void initialize() {
        getInstance();
    }

    // -- whether user IDs are in use --

    /** User IDs are in use in every project. */
    public static boolean isSupported(Object project) {
        return project != null;
    }

    public static boolean isEnabledFor(Object project) {
        return isSupported(project);
    }

    public static boolean isEnabled(Object context) {
        return isSupported(context);
    }

    /** Whether elements of the model type carry a user ID in the project. */
    public boolean isAllowed(Object project, String modelType) {
        return isSupported(project) && modelType != null;
    }

    // -- whether an element carries one --

    public boolean allowsUserId(Object element) {
        ModelElement3 model = elementOf(element);
        return model != null && model.getModelPropertyByName(USER_ID) != null;
    }

    /** The element itself, or the element behind a proxy (ModelElement4). */
    private static ModelElement3 elementOf(Object element) {
        if (element instanceof ModelElement3) {
            return (ModelElement3) element;
        }
        if (element instanceof ModelElement4) {
            return ((ModelElement4) element).getMetaModelElement();
        }
        return null;
    }

    public boolean canEdit(Object element) {
        return allowsUserId(element);
    }

    /**
     * The element's user ID behind those of its parents that carry one, each followed by '.'
     * ("A.B.7" for a use case "7" under "B" under "A"); its own user ID where none of its parents
     * carries one.
     */
    public String getQualifiedId(Object element) {
        ModelElement3 model = elementOf(element);
        String id = userIdOf(model);
        StringBuilder path = new StringBuilder(id == null ? "" : id);
        Object parent = model == null ? null : model.getParent();
        while (parent instanceof ModelElement3) {
            String parentId = userIdOf(parent);
            if (parentId != null && parentId.length() > 0) {
                path.insert(0, parentId + ".");
            }
            parent = ((ModelElement3) parent).getParent();
        }
        return path.toString();
    }

    /**
     * The nearest owner of the element that carries a user ID of its own, whose qualified ID
     * (getLabel) comes before the element's; null where none of its owners carries one.
     */
    public IdentifiedObject findObject(Object project, Object element) {
        ModelElement3 model = elementOf(element);
        Object parent = model == null ? null : model.getParent();
        while (parent instanceof ModelElement3) {
            String parentId = userIdOf(parent);
            if (parentId != null && parentId.length() > 0) {
                return (ModelElement3) parent;
            }
            parent = ((ModelElement3) parent).getParent();
        }
        return null;
    }

    /** The element's qualified user ID, as the IDs of the elements under it begin. */
    public String getLabel(Object element) {
        return getQualifiedId(element);
    }

    public boolean canEditId(Object element) {
        return allowsUserId(element);
    }

    public boolean isAccessible(Object element) {
        return allowsUserId(element);
    }

    public boolean isUserIdVisible(Object element) {
        return allowsUserId(element);
    }

    public boolean isExportable(Object element) {
        return allowsUserId(element);
    }

    /** An element without a user ID: a user ID read for it (an import) is not applied. */
    public boolean isRestricted(Object element) {
        return !allowsUserId(element);
    }

    // -- reading an element's user ID: null for an element without one --

    public static String userIdOf(Object element) {
        ModelElement3 model = elementOf(element);
        return model == null ? null : model.getModelPropertyAsString(USER_ID);
    }

    public static String getAccess(Object element) {
        return userIdOf(element);
    }

    public static String getLock(Object element) {
        return userIdOf(element);
    }

    public static String idOf(Object element) {
        return userIdOf(element);
    }

    public static String getIdentifier(Object element) {
        return userIdOf(element);
    }

    public static String getUserId(Object element) {
        return userIdOf(element);
    }

    public static String displayName(Object element) {
        return userIdOf(element);
    }

    /** The value an export writes for the element's user ID, and an import takes where the file has none. */
    public static String getDefaultUserId(Object element) {
        return userIdOf(element);
    }

    public static String defaultIdFor(Object element) {
        return userIdOf(element);
    }

    public static String getAccessId(Object element) {
        return userIdOf(element);
    }

    public static String getUseCaseId(Object element) {
        return userIdOf(element);
    }

    public static String getRequirementId(Object element) {
        return userIdOf(element);
    }

    public static String getActorId(Object element) {
        return userIdOf(element);
    }

    public String getId(Object element) {
        return userIdOf(element);
    }

    public String getIdValue(Object element) {
        return userIdOf(element);
    }

    public String getUserIdEntry(Object element) {
        return userIdOf(element);
    }

    public String getText(Object element) {
        return userIdOf(element);
    }

    // -- writing it; null clears it --

    /**
     * Sets the element's user ID. Callers pass true for <code>fromUser</code>, a change made by
     * the user or an import; the element records the change as it records any property change.
     */
    public static void setAccess(Object element, String userId, boolean fromUser) {
        ModelElement3 model = elementOf(element);
        if (model != null) {
            model.setModelPropertyAsString(USER_ID, userId);
        }
    }

    public static void register(Object element, String userId, boolean fromUser) {
        setAccess(element, userId, fromUser);
    }

    public static void setText(Object element, String userId, boolean fromUser) {
        setAccess(element, userId, fromUser);
    }

    public void setUserId(Object element, String userId, boolean fromUser) {
        setAccess(element, userId, fromUser);
    }

    public void setIdValue(Object element, String userId, boolean fromUser) {
        setAccess(element, userId, fromUser);
    }

    // -- user IDs in name spaces: where one user ID stands under different parents, an ID is told
    // apart by the IDs of its parents --

    public static String getName(Object element) {
        return userIdOf(element);
    }

    /** The element's user ID after those of its parents that have one, joined by '.'. */
    public static String getQualifiedName(Object element) {
        String id = userIdOf(element);
        ModelElement3 model = elementOf(element);
        for (Object parent = model == null ? null : model.getParent(); parent instanceof ModelElement3;
                parent = ((ModelElement3) parent).getParent()) {
            String parentId = userIdOf(parent);
            if (parentId != null && parentId.length() > 0) {
                id = parentId + "." + id;
            }
        }
        return id;
    }

    /** Whether one user ID stands for elements under different parents in the project. */
    public static boolean hasMultipleNamespaces(app.project.Project2 project) {
        java.util.Map<String, Object> parents = new java.util.HashMap<String, Object>();
        for (ModelElement3 element : project.getModelRepository().getModelElements()) {
            String id = userIdOf(element);
            if (id == null || id.length() == 0) {
                continue;
            }
            Object parent = element.getParent();
            if (parents.containsKey(id) && parents.get(id) != parent) {
                return true;
            }
            parents.put(id, parent);
        }
        return false;
    }
}
