/*
 * Downloads several revisions one request at a time through FileDownloadClient and merges the
 * results. The first result with a non-blank error message is returned at once, and earlier
 * downloads are discarded. Otherwise the first file of each kind from each per-revision result
 * goes into the same index of the merged arrays.
 */
package app.net.session;

import java.io.File;

import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;

public class MultiFileDownloader {
	public ExportRevisionsData downloadMultiple(String sessionId, ServerContext context, File tempDir, RevisionItem2 rvi, int[] selVersions) {
		int revCount = selVersions.length;
		ExportRevisionsData[] resultData = new ExportRevisionsData[revCount];
		for (int ndx = 0; ndx < revCount; ndx++) {
			int currRev = selVersions[ndx];
			// Each call asks for a single version. For example, selVersions {3, 7} makes two
			// requests, one for {3} and one for {7}.
			ExportRevisionsData result = new FileDownloadClient().downloadFiles(sessionId, context, tempDir, rvi, new int[] { currRev });
			String error = result.getErrorMessage();
			if((error != null) && (! ("".equals(error.trim())))) {
				return result;
			}
			resultData[ndx] = result;
		}
		File[] vppsFiles = new File[revCount];
		File[] mmhFiles = new File[revCount];
		File[] difFiles = new File[revCount];
		File[] gcFiles = new File[revCount];
		for(int ndx = 0; ndx < revCount; ndx++) {
			ExportRevisionsData erd = resultData[ndx];
			File[] tempFiles = erd.getVppsFiles();
			// A result without files of a kind leaves a null slot, so each merged array has one
			// entry per requested version.
			if((tempFiles != null) && (tempFiles.length > 0)) {
				vppsFiles[ndx] = tempFiles[0]; 
			}
			tempFiles = erd.getMmhFiles();
			if((tempFiles != null) && (tempFiles.length > 0)) {
				mmhFiles[ndx] = tempFiles[0]; 
			}
			tempFiles = erd.getDifFiles();
			if((tempFiles != null) && (tempFiles.length > 0)) {
				difFiles[ndx] = tempFiles[0]; 
			}
			tempFiles = erd.getGcFiles();
			if((tempFiles != null) && (tempFiles.length > 0)) {
				gcFiles[ndx] = tempFiles[0]; 
			}
		}
		ExportRevisionsData result = new ExportRevisionsData();
		result.setVppsFiles(vppsFiles);
		result.setMmhFiles(mmhFiles);
		result.setDifFiles(difFiles);
		result.setGcFiles(gcFiles);
		return result;
	}
}
