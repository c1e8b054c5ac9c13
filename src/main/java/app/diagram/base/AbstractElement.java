package app.diagram.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.ArrowStyleFactory;
import app.model.DependencyKind;
import app.model.ModelElement3;
import app.model.Visibility;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import v.saimporter.SaImporter;
import v.saimporter.SaTagNames;

/**
 * This class describes common parts of <b>element handlers</b>, which is respectively object of any leaf element in
 * imported tree. These handler resolves specific element and adds necessary styling etc.
 * <p/>
 * Every handler can act in two ways: <ul> <li>as single import element,<li>as container
 *
 * <h3>Element shapes</h3>
 * Element may have various number of shapes. The simplest variant is an object which has one diagram shape (usually a
 * rectangle symbols). Second variant may have nested shapes which only wrapps other objects and has so one or none nested
 * model element (simplified package element).
 * <p/>
 * <h3>Shape to model connection</h3>
 * You may connect shapes to its models only if model is defined in this import and if model exists only in single
 * instance. You should not connect shape to its original model if the element is extra copy stored rather to allow
 * multiple visual representation then it may violates model consistency.
 * <p/>
 * <b>All shapes MUST BE linked with model in term of models existing in <u>current model</u></b>.
 *
 */
public abstract class AbstractElement
    implements SaTagNames {
//------------------------------------------------- DATA -----------------------------------------------------//

  private String name;
  /**
   * Stays null until init runs, so every helper reading the node must run after init.
   */
  private XmlElement xmlNode;
  private boolean skipped;
  private ModelElement3 model;
  private Diagram2 container;
  private DiagramElement shape;
  /** Collection of property names were used in the element.*/
  private Collection filteredNames = new ArrayList();
//------------------------------------------------- CODE -----------------------------------------------------//

  /** Store essential import info without processing. */
  public final void init(String name, XmlElement node) {
    // Only stores the values; nothing is parsed until importNode.
    this.name = name;
    xmlNode = node;
  }

  /** Rerturns repesented XML node or null if outside node reference is expected.*/
  public final XmlElement getXmlNode() {
    return xmlNode;
  }

  /** Returns the SA object id of the represented node, the key its handler is found by. */
  public final String getObjectId() {
    return xmlNode == null ? null : xmlNode.getChildValueOrDefault(objectIdTag, null);
  }

  /** Returns name of the element. */
  public final String getName() {
    return name;
  }

  /** Set a model for create diagram elements using for model linkage. */
  public final void setModel(ModelElement3 am) {
    model = am;
  }

  /** Get a model for create diagram elements using for model linkage. */
  public final ModelElement3 getModel() {
    return model;
  }

  /** Set target diagram container needed for resolve by other elements. */
  public final void setContainer(Diagram2 container) {
    this.container = container;
  }

  /** Get target diagram container needed for resolve by other elements. */
  public final Diagram2 getContainer() {
    return container;
  }

  /**
   * Set the main diagram shape connected with this element. It may be nested diagram which holds
   * nested model elements.
   */
  public final void setShape(DiagramElement shape) {
    this.shape = shape;
  }

  /**
   * Get the main diagram shape connected with this element.
   * It may be nested diagram which holds nested model elements.
   * Returns null if no shape was set.
   */
  public final DiagramElement getShape() {
    return shape;
  }

  /**
   * Flag conditional import by uppper handler. The element should not be linked,
   * resolved, imported etc.
   */
  public final void setSkipped(boolean skipped) {
    this.skipped = skipped;
  }

  /**
   * Flag conditional import by uppper handler. The element should not be linked,
   * resolved, imported etc.
   */
  public final boolean isSkipped() {
    return skipped;
  }
//------------------------------------------------ ABSTRACT METHOD IMPLEMENTATION -----------------------------//

  /**
   * Import the node to this object.
   * Invoked during first pass of the import process. Settings symbol styles should be avoided because
   * target model may not be ready.
   */
  public abstract void importNode(XmlElement node, SaImporter importer);

  /**
   * Resolve links to other imported nodes (second pass of the import).
   * Use {@link SaImporter#getHandler} for target node resolving.
   * Note: Settings symbol styles should be avoided because target model may not be ready.
   */
  public abstract void link(SaImporter importer);

  /**
   * Resolve imnported objects into target model.
   *
   * @param container Handler of the element containing this one.
   */
  public abstract void resolve(SaImporter importer, AbstractElement container);

  /**
   * Invoked when element is resolved for model and diagram.
   * Consider this method to load styles here instead prefferred {@link #resolve}.
   */
  protected void afterResolve(SaImporter importer, AbstractElement container) {
  }

  /**
   * Finish resolving.
   *
   * <p/>
   * The main purpose is to connect elements by accessing other elements using {@link
   * SaImporter#findElement} or {@link SaImporter#findModel}.
   */
  public abstract void finish(SaImporter importer);

  /**
   * Post process after finish all import.
   * It may be used as last resort for nested resolution of containment.
   */
  public void postProcess(SaImporter importer) {
  }
//------------------------------------------------ HELPER METHODS -----------------------------------------------------//

  /**
   * Get the value of searched property or return default text.
   * @param propertyNode Search properies of this node.
   * @param propertyName Name of searched parameter.
   * @param defValue Return value if parameter is not found.
   */
  public final String getProperty(XmlElement propertyNode, String propertyName, String defValue) {
    // Always tracks, so a property read here is never returned by unreadProperties.
    return getPropertyValue(propertyNode, propertyName, defValue, true);
  }

  /**
   * Get the value of searched property or return default text.
   * @param propertyNode Search properies of this node.
   * @param propertyName Name of searched parameter.
   * @param defValue Return value if parameter is not found.
   * @param track Determine if searched property is filtered by this method.
   * If true then the element exclude the property form setup.
   */
  public final String getPropertyValue(XmlElement propertyNode, String propertyName, String defValue,
      boolean track) {
    XmlElement el = findProperty(propertyNode, propertyName, track);
    if (el != null) {
      // A found property without a value attribute still falls back to defValue.
      return el.getAttribute("SAPrpValue", defValue);
    }
    return defValue;
  }

  /**
   * Get boolean value of searched property. <p/> The textual value "T" is accepted as true,
   * other values are read as boolean attribute.
   * @return Value of expected property or the default value, if the property is missing.
   */
  public final boolean getBooleanProperty(XmlElement propertyNode, String propertyName,
      boolean defValue) {
    // Tracks the property even when its value then falls back to the default.
    XmlElement el = findProperty(propertyNode, propertyName, true);
    if (el != null) {
      // Textual value "T" exists if the property is set.
      String strVal = el.getAttribute("SAPrpValue", (String) null);
      // "T" is checked first because it may not parse as a boolean attribute.
      if ("T".equals(strVal)) {
        return true;
      }
      return el.getBooleanAttribute("SAPrpValue", defValue);
    }
    return defValue;
  }

  /**
   * Get int value of searched property.
   *
   * @return Value of expected property or the default value, if the property is missing.
   */
  public final int getIntProperty(XmlElement propertyNode, String propertyName, int defValue) {
    XmlElement el = findProperty(propertyNode, propertyName, true);
    if (el != null) {
      // Only the first matching property is read; later duplicates are ignored.
      return el.getIntAttribute("SAPrpValue", defValue);
    }
    return defValue;
  }

  /**
   * Read line style flag and return appropriate visibility attribute.
   * @return Returns value defValue if the value is not recognized.
   */
  public final Visibility getLineStyleProperty(XmlElement propertyNode, String propertyName,
      Visibility defValue) {
    // Passing null as the default lets an absent property be told apart from a present one.
    String lineStyle = getProperty(propertyNode, propertyName, null);
    if (lineStyle != null) {
      // Lower-cased first, so "Dashed" and "DASHED" both match the same name.
      Visibility res = Visibility.fromName(lineStyle.toLowerCase(java.util.Locale.ROOT));
      if (res != null) {
        return res;
      }
    }
    return defValue;
  }

  /**
   * Read fill property and return appropriate attribute.
   * @return Returns value defValue if the value is not recognized.
   */
  public final DependencyKind getFillProperty(XmlElement propertyNode, String propertyName,
      DependencyKind defValue) {
    String lineStyle = getProperty(propertyNode, propertyName, null);
    if (lineStyle != null) {
      // Unlike the line style, the value is passed without changing its case.
      DependencyKind res = DependencyKind.fromName(lineStyle);
      if (res != null) {
        return res;
      }
    }
    return defValue;
  }

  /**
   * Read text property with capitalized value and return appropriate attribute.
   * @return Returns value defValue if the value is empty or not recognized.
   */
  public final ArrowStyleFactory getTextProperty(XmlElement propertyNode, String propertyName,
      ArrowStyleFactory defValue) {
    String align = getProperty(propertyNode, propertyName, null);
    // An empty string is skipped here because charAt(0) would throw on it.
    if ((align != null) && (align.length() > 0)) {
      // Normalises the case, for example "LEFT" becomes "Left" before the lookup.
      align = Character.toUpperCase(align.charAt(0)) + align.toLowerCase().substring(1);
      ArrowStyleFactory res = ArrowStyleFactory.fromName(align);
      if (res != null) {
        return res;
      }
    }
    return defValue;
  }

  /**
   * Search for searched property. The method marks found property as used. {@link #unreadProperties}
   * returns properties which were not marked.
   *
   * <p/>
   * Every object which consumes some property should process it by the method with true \track\ parameter.
   *
   * @param track If track usage of property.
   * Ohterwise the track is not involved.
   *
   * @return Found property or null if not found.
   */
  protected final XmlElement findProperty(XmlElement node, String propertyName, boolean track) {
    // Search properies of this node.
    for (Iterator it = node.getChildren("SAProperty"); it.hasNext(); ) {
      XmlElement pe = (XmlElement) it.next();
      // The first property with a matching name wins; properties with no name never match.
      if (propertyName.equals(pe.getAttribute("SAPrpName", (String) null))) {
        if (track) {
          // Only the name is recorded, so every property with this name counts as read.
          filteredNames.add(propertyName);
        }
        ;
        return pe;
      }
    }
    return null;
  }

  /**
   * Check existence of searched property without filtering (suitable for deciding consitional
   * import etc.).
   */
  public final boolean hasProperty(XmlElement node, String propertyName) {
    // Does not track, so a presence check alone never hides the property from unreadProperties.
    return findProperty(node, propertyName, false) != null;
  }

  /**
   * Return all propeties of the element which were not filtered yet.
   */
  protected final XmlElement[] unreadProperties(XmlElement node) {
    Collection reads = new ArrayList();
    // Search properies of this node.
    for (Iterator it = node.getChildren("SAProperty"); it.hasNext(); ) {
      XmlElement pe = (XmlElement) it.next();
      String propName = pe.getAttribute("SAPrpName", (String) null);
      // Properties without a name are always left out of the result.
      if ((propName != null) && !filteredNames.contains(propName)) {
        reads.add(pe);
      }
    }
    // Return the list.
    XmlElement res[] = new XmlElement[reads.size()];
    reads.toArray(res);
    return res;
  }
}
