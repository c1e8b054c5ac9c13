/*
 * Converts a MergeTWFileResult to XML and back. The success flag and error message become
 * attributes of a MergeTWFileResult element, and TwFileValueCodec writes and reads the per-file
 * results on that same element. parse builds a fresh result from the root element of the parsed
 * stream and closes its document afterwards.
 */
package app.checkin.serial;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

public class MergeTWFileResultSerializer {
    private static final String MERGE_TW_FILE_RESULT_TAG = "MergeTWFileResult";    
    private static final String SUCCESS_TAG = "success";
    private static final String ERROR_MESSAGE_TAG = "errorMessage";
    
    
    public MergeTWFileResultSerializer() {
    }

    public String toXml(MergeTWFileResult entry) {
        String                        result = null;
        XmlDocument2        docu;
        
        docu = new XmlDocument2();
        
        XmlElement root = docu.createRootElement();        
        XmlElement mergeTWFileResult = root.addChild(MERGE_TW_FILE_RESULT_TAG);    
        // Success and error message, both inherited from ServerResult, are the only attributes
        // written here; the file values follow through the codec.
        mergeTWFileResult.setAttribute(SUCCESS_TAG, entry.isSuccess());
        mergeTWFileResult.setAttribute(ERROR_MESSAGE_TAG, entry.getErrorMessage());
        
        TwFileValueCodec codec = new TwFileValueCodec();
        codec.writeTwFileValues(entry.getResults(), mergeTWFileResult);
        result = docu.toXmlString();
        docu.close();
        return result;    
    }

    public MergeTWFileResult parse(InputStream anInput) { 
        MergeTWFileResult        entry = null;
        XmlDocument2            document;
        TwFileValue[]       results;
        
        entry = new MergeTWFileResult();        
        document = new XmlDocument2();
        
        XmlElement root = document.parse(anInput).getRootElement();
        entry.setSuccess(root.getBooleanAttribute(SUCCESS_TAG));
        entry.setErrorMessage(root.getAttribute(ERROR_MESSAGE_TAG));
        
        // readTwFileValues is given the root, the element whose attributes were just read.
        TwFileValueCodec codec = new TwFileValueCodec();
        results = codec.readTwFileValues(root);
        entry.setResults(results); 
        
        document.close();
        return entry;
    }             
}
