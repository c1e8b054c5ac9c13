/*
 * Persists to an XML file, for each source branch, the list of merged revisions and the last
 * merged revision number, using the two maps inherited from RevisionMap. load adds entries from an
 * existing file to those maps, and save writes them back out.
 */
package app.cvs;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.checkin.serial.RevisionMap;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class CvsMergeInfoStore extends RevisionMap {
	private static final String MERGED_INFOS_TAG = "MergedRevisionInfos";
	private static final String MERGED_INFO_TAG = "MergedRevisionInfo";
	private static final String FROM_BRANCH_TAG = "fromBranch";
	private static final String REVISION_TAG = "revision";
	private static final String LAST_MERGED_REVISION_TAG = "lastMergedRevision";

	public CvsMergeInfoStore() {
	}

	public void load(File aFile) {
		if (aFile != null && aFile.exists()) {
			try {
				XmlDocument lDoc = new XmlDocument2().parse(aFile);
				if (lDoc != null) {
					XmlElement lRoot = lDoc.getDocumentElement();
					int lCount = lRoot.countChildren(MERGED_INFO_TAG);
					for (int i = 0; i < lCount; i++) {
						XmlElement lInfo = lRoot.getChild(MERGED_INFO_TAG, i);
						// A missing fromBranch attribute is stored under the empty key.
						String lFrom = nullToEmpty(lInfo.getAttribute(FROM_BRANCH_TAG));
						String lRevision = lInfo.getAttribute(REVISION_TAG);
						String lLastMerged = lInfo.getAttribute(LAST_MERGED_REVISION_TAG);
						revisionsByKey.put(lFrom, parseRevisionString(lRevision));
						try {
							// A missing or non-numeric lastMergedRevision throws
							// NumberFormatException here; it is logged and leaves only that
							// branch's flag unset.
							int lLastMergedRevision = Integer.parseInt(lLastMerged);
							flagsByKey.put(lFrom, new Integer(lLastMergedRevision));
						}
						catch (NumberFormatException ex) {
							Logger.info(ex);
						}
					}
				}
			}
			catch (Exception ex) {
				Logger.info(ex);
			}
			return;
		}
	}

	public boolean save(File aFile, boolean aIsDiff) {
		// An empty store writes no file and returns false.
		if (revisionsByKey.isEmpty()) {
			return false;
		}

		XmlDocument2 lDoc = new XmlDocument2();
		XmlElement lRoot = lDoc.getRootElement();
		XmlElement lRoot2 = lRoot.addChild(MERGED_INFOS_TAG);
		Iterator lKeys = revisionsByKey.keySet().iterator();
		while (lKeys.hasNext()) {
			String lFrom = (String) lKeys.next();
			List lRevision = (List) revisionsByKey.get(lFrom);
			String lRevisions = formatRevisions(lRevision, aIsDiff);
			Integer lLastMerged = (Integer) flagsByKey.get(lFrom);
			// Branches with no revisions are left out, and a last merged revision of 0 or less is
			// not written.
			if (lRevision != null && lRevision.size() > 0) {
				XmlElement lRoot3 = lRoot2.addChild(MERGED_INFO_TAG);
				lRoot3.setAttribute(FROM_BRANCH_TAG, lFrom);
				lRoot3.setAttribute(REVISION_TAG, lRevisions);
				if (lLastMerged != null && lLastMerged.intValue() > 0) {
					lRoot3.setAttribute(LAST_MERGED_REVISION_TAG, "" + lLastMerged.intValue());
				}
			}
		}
		return lDoc.save(aFile);
	}

}
