/*
 * Refreshes the palette tooltip files in the data directory from the server with action type 94.
 * The reply is an archive whose first entry is itself a zip named by a timestamp. Its files are
 * extracted into the tooltip directory, and the timestamp is stored as the repository's last
 * update, which the next call sends as the date.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.connection.ServerConnection;
import app.settings2.AppDirectories;
import app.db.FileUtils;
import app.vcs.sync.RepositoryConnection;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import app.util.Logger;

public class PaletteTooltipUpdater implements TeamworkConstants {

	private static final String TOOLTIP_FILE_NAME = "diagram_palette_tooltip";

	private final AppContext context;

	public PaletteTooltipUpdater(AppContext context) {
		this.context = context;
	}

	public void updatePaletteTooltip(String sessionId, RepositoryConnection repository) {
		ServerConnector connectionHolder = ConnectionHolder.createConnectionFor(repository);
		ServerConnection serverConnection = connectionHolder.getConnection();
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "94");
		args.put("sessionId", sessionId);
		File dir = new File(AppDirectories.getDataDirectory(), TOOLTIP_FILE_NAME);
		long lastUpdated = repository.getLastUpdated();
		// A missing tooltip directory sends date 0, even when a last-update time is stored.
		if (!dir.exists()) lastUpdated = 0;
		args.put("date", String.valueOf(lastUpdated));
		try {
			InputStream inputStream = serverConnection.request(repository.getWorkspace(), args);
			if (inputStream != null) {
				try {
					ZipArchive archive = new ZipArchive(inputStream);
					try {
						ArchiveEntry[] entries = archive.getEntries();
						// An empty archive leaves both the files and the stored time unchanged.
						if (entries.length > 0) {
							ArchiveEntry entry = entries[0];
							// the entry name carries the server's update time
							long time = Long.parseLong(entry.getName());
							// This is reached only when the name parsed as a number. Otherwise
							// NumberFormatException skips extraction and the time update and is
							// logged as a warning.
							dir.mkdirs();
							ZipInputStream in = new ZipInputStream(entry.openStream());
							try {
								ZipEntry e = in.getNextEntry();
								while (e != null) {
									// Directory entries are skipped because each file creates its
									// own parent folders. closeEntry in finally also runs when a
									// write throws, before the exception ends extraction.
									if (!e.isDirectory()) {
										try {
											File file = resolveEntryFile(dir, e.getName());
											file.getParentFile().mkdirs();
											FileUtils.writeStreamToFile(in, file);
										} finally {
											in.closeEntry();
										}
									}
									e = in.getNextEntry();
								}
							} finally {
								in.close();
							}
							// The time is stored only after every entry was extracted. An
							// exception in between keeps the old time, so the next call asks again
							// from that time.
							repository.setLastUpdated(time);
						}
					} finally {
						// Archive cleanup runs whether or not extraction succeeds. Extraction
						// errors are logged as warnings, and the input stream is still closed
						// afterwards.
						archive.cleanup();
					}
				} catch (Exception e) {
					Logger.warn(e);
				}
			}
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Refuses entry names whose canonical path falls outside baseDir plus a separator, such as
	 * ../x. Here baseDir is always the non-null tooltip directory.
	 */
	private static File resolveEntryFile(File baseDir, String entryName) throws IOException {
		File file = new File(baseDir, entryName);
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Entry is outside of the target directory: " + entryName);
		}
		return file;
	}

}
