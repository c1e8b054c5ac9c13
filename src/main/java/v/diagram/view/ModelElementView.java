/*
 * Base for the view of one imported XML element, which the importer drives through the phases
 * initialize, applyXml, applyModel, createGraphics and attachTo, most also reachable by a second
 * name. Every phase does this view's own step and then hands the same child walk to the importer.
 * That walk uses the key/value pairs from getAttributeDefinitions, plus a Children/Model pair when
 * the importer's format flag is set. applyModel fills the model with documentation and tagged
 * values, createGraphics needs that model to build graphics, and attachTo configures those
 * graphics.
 */
package v.diagram.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.bpmn.convert.ActivityElementBase;
import v.diagram.attr.AttributeValueReader;
import v.diagram.attr.ElementAttributes;
import app.docs.DocumentationUtils;
import app.welbevo.Exportable;
import app.importer3.CustomPropertyManager;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.text.TextUtils;
import app.xml.XmlElement;

public abstract class ModelElementView implements Declarable, Exportable {

  /**
   * The view this one was created under; set by initialize.
   */
  private ModelElementView parent;

  /**
   * Null until setModel or setModelElement is called; while it is null, createGraphics builds no
   * graphics for this view and applyModel skips documentation and tagged values.
   */
  private ModelElement3 model;
  
  private String name;
  private XmlElement xmlElement;

  /**
   * Null until createGraphics runs with a model; node graphics come before connector graphics.
   */
  private ViewFactory2[] graphics;
  

  /**
   * Pairs handed as key and value to every importer child walk. Each phase calls this anew, so it
   * must return the same pairs each time for the phases to visit the same children. Null counts as
   * none.
   */
  protected abstract KeyValuePair[] getAttributeDefinitions();
  
  
  /**
   * Stores the identity of the view and starts the first child walk through
   * importer.processChildren. The name, XML element and parent must be set here before any later
   * phase reads them.
   */
  public final void initialize(String name, XmlElement xmlElement, ModelElementView parent, XpdlImporter importer) {
    this.parent = parent;
    this.name = name;
    this.xmlElement = xmlElement;
    
    KeyValuePair[] definitions = getAttributeDefinitions();
    int count = definitions == null ? 0 : definitions.length;
    for (int i = 0; i < count; i++) {
      KeyValuePair keyValue = definitions[i];
      importer.processChildren(keyValue.key, keyValue.value, xmlElement, this);  
    }
    
    // Besides the declared pairs, the Children/Model pair is walked when the importer's format
    // flag is set, here and in each later phase.
    if (importer.isVisualParadigm()) {
      importer.processChildren("Children", "Model", xmlElement, this);      
    }
  }
  
  public abstract String getTitle(XpdlImporter importer);
  
  
  public boolean isContainer() {
  	return false;
  }
  
  protected final ModelElementView getParent() {
    return parent;
  }
  
  public final String getName() {
    return name;
  }
  
  public final XmlElement getXmlElement() {
    return xmlElement;
  }
  
  /**
   * Sole setter of the model; setModelElement does the same.
   */
  protected final void setModel(ModelElement3 model) {
    this.model = model;
  }

  protected final void setModelElement(ModelElement3 model) {
    setModel(model);
  }

  /** The importer's names for the steps of a view: read the XML, find a child's view, make the model, make the figures, attach. */
  public final void postProcess(XmlElement xmlElement, XpdlImporter importer) {
    applyXml(xmlElement, importer);
  }

  /**
   * Delegates to resolveView, which answers this view unless overridden.
   */
  public ModelElementView getSubHandler(XpdlImporter importer, XmlElement xmlElement) {
    return resolveView(importer, xmlElement);
  }

  public final void processModel(XpdlImporter importer, ModelElementView scheme, ModelElement3 schemeModel, ModelProperty scorpModelRef) {
    applyModel(importer, scheme, schemeModel, scorpModelRef);
  }

  public final void processNodes(XpdlImporter importer, ModelElementView scheme, ModelElement3 attachedModel) {
    createGraphics(importer, scheme, attachedModel);
  }

