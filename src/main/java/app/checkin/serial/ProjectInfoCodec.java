/*
 * Converts a ProjectInfo to and from a GetProjectResult XML element that stores version and
 * errorMessage on the root. Only those two fields travel: the stream and file of a ProjectInfo are
 * neither written nor restored. All three read methods delegate to fromDocument, and only readFile
 * turns failures into a logged null.
 */
package app.checkin.serial;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ProjectInfoCodec {

	/** Root Tag. */
    public final static String ROOT_TAG = "GetProjectResult";

    public final static String VERSION_TAG = "version";
    public final static String ERROR_MESSAGE_TAG = "errorMessage";

	private XmlDocument2 builder;
	private XmlDocument document;


	public ProjectInfoCodec() {
	}

	/**
	 * Returns null if opening or parsing fails. The stream is closed even when read throws.
	 */
	public ProjectInfo readFile(File file) {
		try (FileInputStream in = new FileInputStream(file)) {
			return read(in);
		} catch (Exception ex) {
			Logger.error(ex);
			return null;
		}
	}

	/**
	 * Exceptions from parsing are not caught here and reach the caller.
	 */
	public ProjectInfo read(InputStream in) {
		builder = new XmlDocument2();
		XmlDocument doc = builder.parse(in);
		return fromDocument(doc);
	}

	public ProjectInfo read(String input) {
		builder = new XmlDocument2();
		XmlDocument doc = builder.parse(input);
		return fromDocument(doc);
	}

	/**
	 * Reads version with getInt and errorMessage with getString from the root. Unlike the
	 * GeneralServerResult reader, it calls no validate() first.
	 */
	public ProjectInfo fromDocument(XmlDocument doc) {
		XmlElement root = doc.getRootElement();
		ProjectInfo result = new ProjectInfo();
		result.setVersion(root.getInt(VERSION_TAG));
		result.setErrorMessage(root.getString(ERROR_MESSAGE_TAG));
		return result;
	}

	public void writeFile(File file, ProjectInfo result) {
		XmlDocument2 doc = toDocument(result);
		doc.saveTo(file);
	}

	public String toXmlString(ProjectInfo value) {
		return toDocument(value).toXmlString();
	}

	public byte[] toBytes(ProjectInfo value) {
		return toDocument(value).toXmlString().getBytes(StandardCharsets.UTF_8);
	}

	private XmlDocument2 toDocument(ProjectInfo value) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement rt = doc.getDocumentNode().addChild(ROOT_TAG);
        rt.setInt(VERSION_TAG, value.getVersion());
        rt.setAttribute(ERROR_MESSAGE_TAG, value.getErrorMessage());
		return doc;
	}

	public static void main(String[] args) {
	}
}
