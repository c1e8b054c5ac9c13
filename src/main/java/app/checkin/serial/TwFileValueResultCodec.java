/*
 * Converts a TwFileValueResult to and from a GetTwFileVALUEResult XML string. Its root holds
 * success and errorMessage attributes and, on success, a TwFileValue written by TwFileValueCodec.
 */
package app.checkin.serial;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TwFileValueResultCodec {
    private static final String ROOT_TAG = "GetTwFileVALUEResult";
    private static final String SUCCESS_TAG = "success";
    private static final String ERROR_MESSAGE_TAG = "errorMessage";

    public TwFileValueResultCodec() {
    }

    public String toXmlString (TwFileValueResult result) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode().addChild(ROOT_TAG);
        root.setAttribute(SUCCESS_TAG, result.isSuccess());
        root.setAttribute(ERROR_MESSAGE_TAG, result.getErrorMessage());
        if (result.isSuccess()) {
            new TwFileValueCodec().writeTwFileValue(result.getValue(),root);
        }
        String str = doc.toXmlString();
        // The string is taken before dispose, so the returned XML text is unaffected.
        doc.dispose();
        return str;
    }

    public TwFileValueResult fromXml(String str) {
        TwFileValueResult result = new TwFileValueResult();
        XmlDocument2 doc = new XmlDocument2();
        try {
            XmlElement root = doc.parse(str).getRootElement();
            result.setSuccess(root.getBoolean(SUCCESS_TAG));
            result.setErrorMessage(root.getString(ERROR_MESSAGE_TAG));
            // Always reads the first "TWFileValue" child, even when success is false. That name
            // must match what TwFileValueCodec writes.
            result.setValue(new TwFileValueCodec().readTwFileValue(root.getChild("TWFileValue", 0)));
        } finally {
            doc.dispose();
        }
        return result;
    }
}
