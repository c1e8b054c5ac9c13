/*
 * Writes the TwFileValue map of a ConfirmCommitTwFilesData to XML and reads it back, with each
 * value handled by TwFileValueCodec inside a result element and a data-map element. Map keys are
 * not written; read rebuilds them from each value's TW id.
 */
package app.checkin.serial;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.vcs.model.BaseItem;
import app.xml.XmlElement;

/**
 * The codec for confirm commit tw files.
 */
public class ConfirmCommitTwFilesResultCodec extends BaseItem {

    private static final String RESULT_ELEMENT = "ConfirmCommitTWFilesResult";
    private static final String DATA_MAP_ELEMENT = "TWFileConfirmCommitDataMap";

    /**
     * Writes commit result into xml.
     */
    public void write(ConfirmCommitTwFilesData obj, XmlElement root) {
        // A null object writes nothing, so read on that XML returns null.
        if (obj != null) {
            XmlElement commitXml = root.addChild(RESULT_ELEMENT);
            Map<String, TwFileValue> files = obj.getFiles();
            // A null map leaves out the data-map element, which read turns into an object whose
            // files stay null; an empty map writes the element with no children and reads back as
            // an empty map.
            if (files != null) {
                XmlElement confirmCommitDataEl = commitXml.addChild(DATA_MAP_ELEMENT);
                for (Map.Entry<String, TwFileValue> entry : files.entrySet()) {
                    TwFileValue twFileValue = entry.getValue();
                    TwFileValueCodec writer = new TwFileValueCodec();
                    writer.writeTwFileValue(twFileValue, confirmCommitDataEl);
                }
            }
        }
    }

    /**
     * Reads commit result from xml.
     */
    public ConfirmCommitTwFilesData read(XmlElement root) {
        ConfirmCommitTwFilesData obj = null;
        XmlElement commitXml = root.getChild(RESULT_ELEMENT, 0);
        if (commitXml != null) {
            obj = new ConfirmCommitTwFilesData();
            XmlElement confirmCommitDataEl = commitXml.getChild(DATA_MAP_ELEMENT, 0);
            if (confirmCommitDataEl != null) {
                Map<String, TwFileValue> optionMap = new HashMap<>();
                Iterator it = confirmCommitDataEl.getChildren("TWFileValue");
                while (it.hasNext()) {
                    XmlElement valueEl = (XmlElement) it.next();
                    TwFileValueCodec reader = new TwFileValueCodec();
                    TwFileValue value = reader.readTwFileValue(valueEl);
                    String name = value.getTwId();
                    // Values without a TW id are dropped, and when two values share an id the
                    // later one replaces the earlier.
                    if (name != null) {
                        optionMap.put(name, value);
                    }
                }
                obj.setFiles(optionMap);
            }
        }
        return obj;
    }

}
