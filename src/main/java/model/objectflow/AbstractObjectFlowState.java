/*
 * Imports an object-flow state from XMI in two steps that share one builder instance. createCore
 * builds the element and copies name, visibility, upper bound, ordering, isolation and leaf values
 * from the handle, and stores the read type reference in a field. resolveReferences then reads the
 * element and handle back, links the parameter and the extension's in-state list by id, and
 * applies the stored type last. It relies on createCore having run first, because both the element
 * and the type field come from that step. Subclasses supply only the default name.
 */
package model.objectflow;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import importer.core.TypeReference;
import importer.util.ImportUtils;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import uml.metamodel.names.ExtensionTags;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;

public abstract class AbstractObjectFlowState extends ModelElementImporter implements CallBehaviorProvider, ExtensionTags {
  /**
   * Type read during creation and kept so that it is applied in the reference step instead. A null
   * value means no type is applied.
   */
  private TypeReference typeInfo;

  /**
   * Final and empty, so no subclass can add a preparatory step for object-flow states.
   */
  @Override
  protected final void prepare(XmlElement handle, DiagramContext context) {
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty parentProp, DiagramContext context) {
    return buildElement3(handle, parent, parentProp, context);
  }

  /**
   * Both the subclass's default name and the name peeked from the handle go to createForHandle
   * before the full name is read onto the element.
   */
  private final ModelElement3 buildElement3(XmlElement handle, ModelElement3 parent, ModelProperty parentProp, DiagramContext context) {
    String defaultPropName = readDefaultName(handle);
    String mappingName = XmiPropertyReader.peekName(handle);
    ModelElement3 element3 = createForHandle(handle, defaultPropName, mappingName, context, parent, parentProp, this);
    XmiPropertyReader.readName(handle, element3, context);
    XmiPropertyReader.readVisibility(handle, element3);
    // Stored from the handle's "upperBounds" attribute, with null as the fallback when the
    // attribute is missing.
    element3.setModelPropertyAsString("upperBound", handle.getAttribute("upperBounds", null));
    // Falls back to the element's current orderingKind, so a missing attribute keeps whatever
    // value the new element already had.
    int ordering = handle.getAttributeInt("orderingKind", element3.getModelPropertyAsInt("orderingKind"));
    element3.setModelPropertyAsInt("orderingKind", ordering);
    XmiPropertyReader.readBooleanProperty(handle, element3, "mustIsolate", "mustIsolate");
    XmiPropertyReader.readBooleanProperty(handle, element3, "Foundation.Core.GeneralizableElement.isLeaf", "leaf");
    // Overwritten on every build, so one instance holds the type of the element it built last.
    this.typeInfo = ImportUtils.readTypeInfo(handle, element3, "type", context);
    return element3;
  }

  /**
   * Returns the default name that createForHandle receives for this kind of object-flow state.
   */
  protected abstract String readDefaultName(XmlElement handle);

  @Override
  protected void resolveReferences(DiagramContext context) {
    ModelElement3 element3 = getElement();
    XmlElement handle = getHandle();
    // The parameter property is set only when the id is present and resolves; otherwise it is left
    // as it was.
    String paramId = handle.getAttribute("parameter", (String) null);
    if (paramId != null) {
      ModelElement3 paramElement3 = context.findModel(paramId);
      if (paramElement3 != null) {
        getElement().setModelPropertyAsMetaModelElement("parameter", paramElement3);
      }
    }
    XmlElement extension = ImportUtils.getExtension(handle);
    if (extension != null) {
      XmlElement inStatesNode = extension.getChild("inStates", 0);
      if (inStatesNode != null) {
        Iterator<?> iterator = inStatesNode.getChildren("inState");
        if (iterator != null && iterator.hasNext()) {
          // Existing inStates entries are kept and extended. A fresh list is used only when the
          // element has none.
          ModelElementCollection modelElementCollection = element3.getModelPropertyAsMetaModelElementCollection("inStates");
          if (modelElementCollection == null)
            modelElementCollection = new ModelElementList();
          while (iterator.hasNext()) {
            XmlElement xmlElement = (XmlElement) iterator.next();
            String idRef = xmlElement.getAttribute("xmi.idref", (String) null);
            // An idref that is missing or does not resolve adds nothing, so unresolved states are
            // dropped silently.
            ModelElement3 resolved = context.findModel(idRef);
            if (resolved != null)
              modelElementCollection.addMetaModelElement(resolved);
          }
          // Written back even when the collection already belonged to the element, so a newly made
          // list is attached.
          element3.setModelPropertyAsMetaModelElementCollection("inStates", modelElementCollection);
        }
      }
    }
    // Type applied after the parameter and states, using the reference kept from createCore.
    if (this.typeInfo != null)
      ImportUtils.applyTypeInfo(element3, "type", this.typeInfo, context);
  }
}
