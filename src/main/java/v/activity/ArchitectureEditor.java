package v.activity;

/**
 * A loaded editor of a project file entry whose data the teamwork merge replaces with the merged
 * bytes.
 */
public interface ArchitectureEditor {

	byte[] getData();

	void setData(byte[] data);
}
