/*
 * Creates a JavaParameterCodeDetail element and copies three boolean flags onto it; it registers
 * no children and links no references, so prepare and resolveReferences are empty.
 */
package app.uml.mapping2;

import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import xmi.model2.XmiPropertyIo;

/**
 * <p>
 * This class reads the Java parameter code detail element from the
 * <b>xml</b> structure.
 *
 *
 */

public class JavaParameterHandler extends AbstractElementMapper implements AbstractionInterface {

  @Override
  protected void prepare(XmlElement element, DiagramContext context) {
  }

  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parentElement, ModelProperty p,
      DiagramContext context) {

    String aName = XmiPropertyIo.readAnchorName(element, context);
    ModelElement3 me = this.createForHandle(element, "JavaParameterCodeDetail", aName, context, parentElement, p, this);

    // Each flag keeps the same name in the XML and in the model; no name is imported for this
    // element, only the flags.
    XmiPropertyIo.importBoolean(element, me, "javaFinal", "javaFinal");
    XmiPropertyIo.importBoolean(element, me, "byReference", "byReference");
    XmiPropertyIo.importBoolean(element, me, "params", "params");

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {

  }

}
