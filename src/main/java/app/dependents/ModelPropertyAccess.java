package app.dependents;

/**
 * Asks the elements about to be deleted whether a delete of their own takes the place of the
 * plain one: when the delete key has an action for them, the target performs it and the plain
 * delete does not run (false); otherwise the answer is null and the caller deletes them itself.
 */
public class ModelPropertyAccess {

    private static final char DELETE = '\u007f';

    private ModelPropertyAccess() {
    }

    public static Boolean confirmAll(Object[] elements, CellEditorTarget target) {
        if (target.lookupKeyAction(DELETE) == null) {
            return null;
        }
        target.performKeyAction(DELETE, false, false);
        return Boolean.FALSE;
    }
}
