/*
 * Reads UML property values out of XMI 1.x elements and writes them onto ModelElement3 targets
 * through the targets' typed property setters. Many readers look up one fixed child element, take
 * its xmi.value attribute or first text child, and map recognized values onto property values; an
 * absent child or an unrecognized value usually leaves the target untouched. The group methods
 * chain these single readers for each kind of UML element, and the prineVio helpers lazily create
 * a composite sub-element that readChangeability writes into. The collection readers build
 * elements through the context's repository or resolve idrefs through the context, so those calls
 * need a non-null context. No state is kept between calls.
 */
package app.uml.xmi.props;

import java.util.Iterator;

import app.model.AttributeModel;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.Multiplicity;
import uml.model.StringProperty;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xml.XmlElement;
import app.xml.XmlText2;
import app.diagram.util.ElementUtil;
import importer.util.ImportUtils;

/**
 * Static helpers for reading individual model properties (name, visibility,
 * ownerScope, changeability, multiplicity, parameter kind, etc.) from XMI
 * elements.  All methods are static; this class has no state.
 */
public class XmiPropertyReader {

  // -------------------------------------------------------------------
  // Simple value extraction
  // -------------------------------------------------------------------

  public static String readName(XmlElement element,
                                ModelElement3 target,
                                DiagramContext context) {
    // Only the first name child is used; if it has no text child nothing is renamed and null is
    // returned, just as when the child is missing. The rename goes through ElementUtil with the
    // context and the source element rather than through a direct property set.
    if (element.hasChild("Foundation.Core.ModelElement.name")) {
      XmlElement nameEl = element.getChild("Foundation.Core.ModelElement.name", 0);
      String newName = null;
      XmlText2 nameText = nameEl.getTextChild(0);
      if (nameText != null) {
        newName = nameText.getText();
        ElementUtil.renameElement(target, newName, context, element);
      }
      return newName;
    } else {
      return null;
    }
  }

  /**
   * Like readName but does NOT rename the target – just peeks at the value.
   */
  public static String peekName(XmlElement element) {
    // Skips the hasChild check and relies on the null check of the child instead; the target is
    // never touched.
    XmlElement nameEl = element.getChild("Foundation.Core.ModelElement.name", 0);
    if (nameEl != null) {
      XmlText2 nameText = nameEl.getTextChild(0);
      if (nameText != null) {
        return nameText.getText();
      }
    }
    return null;
  }

  /**
   * Read a boolean-valued property from an XMI attribute element and
   * apply it to target if the value has changed.
   *
   * @param element  parent XMI element
   * @param target   model element to update
   * @param path     XMI sub-element path
   * @param property property name on target
   */
  public static void readBooleanProperty(XmlElement element,
                                         ModelElement3 target,
                                         String path,
                                         String property) {
    // The current value is the default for getBooleanAttribute, so a child without xmi.value gives
    // newValue equal to oldValue and nothing is written.
    boolean oldValue = target.getModelPropertyAsBoolean(property);
    if (element.hasChild(path)) {
      XmlElement boolEl = element.getChild(path, 0);
      if (boolEl != null) {
        boolean newValue = boolEl.getBooleanAttribute("xmi.value", oldValue);
        if (oldValue != newValue) {
          // The two values differ only when newValue is the negation of oldValue, so writing
          // !oldValue stores the same value as newValue.
          target.setModelPropertyAsBoolean(property, !oldValue);
        }
      }
    }
  }

  /**
   * Same behaviour as readBooleanProperty; readBehavioralProperties uses it for the isQuery flag.
   */
  public static void readBooleanTag(XmlElement element, ModelElement3 target, String path, String property) {
    readBooleanProperty(element, target, path, property);
  }

  /** The element's XMI 1.x id (xmi.id), or null. */
  public static String getId(XmlElement element) {
    // The String cast picks the overload that takes a String default, so a missing xmi.id gives
    // null.
    return element.getAttribute("xmi.id", (String) null);
  }

  public static String readVisibility(XmlElement element, ModelElement3 target) {
    // Only the four listed values are applied as a string selection; any other value returns null
    // and leaves visibility as it was.
    if (element.hasChild("Foundation.Core.ModelElement.visibility")) {
      XmlElement visEl = element.getChild("Foundation.Core.ModelElement.visibility", 0);
      String vis = visEl.getAttribute("xmi.value");
      String visibility = null;
      if (vis != null) {
        if ("public".equals(vis)) {
          visibility = "public";
          target.setModelPropertyAsStringSelection("visibility", visibility);
        } else if ("private".equals(vis)) {
          visibility = "private";
          target.setModelPropertyAsStringSelection("visibility", visibility);
        } else if ("protected".equals(vis)) {
          visibility = "protected";
          target.setModelPropertyAsStringSelection("visibility", visibility);
        } else if ("package".equals(vis)) {
          visibility = "package";
          target.setModelPropertyAsStringSelection("visibility", visibility);
        }
      }
      return visibility;
    }
    return null;
  }

