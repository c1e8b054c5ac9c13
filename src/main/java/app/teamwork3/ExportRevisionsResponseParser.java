/*
 * Unpacks an export-revisions reply that arrives as a zip stream. One entry named xml holds the
 * status document, and the other entries are files that are sorted by name prefix into four lists.
 * Files are written under the backup directory, and the lists become the backups, targets, sources
 * and extras of a FileSelection2 whose error comes from the xml entry.
 */
package app.teamwork3;

import app.db.FileUtils;
import app.model8.FileSelection2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import app.util.Logger;

public class ExportRevisionsResponseParser {

	private static final String RESULT_TAG = "ExportRevisionsResult";

	private static final String ERROR_MESSAGE_TAG = "errorMessage";

	/**
	 * The entry named exactly xml carries the status. Each prefix below is stripped together with
	 * one more character, so vpps/a.vpp is written as a.vpp in the backup directory.
	 */
	private static final String XML_ENTRY_NAME = "xml";
	private static final String VPPS_PREFIX = "vpps";
	private static final String MMHS_PREFIX = "mmhs";
	private static final String DIFS_PREFIX = "difs";
	private static final String GCS_PREFIX = "gcs";

	public FileSelection2 parseExportZip(InputStream responseStream, File backupLocationDir) {
		List<File> backupFiles = new ArrayList<>();
		List<File> targetFiles = new ArrayList<>();
		List<File> sourceFiles = new ArrayList<>();
		List<File> extraFiles = new ArrayList<>();
		ByteArrayInputStream xmlStream = null;
		ZipInputStream zipStream = new ZipInputStream(responseStream);
		try {
			ZipEntry zipEntry = zipStream.getNextEntry();
			while (zipEntry != null) {
				String name = zipEntry.getName();
				if (name.equals(XML_ENTRY_NAME)) {
					// The xml entry is buffered in memory because the zip stream moves on to later
					// entries, and parsing waits until all files are written. If several xml
					// entries occur, only the last one is kept.
					ByteArrayOutputStream xmlBuffer = new ByteArrayOutputStream(1024 * 10);
					FileUtils.copyStream(zipStream, xmlBuffer);
					xmlStream = new ByteArrayInputStream(xmlBuffer.toByteArray());
					xmlBuffer.close();
					zipStream.closeEntry();
				} else {
					// Prefixes are checked in the order vpps, mmhs, difs, gcs. A name that matches
					// none of them is skipped without reading, because getNextEntry moves past its
					// data.
					if (name.startsWith(VPPS_PREFIX)) {
						File targetFile = resolveEntryFile(backupLocationDir, name.substring(VPPS_PREFIX.length() + 1));
						FileUtils.writeStreamToFile(zipStream, targetFile);
						backupFiles.add(targetFile);
					} else {
						if (name.startsWith(MMHS_PREFIX)) {
							File targetFile = resolveEntryFile(backupLocationDir, name.substring(MMHS_PREFIX.length() + 1));
							FileUtils.writeStreamToFile(zipStream, targetFile);
							targetFiles.add(targetFile);
						} else {
							if (name.startsWith(DIFS_PREFIX)) {
								File targetFile = resolveEntryFile(backupLocationDir, name.substring(DIFS_PREFIX.length() + 1));
								FileUtils.writeStreamToFile(zipStream, targetFile);
								sourceFiles.add(targetFile);
							} else {
								if (name.startsWith(GCS_PREFIX)) {
									File targetFile = resolveEntryFile(backupLocationDir, name.substring(GCS_PREFIX.length() + 1));
									FileUtils.writeStreamToFile(zipStream, targetFile);
									extraFiles.add(targetFile);
								}
							}
						}
					}
				}
				zipEntry = zipStream.getNextEntry();
			}
			FileSelection2 result = new FileSelection2();
			// With no xml entry the error is the fixed "Server response invalid"; otherwise it is
			// the errorMessage text or null. The file lists are filled in both cases.
			if (xmlStream == null) {
				result.setError("Server response invalid");
			} else {
				XmlElement rootElement = new XmlDocument2().parse(xmlStream).getRoot();
				String errorMessage = rootElement.getTextOrDefault(ERROR_MESSAGE_TAG, (String) null);
				result.setError(errorMessage);
			}
			result.setBackups(backupFiles.toArray(new File[backupFiles.size()]));
			result.setTargets(targetFiles.toArray(new File[targetFiles.size()]));
			result.setSources(sourceFiles.toArray(new File[sourceFiles.size()]));
			result.setExtras(extraFiles.toArray(new File[extraFiles.size()]));
			return result;
		} catch (Exception e) {
			Logger.error(e);
			return null;
		}
	}

	/**
	 * Throws IOException when the entry's canonical path does not start with baseDir plus a
	 * separator, so ../x is refused. A null baseDir is checked against the working directory. The
	 * trailing separator keeps a sibling path such as /data2 from matching /data.
	 */
	private static File resolveEntryFile(File baseDir, String entryName) throws IOException {
		File file = new File(baseDir, entryName);
		String basePath = (baseDir == null ? new File(".") : baseDir).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Entry is outside of the target directory: " + entryName);
		}
		return file;
	}

}
