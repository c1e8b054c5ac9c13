/*
 * Stores a ServerResult as a GeneralServerResult XML element, with errorMessage and success on the
 * root. It reads the result back from a file, stream or string. Every read path goes through
 * fromDocument, which builds the object through the overridable createResult, so a subclass can
 * return its own ServerResult type. Failure handling differs: readFile and read(InputStream) log
 * and return null, while read(String) lets exceptions reach the caller.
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

public class GeneralServerResultCodec {

	/** Root Tag. */
    public final static String ROOT_TAG = "GeneralServerResult";

    public final static String ERROR_MESSAGE_TAG = "errorMessage";
    public final static String SUCCESS_TAG = "success";
	private XmlDocument2 builder;
	private XmlDocument document;


	public GeneralServerResultCodec() {
	}

	public ServerResult readFile(File file) {
		try {
			FileInputStream in = new FileInputStream(file);
			ServerResult result = read(in);
			in.close();
			return result;
		} catch (Exception ex) {
			Logger.error(ex);
			return null;
		}
	}

	/**
	 * Catches Throwable, errors included, logs it at warn level and returns null.
	 */
	public ServerResult read(InputStream in) {
		ServerResult result = null;
		try {
			XmlDocument2 document = new XmlDocument2();
			XmlDocument doc = document.parse(in);
			result = fromDocument(doc);
		} catch (Throwable ex) {
			Logger.warn(ex);
		}
		return result;
	}

	public ServerResult read(String input) {
		builder = new XmlDocument2();
		XmlDocument doc = builder.parse(input);
		return fromDocument(doc);
	}

	public ServerResult fromDocument(XmlDocument doc) {
		XmlElement root = doc.getRootElement();
		root.validate();
		ServerResult result = createResult();
		if (root != null) {
			result.setErrorMessage(root.getString(ERROR_MESSAGE_TAG));
			result.setSuccess(root.getBoolean(SUCCESS_TAG));
		}
		return result;
	}

	protected ServerResult createResult() {
		return new ServerResult();
	}

	public void writeFile(File file, ServerResult result) {
		XmlDocument2 doc = toDocument(result);
		doc.saveTo(file);
	}

	public String toXmlString(ServerResult value) {
		return toDocument(value).toXmlString();
	}

	public byte[] toBytes(ServerResult value) {
		return toDocument(value).toXmlString().getBytes(StandardCharsets.UTF_8);
	}

	private XmlDocument2 toDocument(ServerResult value) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement rt = doc.getDocumentNode().addChild(ROOT_TAG);
        rt.setAttribute(ERROR_MESSAGE_TAG, value.getErrorMessage());
        rt.setAttribute(SUCCESS_TAG, value.isSuccess());
		return doc;
	}

	public static void main(String[] args) {
	}
}