  public static String readOwnerScope(XmlElement element, ModelElement3 target) {
    if (element.hasChild("Foundation.Core.Feature.ownerScope")) {
      XmlElement ownerScopeEl = element.getChild("Foundation.Core.Feature.ownerScope", 0);
      // Only "instance" and "classifier" are applied to the "scope" property; any other value
      // returns null without a write.
      if (ownerScopeEl.hasAttribute("xmi.value")) {
        String scope = ownerScopeEl.getAttribute("xmi.value");
        String toScope = null;
        if (scope != null) {
          if ("instance".equals(scope)) {
            toScope = "instance";
            target.setModelPropertyAsStringSelection("scope", toScope);
          } else if ("classifier".equals(scope)) {
            toScope = "classifier";
            target.setModelPropertyAsStringSelection("scope", toScope);
          }
        }
        return toScope;
      }
    }
    return null;
  }

  public static void readChangeability(XmlElement element,
                                       ModelElement3 target,
                                       String elementType,
                                       DiagramContext context) {
    // Changeability is not stored on target itself but as the javaFinal flag of its prineVio
    // sub-element: "frozen" sets it true, "none" sets it false, and any other value creates and
    // writes nothing.
    if (element.hasChild("Foundation.Core.StructuralFeature.changeability")) {
      XmlElement changeabilityEl = element.getChild("Foundation.Core.StructuralFeature.changeability", 0);
      if (changeabilityEl.hasAttribute("xmi.value")) {
        String changeability = changeabilityEl.getAttribute("xmi.value");
        if (changeability != null) {
          if ("frozen".equals(changeability)) {
            // elementType decides what kind of sub-element is created when target has no prineVio
            // yet; the context marks a new one dirty.
            ModelElement3 me = getOrCreatePrineVio(target, elementType, context);
            me.setModelPropertyAsBoolean("javaFinal", true);
          } else if ("none".equals(changeability)) {
            ModelElement3 me = getOrCreatePrineVio(target, elementType, context);
            me.setModelPropertyAsBoolean("javaFinal", false);
          }
        }
      }
    }
  }

