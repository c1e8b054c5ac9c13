package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

/**
 * ProjectPreferences. Holds the project settings.
 */
public class ProjectPreferences extends XmlBoundBean{
   
   /**
    * property for changes on invalidCharReplacement.
    */
   public static final String INVALID_CHAR_REPLACEMENT_KEY = "InvalidCharReplacement";
   
   /**
    * property for changes on unnamedAttribute.
    */
   public static final String UNNAMED_ATTRIBUTE_KEY = "UnnamedAttribute";
   
   /**
    * property for changes on indentation.
    */
   public static final String INDENTATION_KEY = "Indentation";
   
   /**
    * property for changes on defaultAttributeType.
    */
   public static final String DEFAULT_ATTRIBUTE_TYPE_KEY = "DefaultAttributeType";
   
   /**
    * property for changes on generateUnnamedAttribute.
    */
   public static final String GENERATE_UNNAMED_ATTRIBUTE_KEY = "GenerateUnnamedAttribute";
   
   /**
    * property for changes on namespace.
    */
   public static final String NAMESPACE_KEY = "Namespace";
   
   /**
    * property for changes on namespace prefix.
    */
   public static final String NAMESPACE_PREFIX_KEY = "NamespacePrefix";
   
   /**
    * property for changes on allowFromLinkedProject.
    */
   public static final String ALLOW_FROM_LINKED_PROJECT_KEY = "AllowFromLinkedProject";
   
   /**
    * property for changes on generateCompositeElementWhenPossible.
    */
   public static final String GENERATE_COMPOSITE_ELEMENT_KEY = "GenerateCompositeElementWhenPossible";
   
   /**
    * sequence order indicator.
    */
   public static final byte ORDER_SEQUENCE = 0;

   /**
    * choice order indicator.
    */
   public static final byte ORDER_CHOICE = 1;
   

   /**
    * all order indicator.
    */
   public static final byte ORDER_ALL = 2;

   /**
    * default value for defaultOrderIndicator.
    */
   public static final byte ORDER_INDICATOR_DEFAULT = 0;

   /**
    * property for changes on defaultOrderIndicator.
    */
   public static final String DEFAULT_ORDER_INDICATOR_KEY = "DefaultOrderIndicator";
   
   /**
    * ascending sorting.
    */
   public static final byte SORTING_ASCENDING = 0;

   /**
    * descending sorting.
    */
   public static final byte SORTING_DESCENDING = 1;

   /**
    * default sorting.
    */
   public static final byte SORTING_DEFAULT = 0;

   /**
    * property for changes on sorting.
    */
   public static final String SORTING_KEY = "Sorting";

   
   /**
    * holds the value of the invalid char replacement to use.
    */
   private String invalidCharReplacement = "_";

   /**
    * holds the pattern of the unnamed attributes.
    */
   private String unnamedAttributePattern = "Unnamed_${classname}_"; 

   /**
    * holds the indentation to use.
    */
   private String indentation = "	";
   
   /**
    * holds the default attribute type to use.
    */
   private String defaultAttributeType = "string";
   
   /**
    * holds if the unnamed attribute should be generated.
    */
   private boolean generateUnnamedAttribute = true;
   
   /**
    * holds the default namespace to use.
    */
   private String namespace = "${project-name}";
   
   /**
    * holds the default prefix for the namespace to use.
    */
   private String namespacePrefix = "";

   /**
    * holds if linked projects can be referenced.
    */
   private boolean allowFromLinkedProject = false;
   
   /**
    * indicates if composite element can be used.
    */
   private boolean generateCompositeElementWhenPossible = false;
   
   /**
    * the order indicator to use by default.
    */
   private byte defaultOrderIndicator = ORDER_INDICATOR_DEFAULT;
   
   /**
    * the sorting to use.
    */
   private byte sorting = SORTING_DEFAULT;
   
