/*
 * Reads and writes the XML form of a FileContent, whose root is GetFileResult. Reading parses a
 * file, stream or string, validates the root, and returns a new FileContent with neither stream
 * nor file set. Writing emits an empty GetFileResult element, so no FileContent field is carried
 * either way.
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

public class FileContentCodec {

	/** Root Tag. */
    public final static String ROOT_TAG = "GetFileResult";

	private XmlDocument2 builder;
	private XmlDocument document;


	public FileContentCodec() {
	}

	/**
	 * Returns null and logs at error level when opening, parsing or validation throws.
	 * Try-with-resources closes the stream in every case.
	 */
	public FileContent readFile(File file) {
		try (FileInputStream in = new FileInputStream(file)) {
			return read(in);
		} catch (Exception ex) {
			Logger.error(ex);
			return null;
		}
	}

	/**
	 * Nothing is caught here, so parse and validation errors reach the caller.
	 */
	public FileContent read(InputStream in) {
		builder = new XmlDocument2();
		XmlDocument doc = builder.parse(in);
		return fromDocument(doc);
	}

	public FileContent read(String input) {
		builder = new XmlDocument2();
		XmlDocument doc = builder.parse(input);
		return fromDocument(doc);
	}

	public FileContent fromDocument(XmlDocument doc) {
		XmlElement root = doc.getRootElement();
		root.validate();
		return new FileContent();
	}

	public void writeFile(File file, FileContent result) {
		XmlDocument2 doc = toDocument(result);
		doc.saveTo(file);
	}

	public String toXmlString(FileContent value) {
		return toDocument(value).toXmlString();
	}

	public byte[] toBytes(FileContent value) {
		return toDocument(value).toXmlString().getBytes(StandardCharsets.UTF_8);
	}

	private XmlDocument2 toDocument(FileContent value) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement rt = doc.getDocumentNode().addChild(ROOT_TAG);
		return doc;
	}

	public static void main(String[] args) {
	}
}
