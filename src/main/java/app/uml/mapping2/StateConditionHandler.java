/*
 * Imports a state condition: createCore creates a "StateCondition" element and imports its name.
 * prepare and resolveReferences are empty, so no extension data or references are read for it.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.StateConditionSupport;
import xmi.model2.XmiPropertyIo;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class StateConditionHandler extends AbstractElementMapper implements StateConditionSupport, XmiTagNames, UmlXmiTags {
  /**
   * Sets up the element.
   */
  @Override
  protected void prepare(XmlElement block, DiagramContext context) {
  }

  /**
   * Creates the entity.
   */
  @Override
  protected ModelElement3 createCore(XmlElement block, ModelElement3 owner, ModelProperty link,
      DiagramContext context) {
    final ModelElement3 mme =
        createForHandle(block, "StateCondition", XmiPropertyIo.readAnchorName(block,
          context), context, owner, link, this);
    // The name is imported onto the element just created, using the same block that supplied the
    // anchor name.
    XmiPropertyIo.importName(block, mme, context);
    return mme;
  }

  /**
   * Resolves references.
   */
  @Override
  protected void resolveReferences(DiagramContext context) {

  }

}
