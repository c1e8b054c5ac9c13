/*
 * Renames name.extension in a directory to a versioned name: for example, model, vpp and 3 give
 * model.v3.vpp. It returns the new file, or null when the source is missing or the rename fails.
 * aDeleteOld first removes any existing target.
 */
package app.commit;

import java.io.File;

public class VersionedFileMover {
	protected File renameVersioned(File aProjectDir, String aName, String aExtension, int aVersion, boolean aDeleteOld) {
		File retval = null;
		File lFile = new File(aProjectDir, aName + "." + aExtension);
		if( lFile.exists() ) {
			File lVppBackup = new File(aProjectDir, buildVersionedName(aName, aExtension, aVersion));
			if(aDeleteOld) {
				if(lVppBackup.exists()){
					 lVppBackup.delete();
				}
			}
			if( lFile.renameTo(lVppBackup) ) {
				retval = lVppBackup;
			}
		}
		return retval;
	}

	protected String buildVersionedName(String aName, String aExtension, int aVersion) {
		return aName + ".v" + aVersion + "." + aExtension;
	}

}
