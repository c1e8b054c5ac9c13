/*
 * Collects string constants used as element and attribute names, with no methods or state. Callers
 * read the constants directly; for example, BaseDiagramHandler looks up and creates the
 * DiagramProperties child through diagramProperties. Most values spell the field name with a
 * leading capital, and three carry a colon prefix.
 */
package app.diagram.props;

public class PropertyNames2 {
    /**
     * Marked deprecated, as is lzExtensions below; these values carry a prefix and a colon, so as
     * XML names they are prefixed names and match only where that exact prefix is written.
     */
    @Deprecated
    public static final String bpvaExtensions = "bpva:Extensions";
    @Deprecated
    public static final String lzExtensions = "lz:Extensions";
    // Extensions.
    public static final String vpExtensions = "vp:Extensions";
    public static final String modelExtension = "ModelExtension";
    public static final String diagramExtension = "DiagramExtension";
    public static final String diagramElementExtension = "DiagramElementExtension";
    public static final String simulacianDetails = "SimulacianDetails";
    public static final String workflowmaticVariables = "WorkflowmaticVariables";
    // Properties.
    public static final String modelProperties = "ModelProperties";
    /**
     * BaseDiagramHandler looks up the first child with this name and creates one when it is
     * absent, so changing this value moves where every diagram property is written and read.
     */
    public static final String diagramProperties = "DiagramProperties";
    public static final String diagramElementProperties = "DiagramElementProperties";
    // Property types.
    public static final String stringProperty = "StringProperty";
    /**
     * Property type names sit together here; every value in this block ends in Property and
     * otherwise matches its field name with a leading capital, except htmlProperty, whose value
     * spells HTML in capitals.
     */
    public static final String booleanProperty = "BooleanProperty";
    public static final String integerProperty = "IntegerProperty";
    public static final String longProperty = "LongProperty";
    public static final String doubleProperty = "DoubleProperty";
    public static final String pointProperty = "PointProperty";
    public static final String dimensionProperty = "DimensionProperty";
    public static final String rectangleProperty = "RectangleProperty";
    public static final String colorProperty = "ColorProperty";
    public static final String stringArrayProperty = "StringArrayProperty";
    public static final String intArrayProperty = "IntArrayProperty";
    public static final String modelProperty = "ModelProperty";
    public static final String modelsProperty = "ModelsProperty";
    public static final String modelRefProperty = "ModelRefProperty";
    public static final String modelRefsProperty = "ModelRefsProperty";
    public static final String textModelProperty = "TextModelProperty";
    public static final String htmlProperty = "HTMLProperty";
    public static final String diagramRefProperty = "DiagramRefProperty";
    public static final String diagramRefsProperty = "DiagramRefsProperty";
    public static final String diagramElementRefProperty = "DiagramElementRefProperty";
    public static final String diagramElementRefsProperty = "DiagramElementRefsProperty";
    /**
     * From here on, the values are element names without the Property suffix;
     * modelOrDiagramElementRefsProperty is the only one in this part that ends in Property.
     */
    public static final String model = "Model";
    public static final String modelRef = "ModelRef";
    public static final String relationshipRef = "RelationshipRef";
    public static final String diagramRef = "DiagramRef";
    public static final String stringValue = "StringValue";
    public static final String modelOrDiagramElementRefsProperty = "ModelOrDiagramElementRefsProperty";
    public static final String ignoredModelRef = "IgnoredModelRef";
    public static final String parentRef = "ParentRef";
    /**
     * Plural and singular pairs such as DiagramComments and DiagramComment differ only by the
     * trailing s; the same pattern repeats for shape groups, dashes, compartment color models,
     * values and diagram info items, so keep each pair in step when renaming.
     */
    public static final String diagramComments = "DiagramComments";
    public static final String diagramComment = "DiagramComment";
    public static final String shapeGroups = "ShapeGroups";
    public static final String shapeGroup = "ShapeGroup";
    public static final String layersModel = "LayersModel";
    public static final String layer = "Layer";
    public static final String fillColor = "FillColor";
    public static final String connectorStyle = "ConnectorStyle";
    public static final String roleA = "RoleA";
    public static final String roleB = "RoleB";
    public static final String nameCaption = "NameCaption";
    public static final String multiplicityCaption = "MultiplicityCaption";
    public static final String elementFont = "ElementFont";
    public static final String line = "Line";
    public static final String stroke = "Stroke";
    public static final String dashes = "Dashes";
    public static final String dash = "Dash";
    public static final String caption = "Caption";
    public static final String compartmentFont = "CompartmentFont";
    public static final String compartmentColorModels = "CompartmentColorModels";
    public static final String compartmentColorModel = "CompartmentColorModel";
    public static final String vpId = "VpId";
    public static final String modelType = "ModelType";
    public static final String shapeType = "ShapeType";
    public static final String children = "Children";
    public static final String values = "Values";
    public static final String value = "Value";
    public static final String dummy = "Dummy";
    public static final String errorCode = "ErrorCode";
    public static final String escalationCode = "EscalationCode";
    public static final String originalModel = "OriginalModel";
    public static final String htmlText = "HtmlText";
    public static final String diagramInfoItems = "DiagramInfoItems";
    public static final String diagramInfoItem = "DiagramInfoItem";
}
