/*
 * Imports an association connector through TypedLink. It switches to an Anchor connector when an
 * Aggregation relation has an end authored Change. Afterwards it attaches an AssociationClass
 * connector that joins the association to the class shape of its association class. It also allows
 * missing end shapes for one specific composition code.
 */
package ea.importer.link;

import app.diagram.importer.ImportContext;
import app.model14.Element2;
import app.sequence3.AssociationImporter;
import diagram.util.DiagramHelper;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * Specialization of the TypedLink with custom handling of anchor aggregations
 * and association classes.
 */
public class AssociationLink extends TypedLink {
    public AssociationLink() {
        super("Association");
    }

    @Override
    protected boolean allowsMissingShapes() {
        // AlvoTor compositions may be imported even when an end shape is missing.
        if (this.getDefinition().getNode() != null
                && "AlvoTor_Composition".equals(this.getDefinition()
                        .getNode().getCode())) {
            return true;
        }

        return super.allowsMissingShapes();
    }

    @Override
    protected Connector createConnector(ImportContext context) {
        // The type must be switched before super.createConnector runs, because TypedLink reads the
        // connector type there.
        if (this.getDefinition().getNode() != null
                && "Aggregation".equals(this.getDefinition()
                        .getNode().getStereotype())) {
            Element2 owner = this.getDefinition().getNode().getOwner();
            Element2 parent = this.getDefinition().getNode().getParent();
            // Both ends must exist, but one end authored Change is enough.
            if (owner != null && parent != null
                    && ("Change".equals(owner.getAuthor()) || "Change".equals(parent.getAuthor()))) {
                // aggregation with a "Change" end is imported as anchor
                this.setConnectorType("Anchor");
            }
        }
        return super.createConnector(context);
    }

    @Override
    protected void finishImport(ImportContext context) {
        Connector connector = this.getConnector();
        // Nothing is attached when no connector was created, for example when TypedLink skipped a
        // deleted relation.
        if (connector == null) {
            return;
        }
        // The relation's builder is cast to AssociationImporter. When it has no association class,
        // nothing further happens.
        AssociationImporter mapping = (AssociationImporter)context.getBuilder(this.getDefinition().getNode());
        Relationship2 handler = mapping.getAssociationClass();
        if (handler != null) {
            ModelElement3 element = handler.getToModelElement();
            DiagramElement classElement = this.getDiagram().findElement(element);
            // The AssociationClass connector is created only when the class is already drawn on
            // this diagram as a node. It runs from the association connector to that class node.
            if (classElement != null && classElement instanceof DiagramNode) {
                Connector assocClass = (Connector)this.getDiagram()
                        .createElement("AssociationClass");
                DiagramHelper.attachEdge(this.getDefinition(), assocClass,
                        handler, context);
                assocClass.setConnector(connector);
                assocClass.setTarget((DiagramNode)classElement);
            }
        }
    }
}
