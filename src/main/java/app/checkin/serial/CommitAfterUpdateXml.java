package app.checkin.serial;

import java.io.InputStream;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Reads and writes the CommitProjectAfterUpdateProjectResult document; parse and toXml use the
 * same attribute names, so a name changed in one direction must change in the other.
 */
public class CommitAfterUpdateXml {
	
	// elementy
	public static final String ROOT_ELEMENT = "CommitProjectAfterUpdateProjectResult";
	
	// atributy elementu
	public static final String NEW_VERSION_TAG = "newVersion"; // integer
	private static final String COMMIT_AFTER_UPDATE_TAG = "commitAfterUpdate";
	
	private XmlDocument2 document;
	
	/**
	 * Parsowanie dokumento xml
	 * 
	 * @param source - strumień wejściowy
	 * @return wynik
	 */
	public CommitUpdateResult parse(InputStream source) {
		document = new XmlDocument2();
		XmlElement root = document.load(source).getRootElement();
		CommitUpdateResult result = new CommitUpdateResult();
		// A missing newVersion attribute yields 0, not an error.
		result.setNewVersion(root.getIntAttribute(NEW_VERSION_TAG, 0));
		// A missing commitAfterUpdate attribute leaves the message null; hasCommitMessage then
		// reports false.
		result.setCommitMessage(root.getAttribute(COMMIT_AFTER_UPDATE_TAG, (String)null));
		ConfirmCommitTwFilesData data = new ConfirmCommitTwFilesResultCodec().read(root);
		result.setModel(data);
		return result;
	}
	
	/**
	 * Buduje dokument xml z podanego wyniku operacji.
	 * 
	 * @param result - Obiekt przechowywujący rezultat wykonywanej operacji.
	 * @return dokument xml
	 */
	private XmlDocument2 buildDocument(CommitUpdateResult result){
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getDocumentNode().addElement(ROOT_ELEMENT);
		root.setIntAttribute(NEW_VERSION_TAG, result.getNewVersion());
		root.setAttribute(COMMIT_AFTER_UPDATE_TAG, result.getCommitMessage());
		// The codec writes the model as content of the same root that parse hands back to the
		// codec's read.
		new ConfirmCommitTwFilesResultCodec().write(result.getModel(), root);
		return doc;
	}
	
	/**
	 * Konwertuje dany obiekt <code>CommitUpdateResult</code> do postaci xml czyli <code>CommitAfterUpdateXml.ROOT_ELEMENT</code>.
	 */
	public String toXml(CommitUpdateResult result){
		return buildDocument(result).toXmlString();
	}

}
