/*
 * Renders class nodes. In component, deployment and composite structure diagrams, the type name
 * becomes "StructuredInterface" when the referenced model element's XML has the stereotype
 * "Interface". finish sets a ClassNode's interface flag from its PackageElement stereotypes. When
 * the model loader is a ClassHandler with an association class, finish also resolves an
 * AssociationClassView under getParent3(), attaches the model and links the view to the named node
 * or connector. afterFinish then calls connectMatchingEnds with "Class".
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.Association4;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.connectors.AssociationClassView;
import app.nodes.ClassNode;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import uml.xmi.handlers.ClassHandler;

public class ClassRule extends ElementRenderer {

    public ClassRule() {
        super("Class");
    }

    @Override
    protected boolean accepts(XmlElement node, ElementLoader handler, VisualUmlImporter importer) {
        // The rename happens before super.accepts is called. In any other diagram, or without a
        // referenced loader, the type name is not changed here.
        String modelName = getModelName();
        if ("ComponentDiagram".equals(modelName) || "DeploymentDiagram".equals(modelName) ||
                "CompositeStructureDiagram".equals(modelName)) {
            String refer = readModelId(node);
            if (refer != null) {
                ElementLoader target = importer.getHandler(refer);
                if (target != null) {
                    String stereotype = readString(target.getXmlNode(), "stereotype", null);
                    if ("Interface".equals(stereotype)) {
                        setTypeName("StructuredInterface");
                    }
                }
            }
        }
        return super.accepts(node, handler, importer);
    }

    protected void onPrepare(VisualUmlImporter importer, ElementLoader loader) {
        super.onPrepare(importer, loader);
    }

    public void finish(VisualUmlImporter importer) {
        super.finish(importer);

        DiagramNode presentation = (DiagramNode) getPresentation();
        if (presentation instanceof ClassNode) {
            ClassNode classNode = (ClassNode) getPresentation();
            ModelElement3 model = presentation.getModelElement();
            if (model instanceof PackageElement) {
                // Both branches assign the flag, so any earlier value is overwritten whenever the
                // model is a PackageElement. Other model types leave the flag untouched.
                if (((PackageElement) model).getStereotypes().hasStereotype("Interface")) {
                    classNode.setInterface(true);
                } else {
                    classNode.setInterface(false);
                }
            }
        }

        ElementLoader handler = null;
        XmlElement node = getXmlNode();
        String refer = readModelId(node);
        if (refer != null) {
            ElementLoader targetHandler = importer.getHandler(refer);
            if (targetHandler instanceof ClassHandler) {
                handler = targetHandler;
            }
        }

        if (handler != null) {
            ClassHandler classHandler = (ClassHandler) handler;
            if (classHandler.getAssociationClass() != null) {
                Association4 associationClass = classHandler.getAssociationClass();
                // The view's id is this element's id plus "_associationClass", and it is resolved
                // with getParent3() as the owner instead of this rule.
                AssociationClassView separator =
                        (AssociationClassView) importer.resolveConnector(getElementId() + "_associationClass", "AssociationClass",
                                getParent3());

                attachModel(separator, associationClass, importer);
                separator.setAttached(true);
                separator.setClassNode(presentation);
                // The linked element is looked up by the parent's element id, a dot, and the
                // handler's linked-to name. A result that is neither a DiagramNode nor a
                // Connector, including null, leaves the view unlinked.
                DiagramElement linkedTo =
                        importer.findConnector(getParent3().getElementId() + "." + classHandler.getLinkedToName());
                if (linkedTo instanceof DiagramNode) {
                    separator.setLinkedNode((DiagramNode) linkedTo);
                } else if (linkedTo instanceof Connector) {
                    separator.setLinkedConnector((Connector) linkedTo);
                }
            }
        }
    }

    public void afterFinish(VisualUmlImporter importer) {
        super.afterFinish(importer);

        connectMatchingEnds(importer, "Class");
    }

}
