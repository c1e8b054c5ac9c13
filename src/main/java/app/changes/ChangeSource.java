package app.changes;

/**
 * A change target that supplies the value a change tree row shows as the original side, in place
 * of the change state's original value.
 */
public interface ChangeSource {

	Object getValue();
}
