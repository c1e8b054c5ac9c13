/*
 * Writes a ConflictCheckResult to a stream as XML and reads it back. The root carries the success
 * flag and the error message. Each conflict becomes a TWFileConflict element inside one
 * TWFileConflicts container, holding the file id, the conflicting file id, the type, an optional
 * message and the latest revision. TwFileValueCodec writes the file revisions into the same root
 * and reads them back from it. Each call builds its own document and disposes of it.
 */
package app.checkin.serial;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Codec used to serialize and deserialize content of a CheckTWFileConflictResult
 *
 */
public class ConflictResultCodec {
	
	private static final String ROOT_TAG = "CheckTWFileConflictResult";
	private static final String SUCCESS_KEY = "success";
	private static final String ERROR_MESSAGE_KEY = "errorMessage";
	private static final String CONFLICTS_KEY = "TWFileConflicts";
	private static final String CONFLICT_KEY = "TWFileConflict";
	private static final String TW_FILE_ID_KEY = "twFileTwId";
	private static final String CONFLICT_TW_FILE_ID_KEY = "conflictTwFileTwId";
	private static final String CONFLICT_TYPE_KEY = "conflictType";
	private static final String CONFLICT_MESSAGE_KEY = "conflictMessage";
	private static final String LATEST_REVISION_KEY = "latestRevision";
	
	public ConflictResultCodec() {
	}
	
	/**
	 * Write conflict check result to specified output
	 */
	public void write( ConflictCheckResult res, OutputStream out ) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getDocument().addElement( ROOT_TAG );
		root.setAttribute(SUCCESS_KEY, res.isSuccess() );
		root.setAttribute(ERROR_MESSAGE_KEY, res.getErrorMessage() );
		ConflictInfo[] conflictInfos = res.getConflicts();
		// When the result has no conflict array, no container is written. An empty array still
		// writes an empty container, which read turns into an empty array rather than null.
		if( conflictInfos != null ) {
			XmlElement conflicts = root.addElement( CONFLICTS_KEY );
			for( ConflictInfo info : conflictInfos ) {
				XmlElement conflict = conflicts.addElement( CONFLICT_KEY );
				conflict.setAttribute( TW_FILE_ID_KEY, info.getTwFileId() );
				conflict.setAttribute( CONFLICT_TW_FILE_ID_KEY, info.getConflictTwFileId() );
				conflict.setInt(CONFLICT_TYPE_KEY, info.getConflictType());
				// A null message is left out of the document, and read then gets null from its
				// default.
				if( info.getConflictMessage() != null ) {
					conflict.setAttribute( CONFLICT_MESSAGE_KEY, info.getConflictMessage() );
				}
				
				// The latest revision goes last, as an int attribute that read gets back with
				// getInt.
				conflict.setInt(LATEST_REVISION_KEY, info.getLatestRevision() );
			}
		}
		
		TwFileValue[] twFileValues = res.getRevisions();
		if( twFileValues != null ) {
			TwFileValueCodec twFileCodec = new TwFileValueCodec();
			twFileCodec.writeTwFileValues(twFileValues, root);
		}
		
		doc.write( out );
		doc.dispose();
	}
	
	/**
	 * Read check result data from specified input.
	 */
	public ConflictCheckResult read( InputStream in ) {
		ConflictCheckResult res = new ConflictCheckResult();
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.parse( in ).getRootElement();
		// A missing success attribute reads as false, and a missing error message as null.
		res.setSuccess(root.getBoolean(SUCCESS_KEY, false));
		res.setErrorMessage(root.getAttribute(ERROR_MESSAGE_KEY, (String)null));
		// Takes the first TWFileConflicts element only; without one, the result's conflicts stay
		// null.
		XmlElement conflictEl = root.getElement(CONFLICTS_KEY, 0);
		if( conflictEl != null ) {
			List conflicts = new ArrayList();
			Iterator conflictsItr = conflictEl.getElements( CONFLICT_KEY );
			while( conflictsItr.hasNext() ) {
				XmlElement conflict = (XmlElement) conflictsItr.next();
				String id = conflict.getAttribute(TW_FILE_ID_KEY, (String)null);
				// A conflict element without the file id attribute is skipped, so the array can
				// hold fewer entries than there are elements.
				if( id != null ) {
					ConflictInfo conflictInfo = new ConflictInfo();
					conflictInfo.setTwFileId(id);
					conflictInfo.setConflictTwFileId(conflict.getAttribute(CONFLICT_TW_FILE_ID_KEY, (String)null) );
					conflictInfo.setConflictType( conflict.getInt(CONFLICT_TYPE_KEY) );
					conflictInfo.setConflictMessage( conflict.getAttribute( CONFLICT_MESSAGE_KEY, (String)null ) );
					conflictInfo.setLatestRevision( conflict.getInt(LATEST_REVISION_KEY) );
					conflicts.add( conflictInfo );
				}
			}
			ConflictInfo[] conflictList = new ConflictInfo[conflicts.size()];
			conflictList = (ConflictInfo[]) conflicts.toArray( conflictList );
			res.setConflicts(conflictList);
		}
		// Revisions are read whether or not any were written; what comes back when there are none
		// is decided by TwFileValueCodec.
		TwFileValueCodec codec = new TwFileValueCodec();
		TwFileValue[] vals = codec.readTwFileValues(root);
		res.setRevisions(vals);
		
		doc.dispose();
		return res;
	}
}
