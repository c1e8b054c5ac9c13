/*
 * Constant keys that the property classes wrap in their static EditorContext objects so that the
 * grid can pick matching editors and renderers; a few also serve as display text or as parts of
 * tags.
 */
package app.property;

/** Names for element types. They are used to map property editors and renderers to different types.
 *
 */
public interface ElementTypeNames {

   String COLOR = "Color";
   
   String CONNECTOR_BACKGROUND_COLOR = "ConnectorBackgroundColor";
   
   String FILL_COLOR = "FillColor";

   String LINE_MODEL = "LineModel";

   String GROUP = "Group";


   String STRING = "String";

   String STRING_ARRAY = "StringArray";

   String ELEMENT_FONT = "ElementFont";

   String TRANSPARENCY = "Transparency";

   String BOOLEAN = "Boolean";

   String STRING_SELECTION = "StringSelection";

   String ELEMENT_STEREOTYPES = "ElementStereotypes";

   String CONSTANT_STRING = "ConstantString";

   String INT_DATA = "IntData";

   /**
    * Also used as the suffix of the child tag that PropertyElementProperty creates for a model
    * element's name, as in parent:Name.
    */
   String NAME = "Name";

   String CHILD_ELEMENT_COLLECTION_DATA = "ChildElementCollectionData";

   String PROPERTY_ELEMENT_DATA = "PropertyElementData";

   String PROPERTY_ELEMENT_COLLECTION_DATA = "PropertyElementCollectionData";

   String SUB_DIAGRAMS = "SubDiagrams";

   String CONNECTION_END_DATA = "ConnectionEndData";

   String TEXT_META_MODEL_ELEMENT_DATA = "TextMetaModelElementData";

   String ELEMENT_DATA = "ElementData";
   
   String SPECIFIED_DATA = "SpecifiedData";

   /**
    * Key of FilePathProperty's editor context.
    */
   String FILE_PATH = "FilePath";

   String PROPERTY_NO_NAME_VALUE_SPECIFICATION_ELEMENT_DATA = "PropertyNoNameValueSpecificationElementData";


   String ELEMENT_NO_NAME_VALUE_SPECIFICATION_DATA = "ElementNoNameValueSpecificationData";

   String PROPERTY_ELEMENT_COLLECTION_SPECIAL_HANDLE_VALUE_SPECIFICATION_DATA = "PropertyElementCollectionSpecialHandleValueSpecificationData";

   /**
    * Display value that FillColorProperty, LineModelProperty, TransparencyProperty and
    * PmModelDataProperty return when a multiple selection holds differing values.
    */
   String UNKNOWN = "?";

   String COMPARTMENT_COLOR_MODEL = "CompartmentColorModel";

	String PM_MODEL_PROPERTY = "pmModelProperty";

	String PM_TIME_PROPERTY = "pmTimeProperty";


	String USER_ID_PROPERTY = "userIdProperty";
	String VIEWPOINT_PROPERTY = "viewpointProperty";

}
