/*
 * Maps a package-like XMI element to either a Model or a System element. The kind starts as Model
 * and is set from the diagram type when the handler is added. createCore then lets the extension's
 * kind override it, so the extension wins over the diagram. As in the other mappers, prepare
 * visits the ownedMember, packagedElement and relation children with resolveElement, and
 * createCore visits them again with resolveOwnedElement, attaching the members to the new element.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.importer.XmiImporter;
import app.mapping2.AbstractElementMapper;
import app.model.ElementMarker;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import xmi.model.XmiPropertyWriter;

public class ModelPackage extends AbstractElementMapper implements ElementMarker {
    // Type of element created for this package: "Model" or "System"
    private String diagramKind = "Model";

    @Override
    protected void prepare(XmlElement source, DiagramContext context) {
        XmiImporter importer = context.getRepository();
        for (String tag : new String[]{"ownedMember", "packagedElement"}) {
            Iterator i = source.childrenNamed(tag);
            while (i.hasNext()) {
                importer.resolveElement((XmlElement) i.next(), context);
            }
        }
        String[] tags = { "generalization", "realization", "interfaceRealization" };
        for (int i = 0; i < tags.length; i++) {
            Iterator related = source.childrenNamed(tags[i]);
            if (related != null) {
                while (related.hasNext()) {
                    importer.resolveElement((XmlElement) related.next(), context);
                }
            }
        }
    }

    @Override
    protected void onHandlerAdded(DiagramElementBuilder wrapper) {
        // A use case diagram gives System and a class diagram gives Model; any other diagram type
        // keeps the current value.
        String diagramName = wrapper.getContext().getDiagramType();
        if ("UseCaseDiagram".equals(diagramName)) {
            this.diagramKind = "System";
        } else if ("ClassDiagram".equals(diagramName)) {
            this.diagramKind = "Model";
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement source, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        XmlElement ext = XmiPropertyWriter.getOrCreateExtension(source);
        if (ext != null) {
            // Example: a package whose extension kind is system, shown on a class diagram, is set
            // to Model by onHandlerAdded but still becomes System here.
            if (ext.isKind("system")) {
                this.diagramKind = "System";
            } else if (ext.isKind("model")) {
                this.diagramKind = "Model";
            }
        }
        if (this.diagramKind == null) {
            return null;
        }
        ModelElement3 element = createForHandle(source, this.diagramKind, XmiPropertyIo.readAnchorName(source, context), context, owner, property, this);
        XmiImporter importer = context.getRepository();
        // Members get the new element as owner, so they nest under this package.
        for (String tag : new String[]{"ownedMember", "packagedElement"}) {
            Iterator i = source.childrenNamed(tag);
            while (i.hasNext()) {
                importer.resolveOwnedElement((XmlElement) i.next(), element, (ModelProperty) null, context);
            }
        }
        XmiPropertyIo.importName(source, element, context);
        XmiPropertyIo.importBoolean(source, element, "isAbstract", "abstract");
        XmiPropertyIo.importBoolean(source, element, "isLeaf", "leaf");
        XmiUtil.setRoot(source, element);
        String[] tags = { "generalization", "realization", "interfaceRealization" };
        for (int t = 0; t < tags.length; t++) {
            Iterator related = source.childrenNamed(tags[t]);
            if (related != null) {
                while (related.hasNext()) {
                    // Relation children are resolved with no owner, unlike the members above.
                    importer.resolveOwnedElement((XmlElement) related.next(), (ModelElement3) null, (ModelProperty) null, context);
                }
            }
        }
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
}
