package app.db;

/** <p>This object is passed as parameters into application steps which can manipulate parts of its contents.</p> */
public class PatchStatus {
	/** <p>This flag can be set by methods when working on patch import when the imported patches are older than the actual model diagram status.</p>
	 * <p>Only set by application steps, never reset.</p> */
	public boolean outdated;
}