   /**
    * sets the invalid char replacement to use.
    * @param value the value to use.
    */
   public void setInvalidCharReplacement(String value) {
      String oldValue = this.invalidCharReplacement;
      this.invalidCharReplacement = value;
      this.firePropertyChange(INVALID_CHAR_REPLACEMENT_KEY, oldValue, value);
   }
   
   /**
    * gets the current value of the invalid char replacement to use.
    * @return the current value that is used.
    */
   public String getInvalidCharReplacement() {
      return this.invalidCharReplacement;
   }
   
   /**
    * sets the value used for unnamed attributes.
    * @param value the new pattern to use.
    */
   public void setUnnamedAttribute(String value) {
      String oldValue = this.unnamedAttributePattern;
      this.unnamedAttributePattern = value;
      this.firePropertyChange(UNNAMED_ATTRIBUTE_KEY, oldValue, value);
   }
   
   /**
    * gets the current value of the unnamed attribute pattern to use.
    * @return the pattern used for unnamed attributes.
    */
   public String getUnnamedAttribute() {
      return this.unnamedAttributePattern;
   }
   
   /**
    * sets the indentation value.
    * @param value the new value to use.
    */
   public void setIndentation(String value) {
      String oldValue = this.indentation;
      this.indentation = value;
      this.firePropertyChange(INDENTATION_KEY, oldValue, value);
   }
   
   /**
    * gets the current indentation value.
    * @return the current value used.
    */
   public String getIndentation() {
      return this.indentation;
   }
   
   /**
    * sets the default attribute type to use.
    * @param value the value to use.
    */
   public void setDefaultAttributeType(String value) {
      String oldValue = this.defaultAttributeType;
      this.defaultAttributeType = value;
      this.firePropertyChange(DEFAULT_ATTRIBUTE_TYPE_KEY, oldValue, value);
   }
   
   /**
    * gets the current default attribute type used.
    * @return the value used.
    */
   public String getDefaultAttributeType() {
      return this.defaultAttributeType;
   }
   
