/*
 * Converts between FileRevisionInfo and BranchInfo XML, using the same names in toXml and parse.
 * fromRevision is always carried, and the branch pair and the trunk pair are each optional.
 * FileRevisionInfo fields serve as carriers: author and size hold the branch values, while
 * checksum and lineCount hold the trunk values.
 */
package app.teamwork3;

import app.model8.FileRevisionInfo;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

public class BranchInfoXmlCodec {

	private static final String BRANCH_INFO_TAG = "BranchInfo";

	private static final String FROM_REVISION_TAG = "fromRevision";

	private static final String BRANCH_MERGED_REVISIONS_TAG = "branchMergedRevisions";
	private static final String BRANCH_LAST_MERGED_REVISION_TAG = "branchLastMergedRevision";

	private static final String TRUNK_MERGED_REVISIONS_TAG = "trunkMergedRevisions";
	private static final String TRUNK_LAST_MERGED_REVISION_TAG = "trunkLastMergedRevision";

	public String toXml(FileRevisionInfo info) {
		XmlDocument2 document = new XmlDocument2();
		XmlElement root = document.createRoot();
		XmlElement brInfo = root.addChild(BRANCH_INFO_TAG);
		brInfo.setInt(FROM_REVISION_TAG, info.getRevision());
		// The last-merged revision is written only when the merged-revisions string is non-null,
		// so parse can use that attribute's presence to decide whether to read the number.
		if (info.getAuthor() != null) { // branchMergedRevisions
			brInfo.setAttribute(BRANCH_MERGED_REVISIONS_TAG, info.getAuthor());
			brInfo.setInt(BRANCH_LAST_MERGED_REVISION_TAG, info.getSize());
		}
		if (info.getChecksum() != null) { // trunkMergedRevisions
			brInfo.setAttribute(TRUNK_MERGED_REVISIONS_TAG, info.getChecksum());
			brInfo.setInt(TRUNK_LAST_MERGED_REVISION_TAG, info.getLineCount());
		}
		return document.toXmlString();
	}

	public FileRevisionInfo parse(InputStream infoIn) {
		XmlDocument2 document = new XmlDocument2();
		XmlElement infoElement = document.parse(infoIn).getRoot();
		FileRevisionInfo info = new FileRevisionInfo();
		info.setRevision(infoElement.getInt(FROM_REVISION_TAG));
		String value = infoElement.getAttribute(BRANCH_MERGED_REVISIONS_TAG);
		// A missing branchMergedRevisions attribute leaves author and size untouched on the new
		// object, and the trunk check below works the same way for checksum and lineCount.
		if (value != null) {
			info.setAuthor(value);
			info.setSize(infoElement.getInt(BRANCH_LAST_MERGED_REVISION_TAG));
		}
		value = infoElement.getAttribute(TRUNK_MERGED_REVISIONS_TAG);
		if (value != null) {
			info.setChecksum(value);
			info.setLineCount(infoElement.getInt(TRUNK_LAST_MERGED_REVISION_TAG));
		}
		return info;
	}

}
