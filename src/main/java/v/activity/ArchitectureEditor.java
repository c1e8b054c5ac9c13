package v.activity;

/**
 * A loaded editor of a project file entry whose data the teamwork merge replaces with the merged
 * bytes; as the element of a change, it supplies the current, original and override values that a
 * change tree row shows.
 */
public interface ArchitectureEditor {

	byte[] getData();

	void setData(byte[] data);

	/** As a changed element of a change tree row: the value on this side of the change. */
	Object getCurrentValue();

	/** The value before the change, shown as the row's original side. */
	Object getOriginalValue();

	/** The value that overrides the change in the merge. */
	Object getOverrideValue();
}