  public final void finish(ModelElementView parentElement, XpdlImporter importer) {
    attachTo(parentElement, importer);
  }

  public final ModelElement3 getModel() {
    return model;
  }


  /**
   * The view handed to child walks in applyModel, createGraphics and attachTo; initialize and
   * applyXml always pass this view itself.
   */
  protected ModelElementView getOwnerView() {
    return this;
  }
  
  
  /**
   * By default answers this view for any child element.
   */
  public ModelElementView resolveView(XpdlImporter importer, XmlElement xmlElement) {
    return this;
  }

  /**
   * Runs the onLoad hook before the child walk, so a subclass reads its own XML before its
   * children are post-processed.
   */
  public final void applyXml(final XmlElement xmlElement, XpdlImporter importer) {
    onLoad(xmlElement, importer);
    
    KeyValuePair[] definitions = getAttributeDefinitions();
    int count = definitions == null ? 0 : definitions.length;
    for (int i = 0; i < count; i++) {
      KeyValuePair keyValue = definitions[i];
      importer.postProcessChildren(keyValue.key, keyValue.value, xmlElement, this);  
    }
    
    // These children are post-processed here like the declared definitions.
    if (importer.isVisualParadigm()) {
      importer.postProcessChildren("Children", "Model", xmlElement, this);      
    }
  }
  
  protected void onLoad(XmlElement xmlElement, XpdlImporter importer) {}
  
  
  public final void applyModel(XpdlImporter importer, ModelElementView scheme, ModelElement3 schemeModel, ModelProperty scorpModelRef) {
    // Runs first so that a model set by the subclass is seen by the documentation and tagged-value
    // steps below.
    applyModelDetails(importer, scheme, schemeModel, scorpModelRef);

    XmlElement xmlElement = getXmlElement();
    ModelElement3 model = getModel();
    
    // Without a model, documentation and tagged values are skipped, but the child models below are
    // still processed.
    if (model != null) {
      applyDocumentation(xmlElement, model);
    }
    
    if (model != null) {
      XmlElement xmlExtendedAttributes = xmlElement.getChild("ExtendedAttributes", 0);
      // Needs at least one ExtendedAttribute child and a taggedValues property on the model; each
      // name is unescaped while the value is kept raw.
      if (xmlExtendedAttributes != null && xmlExtendedAttributes.getChildCount("ExtendedAttribute") > 0 && (model.getModelPropertyByName("taggedValues")) != null) {
        Iterator iterator = xmlExtendedAttributes.getChildren("ExtendedAttribute");
        while (iterator.hasNext()) {
          XmlElement xmlExtendedAttribute = (XmlElement)iterator.next();
          String xmlName = xmlExtendedAttribute.getAttribute("Name", (String)null);
          String xmlValue = xmlExtendedAttribute.getAttribute("Value", (String)null);

          xmlName = unescapeXml(xmlName);
          
          // Fetched on each pass; after the first, the container already has the right type and is
          // returned unchanged.
          TaggedValueContainer container = (TaggedValueContainer)ensureChild(model, "taggedValues", "TaggedValueContainer", importer);
          setTaggedValue(container, xmlName, xmlValue, importer);
        }
      }
      
      CustomPropertyManager cpm = importer.getCustomProperties();
      if (cpm != null) {
        cpm.applyTaggedValues(model, importer);
      }
      
      // Written after the XML extended attributes, so where both name the same tag without a
      // definition, the reader's value is the one kept. Only activity views are looked up, by
      // ActivityElementBase.buildId of their XML.
      AttributeValueReader documentation = importer.getDocumentation();
      if (documentation != null && this instanceof ActivityElementBase) {
        String activityElementIdQualifer = ActivityElementBase.buildId(xmlElement);
        if (activityElementIdQualifer != null) {
          ElementAttributes attributes = documentation.getElement(activityElementIdQualifer);
          if (attributes != null) {
            attributes.applyTo(model);
          }
        }
      }
    }
    
    // Child models are built only after this view's own model and tagged values are done.
    ModelElementView ownerView = getOwnerView();
    KeyValuePair[] definitions = getAttributeDefinitions();
    int count = definitions == null ? 0 : definitions.length;
    for (int i = 0; i < count; i++) {
      KeyValuePair keyValue = definitions[i];
      importer.processChildrenModels(keyValue.key, keyValue.value, xmlElement, ownerView, null);  
    }
    
    if (importer.isVisualParadigm()) {
      importer.processChildrenModels("Children", "Model", xmlElement, ownerView, null);      
    }
  }
  
