/*
 * Converts a CheckUpdateInfo to and from an XML document whose single CheckUpdateResult root
 * element carries the project id, the update flag, the new version number and the project name as
 * attributes. Reading goes from file to stream to document: read opens the file and hands the
 * stream to parse, which builds an XmlDocument2 and passes it to fromDocument. Writing goes
 * through buildDocument, whose result write, toXml and toBytes send to a file, a string or bytes.
 * A string produced by toXml can be read back by parse(String), as main shows.
 */
package app.checkin.serial;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CheckUpdateCodec {

	/**
	 * Set by parse(String) to the document it built; each call replaces the one before.
	 */
	private XmlDocument2 dataBinder;
	private XmlDocument fileBinder;
	public static final String ROOT_TAG = "CheckUpdateResult";
	public static final String CONFLICT_TAG = "ProjectConflict";
	public static final String PROJECT_ID_KEY = "projectId";
	public static final String HAS_UPDATE_KEY = "hasUpdate";
	public static final String NEW_VERSION_KEY = "newVersion";
	public static final String PROJECT_NAME_KEY = "projectName";
	
	public CheckUpdateCodec() {
	}

	/**
	 * Any failure is logged and turned into null. The stream is always closed.
	 */
	public CheckUpdateInfo read(File src) {
		try (FileInputStream in = new FileInputStream(src)) {
			return parse(in);
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return null;
	}

	/**
	 * Parse errors of any kind, Throwable included, are logged at debug level and give null. An
	 * exception thrown later by fromDocument is not caught here, so it reaches the caller; for
	 * read, that is its own catch.
	 */
	public CheckUpdateInfo parse(InputStream in) {
		XmlDocument doc = null;
		try {
			doc = new XmlDocument2().parse(in);
		} catch (Throwable ex) {
			Logger.debug(ex);
		}
		if (doc == null) {
			return null;
		} else {
			return fromDocument( doc );
		}
	}

	
	/**
	 * Unlike parse(InputStream), nothing is caught here, so a parse failure reaches the caller.
	 */
	public CheckUpdateInfo parse( String content ) {
		this.dataBinder = new XmlDocument2();
		return fromDocument( this.dataBinder.parse(content) );
	}
	
	/**
	 * Copies the four root attributes into a fresh CheckUpdateInfo. The document holds no project
	 * type, so projectType stays null on the result.
	 */
	public CheckUpdateInfo fromDocument( XmlDocument doc ) {
		
		XmlElement root = doc.getRootElement();
		
		// the returned children are not used
		root.getChildren();
		
		CheckUpdateInfo data = new CheckUpdateInfo();
		
		data.setProjectId( root.getAttribute( PROJECT_ID_KEY ) );
		data.setHasUpdate( root.getBoolean( HAS_UPDATE_KEY ) );
		data.setNewVersion( root.getInt( NEW_VERSION_KEY ) );
		data.setProjectName( root.getAttribute( PROJECT_NAME_KEY ) );
		
		return data;
	}

	public void write(File dest, CheckUpdateInfo data) {
		XmlDocument2 doc = buildDocument(data);
		doc.write(dest);
	}

	public String toXml( CheckUpdateInfo data ) {
		String ret = null;
		XmlDocument2 doc = buildDocument(data);
		ret = doc.toXmlString();
		return ret;
	}
	
	/**
	 * Encoded as UTF-8, the encoding the XML declaration names, so the bytes are the same on every
	 * machine.
	 */
	public byte[] toBytes( CheckUpdateInfo data ) {
		byte[] ret = null;
		XmlDocument2 doc = buildDocument(data);
		ret = doc.toXmlString().getBytes(StandardCharsets.UTF_8);
		return ret;
	}
	
	/**
	 * Every write path calls this and gets a new document, so nothing carries over from one call
	 * to the next.
	 */
	private XmlDocument2 buildDocument( CheckUpdateInfo data ) {
		XmlDocument2 ret = new XmlDocument2();
		XmlElement root = ret.getDocument().addElement( ROOT_TAG );
		root.setAttribute( HAS_UPDATE_KEY, data.hasUpdate() );
		root.setInt( NEW_VERSION_KEY, data.getNewVersion() );
		root.setAttribute( PROJECT_ID_KEY, data.getProjectId() );
		root.setAttribute( PROJECT_NAME_KEY, data.getProjectName() );
		
		return ret;
	}
	
	/**
	 * Round trip: serializes a sample with the update flag true, version 1 and project id p2 but
	 * no project name, parses that XML back, then logs the version, id and flag that came out.
	 */
	public static void main(String[] args) {
		CheckUpdateInfo data = new CheckUpdateInfo();
		data.setHasUpdate( true );
		data.setNewVersion( 1 );
		data.setProjectId( "p2" );
		CheckUpdateCodec cu = new CheckUpdateCodec();
		Logger.debug( "kk 1 - " + cu.toXml(data) );
		data = cu.parse( cu.toXml(data) );
		Logger.debug( "kk 2 - " + data.getNewVersion() );
		Logger.debug( "kk 3 - " + data.getProjectId() );
		Logger.debug( "kk 2 - " + data.hasUpdate() );
	}
	
}
