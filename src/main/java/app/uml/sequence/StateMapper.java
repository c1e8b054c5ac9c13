/*
 * Imports states through StateImporter, then links the state it creates to the element named by
 * each connection child of the state node.
 */
package app.uml.sequence;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.mapping2.StateImporter;
import app.xmi.ModelXmiNames;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class StateMapper extends StateImporter implements ModelXmiNames {

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty mp,
            DiagramContext context) {
        ModelElement3 me = super.createCore(element, parent, mp, context);

        if (me != null) {
            Iterator it = element.getChildren("connection");
            if (it != null) {
                while (it.hasNext()) {
                    XmlElement connox = (XmlElement) it.next();
                    // A connection's entry attribute takes precedence over exit; a connection with
                    // neither, or one naming no registered builder, is skipped.
                    String other = connox.getAttribute("entry", null);
                    if (other == null) {
                        other = connox.getAttribute("exit", null);
                    }
                    if (other != null) {
                        ElementBuilder eb = context.findElementByName(other);
                        if (eb != null) {
                            // The repository connects the named builder's XMI node to the new
                            // state; a connection whose target findElementByName cannot find at
                            // this point is dropped.
                            context.getRepository().connect(eb.getHandle(), me, null, context);
                        }
                    }
                }
            }
        }
        return me;
    }

}
