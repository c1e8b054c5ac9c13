/*
 * Converts a CreateBranchResult to an XML string that holds its error message as an attribute on a
 * "CreateBranchResult" element, and parses such a stream back. readResult reads the attribute from
 * the parsed document's root element and passes null as the fallback, so a missing attribute
 * leaves the message null.
 */
package app.checkin.serial;

import java.io.InputStream;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class CreateBranchCodec {

    private static final String ROOT_ELEMENT = "CreateBranchResult";
    private static final String ERROR_MESSAGE = "errorMessage";

    public String toXml(CreateBranchResult result) {
        return buildDocument(result).toXmlString();
    }

    private XmlDocument2 buildDocument(CreateBranchResult result) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode();
        XmlElement element = root.addChild(ROOT_ELEMENT);
        element.setAttribute(ERROR_MESSAGE, result.getErrorMessage());
        return doc;
    }

    public CreateBranchResult readResult(InputStream is) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.parse(is).getRootElement();
        CreateBranchResult result = new CreateBranchResult();
        result.setErrorMessage(root.getAttribute(ERROR_MESSAGE, (String) null));
        return result;
    }

}