  public static void readMultiplicity(XmlElement element,
                                      ModelElement3 target,
                                      String multiplicityPath,
                                      DiagramContext context) {
    // An explicit multiplicity attribute wins; the nested range is read only when that attribute
    // is absent and a path is given.
    String multiStr = element.getStringAttribute("multiplicity", (String) null);
    if (multiStr == null && multiplicityPath != null) {
      // If attributes did not provide the multiplicity then look for ranges.
      XmlElement multiplicityEl = element.getChild(multiplicityPath, 0);
      if (multiplicityEl != null) {
        multiplicityEl = multiplicityEl.getChild("Foundation.Data_Types.Multiplicity", 0);
        if (multiplicityEl != null) {
          multiplicityEl = multiplicityEl.getChild("Foundation.Data_Types.Multiplicity.range", 0);
          if (multiplicityEl != null) {
            multiplicityEl = multiplicityEl.getChild("Foundation.Data_Types.MultiplicityRange", 0);
            if (multiplicityEl != null) {
              String lower = null;
              String upper = null;
              XmlElement lowerEl = multiplicityEl.getChild("Foundation.Data_Types.MultiplicityRange.lower", 0);
              if (lowerEl != null) {
                XmlText2 lowerText = lowerEl.getTextChild(0);
                if (lowerText != null) {
                  lower = lowerText.getText();
                }
              }
              XmlElement upperEl = multiplicityEl.getChild("Foundation.Data_Types.MultiplicityRange.upper", 0);
              if (upperEl != null) {
                XmlText2 upperText = upperEl.getTextChild(0);
                if (upperText != null) {
                  upper = upperText.getText();
                }
              }
              if (lower != null || upper != null) {
                // "-1" marks an unbounded end and becomes "*". Traced: lower "0" with upper "-1"
                // gives "0..*", lower "1" with upper "1" gives "1", and a lone lower "2" gives
                // "2".
                if ("-1".equals(lower)) {
                  lower = "*";
                }
                if ("-1".equals(upper)) {
                  upper = "*";
                }
              }
              if (lower != null && upper != null) {
                if (lower.equals(upper)) {
                  multiStr = lower;
                } else {
                  multiStr = lower + ".." + upper;
                }
              } else if (lower != null) {
                multiStr = lower;
              } else if (upper != null) {
                multiStr = upper;
              }
            }
          }
        }
      }
    }
    // Only a string found in the attribute or the range is written; otherwise the target's
    // multiplicity stays as it was.
    if (multiStr != null) {
      target.setModelPropertyAsStringSelection("multiplicity", multiStr);
    }
    // Look for extended multiplicity data
    XmlElement multiPropEl = ImportUtils.getExtension(element);
    if (multiPropEl != null) {
      // Both unique and ordered children must exist before a multiplicityDetail is looked up or
      // created.
      if (multiPropEl.hasChild("unique") && multiPropEl.hasChild("ordered")) {
        ModelElement3 multiEl = target.getModelPropertyAsCompositeMetaModelElement("multiplicityDetail");
        // A missing detail is created from the target's repository, marked dirty when a context
        // exists, and stored; an existing detail that is not a Multiplicity is left alone and both
        // flags are skipped.
        if (multiEl == null) {
          multiEl = target.getModelRepository().createElement("Multiplicity");
          if (context != null) {
            context.markDirty(multiEl);
          }
          target.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail", multiEl);
        } else if (!(multiEl instanceof Multiplicity)) {
          multiEl = null;
        }
        if (multiEl instanceof Multiplicity) {
          Multiplicity multi = (Multiplicity) multiEl;
          XmlElement uniqueEl = multiPropEl.getChild("unique", 0);
          if (uniqueEl != null) {
            // The current flag is the default, so a unique or ordered child without xmi.value
            // keeps the existing setting.
            multi.setUnique(uniqueEl.getBooleanAttribute("xmi.value", multi.isUnique()));
          }
          XmlElement orderedEl = multiPropEl.getChild("ordered", 0);
          if (orderedEl != null) {
            multi.setOrdered(orderedEl.getBooleanAttribute("xmi.value", multi.isOrdered()));
          }
        }
      }
    }

  }

  /**
   * Read the parameter kind (direction) from a Parameter XMI element
   * and apply it to target.
   *
   * @return the direction string applied, or null
   */
  public static String readParameterDirection(XmlElement element,
                                              ModelElement3 target) {
    String direction = null;

    // Unknown kinds yield null and no write; unlike visibility, direction is set with
    // setModelPropertyAsString rather than the selection setter.
    XmlElement kindEl = element.getChild("Foundation.Core.Parameter.kind", 0);
    if (kindEl != null) {
      direction = kindEl.getAttribute("xmi.value");
      if (direction != null) {
        if ("inout".equals(direction)) {
          direction = "inout";
          target.setModelPropertyAsString("direction", direction);
        } else if ("in".equals(direction)) {
          direction = "in";
          target.setModelPropertyAsString("direction", direction);
        } else if ("out".equals(direction)) {
          direction = "out";
          target.setModelPropertyAsString("direction", direction);
        } else {
          direction = null;
        }
      }
    }

    return direction;
  }

  public static int readNavigable(XmlElement element, ModelElement3 target) {
    // Encoding: 1 when isNavigable is absent, 0 when its xmi.value is true, 2 when it is false or
    // has no value. The property is always written, even when the child is missing.
    int navigable = 1;
    XmlElement navigableElement = element.getChild("Foundation.Core.AssociationEnd.isNavigable", 0);
    if (navigableElement != null) {
      if (navigableElement.getBooleanAttribute("xmi.value", false)) {
        navigable = 0;
      } else {
        navigable = 2;
      }
    }
    target.setModelPropertyAsInt("navigable", navigable);
    return navigable;
  }

