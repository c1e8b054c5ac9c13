package uml.metamodel.names;

/**
 * The exported constants define the UML tags of various elements, attributes
 * and categories for Activity Graphs.
 */
public interface ActivityGraphTags {
    
    // Activity Graph
    /** ObjectFlowState element tag in XML. */
    String objectFlowState =
        "Behavioral_Elements.Activity_Graphs.ObjectFlowState";
    /** ObjectFlowState.isSynch attribute tag. */
    String objectFlowStateIsSynch =
        "Behavioral_Elements.Activity_Graphs.ObjectFlowState.isSynch";
    /** ObjectFlowState.type attribute tag. */
    String objectFlowStateType =
        "Behavioral_Elements.Activity_Graphs.ObjectFlowState.type";
    /** ActivityGraph partition atribute tag. */
    String activityGraphPartition =
        "Behavioral_Elements.Activity_Graphs.ActivityGraph.partition";
    /** Partition element tag. */
    String partition2 =
        "Behavioral_Elements.Activity_Graphs.Partition";
    /** Partition.contents attribute tag. */
    String partitionContents =
        "Behavioral_Elements.Activity_Graphs.Partition.contents";
}
