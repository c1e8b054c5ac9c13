package app.model;

/**
 * The model's global edit flags: what kind of change is under way (an edit, an import, a batch),
 * and how it is to be handled (silently, with events held back, with refresh deferred). Each
 * setter answers the value it replaces, so a caller can put it back when done; names that callers
 * use for one flag share its field. begin and end bracket a bulk change of a project, nested
 * brackets counted.
 */
public final class EditState {

    private EditState() {
    }

    /** Whether a model edit (a reload or a bulk change) is under way. */
    private static volatile boolean editing;
    /** Whether an import is filling the model. */
    private static volatile boolean importing;
    /** Whether an editor session is active. */
    private static volatile boolean active;
    /** Whether model change handling is suspended. */
    private static volatile boolean suspended;
    /** Whether changes are made without telling the user. */
    private static volatile boolean silent;
    /** Whether model editing is enabled. */
    private static volatile boolean enabled;
    /** Whether changes are logged as they are made. */
    private static volatile boolean tracking;
    /** Whether the model's feature management is on. */
    private static volatile boolean fmEnabled;
    /** Whether the model is being updated from outside. */
    private static volatile boolean updating;
    /** Whether change events are held back. */
    private static volatile boolean suppressed;
    /** Whether the model may not be changed. */
    private static volatile boolean locked;
    /** Whether the project is open read-only. */
    private static volatile boolean readOnly;
    /** Whether listeners are told of each change. */
    private static volatile boolean notifying;
    /** Whether views refresh only when the bulk change ends. */
    private static volatile boolean deferringRefresh;
    /** Whether a diagram is being loaded. */
    private static volatile boolean busy;
    /** Whether changes are applied as one batch. */
    private static volatile boolean batchUpdate;
    private static volatile boolean saving;

    private static int depth;

    /** Starts a bulk change of the project; editing until the matching end. */
    public static synchronized void begin(Object project) {
        depth++;
    }

    public static synchronized void end(Object project) {
        if (depth > 0)
            depth--;
    }

    public static synchronized boolean isEditing() {
        return editing || depth > 0;
    }

    public static boolean setEditing(boolean value) {
        boolean old = editing;
        editing = value;
        return old;
    }

    public static boolean isImporting() {
        return importing;
    }

    public static boolean setImporting(boolean value) {
        boolean old = importing;
        importing = value;
        return old;
    }

    public static boolean isImportRunning() {
        return importing;
    }

    public static boolean setImportRunning(boolean value) {
        boolean old = importing;
        importing = value;
        return old;
    }

    public static boolean isImportMode() {
        return importing;
    }

    public static boolean setImportMode(boolean value) {
        boolean old = importing;
        importing = value;
        return old;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean setActive(boolean value) {
        boolean old = active;
        active = value;
        return old;
    }

    public static boolean isSuspended() {
        return suspended;
    }

    public static boolean setSuspended(boolean value) {
        boolean old = suspended;
        suspended = value;
        return old;
    }

    public static boolean isSilent() {
        return silent;
    }

    public static boolean setSilent(boolean value) {
        boolean old = silent;
        silent = value;
        return old;
    }

    public static boolean isSilentMode() {
        return silent;
    }

    public static boolean setSilentMode(boolean value) {
        boolean old = silent;
        silent = value;
        return old;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean setEnabled(boolean value) {
        boolean old = enabled;
        enabled = value;
        return old;
    }

    public static boolean isTracking() {
        return tracking;
    }

    public static boolean setTracking(boolean value) {
        boolean old = tracking;
        tracking = value;
        return old;
    }

    public static boolean isFmEnabled() {
        return fmEnabled;
    }

    public static boolean setFmEnabled(boolean value) {
        boolean old = fmEnabled;
        fmEnabled = value;
        return old;
    }

    public static boolean isUpdating() {
        return updating;
    }

    public static boolean setUpdating(boolean value) {
        boolean old = updating;
        updating = value;
        return old;
    }

    public static boolean isSuppressed() {
        return suppressed;
    }

    public static boolean setSuppressed(boolean value) {
        boolean old = suppressed;
        suppressed = value;
        return old;
    }

    public static boolean isSuppressingEvents() {
        return suppressed;
    }

    public static boolean setSuppressingEvents(boolean value) {
        boolean old = suppressed;
        suppressed = value;
        return old;
    }

    public static boolean isLocked() {
        return locked;
    }

    public static boolean setLocked(boolean value) {
        boolean old = locked;
        locked = value;
        return old;
    }

    public static boolean isReadOnly() {
        return readOnly;
    }

    public static boolean setReadOnly(boolean value) {
        boolean old = readOnly;
        readOnly = value;
        return old;
    }

    public static boolean isNotifying() {
        return notifying;
    }

    public static boolean setNotifying(boolean value) {
        boolean old = notifying;
        notifying = value;
        return old;
    }

    public static boolean isDeferringRefresh() {
        return deferringRefresh;
    }

    public static boolean setDeferringRefresh(boolean value) {
        boolean old = deferringRefresh;
        deferringRefresh = value;
        return old;
    }

    public static boolean isBusy() {
        return busy;
    }

    public static boolean setBusy(boolean value) {
        boolean old = busy;
        busy = value;
        return old;
    }

    public static boolean isBatchUpdate() {
        return batchUpdate;
    }

    public static boolean setBatchUpdate(boolean value) {
        boolean old = batchUpdate;
        batchUpdate = value;
        return old;
    }

    /** Whether the project is being saved (a commit writes its project file). */
    public static boolean isSaving() {
        return saving;
    }

    public static void setSaving(boolean value) {
        saving = value;
    }

    public static boolean isBatchMode() {
        return batchUpdate;
    }

    public static boolean setBatchMode(boolean value) {
        boolean old = batchUpdate;
        batchUpdate = value;
        return old;
    }
}