  protected abstract void applyModelDetails(XpdlImporter importer, ModelElementView scheme, ModelElement3 schemeModel, ModelProperty scorpModelRef);
  
  /**
   * Overridable test that createGraphics uses to decide whether to build graphics.
   */
  protected boolean hasModel() {
    return getModel() != null;
  }
  
  
  public final void createGraphics(XpdlImporter importer, ModelElementView scheme, ModelElement3 attachedModel) {
    XmlElement xmlElement = getXmlElement();
    
    // When this is false, graphics keeps its earlier value and only the children are processed.
    if (hasModel()) {
      ModelElement3 model = getModel();
      
      Collection  graphicsCollection = new ArrayList();
      
      // Graphics come from NodeGraphicsInfo records first, then from ConnectorGraphicsInfo
      // records; records for which the importer resolves no handler are dropped.
      XmlElement xmlNodeGraphicsInfos = xmlElement.getChild("NodeGraphicsInfos", 0);
      if (xmlNodeGraphicsInfos != null) {
        Iterator iterator = xmlNodeGraphicsInfos.getChildren("NodeGraphicsInfo");
        while (iterator.hasNext()) {
          XmlElement xmlNodeGraphicsInfo = (XmlElement)iterator.next();
          ViewFactory2 graphic = importer.resolveSubHandler(xmlNodeGraphicsInfo, model, this, scheme);
          if (graphic != null) {
            graphicsCollection.add(graphic);  
          }
        }
      }
      
      XmlElement xmlConnectorGraphicsInfos = xmlElement.getChild("ConnectorGraphicsInfos", 0);
      if (xmlConnectorGraphicsInfos != null) {
        Iterator iterator = xmlConnectorGraphicsInfos.getChildren("ConnectorGraphicsInfo");
        while (iterator.hasNext()) {
          XmlElement xmlNodeGraphicsInfo = (XmlElement)iterator.next();
          ViewFactory2 graphic = importer.resolveSubHandler(xmlNodeGraphicsInfo, model, this, scheme);
          if (graphic != null) {
            graphicsCollection.add(graphic);  
          }
        }
      }
      
      ViewFactory2[] graphics = new ViewFactory2[graphicsCollection.size()];
      graphicsCollection.toArray(graphics);
      this.graphics = graphics;  
    }
    
    ModelElementView ownerView = getOwnerView();
    KeyValuePair[] definitions = getAttributeDefinitions();
    int count = definitions == null ? 0 : definitions.length;
    for (int i = 0; i < count; i++) {
      KeyValuePair keyValue = definitions[i];
      // Children get the owner view's model as the model they attach to.
      importer.processChildrenNodes(keyValue.key, keyValue.value, xmlElement, ownerView, ownerView.getModel());  
    }
    
    if (importer.isVisualParadigm()) {
      importer.processChildrenNodes("Children", "Model", xmlElement, ownerView, ownerView.getModel());      
    }
  }
  
  public abstract ViewFactory2 createGraphic(XmlElement xmlElement);
  
