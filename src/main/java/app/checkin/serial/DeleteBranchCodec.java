/*
 * Converts a DeleteBranchResult to and from XML in the same shape as CreateBranchCodec, but under
 * a "DeleteBranchResult" element. toXml stores the error message as an attribute, and readResult
 * reads that attribute from the root element of the parsed stream, with null passed as the
 * fallback when it is absent.
 */
package app.checkin.serial;

import java.io.InputStream;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class DeleteBranchCodec {

    private static final String ROOT_ELEMENT = "DeleteBranchResult";
    private static final String ERROR_MESSAGE = "errorMessage";

    public String toXml(DeleteBranchResult result) {
        return buildDocument(result).toXmlString();
    }

    private XmlDocument2 buildDocument(DeleteBranchResult result) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode();
        XmlElement element = root.addChild(ROOT_ELEMENT);
        element.setAttribute(ERROR_MESSAGE, result.getErrorMessage());
        return doc;
    }

    public DeleteBranchResult readResult(InputStream is) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.parse(is).getRootElement();
        DeleteBranchResult result = new DeleteBranchResult();
        result.setErrorMessage(root.getAttribute(ERROR_MESSAGE, (String) null));
        return result;
    }

}
