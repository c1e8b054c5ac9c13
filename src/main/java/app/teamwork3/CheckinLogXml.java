/*
 * Converts checkin log results to and from a ListCheckinLogResult XML message. toXml writes either
 * an errorMsg attribute on the root, when the item carries a label, or a ListCheckinLogs element
 * holding one ListCheckinLog element per record. fromXml reads that same layout back into a
 * ValueItem. Both directions use the shared name constants, so renaming one changes what is both
 * written and read.
 */
package app.teamwork3;

import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Converts between the ListCheckinLogResult XML message and the checkin log
 * records.
 */
public class CheckinLogXml {

    /**
     * Each record field is an attribute on its ListCheckinLog element. toXml and fromXml pair
     * userName with the record's path and description with its checksum.
     */
    private static final String resultElement = "ListCheckinLogResult";
    private static final String logElement = "ListCheckinLog";
    private static final String logsElement = "ListCheckinLogs";
    private static final String errorMsgElement = "errorMsg";
    private static final String userNameElement = "userName";
    private static final String displayUserNameElement = "displayUserName";
    private static final String descriptionElement = "description";
    private static final String timeElement = "time";
    private static final String versionElement = "version";

    /**
     * Renders the checkin logs as XML.
     */
    public String toXml(ValueItem<ChangeRecord[]> checkins) {
        // A null item gives a null string, not an empty document.
        if (checkins != null) {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.getDocumentNode().addElement(resultElement);
            // A non-null label is treated as an error, and the records are then not written even
            // if the item has a value.
            String error = checkins.getLabel();
            if (error == null) {
                ChangeRecord[] records = checkins.getValue();
                // A null array leaves the root empty, with no ListCheckinLogs element. An empty
                // array writes an empty ListCheckinLogs element.
                if (records != null) {
                    XmlElement logsElem = root.addElement(logsElement);
                    for (ChangeRecord record : records) {
                        XmlElement checkinElem = logsElem.addElement(logElement);
                        // The time is stored as epoch milliseconds. For example, a modified Date
                        // whose getTime() is 1500 is written as 1500, and fromXml reads it back
                        // with new Date(1500).
                        checkinElem.setAttribute(timeElement, record.getModified().getTime());
                        checkinElem.setAttribute(userNameElement, record.getPath());
                        checkinElem.setAttribute(displayUserNameElement, record.getEffectiveName());
                        checkinElem.setAttribute(descriptionElement, record.getChecksum());
                        checkinElem.setIntAttribute(versionElement, record.getRevision());
                    }
                }
            } else {
                root.setAttribute(errorMsgElement, error);
            }
            return doc.toXmlString(false);
        }
        return null;
    }

    /**
     * Parses checkin logs from the XML response.
     */
    public ValueItem<ChangeRecord[]> fromXml(InputStream in) {
        // Any parsing failure yields a result that carries the error as its label.
        ValueItem<ChangeRecord[]> result = null;
        try {
            XmlDocument2 doc = new XmlDocument2();
            // Parsing runs inside the try, so unreadable input ends in the catch below.
            XmlElement root = doc.parse(in).getRootElement();
            result = new ValueItem<ChangeRecord[]>();
            // An errorMsg attribute means the server reported an error. It becomes the label, and
            // no records are read.
            String error = root.getAttribute(errorMsgElement);
            if (error == null) {
                XmlElement logsElem = root.getElement(logsElement, 0);
                if (logsElem != null) {
                    Iterator checkinsIterator = logsElem.getElements(logElement);
                    if (checkinsIterator != null) {
                        List checkins = new ArrayList(50);
                        while (checkinsIterator.hasNext()) {
                            XmlElement checkinElem = (XmlElement) checkinsIterator.next();
                            ChangeRecord checkin = new ChangeRecord();
                            checkin.setModified(new Date(checkinElem.getLong(timeElement)));
                            checkin.setPath(checkinElem.getAttribute(userNameElement));
                            checkin.setDisplayName(checkinElem.getAttribute(displayUserNameElement));
                            checkin.setChecksum(checkinElem.getAttribute(descriptionElement));
                            checkin.setRevision(checkinElem.getInt(versionElement));

                            checkins.add(checkin);
                        }
                        int count = checkins.size();
                        // When there are no ListCheckinLog elements, the value stays null and the
                        // item stays disabled, so the caller sees neither records nor an error
                        // label.
                        if (count > 0) {
                            ChangeRecord[] checkinArray = new ChangeRecord[count];
                            checkins.toArray(checkinArray);
                            result.setValue(checkinArray);
                            result.setEnabled(true);
                        }
                    }
                }
            } else {
                result.setLabel(error);
            }
        } catch (Throwable ex) {
            Logger.error(ex);
            // Catching Throwable also covers a failure before the result was created. The partly
            // filled result is replaced by a fresh one labelled with the exception text, so the
            // caller always gets a non-null item.
            result = new ValueItem<ChangeRecord[]>();
            result.setLabel(ex.toString());
        }

        return result;
    }
}
