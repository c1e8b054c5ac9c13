/*
 * Holds diagram and shape names. These cover two spellings of one diagram family, "UML:" and
 * lowercase "uml:", then many unprefixed camel-case names and two separator characters.
 * String.equals is case-sensitive, so umlDiagram and uml2Diagram are different keys even though
 * their strings differ only in prefix case. Some fields hold the same string as another field
 * here, so they match the same input.
 */
package app.xmi;

public interface UmlXmiNames {
	String umlDiagram = "UML:Diagram";
	String umlDiagramElementList = "UML:Diagram.element";
	String umlDiagramElement = "UML:DiagramElement";
	/**
	 * These repeat the three fields above with a lowercase prefix. The digit 2 appears only in the
	 * field names, not in the strings.
	 */
	String uml2Diagram = "uml:Diagram";
	String uml2DiagramElementList = "uml:Diagram.element";
	String uml2DiagramElement = "uml:DiagramElement";
	String elementFont = "elementFont";
	String elementLine = "elementLine";
	String elementFill = "elementFill";
	/**
	 * compartmentFont, compartmentColorModels and compartmentColorModel begin with a capital C in
	 * their strings, unlike the other unprefixed names here.
	 */
	String compartmentFont = "CompartmentFont";
	String compartmentColorModels = "CompartmentColorModels";
	String compartmentColorModel = "CompartmentColorModel";
	String proxy = "proxy";
	String foreground = "foreground";
	String background = "background";
	String elementOrientation = "elementOrientation";
	/**
	 * foregroundAlt holds "foregound", a different string from foreground's "foreground", so the
	 * two fields match different input. backgroundAlt holds the same "background" as background.
	 */
	String foregroundAlt = "foregound";
	String backgroundAlt = "background";
	String toolName = "toolName";
	String diagramType = "diagramType";
	String subject = "subject";
	String geometry = "geometry";
	String documentation = "documentation";
	String width = "width";
	String height = "height";
	String visible = "visible";
	String size = "size";
	String style = "style";
	String bold = "bold";
	String italic = "italic";
	String weight = "weight";
	String color = "color";
	String color1 = "color1";
	String color2 = "color2";
	String transparency = "transparency";
	String orientation = "orientation";
	String comments = "comments";
	String comment = "comment";
	String author = "author";
	String date = "date";
	String summary = "summary";
	String shapeGroups = "shapeGroups";
	String shapeGroup = "shapeGroup";
	String parent = "parent";
	String durationConstraint = "durationConstraint";
	String xPos = "x";
	String yPos = "y";
	String relativePosition = "relativePosition";
	String containedShapes = "containedShapes";
	String containedShape = "containedShape";
	String htmlText = "htmlText";
	String timingFrame = "timingFrame";
	String timingFrameLifeline = "timingFrameLifeline";
	String timeUnits = "timeUnits";
	String timeUnit = "timeUnit";
	String stateCondition = "stateCondition";
	String timeInstance = "timeInstance";
	String lifelines = "lifelines";
	String lifeline = "lifeline";
	String stateConditions = "stateConditions";
	String items = "items";
	String item = "item";
	String description = "description";
	String scenarios = "scenarios";
	String scenario = "scenario";
	String scenarioActions = "scenarioActions";
	String scenarioAction = "scenarioAction";
	/**
	 * descriptionNote holds the same "description" as description, so equals sees the two fields
	 * as one key.
	 */
	String descriptionNote = "description";
	String swimlane = "swimlane";
	String clauseRegions = "clauseRegions";
	String clauseRegion = "clauseRegion";
	String elseRegion = "elseRegion";
	String groupChilds = "groupChilds";
	String groupChild = "groupChild";
	String returnMessageFlow = "returnMessageFlow";
	String partnerLinkPool = "partnerLinkPool";
	String columnWidthInfos = "columnWidthInfos";
	String columnWidthInfo = "columnWidthInfo";
	String columnFilterInfos = "columnFilterInfos";
	String columnFilterInfo = "columnFilterInfo";
	String points = "points";
	String point = "point";
	String icons = "icons";
	String icon = "icon";
	String fromDiagramElement = "fromDiagramElement";
	String toDiagramElement = "toDiagramElement";
	String roleA = "roleA";
	String roleB = "roleB";
	String roleName = "roleName";
	String multiplicity = "multiplicity";
	String captionBounds = "captionBounds";
	String captionVisible = "captionVisible";
	String captionSide = "captionSide";
	String captionInternalWidth = "captionInternalWidth";
	String captionInternalHeight = "captionInternalHeight";
	/**
	 * idAttr, valueAttr and nameAttr are the plain strings "id", "value" and "name". idRef is all
	 * lowercase, "idref".
	 */
	String idAttr = "id";
	String idRef = "idref";
	String valueAttr = "value";
	String nameAttr = "name";
	String preferredShapeType = "preferredShapeType";
	String fromHead = "fromHead";
	String toHead = "toHead";
	String useFillColor = "useFillColor";
	String fillColor = "fillColor";
	/**
	 * These are single-character separators, not names. Neither is special in a regular
	 * expression, so splitting "10,20" on comma gives "10" and "20".
	 */
	String comma = ",";
	String semicolon = ";";
}