  public static String readAggregation(XmlElement element, ModelElement3 target) {
    String aggr = null;
    XmlElement aggregationEl = element.getChild("Foundation.Core.AssociationEnd.aggregation", 0);
    if (aggregationEl != null) {
      // Prefers the string property aggregationKind and falls back to the int property
      // aggregation; the type of the property found picks which setter runs.
      ModelProperty mp = target.getModelPropertyByName("aggregationKind");
      if (mp == null) {
        mp = target.getModelPropertyByName("aggregation");
      }
      aggr = aggregationEl.getStringAttribute("xmi.value", (String) null);
      // "aggregate" and "shared" both become "Aggregation" or int 1, "composite" becomes
      // "Composited" or int 2; any other value is returned exactly as read and nothing is written.
      if ("aggregate".equals(aggr) || "shared".equals(aggr)) {
        aggr = "Aggregation";
        if (mp instanceof StringProperty) {
          target.setModelPropertyAsStringSelection("aggregationKind", aggr);
        } else if (mp instanceof AttributeModel) {
          target.setModelPropertyAsInt("aggregation", 1);
        }
      } else if ("composite".equals(aggr)) {
        aggr = "Composited";
        if (mp instanceof StringProperty) {
          target.setModelPropertyAsStringSelection("aggregationKind", aggr);
        } else if (mp instanceof AttributeModel) {
          target.setModelPropertyAsInt("aggregation", 2);
        }
      }
    }
    return aggr;
  }

  // -----------------------------------------------------------------------
  // Property groups: what the handlers read for each kind of UML element
  // -----------------------------------------------------------------------

  /** The ModelElement group: the element's name and visibility. */
  public static void readModelElement(XmlElement element, ModelElement3 target, DiagramContext context) {
    // Name is applied before visibility; only the rename uses the context.
    readName(element, target, context);
    readVisibility(element, target);
  }

  /** The Feature group: the owner scope. */
  public static void readFeatureProperties(XmlElement element, ModelElement3 target) {
    readOwnerScope(element, target);
  }

  /** The BehavioralFeature group: whether the feature is a query. */
  public static void readBehavioralProperties(XmlElement element, ModelElement3 target) {
    readBooleanTag(element, target, "Foundation.Core.BehavioralFeature.isQuery", "query");
  }

  /** The StructuralFeature group: the multiplicity, from its attribute or the feature's range. */
  public static void readStructuralProperties(XmlElement element, ModelElement3 target) {
    // Passing no context means a newly created multiplicityDetail is not marked dirty.
    readMultiplicity(element, target, "Foundation.Core.StructuralFeature.multiplicity", null);
  }

  /** The typed element group (a parameter): the multiplicity given by its attribute. */
  public static void readTypedProperties(XmlElement element, ModelElement3 target) {
    // A null path means only the multiplicity attribute is considered; extension data is still
    // read.
    readMultiplicity(element, target, null, null);
  }

  // -----------------------------------------------------------------------
  // PrineVio helpers
  // -----------------------------------------------------------------------

  public static ModelElement3 getPrineVio(ModelElement3 element, String elementType) {
    // Still creates a prineVio when elementType is non-null, but without a context the new element
    // is not marked dirty.
    return getOrCreatePrineVio(element, elementType, null);
  }

  public static ModelElement3 getOrCreatePrineVio(ModelElement3 element,
                                                     String elementType,
                                                     DiagramContext context) {
    // An existing prineVio is returned whatever its type; creation happens only when none exists
    // and an elementType is given, otherwise null comes back.
    ModelElement3 prineVio = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
    if (prineVio == null && elementType != null) {
      prineVio = element.getModelRepository().createElement(elementType);
      if (context != null) {
        context.markDirty(prineVio);
      }
      element.setModelPropertyAsCompositeMetaModelElement("prineVio", prineVio);
    }
    return prineVio;
  }

  public static ModelElement3 getOrCreateDetail(ModelElement3 element, String elementType, DiagramContext context) {
    // Same lookup and lazy creation as getOrCreatePrineVio, under the same "prineVio" property.
    return getOrCreatePrineVio(element, elementType, context);
  }

  // -----------------------------------------------------------------------
  // Collection readers
  // -----------------------------------------------------------------------

