/*
 * Turns a merge-file reply from the server into a NodeOptions. The success flag and error message
 * are read from the XML root element. The file records under that root are read by
 * FileRecordSerializer and stored as the nodes.
 */
package app.teamwork3;

import app.bug.FileRecord;
import app.bug.FileRecordSerializer;
import app.model8.NodeOptions;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.ByteArrayInputStream;

public class MergeFileResultParser {
    private static final String mergeTWFileResultTag = "MergeTWFileResult";
    private static final String successTag = "success";
    private static final String errorMessageTag = "errorMessage";

    public MergeFileResultParser() {
        super();
    }

    public NodeOptions parse(ByteArrayInputStream inputStream) {
        // Each call builds its own NodeOptions and document, so one parser instance holds no state
        // between calls.
        NodeOptions options = new NodeOptions();
        XmlDocument2 document = new XmlDocument2();
        try {
            XmlElement root = document.readFrom(inputStream).getRoot();

            options.setSuccess(root.getBoolean(successTag));
            options.setErrorMessage(root.getString(errorMessageTag));
            FileRecordSerializer serializer = new FileRecordSerializer();
            FileRecord[] nodes = serializer.readFileValues(root);
            options.setNodes(nodes);
        } finally {
            // The document is released whether reading succeeds or throws; any exception
            // propagates.
            document.release();
        }
        return options;
    }
}
