/*
 * Checks a Word report output path before generation and returns one of the RESULT_ codes,
 * creating missing parent folders along the way.
 */
package v.wordreport;

import java.io.File;
import java.io.FileOutputStream;

public class ExportStatus {

	public static int RESULT_OK = 1000;
	public static int RESULT_INVALID_PATH = 1001;
	public static int RESULT_WRITE_FAILED = 1002;
	public static int RESULT_FILE_EXISTS = 1003;
	
	public static int checkDestination(String path, boolean quiet) {
		//check if the destination is correct.
		if (path != null && path.length() > 0) {
			// The test ignores case, so "R.DOC" passes; any other ending is rejected.
			if (!path.toLowerCase().endsWith(".doc")) {
				return RESULT_INVALID_PATH;
			}

			// The platform separator is tried first, then "/". The index must be above 0, so a
			// path with no separator or only a leading one, such as "/r.doc", ends at
			// RESULT_INVALID_PATH.
			if (path.lastIndexOf(File.separator) > 0) {
				String destinationFolderPath = path.substring(0, path.lastIndexOf(File.separator));
				File parent = new File(destinationFolderPath);
				if (!parent.exists()) {
					//create the missing destination folder.
					parent.mkdirs();
					// After creating folders, the result depends only on whether the folder now
					// exists; the file itself is not opened.
					return parent.exists() ? RESULT_OK : RESULT_INVALID_PATH;
				} else {
					//check that the file can be written.
					File outputFile = new File(path);
					// An existing file is refused only in quiet mode; otherwise the open below
					// empties it.
					if (outputFile.exists() && quiet) {
						return RESULT_FILE_EXISTS;
					}

					FileOutputStream outputStream = null;
					try {
						// Opening the stream creates or truncates the file to show it can be
						// written; any failure maps to RESULT_WRITE_FAILED.
						outputStream = new FileOutputStream(outputFile);
						outputStream.close();
						return RESULT_OK;

					} catch(Exception e) {
						return RESULT_WRITE_FAILED;
					}
				}
			} else if (path.lastIndexOf("/") > 0) {
				String destinationFolderPath = path.substring(0, path.lastIndexOf("/"));
				File parent = new File(destinationFolderPath);
				if (!parent.exists()) {
					//create the missing destination folder.
					parent.mkdirs();
					return parent.exists() ? RESULT_OK : RESULT_INVALID_PATH;
				} else {
					//check that the file can be written.
					File outputFile = new File(path);
					if (outputFile.exists() && quiet) {
						return RESULT_FILE_EXISTS;
					}

					FileOutputStream outputStream = null;
					try {
						outputStream = new FileOutputStream(outputFile);
						outputStream.close();
						return RESULT_OK;

					} catch(Exception e) {
						return RESULT_WRITE_FAILED;
					}
				}
			}
			return RESULT_INVALID_PATH;
		}
		else {
			//path is empty. no good.
			return RESULT_INVALID_PATH;
		}
	}
	
}