  /**
   * Read embedded model elements from an XMI element collection
   * sub-element and add them to the target's composite collection.
   */
  public static void readElementCollection(ModelElement3 target,
                                           String propertyName,
                                           XmlElement element,
                                           String path,
                                           DiagramContext context) {
    // Each child of the collection element is built with the repository's createCore, passing the
    // collection's ModelProperty, so context must be non-null here.
    XmlElement collectionEl = element.getChild(path, 0);
    if (collectionEl != null) {
      Iterator iter = collectionEl.children();
      if (iter != null) {
        ModelProperty mp = target.getModelPropertyByName(propertyName);
        ModelElementCollection mec = target.getModelPropertyAsCompositeMetaModelElementCollection(propertyName);
        // A missing composite collection is replaced by an empty ModelElementList stored on target
        // before any element is added.
        if (mec == null) {
          mec = new ModelElementList();
          target.setModelPropertyAsCompositeMetaModelElementCollection(propertyName, mec);
        }
        while (iter.hasNext()) {
          XmlElement baseEl = (XmlElement) iter.next();
          ElementBuilder oi = context.getRepository().createCore(baseEl, null, mp, context);
          if (oi != null && oi.getElement() != null) {
            // Two checks guard the add: the same instance already in the collection is skipped,
            // and a different instance with an equal id is also skipped, so the first element held
            // for an id wins. Example: with A (id "x") held, a newly built B with id "x" is not
            // added.
            if (!mec.containsMetaModelElement(oi.getElement())) {
              boolean exists = false;
              // Skip elements whose id is already held by another instance.
              ModelElement3[] existingList = mec.toMetaModelElementArray();
              int existingLength = existingList == null ? 0 : existingList.length;
              for (int i = 0; !exists && i < existingLength; ++i) {
                if (existingList[i].getId().equals(oi.getElement().getId())
                    && existingList[i] != oi.getElement()) {
                  exists = true;
                  // Duplicate - do not add to list.
                }
              }
              if (!exists) {
                // Add to collection.
                mec.addMetaModelElement(oi.getElement());
              }
            }
          }
        }
      }
    }
  }

  /** The ProcedureHandler's name for {@link #readIdRefCollection}. */
  public static void readReferenceList(ModelElement3 target, String propertyName, XmlElement element, String path,
                                       DiagramContext context) {
    // Passes every argument through unchanged.
    readIdRefCollection(target, propertyName, element, path, context);
  }

  /**
   * Read idref references from an XMI reference-collection sub-element
   * and add the referenced elements to the target's element collection.
   */
  public static void readIdRefCollection(ModelElement3 target,
                                         String propertyName,
                                         XmlElement element,
                                         String path,
                                         DiagramContext context) {
    XmlElement listEl = element.getChild(path, 0);
    if (listEl != null) {
      // Only children named value are read; each idref is resolved through context.findModel and
      // unresolved ones are skipped silently.
      Iterator iter = listEl.childrenNamed("value");
      if (iter != null) {
        // Uses the non-composite collection, so the referenced elements are not owned by target;
        // no duplicate check is made before adding.
        ModelElementCollection mec = target.getModelPropertyAsMetaModelElementCollection(propertyName);
        if (mec == null) {
          mec = new ModelElementList();
          target.setModelPropertyAsMetaModelElementCollection(propertyName, mec);
        }
        while (iter.hasNext()) {
          XmlElement valueEl = (XmlElement) iter.next();
          String idref = valueEl.getStringAttribute("idref", (String) null);
          if (idref != null) {
            ModelElement3 theOtherEndImpl = context.findModel(idref);
            if (theOtherEndImpl != null) {
              mec.addMetaModelElement(theOtherEndImpl);
            }
          }
        }
      }
    }
  }

  /**
   * Read an enumerated value from the XMI and set it as an int property
   * on the model element, matching the labels first and then trying the
   * value as a number.
   */
  public static void readIntEnumProperty(ModelElement3 target,
                                         String propertyName,
                                         XmlElement element,
                                         String path,
                                         String[] labels,
                                         int[] values) {
    XmlElement enumEl = element.getChild(path, 0);
    if (enumEl != null) {
      // Reads the attribute named "value", not "xmi.value" as the other readers do.
      String enumName = enumEl.getStringAttribute("value", (String) null);
      if (enumName != null) {
        // Find in array.
        int len = labels.length;
        // -1 doubles as the not-found marker, so a label whose paired value is -1 counts as no
        // match and falls through to parsing. labels and values are indexed in parallel, so values
        // must be at least as long as labels.
        int newValue = -1;
        for (int i = 0; newValue == -1 && i < len; ++i) {
          if (enumName.equals(labels[i])) {
            newValue = values[i];
          }
        }
        // Example with labels {"a","b"} and values {0,1}: "b" gives 1, "7" is parsed to 7, and "c"
        // keeps the current value.
        if (newValue == -1) {
          // Try as int.
          try {
            newValue = Integer.parseInt(enumName);
          } catch (Exception e) {
            // A value that neither matches a label nor parses falls back to the property's current
            // value.
            newValue = target.getModelPropertyAsInt(propertyName);
          }
        }
        // Written even when the value is unchanged.
        target.setModelPropertyAsInt(propertyName, newValue);
      }
    }
  }
}
