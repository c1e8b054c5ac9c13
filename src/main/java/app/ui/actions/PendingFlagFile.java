/*
 * Immutable pair of a boolean flag and a file, kept in public final fields.
 */
package app.ui.actions;

import java.io.File;

public class PendingFlagFile {

	public final boolean flag;
	public final File file;

	public PendingFlagFile(final boolean flag, final File file) {
		this.flag = flag;
		this.file = file;
	}

}