   /**
    * sets if unnamed attribute should be generated.
    * @param value true to generate unnamed attributes.
    */
   public void setGenerateUnnamedAttribute(boolean value) {
      boolean oldValue = this.generateUnnamedAttribute;
      this.generateUnnamedAttribute = value;
      this.firePropertyChange(GENERATE_UNNAMED_ATTRIBUTE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
   }
   
   /**
    * gets if unnamed attribute has been set to be generated.
    * @return true if unnamed attributes are generated.
    */
   public boolean isGenerateUnnamedAttribute() {
      return this.generateUnnamedAttribute;
   }
   
   /**
    * sets the default namespace to use.
    * @param value the new value to use.
    */
   public void setNamespace(String value) {
      String oldValue = this.namespace;
      this.namespace = value;
      this.firePropertyChange(NAMESPACE_KEY, oldValue,value);
   }
   
   /**
    * gets the current namespace used.
    * @return the current namespace used.
    */
   public String getNamespace() {
      return this.namespace;
   }
   
   
   /**
    * sets the default namespace prefix used.
    * @param value the new namespace prefix.
    */
   public void setNamespacePrefix(String value) {
      String oldValue = this.namespacePrefix;
      this.namespacePrefix = value;
      this.firePropertyChange(NAMESPACE_PREFIX_KEY, oldValue, value);
   }

   /**
    * returns the current default prefix used.
    * @return the current value.
    */
   public String getNamespacePrefix() {
      return this.namespacePrefix;
   }

   /**
    * sets if linked projects can be accessed.
    * @param value true to allow linked project components to be accessed.
    */
   public void setAllowFromLinkedProject(boolean value) {
      boolean oldValue = this.allowFromLinkedProject;
      this.allowFromLinkedProject = value;
      this.firePropertyChange(ALLOW_FROM_LINKED_PROJECT_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
   }
   
   /**
    * checks if linked projects are allowed to be accessed.
    * @return true if linked projects' components are allowed.
    */
   public boolean isAllowFromLinkedProject() {
      return this.allowFromLinkedProject;
   }

   /**
    * sets the generate composite element when possible configuration value.
    * @param value the new value to use.
    */
   public void setGenerateCompositeElementWhenPossible(boolean value) {
      boolean oldValue = this.generateCompositeElementWhenPossible;
      this.generateCompositeElementWhenPossible = value;
      this.firePropertyChange(GENERATE_COMPOSITE_ELEMENT_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
   }
   
   /**
    * gets the current generate composite element when possible configuration value.
    * @return the current value used.
    */
   public boolean isGenerateCompositeElementWhenPossible() {
      return this.generateCompositeElementWhenPossible;
   }

   /**
    * sets the value of the default order indicator; unknown values are logged.
    * @param value the byte value of the order indicator (see ORDER_SEQUENCE,ORDER_CHOICE,ORDER_ALL).
    */
   public void setDefaultOrderIndicator(byte value) {
      byte oldValue = this.defaultOrderIndicator;
      this.defaultOrderIndicator = value;
      this.firePropertyChange(DEFAULT_ORDER_INDICATOR_KEY, new Byte(oldValue), new Byte(value));
      boolean recognized = false;
      recognized = (ORDER_SEQUENCE == value) ? true : recognized;
      recognized = (ORDER_CHOICE == value) ? true : recognized;
      recognized = (ORDER_ALL == value) ? true : recognized;
      recognized = (ORDER_INDICATOR_DEFAULT == value) ? true : recognized;
      if (!recognized) {
         Logger.error("unknown setting on VPPreference: " + this + "." + DEFAULT_ORDER_INDICATOR_KEY);
      }
   }
   
   /**
    * gets the value of the default order indicator.
    * @return the byte value of the order indicator (see ORDER_SEQUENCE,ORDER_CHOICE,ORDER_ALL).
    */
   public byte getDefaultOrderIndicator() {
      return this.defaultOrderIndicator;
   }

   /**
    * sets the value of the sorting; unknown values are logged.
    * @param value the byte value of the sorting (see SORTING_ASCENDING,SORTING_DESCENDING).
    */
   public void setSorting(byte value) {
      byte oldValue = this.sorting;
      this.sorting = value;
      this.firePropertyChange(SORTING_KEY, new Byte(oldValue), new Byte(value));
      boolean recognized = false;
      recognized = (SORTING_ASCENDING == value) ? true : recognized;
      recognized = (SORTING_DESCENDING == value) ? true : recognized;
      recognized = (SORTING_DEFAULT == value) ? true : recognized;
      if (!recognized) {
         Logger.error("unknown setting on VPPreference: " + this + "." + SORTING_KEY);
      }
   }
   
   /**
    * gets the sorting used.
    * @return the byte value of the sorting (see SORTING_ASCENDING,SORTING_DESCENDING).
    */
   public byte getSorting() {
      return this.sorting;
   }

   /**
    * @see app.base2.XmlBoundBean#writeTo(app.xml.XmlElement)
    */
   @Override
   public void writeTo(XmlElement element) {
      String charReplacement = this.invalidCharReplacement;
      element.addChild("InvalidCharReplacement").setAttribute("value", charReplacement);
      String unnamedAttribute = this.unnamedAttributePattern;
      element.addChild("UnnamedAttribute").setAttribute("value",unnamedAttribute);
      String ident = this.indentation;
      element.addChild("Indentation").setAttribute("value", ident);
      String defaultAttributeType = this.defaultAttributeType;
      element.addChild("DefaultAttributeType").setAttribute("value", defaultAttributeType);
      boolean generateUnnamedAttribute = this.generateUnnamedAttribute;
      element.addChild("GenerateUnnamedAttribute").setAttribute("value", generateUnnamedAttribute);
      String namespace = this.namespace;
      element.addChild("Namespace").setAttribute("value", namespace);
      String namespacePrefix = this.namespacePrefix;
      element.addChild("NamespacePrefix").setAttribute("value", namespacePrefix);
      boolean allowFromLinkedProject = this.allowFromLinkedProject;
      element.addChild("AllowFromLinkedProject").setAttribute("value", allowFromLinkedProject);
      boolean generateCompositeElement = this.generateCompositeElementWhenPossible;
      element.addChild("GenerateCompositeElementWhenPossible").setAttribute("value", generateCompositeElement);
      byte defaultOrderIndicator = this.defaultOrderIndicator;
      element.addChild("DefaultOrderIndicator").setAttribute("value", (short) defaultOrderIndicator);
      byte sorting = this.sorting;
      element.addChild("Sorting").setAttribute("value", (short) sorting);
   }

   /**
    * @see app.base2.XmlBoundBean#readFrom(app.xml.XmlElement)
    */
   @Override
   public void readFrom(XmlElement element) {
      String charReplacement = this.invalidCharReplacement;
      XmlElement child = element.getChild("InvalidCharReplacement", 0);
      if (child != null) {
         charReplacement = child.getAttribute("value",this.invalidCharReplacement);
      }
      this.invalidCharReplacement = charReplacement;
      String defaultUnnamed = this.unnamedAttributePattern;
      child = element.getChild("UnnamedAttribute",0);
      if (child != null) {
         defaultUnnamed = child.getAttribute("value", this.unnamedAttributePattern);
      }
      this.unnamedAttributePattern = defaultUnnamed;
      String ident = this.indentation;
      child = element.getChild("Indentation", 0);
      if (child != null) {
         ident = child.getAttribute("value", this.indentation);
      }
      this.indentation = ident;
      String defaultAttributeType = this.defaultAttributeType;
      child = element.getChild("DefaultAttributeType", 0);
      if (child != null) {
         defaultAttributeType = child.getAttribute("value", this.defaultAttributeType);
      }
      this.defaultAttributeType = defaultAttributeType;
      boolean defaultGenerateUnnamedAttribute = this.generateUnnamedAttribute;
      child = element.getChild("GenerateUnnamedAttribute",0);
      if (child != null) {
         defaultGenerateUnnamedAttribute = child.getAttribute("value", this.generateUnnamedAttribute);
      }
      this.generateUnnamedAttribute = defaultGenerateUnnamedAttribute;
      String namespace = this.namespace;
      child = element.getChild("Namespace", 0);
      if (child != null) {
         namespace = child.getAttribute("value", this.namespace);
      }
      this.namespace = namespace;
      String namespacePrefix = this.namespacePrefix;
      child = element.getChild("NamespacePrefix", 0);
      if (child != null) {
         namespacePrefix = child.getAttribute("value", this.namespacePrefix);
      }
      this.namespacePrefix = namespacePrefix;
      boolean allowFromLinkedProject = this.allowFromLinkedProject;
      child = element.getChild("AllowFromLinkedProject",0);
      if (child != null) {
         allowFromLinkedProject = child.getAttribute("value", this.allowFromLinkedProject);
      }
      this.allowFromLinkedProject = allowFromLinkedProject;
      boolean generateCompositeElementWhenPossible = this.generateCompositeElementWhenPossible;
      child = element.getChild("GenerateCompositeElementWhenPossible",0);
      if (child != null) {
         generateCompositeElementWhenPossible = child.getAttribute("value", this.generateCompositeElementWhenPossible);
      }
      this.generateCompositeElementWhenPossible = generateCompositeElementWhenPossible;
      
      byte defaultOrderIndicator = this.defaultOrderIndicator;
      child = element.getChild("DefaultOrderIndicator",0);
      if (child != null) {
         defaultOrderIndicator = (byte) child.getIntAttribute("value", this.defaultOrderIndicator);
      }
      this.defaultOrderIndicator = defaultOrderIndicator;
      byte sorting = this.sorting;
      child = element.getChild("Sorting",0);
      if (child != null) {
         sorting = (byte) child.getIntAttribute("value", this.sorting);
      }
      this.sorting = sorting;
   }

}
