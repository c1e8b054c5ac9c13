/*
 * Resolves a java.io.File to the FileObjects that FileUtil.fromFile returns for it, one per
 * matching filesystem.
 */
package app.bralevex;

import java.io.File;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

public class FileUtilResolver implements FileObjectResolver {

	/**
	 * @see app.bralevex.FileObjectResolver#findFileObjects(java.io.File)
	 */
	public FileObject[] findFileObjects(File file) {
		return FileUtil.fromFile(file);
	}

}