  public final ViewFactory2[] getGraphics() {
    return graphics;
  }
  
  
  /**
   * Stores the documentation on the model as HTML and returns it. Example: "Check stock" is passed
   * through TextUtils.toHtml first, while "<p>Check</p>" is stored as it is. Null or empty text
   * stores nothing and is returned unchanged.
   */
  protected String applyDocumentation(XmlElement xmlElement, ModelElement3 targetModel) {
    String documentation = readDocumentation(xmlElement);
    if (targetModel != null && documentation != null && documentation.length() > 0) {
      if (!documentation.startsWith("<") || !documentation.endsWith(">")) {
        documentation = TextUtils.toHtml(documentation);
      }
      DocumentationUtils.setDocumentation(targetModel, documentation);
    }
    return documentation;
  }
  
  
  /**
   * Documentation text wins; Description is read only when Documentation is missing or empty.
   */
  public static String readDocumentation(XmlElement xmlElement) {
    String documentation = XpdlImporter.getChildText(xmlElement, "Documentation");
    if (documentation == null || documentation.length() == 0) {
      documentation = XpdlImporter.getChildText(xmlElement, "Description");  
    }
    return documentation;
  }
  
  
  /**
   * Runs onAttach, then configures each graphic from createGraphics, then finalizes the children,
   * so children finish after the parent's figures are configured.
   */
  public final void attachTo(ModelElementView parentElement, XpdlImporter importer) {
    onAttach(parentElement, importer);
    
    ViewFactory2[] graphics = this.graphics;
    // No graphics, whether from a missing model or from createGraphics not having run, means no
    // configure calls.
    int graphicsCount = graphics == null ? 0 : graphics.length;
    for (int i = 0; i < graphicsCount; i++) {
      graphics[i].configure(importer);
    }

    XmlElement xmlElement = getXmlElement();
    ModelElementView ownerView = getOwnerView();
    
    KeyValuePair[] definitions = getAttributeDefinitions();
    int count = definitions == null ? 0 : definitions.length;
    for (int i = 0; i < count; i++) {
      KeyValuePair keyValue = definitions[i];
      importer.finalizeChildren(keyValue.key, keyValue.value, xmlElement, ownerView);  
    }

    if (importer.isVisualParadigm()) {
      importer.finalizeChildren("Children", "Model", xmlElement, ownerView);
    }
  }

  protected void onAttach(ModelElementView parentElement, XpdlImporter importer) {}

  /** The text of the element's first child of that name (XpdlImporter.getChildText). */
  protected static String readChildText(XmlElement xmlElement, String name) {
    return XpdlImporter.getChildText(xmlElement, name);
  }

  /**
   * Reads the text of the child element named attributeName, not an XML attribute.
   */
  protected final String readAttribute(XmlElement xmlElement, String attributeName) {
    return XpdlImporter.getChildText(xmlElement, attributeName);
  }
  
  /**
   * Case-insensitive: true or yes give true, false or no give false, and anything else or a
   * missing child gives defaultValue. Example: "YES" gives true, "1" gives defaultValue.
   */
  protected final boolean readBoolean(XmlElement xmlElement, String attributeName, boolean defaultValue) {
    boolean result = defaultValue;
    String stringValue = XpdlImporter.getChildText(xmlElement, attributeName);
    if (stringValue == null) {
      result = defaultValue; 
    }
    else if ("true".equals(stringValue.toLowerCase()) || "yes".equals(stringValue.toLowerCase())) {
      result = true;
    }
    else if ("false".equals(stringValue.toLowerCase()) || "no".equals(stringValue.toLowerCase())) {
      result = false;
    }
    return result;
  }
  
  /**
   * Text of the element itself rather than of a child.
   */
  protected final String readName(XmlElement xmlElement) {
    return XpdlImporter.getElementText(xmlElement);
  }

  /**
   * Returns the property's current value after making sure it is of typeName. A null value, or one
   * of another model type, is replaced by one from importer.findOrCreateModel. A property that is
   * not a reference gives null.
   */
  protected final ModelElement3 ensureChild(ModelElement3 parent, String propertyName, String typeName, XpdlImporter importer) {
    ModelProperty property = parent.getModelPropertyByName(propertyName);
    if (property instanceof ModelPropertyReference) {
      ModelPropertyReference propertyRef = (ModelPropertyReference)property;
      if (propertyRef.getValue() == null || !propertyRef.getValue().getModelType().equals(typeName)) {
        ModelElement3 child = importer.findOrCreateModel(null, typeName, null, null, property);
        propertyRef.setValue(child);
      }
      return propertyRef.getValue();
    }
    return null;
  }
  
  
  
