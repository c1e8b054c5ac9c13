/*
 * Collects the XML attribute names, as string constants, so that code writing property and
 * reference elements and code reading them back spell each attribute the same way.
 * PropertyAccessor uses Name to key every property element and Value to hold scalar values and
 * array items. It also uses Id, ModelType, DiagramType and Name to describe model and diagram
 * references.
 */
package app.diagram.extensions;

public class AttributeNames {
   // ****************************************************************************
   // *                                                                          *
   // *                          All attributes                                  *
   // *                                                                          *
   // ****************************************************************************

   public static final String NAME = "Name";
   /**
    * Holds the stored value on scalar property elements and on each Value item inside string and
    * int array properties; the color property stores an encoded int here.
    */
   public static final String VALUE = "Value";
   /**
    * Carries the identifier on ModelRef and DiagramRef elements; the ref getters return this
    * attribute's text rather than a resolved object.
    */
   public static final String ID = "Id";
   public static final String MODEL_TYPE = "ModelType";
   public static final String DIAGRAM_TYPE = "DiagramType";
   public static final String SUMMARY = "Summary";
   public static final String AUTHOR = "Author";
   public static final String DATE_TIME = "DateTime";
   public static final String CONTENT = "Content";
   public static final String PARENT_ID = "ParentId";
   public static final String DEFAULT_LAYER_ID = "DefaultLayerId";
   public static final String ACTIVE_LAYER_ID = "ActiveLayerId";
   public static final String VISIBLE = "Visible";
   public static final String LOCKED = "Locked";
   public static final String COLOR = "Color";
   public static final String COLOR1 = "Color1";
   public static final String COLOR2 = "Color2";
   public static final String FOREGROUND = "Foreground";
   public static final String BACKGROUND = "Background";
   public static final String CAP = "Cap";
   public static final String TRANSPARENCY = "Transparency";
   public static final String SIZE = "Size";
   public static final String STYLE = "Style";
   public static final String TYPE = "Type";
   public static final String WEIGHT = "Weight";
   public static final String SIDE = "Side";
   public static final String X = "X";
   public static final String Y = "Y";
   public static final String WIDTH = "Width";
   public static final String HEIGHT = "Height";
   public static final String INTERNAL_WIDTH = "InternalWidth";
   public static final String INTERNAL_HEIGHT = "InternalHeight";
   public static final String IDREF = "Idref";
   public static final String PROXY = "Proxy";
}
