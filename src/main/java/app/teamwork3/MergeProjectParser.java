/*
 * Unpacks a zipped merge-project reply into a CommitOptions. Entries under mergeToVppFile/,
 * originalVersionProjectFile/, vpp/, dif/ and mmh/ are written to files under a temporary base
 * directory. The entry named "result" is buffered in memory and read as XML, which supplies the
 * flags, project id and name, versions, three revision lists and a MergedRevisionStore. The
 * extracted files are attached afterwards, ordered by their numeric names. A reply with no result
 * entry gives options carrying an error message; any exception is logged and gives null. The zip
 * and input streams are closed on every path.
 */
package app.teamwork3;

import app.db.FileUtils;
import app.vcs.sync.CommitOptions;
import app.vcs.sync.MergedRevisionStore;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import app.util.Logger;

public class MergeProjectParser {

	private static final String mergeResultTag = "MergeProjectResult";
	private static final String errorMessageTag = "errorMessage";
	private static final String isAllMergedTag = "isAllMerged";
	private static final String isCancelTag = "isCancel";
	private static final String projectIdTag = "projectId";
	private static final String projectNameTag = "projectName";
	private static final String originalVersionTag = "originalVersion";
	private static final String projectRevisionsTag = "ProjectRevisions";
	private static final String projectRevisionTag = "ProjectRevision";
	private static final String vppRevisionsTag = "VppRevisions";
	private static final String vppRevisionTag = "VppRevision";
	private static final String toBranchVppRevisionsTag = "ToBranchVppRevisions";
	private static final String toBranchVppRevisionTag = "ToBranchVppRevision";
	private static final String valueTag = "value";
	private static final String mergeToProjectRevisionTag = "mergeToProjectRevision";
	private static final String mergeToVppRevisionTag = "mergeToVppRevision";
	private static final String toProjectLatestVersionTag = "toProjectLastestVersion";

	public MergeProjectParser() { super(); }

