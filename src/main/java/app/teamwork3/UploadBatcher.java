/*
 * Fetches the content of many file records in size-bounded batches and merges the results into one
 * TempFileSet keyed by tw id, with progress reported in kilobytes.
 */
package app.teamwork3;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.vcs.sync.RepositoryConnection;
import app.bug.FileRecord;
import app.bug.TempFileSet;
import teamwork.ui.ProgressHandle;

public class UploadBatcher {
	@SuppressWarnings("unchecked")
	public static TempFileSet uploadInBatches(AppContext server, RepositoryConnection conn, String path, List<FileRecord> fileRecords, ProgressHandle handle) {
		long totalSize = 0;
		List<List<FileRecord>> uploadBatches = new ArrayList<List<FileRecord>>();
		List<FileRecord> batchFiles = new ArrayList<FileRecord>();
		for (FileRecord file : fileRecords) {
			batchFiles.add(file);
			totalSize += file.getSize();
			// start a new batch once the current one reaches 10 MB
			if (totalSize >= 10485760L) {
				uploadBatches.add(batchFiles);
				batchFiles = new ArrayList<FileRecord>();
				totalSize = 0;
			}
		}
		if (!batchFiles.isEmpty()) {
			uploadBatches.add(batchFiles);
		}
		int value = 0;
		// An empty record list yields no batches and a successful, empty set.
		TempFileSet set = new TempFileSet();
		set.setSuccess(true);
		set.setFiles(new HashMap<String, File>());
		for (List<FileRecord> files : uploadBatches) {
			FileIdRevision[] fileIds = new FileIdRevision[files.size()];
			for (int i = 0; i < fileIds.length; ++i) {
				FileRecord file = files.get(i);
				fileIds[i] = new FileIdRevision(file.getTwId(), file.getRevision());
			}

			FileContentFetcher fetcher = new FileContentFetcher();
			TempFileSet partialSet = fetcher.fetchFileContentList(server.getServerUrl(conn), conn, path, fileIds);
            if (partialSet != null && partialSet.isSuccess()) {
				// Ownership is taken from each successful batch in turn, so the last batch decides
				// it.
				set.setOwnsFiles(partialSet.isOwnsFiles());
				set.getFiles().putAll(partialSet.getFiles());
				if (handle != null) {
					Iterator it = partialSet.getFiles().values().iterator();
					while (it.hasNext()) {
						File file = (File) it.next();
						// Progress is the running total in kilobytes of received files, truncated
						// per file.
						value += file.length() / 1024;
					}
					handle.setValue(value);
				}
			} else {
				// On a null or failed batch, the files from earlier batches are deleted, the map
				// is set to null and no more batches are fetched.
				set.setSuccess(false);
				if (partialSet != null) {
					set.setErrorMessage(partialSet.getErrorMessage());
				}
				// fail fast
				set.deleteFiles();
				set.setFiles(null);
				break;
			}
		}
		return set;
	}

}
