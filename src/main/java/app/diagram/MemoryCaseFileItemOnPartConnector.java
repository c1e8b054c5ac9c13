package app.diagram;

import app.cmmn.CmmnCaseFileItemOnPartConnector;

/**
 * The on-part connector of a case file item of a CMMN diagram of the in-memory diagram model (connector
 * type "CMMNCaseFileItemOnPart"), whose standard event option ("showStandardEvent") is its property.
 */
public class MemoryCaseFileItemOnPartConnector extends MemoryConnector implements CmmnCaseFileItemOnPartConnector {

    /** The connector type of a case file item on-part. */
    public static final String TYPE = "CMMNCaseFileItemOnPart";

    public MemoryCaseFileItemOnPartConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getShowStandardEvent() {
        return intValue("showStandardEvent");
    }

    public void setShowStandardEvent(int option) {
        put("showStandardEvent", option);
    }

    public int getOption() {
        return getShowStandardEvent();
    }

    public void setOption(int option) {
        setShowStandardEvent(option);
    }
}
