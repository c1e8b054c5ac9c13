/*
 * Imports a Signal element under its owner. It reads the name, the visibility, and the
 * GeneralizableElement flags isAbstract, isRoot and isLeaf into model properties. There is no
 * preparation step and no reference to link afterwards.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;

public class SignalBuilder extends ModelElementImporter {

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ModelElement3 signal = this.createForHandle(
                xml,
                "Signal",
                XmiPropertyReader.peekName(xml),
                context, owner, ownerProperty, this);

        // signal name
        XmiPropertyReader.readName(xml, signal, context);

        // signal visibility = private,protected or public
        XmiPropertyReader.readVisibility(xml, signal);

        // Each call maps an XMI tag to a model property, for example
        // GeneralizableElement.isAbstract to "abstract", and likewise for root and leaf.
        XmiPropertyReader.readBooleanProperty(xml,signal,"Foundation.Core.GeneralizableElement.isAbstract","abstract");
        XmiPropertyReader.readBooleanProperty(xml,signal,"Foundation.Core.GeneralizableElement.isRoot","root");
        XmiPropertyReader.readBooleanProperty(xml,signal,"Foundation.Core.GeneralizableElement.isLeaf","leaf");

        return signal;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
