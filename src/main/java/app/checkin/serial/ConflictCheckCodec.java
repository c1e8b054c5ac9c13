/*
 * Turns a ConflictCheckRequest into an XML string and back. The project id and the
 * checkUpdateValues flag are attributes of a CheckTWFileConflictInfo root, and ProjectRepository
 * writes the versioned items under that root and reads them back from it. serialize and parse each
 * build their own document and dispose of it before returning.
 */
package app.checkin.serial;

import app.filetree2.ProjectRepository;
import app.filetree2.VersionedItem;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

import java.io.InputStream;
import java.util.List;

public class ConflictCheckCodec {
	private static final String ROOT_TAG = "CheckTWFileConflictInfo";
	private static final String PROJECT_ID_KEY = "projectId";
	private static final String CHECK_UPDATE_VALUES_KEY = "checkUpdateValues";
	
	public String serialize( ConflictCheckRequest req ) {
		String ret = null;
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getDocument().addElement( ROOT_TAG );
		root.setAttribute( PROJECT_ID_KEY, req.getProjectId() );
		root.setAttribute( CHECK_UPDATE_VALUES_KEY, req.getCheckUpdateValues() );
		
		ProjectRepository ts = new ProjectRepository();
		ts.writeFiles( req.getUpdates(), root );
		ret = doc.toXmlString();
		doc.dispose();
		return ret;
	}
	
	public ConflictCheckRequest parse( InputStream in ) {
		ConflictCheckRequest req = new ConflictCheckRequest();
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.parse( in ).getRootElement();
		// A missing projectId attribute gives null.
		req.setProjectId( root.getAttribute( PROJECT_ID_KEY, (String)null ) );
		req.setCheckUpdateValues( root.getBoolean( CHECK_UPDATE_VALUES_KEY ) );

		ProjectRepository ts = new ProjectRepository();
		// A null list leaves the request's updates null, while an empty list gives an empty array.
		List list = ts.readFiles(root);
		if( list != null ) {
			VersionedItem[] up = new VersionedItem[list.size()];
			up = (VersionedItem[])list.toArray(up);
			req.setUpdates( up );
		} 
		doc.dispose();
		return req;
	}
}
