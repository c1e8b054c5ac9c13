/*
 * Holds the XML element and attribute names for diagram layout data: widgets, messages,
 * associations, state and activity widgets, notes, geometry, colours and line paths. Interface
 * fields are implicitly public, static and final, so implementing classes can use these names
 * unqualified. Using classes also compile the values in, so they need recompiling after a value
 * changes.
 */
package app.xmi;

/**
 * Exported constants defining the XMI tags of various elements, attributes
 * and categories.
 */
public interface DiagramTags {

    /**
     * Unlike the lowercase names below, these values carry a UML: prefix and mixed case, and an
     * exact comparison must include both.
     */
    String umlArtifact = "UML:Artifact";
    String umlEntity = "UML:Entity";
    String umlEntityAttribute = "UML:EntityAttribute";
    String allowNull = "allow_null";
    String dbindexType = "dbindex_type";
    
	// The diagram	
	String diagram = "diagram";

	// Diagram contents
    String widgets = "widgets";
    String messages = "messages";
    String associations = "associations";
    String localId = "localid";

	// Associations/connections
	String assocWidget = "assocwidget";
	String floatingText = "floatingtext";
	String text = "text";
    String objectWidget = "objectwidget";
    String showStereotype = "showstereotype";
    String multipleInstance = "multipleinstance";
    String decon = "decon";

	// Messages
    String messageWidget = "messagewidget";
    String sequenceMessageType = "sequencemessagetype";
    String seqNum = "seqnum";
    String operation = "operation";

	// State machines
    String stateWidget = "statewidget";
    String instanceName = "instancename";
    String stateName = "statename";
    String stateType = "statetype";

	// Activities
    String activities = "Activities";
    String activity = "Activity";
    String activityWidget = "activitywidget";
    String activityType = "activitytype";
    String activityName = "activityname";
    String forkJoin = "forkjoin";
    String drawVertical = "drawvertical";
    String noteWidget = "notewidget";

    /**
     * ExtensionTags also declares type with this same value; a class implementing both interfaces
     * must qualify it, because the unqualified name is ambiguous and does not compile.
     */
    String type = "type";

	// Widget
	String documentation2 = "documentation";
    String xPos2 = "x";
    String yPos2 = "y";
    String height2 = "height";
    String width2 = "width";

	// Colors
    String usesDiagramUseFillColour = "usesdiagramusefillcolour";
    String useFillColor2 = "usefillcolor";
    String usesDiagramFillColour = "usesdiagramfillcolour";
    String fillColour = "fillcolour";
    String lineColor = "linecolor";
    String font = "font";

	// Path (associations)
	String linePath = "linepath";
	String startPoint = "startpoint";
	String endPoint = "endpoint";

	// Point (associations)
	String point2 = "point";
	String startX = "startx";
	String startY = "starty";
	String endX = "endx";
	String endY = "endy";
    String widgetAId = "widgetaid";
    String widgetBId = "widgetbid";

    String showAttributes = "showattributes";
    String showOperations = "showoperations";
    String showPackage = "showpackage";
}
