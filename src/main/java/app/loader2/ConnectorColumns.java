/*
 * Names the columns of a connector table as string constants for use as Row column names, for
 * example with BaseLoader.readString. Interface fields are implicitly public static final, so each
 * one is a compile-time constant. A few Java names differ from their column text, such as
 * bottomStartLabel for Btm_Start_Label and sourceTs for SourceTS. ConnectorLoader2 reads its row
 * through ConnectorRowColumns instead, whose DiagramID text matches diagramId here.
 */
package app.loader2;

public interface ConnectorColumns {
    String connectorId = "Connector_ID";

    String name = "Name";

    String direction = "Direction";

    String notes = "Notes";

    String connectorType = "Connector_Type";

    String subType = "SubType";

    String sourceCard = "SourceCard";

    String sourceAccess = "SourceAccess";

    String sourceElement = "SourceElement";

    String destCard = "DestCard";

    String destAccess = "DestAccess";

    String destElement = "DestElement";

    /**
     * The source role columns from here to sourceQualifier are mirrored by the dest role columns
     * that follow, with the same suffixes in the same order.
     */
    String sourceRole = "SourceRole";

    String sourceRoleType = "SourceRoleType";

    String sourceRoleNote = "SourceRoleNote";

    String sourceContainment = "SourceContainment";

    String sourceIsAggregate = "SourceIsAggregate";

    String sourceIsOrdered = "SourceIsOrdered";

    String sourceQualifier = "SourceQualifier";

    String destRole = "DestRole";

    String destRoleType = "DestRoleType";

    String destRoleNote = "DestRoleNote";

    String destContainment = "DestContainment";

    String destIsAggregate = "DestIsAggregate";

    String destIsOrdered = "DestIsOrdered";

    String destQualifier = "DestQualifier";

    String startObjectId = "Start_Object_ID";

    String endObjectId = "End_Object_ID";

    String topStartLabel = "Top_Start_Label";

    String topMidLabel = "Top_Mid_Label";

    String topEndLabel = "Top_End_Label";

    String bottomStartLabel = "Btm_Start_Label";

    String bottomMidLabel = "Btm_Mid_Label";

    String bottomEndLabel = "Btm_End_Label";

    String startEdge = "Start_Edge";

    String endEdge = "End_Edge";

    /**
     * These four column names have no underscore, unlike the Start_ and End_ columns above, so the
     * text has to be copied exactly as written.
     */
    String ptStartX = "PtStartX";

    String ptStartY = "PtStartY";

    String ptEndX = "PtEndX";

    String ptEndY = "PtEndY";

    String seqNo = "SeqNo";

    String headStyle = "HeadStyle";

    String lineStyle = "LineStyle";

    String routeStyle = "RouteStyle";

    String isBold = "IsBold";

    String lineColor = "LineColor";

    String stereotype = "Stereotype";

    String virtualInheritance = "VirtualInheritance";

    String linkAccess = "LinkAccess";

    /**
     * PDATA1 to PDATA5 have the same text as ElementColumns.pdata1 to pdata5, but each interface
     * keeps its own copy, so a change to one does not reach the other.
     */
    String pdata1 = "PDATA1";

    String pdata2 = "PDATA2";

    String pdata3 = "PDATA3";

    String pdata4 = "PDATA4";

    String pdata5 = "PDATA5";

    String diagramId = "DiagramID";

    /**
     * The same ea_guid text also appears in DiagramColumns and ElementColumns.
     */
    String eaGuid = "ea_guid";

    String sourceConstraint = "SourceConstraint";

    String destConstraint = "DestConstraint";

    String sourceIsNavigable = "SourceIsNavigable";

    String destIsNavigable = "DestIsNavigable";

    String isRoot = "IsRoot";

    String isLeaf = "IsLeaf";

    String isSpec = "IsSpec";

    String sourceChangeable = "SourceChangeable";

    String destChangeable = "DestChangeable";

    String sourceTs = "SourceTS";

    String destTs = "DestTS";

    String stateFlags = "StateFlags";

    String actionFlags = "ActionFlags";

    String isSignal = "IsSignal";

    String isStimulus = "IsStimulus";

    String dispatchAction = "DispatchAction";

    String target2 = "Target2";

    String styleEx = "StyleEx";

    String sourceStereotype = "SourceStereotype";

    String destStereotype = "DestStereotype";

    String sourceStyle = "SourceStyle";

    String destStyle = "DestStyle";

    String eventFlags = "EventFlags";
}
