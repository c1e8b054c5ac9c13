/*
 * Imports XMI continuations as Continuation models and links them to the lifelines they cover.
 * createCore creates and names the element. resolveReferences passes each covered child's
 * xmi:idref to findModel and adds the result to the coveredLifeLines collection, reusing an
 * existing collection so that its earlier entries stay.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app2.model.LinkAware;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/** 継続オブジェクトImportHandlerです。 */
public class ContinuationHandler extends AbstractElementMapper implements
    LinkAware {

  @Override
  protected void prepare(XmlElement xml, DiagramContext diagramContext) {
    // do nothing
  }

  @Override
  protected ModelElement3 createCore(XmlElement xml, ModelElement3 parent,
      ModelProperty property, DiagramContext diagramContext) {
    ModelElement3 element = createForHandle(xml, "Continuation",
        XmiPropertyIo.readAnchorName(xml, diagramContext), diagramContext,
        parent, property, this);

    XmiPropertyIo.importName(xml, element, diagramContext);
    return element;
  }

  @Override
  protected void resolveReferences(DiagramContext diagramContext) {
    XmlElement xml = super.getHandle();
    ModelElement3 element = super.getElement();
    // Nothing is changed when there are no covered children.
    Iterator covered = xml.getChildren("covered");
    if ((covered != null) && (covered.hasNext())) {
      ModelElementCollection value = element
          .getModelPropertyAsMetaModelElementCollection("coveredLifeLines");
      if (value == null) {
        value = new ModelElementList();
      }
      for (; covered.hasNext();) {
        XmlElement child = (XmlElement) covered.next();
        String idref = child.getAttribute("xmi:idref");
        value.addMetaModelElement(diagramContext.findModel(idref));
      }
      // The collection is written back so that a newly made list becomes the element's property.
      element.setModelPropertyAsMetaModelElementCollection("coveredLifeLines",
          value);
    }
  }

}