  /**
   * Updates the first tagged value without a definition whose name matches; tags with a definition
   * are never touched. Only when none matches is a new one made under the container.
   */
  private void setTaggedValue(TaggedValueContainer container, String name, String value, XpdlImporter importer) {
    ModelElement3[] taggedValues = container.toChildrenArray("TaggedValue");
    int count = taggedValues == null ? 0 : taggedValues.length;
    
    for (int i = 0; i < count; i++) {
      TaggedValue taggedValue = (TaggedValue)taggedValues[i];
      
      if (taggedValue.getDefinition() == null && name.equals(taggedValue.getName())) {
        taggedValue.setValue(value);
        return;
      }
    }
    
    TaggedValue taggedValue = (TaggedValue)importer.findOrCreateModel(null, "TaggedValue", name, container, null);
    taggedValue.setValue(value);
  }
  
  /**
   * Turns _xHHHH_ escapes in attribute names back into characters; for example "Due_x0020_Date"
   * becomes "Due Date". Names without "_x" are returned unchanged.
   */
  private String unescapeXml(String s) {
    if (s != null && s.indexOf("_x") > -1) {
      // The patterns hold no regex metacharacters, so replaceAll matches them literally.
      s = s.replaceAll("_x0020_", " ");
           s = s.replaceAll("_x0060_", "`");
           s = s.replaceAll("_x007E_", "~");
           s = s.replaceAll("_x0021_", "!");
           s = s.replaceAll("_x0040_", "@");
           s = s.replaceAll("_x0023_", "#");
           s = s.replaceAll("_x0025_", "%");
           s = s.replaceAll("_x005E_", "^");
           s = s.replaceAll("_x002A_", "*");
           s = s.replaceAll("_x0028_", "(");
           s = s.replaceAll("_x0029_", ")");
           s = s.replaceAll("_x002B_", "+");
           s = s.replaceAll("_x003D_", "=");
           s = s.replaceAll("_x007B_", "{");
           s = s.replaceAll("_x007D_", "}");
           s = s.replaceAll("_x005B_", "[");
           s = s.replaceAll("_x005D_", "]");
           s = s.replaceAll("_x007C_", "|");
           s = s.replaceAll("_x003B_", ";");
           s = s.replaceAll("_x0022_", "\"");
           s = s.replaceAll("_x0027_", "'");
           s = s.replaceAll("_x003C_", "<");
           s = s.replaceAll("_x003E_", ">");
           s = s.replaceAll("_x002C_", ",");
           s = s.replaceAll("_x003F_", "?");
           s = s.replaceAll("_x002F_", "/");
           
      // These three use replaceAllLiteral because "$" and "\" in a replaceAll replacement string
      // are read as group references and escapes. The doubled _x0026_ sequence becomes a single
      // "&".
      s = replaceAllLiteral(s, "_x0024_", "$");
      s = replaceAllLiteral(s, "_x005C_", "\\");
      s = replaceAllLiteral(s, "_x0026__x0026_", "&");
    }
    return s;
  }

  /**
   * Replaces every occurrence while scanning the original string, so inserted text is never
   * scanned again. Example: "a_x0024_b_x0024_" with target "_x0024_" and replacement "$" gives
   * "a$b$"; with no match, s itself is returned.
   */
  private String replaceAllLiteral(String s, String target, String replacement) {
  	int firstIndex = s.indexOf(target);
  	if (firstIndex > -1) {  		
  		StringBuffer sb = new StringBuffer();
  		int fromIndex = 0;
  		while (firstIndex > -1) {
  			sb.append(s.substring(fromIndex, firstIndex));
  			sb.append(replacement);
  			fromIndex = firstIndex + target.length();
  			firstIndex = s.indexOf(target, fromIndex);
  		}
  		sb.append(s.substring(fromIndex));
  		return sb.toString();
  	}
  	return s;
  }
  
  
}
