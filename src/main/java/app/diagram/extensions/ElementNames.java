/*
 * Collects the XML element tag names used when typed properties and references are written and
 * read back. PropertyAccessor tags each property element with one of the *Property constants, so
 * the tag tells a reader which type of value to parse and which getter can find it. Beneath those
 * it nests Values lists with Value items, whole Model elements, or ModelRef and DiagramRef
 * references. Two constants carry a namespace prefix; the rest are bare local names.
 */
package app.diagram.extensions;

public class ElementNames {
   /**
    * These two are the only prefixed names here; the prefix and colon are part of the string, so a
    * lookup by one of these constants matches only the prefixed form.
    */
   public static final String BPVA_EXTENSIONS = "bpva:Extensions";
   public static final String VP_EXTENSIONS = "vp:Extensions";
   public static final String MODEL_PROPERTIES = "ModelProperties";
   public static final String DIAGRAM_PROPERTIES = "DiagramProperties";
   public static final String DIAGRAM_ELEMENT_PROPERTIES = "DiagramElementProperties";
   /**
    * The getters search for a property by tag as well as by Name, so a value written under one of
    * these tags is invisible to the getter for another, e.g. an IntegerProperty is not found by
    * the LongProperty getter.
    */
   public static final String STRING_PROPERTY = "StringProperty";
   public static final String BOOLEAN_PROPERTY = "BooleanProperty";
   public static final String INTEGER_PROPERTY = "IntegerProperty";
   public static final String LONG_PROPERTY = "LongProperty";
   public static final String DOUBLE_PROPERTY = "DoubleProperty";
   public static final String POINT_PROPERTY = "PointProperty";
   public static final String DIMENSION_PROPERTY = "DimensionProperty";
   public static final String RECTANGLE_PROPERTY = "RectangleProperty";
   public static final String COLOR_PROPERTY = "ColorProperty";
   public static final String STRING_ARRAY_PROPERTY = "StringArrayProperty";
   public static final String INT_ARRAY_PROPERTY = "IntArrayProperty";
   /**
    * MODEL_PROPERTY wraps one embedded model and MODELS_PROPERTY wraps a Values list of them; the
    * getters then look for MODEL children inside these.
    */
   public static final String MODEL_PROPERTY = "ModelProperty";
   public static final String MODELS_PROPERTY = "ModelsProperty";
   /**
    * The ref variants store only an identifying ModelRef or DiagramRef, not the whole model, so
    * reading them yields an Id string.
    */
   public static final String MODEL_REF_PROPERTY = "ModelRefProperty";
   public static final String MODEL_REFS_PROPERTY = "ModelRefsProperty";
   public static final String TEXT_MODEL_PROPERTY = "TextModelProperty";
   public static final String HTML_PROPERTY = "HTMLProperty";
   public static final String DIAGRAM_REF_PROPERTY = "DiagramRefProperty";
   public static final String DIAGRAM_REFS_PROPERTY = "DiagramRefsProperty";
   public static final String DIAGRAM_ELEMENT_REF_PROPERTY = "DiagramElementRefProperty";
   public static final String DIAGRAM_ELEMENT_REFS_PROPERTY = "DiagramElementRefsProperty";
   public static final String MODEL = "Model";
   public static final String MODEL_REF = "ModelRef";
   public static final String RELATIONSHIP_REF = "RelationshipRef";
   public static final String DIAGRAM_REF = "DiagramRef";
   public static final String STRING_VALUE = "StringValue";
   public static final String MODEL_OR_DIAGRAM_ELEMENT_REFS_PROPERTY = "ModelOrDiagramElementRefsProperty";
   public static final String IGNORED_MODEL_REF = "IgnoredModelRef";
   public static final String DIAGRAM_COMMENTS = "DiagramComments";
   public static final String DIAGRAM_COMMENT = "DiagramComment";
   public static final String SHAPE_GROUPS = "ShapeGroups";
   public static final String SHAPE_GROUP = "ShapeGroup";

   public static final String LAYERS_MODEL = "LayersModel";
   public static final String LAYER = "Layer";
   public static final String FILL_COLOR = "FillColor";
   public static final String CONNECTOR_STYLE = "ConnectorStyle";
   public static final String ROLE_A = "RoleA";
   public static final String ROLE_B = "RoleB";
   public static final String NAME_CAPTION = "NameCaption";
   public static final String MULTIPLICITY_CAPTION = "MultiplicityCaption";
   public static final String ELEMENT_FONT = "ElementFont";
   public static final String LINE = "Line";
   public static final String STROKE = "Stroke";
   public static final String DASHES = "Dashes";
   public static final String DASH = "Dash";
   public static final String CAPTION = "Caption";
   public static final String COMPARTMENT_COLOR_MODELS = "CompartmentColorModels";
   public static final String COMPARTMENT_COLOR_MODEL = "CompartmentColorModel";

   /**
    * ID and MODEL_TYPE repeat strings that AttributeNames also defines; here they serve as element
    * tags, so the same text may appear as an element name or as an attribute name.
    */
   public static final String ID = "Id";
   public static final String MODEL_TYPE = "ModelType";
   public static final String CHILDREN = "Children";
   public static final String CHILDREN_REFS = "ChildrenRefs";
   public static final String CHILD_REF = "ChildRef";

   /**
    * VALUES is the list wrapper used by the string array, int array, models and model refs
    * properties; VALUE is the tag of each item in the two array kinds.
    */
   public static final String VALUES = "Values";
   public static final String VALUE = "Value";
}
