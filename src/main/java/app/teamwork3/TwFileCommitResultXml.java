/*
 * Converts a TwFileCommitResult to and from XML. Writing adds a ConfirmCommitTWFilesResult element
 * with a TWFileConfirmCommitDataMap child that holds one serialized value per record. Reading
 * reverses this and keys each record by its own TW id.
 */
package app.teamwork3;

import app.bug.FileRecord;
import app.bug.FileRecordSerializer;
import app.xml.XmlElement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TwFileCommitResultXml {
	
	private static final String confirmCommitTwFilesResultTag = "ConfirmCommitTWFilesResult";
	private static final String twFileDataMapTag = "TWFileConfirmCommitDataMap";

	public void writeConfirmCommitTwFilesResult(final TwFileCommitResult r, final XmlElement root) {
		if (r != null) {
			XmlElement rootElement = root.addChild(confirmCommitTwFilesResultTag);
			Map<String, FileRecord> fileMap = r.getTwFileDataMap();
			if (fileMap != null) {
				XmlElement fileMapEl = rootElement.addChild(twFileDataMapTag);
				// Only values are written and the map keys are dropped; reading rebuilds the keys
				// from each record's TW id.
				for (final Map.Entry<String, FileRecord> f : fileMap.entrySet()) {
					FileRecord value = f.getValue();
					new FileRecordSerializer().writeFileValue(value, fileMapEl);
				}
			}
		}
	}
	
	public TwFileCommitResult readConfirmCommitTwFilesResult(final XmlElement root) {
		// Returns null when the result element is missing, and a result with a null map when only
		// the map element is missing; ProjectCommitter checks for both.
		TwFileCommitResult r = null;
		final XmlElement rootElement = root.getChild(confirmCommitTwFilesResultTag, 0);
		if (rootElement != null) {
			r = new TwFileCommitResult();
			final XmlElement mapEl = rootElement.getChild(twFileDataMapTag, 0);
			if (mapEl != null) {
				final Map<String, FileRecord> fileMap = new HashMap<String, FileRecord>(); 
				
				// Only children named TWFileValue are read; this element name is hardcoded on the
				// read side.
				for (@SuppressWarnings("unchecked")
				final Iterator<XmlElement> it = mapEl.getChildren("TWFileValue"); it.hasNext();) {
					XmlElement curr = it.next();
					FileRecord rec = new FileRecordSerializer().readFileValue(curr);
					final String id = rec.getTwId();
					// Records without a TW id are dropped, and for duplicate ids the last record
					// read wins.
					if (id != null) {
						fileMap.put(id, rec);
					}
				}
				r.setTwFileDataMap(fileMap);
			}
		}
		return r;
	}

}
