/*
 * Writes an exception handler as an XMI node with its id, type and name, and links its handler
 * body by id. It adds one exceptionType child, holding an xmi:idref, for each element of its
 * exception type collection.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.CallBehaviorProvider;
import app.model.Classifier;
import app.model.ExceptionHandlerElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ExceptionHandlerWriter extends ModelElementExporter implements CallBehaviorProvider {

    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
       ExceptionHandlerElement r = (ExceptionHandlerElement) e;

       // Identifier attributes.
       node.setAttribute("xmi:type", "uml:ExceptionHandler");
       String randomId = context.getElementId(r);
       node.setAttribute("xmi:id", randomId);
       XmiPropertyIo.exportName(r, node);

       // Handler body.
       Classifier handler = r.getTo();
       // The handler body is the element at the relationship's target end, read through getTo.
       node.setAttribute("handlerBody", context.getElementId(handler));

       // Collection of exception types.
       ModelElementCollection exceptionType = r.getExceptionTypes();
       if (exceptionType != null) {
          ModelElement3[] exceptions = exceptionType.toMetaModelElementArray();

          // A null collection or a null array both produce no exceptionType children; with three
          // exception types, three children are added in array order.
          int count = exceptions == null ? 0 : exceptions.length ;
          for (int i = 0; i < count; i++) {
             XmlElement exceptionTypeNode =
                node.addChild("exceptionType");
             exceptionTypeNode.setAttribute("xmi:idref", context.getElementId(exceptions[i]));
          }
       }
    }
}
