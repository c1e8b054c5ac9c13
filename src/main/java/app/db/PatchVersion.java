package app.db;

/** <p>Version of a patch file format.</p>
 */
public enum PatchVersion {
	/** Patch without diffMD5.txt */
	VERSION_9,
	/** diffMD5.txt matches diff.vppdif */
	VERSION_10_RIGHT,
	/** diffMD5.txt does not match diff.vppdif */
	VERSION_10_WRONG;

}