	public CommitOptions parse(InputStream inputStream) {
		// The temp file serves as the base directory for vpp, dif and mmh subdirectories.
		// File.deleteOnExit deletes in reverse order of registration, so the files registered
		// later are removed before their directories.
		File tempFile = FileUtils.createTempFile("tw_mp_inputStreams");
		File vppTempDir = new File(tempFile, "vpp");
		vppTempDir.mkdirs();
		vppTempDir.deleteOnExit();
		File difTempDir = new File(tempFile, "dif");
		difTempDir.mkdirs();
		difTempDir.deleteOnExit();
		File mmhTempDir = new File(tempFile, "mmh");
		mmhTempDir.mkdirs();
		mmhTempDir.deleteOnExit();
		File mmMergeTemp = null;
		File mmOriginTemp = null;
		List vppTempFiles = new ArrayList();
		List difTempFiles = new ArrayList();
		List mmhTempFiles = new ArrayList();
		ByteArrayInputStream resultStream = null;
		// Each getNextEntry positions the zip stream at that entry's data, so writeStreamToFile
		// and copyStream read only the current entry.
		ZipInputStream zipInput = new ZipInputStream(inputStream);
		ZipEntry entry = null;
		try {
			entry = zipInput.getNextEntry();
			while (entry != null) {
				String name = entry.getName();
				// Each matching entry overwrites mmMergeTemp, so when the zip holds several
				// mergeToVppFile/ entries the last one wins; the same holds for mmOriginTemp
				// below.
				if (name.startsWith("mergeToVppFile/")) {
					// entryFile rejects any name that resolves outside the base directory, and the
					// resulting IOException ends the whole parse with null.
					File temp = entryFile(tempFile, name);
					File parentFile = temp.getParentFile();
					parentFile.mkdirs();
					parentFile.deleteOnExit();
					temp.deleteOnExit();
					FileUtils.writeStreamToFile(zipInput, temp);
					mmMergeTemp = temp;
				} else if (name.startsWith("originalVersionProjectFile/")) {
					File temp = entryFile(tempFile, name);
					File parentFile = temp.getParentFile();
					parentFile.mkdirs();
					parentFile.deleteOnExit();
					temp.deleteOnExit();
					FileUtils.writeStreamToFile(zipInput, temp);
					mmOriginTemp = temp;
				} else if (name.startsWith("vpp/")) {
					// vpp/, dif/ and mmh/ entries rely on the subdirectories created at the start;
					// no further parent directories are made for them.
					File temp = entryFile(tempFile, name);
					temp.deleteOnExit();
					FileUtils.writeStreamToFile(zipInput, temp);
					vppTempFiles.add(temp);
				} else if (name.startsWith("dif/")) {
					File temp = entryFile(tempFile, name);
					temp.deleteOnExit();
					FileUtils.writeStreamToFile(zipInput, temp);
					difTempFiles.add(temp);
				} else if (name.startsWith("mmh/")) {
					File temp = entryFile(tempFile, name);
					temp.deleteOnExit();
					FileUtils.writeStreamToFile(zipInput, temp);
					mmhTempFiles.add(temp);
				} else if (entry.getName().equals("result")) {
					ByteArrayOutputStream altOut = new ByteArrayOutputStream(10240);
					FileUtils.copyStream(zipInput, altOut);
					byte[] altBytes = altOut.toByteArray();
					resultStream = new ByteArrayInputStream(altBytes);
					altOut.close();
					zipInput.closeEntry();
				}
				entry = zipInput.getNextEntry();
			}
			// A missing result entry gives error options, which callers can tell apart from the
			// null returned on exceptions.
			if (resultStream == null) {
				CommitOptions errorOptions = new CommitOptions();
				errorOptions.setErrorMessage("Server response invalid.");
				return errorOptions;
			} else {
				CommitOptions options = new CommitOptions();
				XmlElement result = new XmlDocument2().readFrom(resultStream).getRoot();
				// XML values land in CommitOptions fields with unrelated names: isAllMerged goes
				// to force, isCancel to recursive, projectId to message and projectName to branch.
				// Readers must use the matching getters.
				options.setForce(result.getBoolean("isAllMerged"));
				options.setRecursive(result.getBoolean("isCancel"));
				String errorMessage = result.getString("errorMessage");
				options.setErrorMessage(errorMessage);
				options.setMessage(result.getString("projectId"));
				options.setBranch(result.getString("projectName"));

				// originalVersion is stored as the retry count and toProjectLastestVersion (the
				// tag is spelled that way) as the revision.
				options.setRetryCount(result.getInt("originalVersion"));
				options.setRevision(result.getInt("toProjectLastestVersion"));
				MergedRevisionStore mergedRevisionStore = new MergedRevisionStore();
				mergedRevisionStore.load(result);
				// The store is attached only when it loaded something; otherwise setStrategy is
				// not called.
				if (!mergedRevisionStore.isEmpty()) {
					options.setStrategy(mergedRevisionStore);
				}
				// Each of the three lists is null when its container element is absent from the
				// result.
				int[] revisions = parseRevisionIds(result, projectRevisionsTag,
						projectRevisionTag);
				options.setRevisions(revisions);
				int[] excludedRevisions = parseRevisionIds(result,
						vppRevisionsTag, vppRevisionTag);
				options.setExcludedRevisions(excludedRevisions);
				int[] refs = parseRevisionIds(result, toBranchVppRevisionsTag,
						toBranchVppRevisionTag);
				options.setIds(refs);
				options.setMaxDepth(result.getInt(mergeToProjectRevisionTag));
				options.setTimeout(result.getInt(mergeToVppRevisionTag));
				options.setDestination(mmOriginTemp);
				options.setWorkingDir(mmMergeTemp);
				RevisionFileComparator c = new RevisionFileComparator();
				// The comparator parses file names as integers, so a non-numeric name throws
				// NumberFormatException, which the catch below turns into null.
				Collections.sort(vppTempFiles, c);
				Collections.sort(difTempFiles, c);
				Collections.sort(mmhTempFiles, c);
				File[] vppTempFilesArray = (File[]) vppTempFiles
						.toArray(new File[vppTempFiles.size()]);
				// both arrays are indexed by the numeric file name of the dif entries
				File[] difTempFilesArray = new File[difTempFiles.size()];
				// Both arrays are sized by the dif count. For example, with dif files 0, 1 and 2
				// and mmh files 1 and 3, mmhTempFilesArray is [null, 1, null] and mmh file 3 is
				// dropped.
				File[] mmhTempFilesArray = new File[difTempFiles.size()];
				for (int i = 0, l = difTempFilesArray.length; i < l; i++) {
					for (int k = 0, m = difTempFiles.size(); k < m; k++) {
						File tfa = (File) difTempFiles.get(k);
						if (tfa.getName().equals(i + "")) {
							difTempFilesArray[i] = tfa;
							// Setting the loop bound ends the search at the first file with a
							// matching name.
							k = m;
						}
					}
					for (int n = 0, o = mmhTempFiles.size(); n < o; n++) {
						File mfa = (File) mmhTempFiles.get(n);
						if (mfa.getName().equals(i + "")) {
							mmhTempFilesArray[i] = mfa;
							n = o;
						}
					}
				}
				options.setExcludes(vppTempFilesArray);
				options.setIncludes(difTempFilesArray);
				options.setSources(mmhTempFilesArray);
				// Success means the error message is null or empty.
				options.setSuccess(options.getErrorMessage() == null
						|| options.getErrorMessage().length() == 0);
				return options;
			}
		} catch (Exception ex) {
			// Callers treat null as an invalid server response.
			Logger.logException(ex);
			return null;
		} finally {
			// Each close has its own try, so a failure closing one stream still lets the others
			// close.
			try {
				zipInput.close();
			} catch (IOException ex) {
				Logger.logException(ex);
			}
			try {
				inputStream.close();
			} catch (IOException ex) {
				Logger.logException(ex);
			}
			try {
				if (resultStream != null)
					resultStream.close();
			} catch (IOException ex) {
				Logger.logException(ex);
			}
		}

	}

	/**
	 * Resolves an entry name against the base directory and rejects it unless the canonical path
	 * lies inside, so "vpp/../../x" throws. The appended separator stops a sibling directory such
	 * as base2 from passing the prefix test for base.
	 */
	private static File entryFile(File baseDir, String name) throws IOException {
		File file = new File(baseDir, name);
		String basePath = baseDir.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Invalid zip entry: " + name);
		}
		return file;
	}

	/**
	 * Returns null when the container element is absent; otherwise it returns one slot per child
	 * tag. A missing value reads as 0, and a null child leaves its slot at 0.
	 */
	private int[] parseRevisionIds(XmlElement result, String projectRevisionsTag,
			String projectRevisionTag) {
		int[] revisions;
		XmlElement projectRevisionsElement = result.getChild(projectRevisionsTag, 0);
		if (projectRevisionsElement != null) {
			int count = projectRevisionsElement.countChildren(projectRevisionTag);
			revisions = new int[count];
			for (int i = 0; i < count; i++) {
				XmlElement iElement = projectRevisionsElement.getChild(projectRevisionTag, i);
				if (iElement != null) {
					int valueInt = iElement.getIntOrDefault(valueTag, 0);
					revisions[i] = valueInt;
				}
			}
		} else
			revisions = null;
		return revisions;
	}

}
