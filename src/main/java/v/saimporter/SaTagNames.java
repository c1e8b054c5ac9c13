/*
 * Constant tag names for System Architect XML. SaImporter implements this interface so it can use
 * them without qualification. The file-layout tags are checked in parseFiles, and the three object
 * tags plus the minor type choose a handler class in createHandler.
 */
package v.saimporter;

/**
*	A collection of constant strings used to reference SA XML Element tags and attributes.
*/
public interface SaTagNames
{
	/**
	 * parseFiles accepts a file only when its root has this name; it then reads the children of
	 * each classTag element.
	 */
	public static final String classesTag = "Classes";
	public static final String classTag = "Class";
	/**
	 * Definitions, diagrams and symbols are the three tags whose unknown minor types are reported
	 * in the debug log.
	 */
	public static final String definitionTag = "SADefinition";
	public static final String diagramTag = "SADiagram";
	public static final String symbolTag = "SASymbol";
	/**
	 * The child value named by this tag is joined with the element's tag name to find a handler
	 * class.
	 */
	public static final String objectMinorTypeTag = "SAObjMinorTypeName";
	/**
	 * Holds the object id that keys handlers; handleReference reads it from a reference element
	 * and defaults to an empty string when it is absent.
	 */
	public static final String objectIdTag = "SAObjId";
	public static final String objectNameTag = "SAObjName";
	public static final String symbolIdDefTag = "SASymIdDef";
	public static final String propertyTag = "SAProperty";
	public static final String propertyNameTag = "SAPrpName";
	public static final String propertyValueTag = "SAPrpValue";
	public static final String relationTag = "SARelation";
	public static final String relationTypeNumTag = "SARelTypeNum";
	public static final String relationTypeNameTag = "SARelTypeName";
	public static final String relationIdTag = "SARelId";
	public static final String symbolLocXTag = "SASymLocX";
	public static final String symbolLocYTag = "SASymLocY";
	public static final String symbolSizeXTag = "SASymSizeX";
	public static final String symbolSizeYTag = "SASymSizeY";
	public static final String symbolNameLocXTag = "SASymNameLocX";
	public static final String symbolNameLocYTag = "SASymNameLocY";
	public static final String symbolNameSizeXTag = "SASymNameSizeX";
	public static final String symbolNameSizeYTag = "SASymNameSizeY";
	public static final String locationTag = "SALocation";
	public static final String locXTag = "SALocX";
	public static final String locYTag = "SALocY";
	public static final String symbolFillColorRedTag = "SASymFillColorRed";
	public static final String symbolFillColorGreenTag = "SASymFillColorGreen";
	public static final String symbolFillColorBlueTag = "SASymFillColorBlue";
	public static final String symbolPenColorRedTag = "SASymPenColorRed";
	public static final String symbolPenColorGreenTag = "SASymPenColorGreen";
	public static final String symbolPenColorBlueTag = "SASymPenColorBlue";
	public static final String diagramRightMarginTag = "SADgmRMargin";
}
