package app.diagram;

import app.cmmn.CmmnPlanItemOnPartConnector;

/**
 * The on-part connector of a plan item of a CMMN diagram of the in-memory diagram model (connector
 * type "CMMNPlanItemOnPart"), whose standard event option ("showStandardEvent") is its property.
 */
public class MemoryPlanItemOnPartConnector extends MemoryConnector implements CmmnPlanItemOnPartConnector {

    /** The connector type of a plan item on-part. */
    public static final String TYPE = "CMMNPlanItemOnPart";

    public MemoryPlanItemOnPartConnector(String id, MemoryDiagram diagram) {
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
