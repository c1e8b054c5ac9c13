package bpmn.expression;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.ElementImporter;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ReferencingElement;
import app.xmi.NotationNames;
import app.model.ModelReference;

/**
 * Resolves the edges feature to the message end of the attribute that references the source node.
 */
public class EdgesFeatureResolver extends ElementImporter implements NotationNames {
    @Override
    public ModelElement3 resolveInContext(final DiagramImporter importer, final DiagramElementBuilder contentBuilder,
            final DiagramContext context) {
        // Only "edges" content is redirected; every other tag uses the inherited resolution.
        if (contentBuilder.getNode().getTagName().equals("edges")) {
            // The source node must be an AssociationEnd3, or the cast throws.
            final AssociationEnd2 referencedAttribute = this.findReferencedAttribute((AssociationEnd3) this.getSourceNode());
            if (referencedAttribute != null) {
                // With no matching reference, control falls through to the inherited resolution.
                return referencedAttribute.getMessageEnd();
            }
        }
        return super.resolveInContext(importer, contentBuilder, context);
    }

    /**
     * Returns the target of the first ModelReference of kind "referencedAttribute" whose target is
     * an AssociationEnd2, or null if none matches.
     */
    private AssociationEnd2 findReferencedAttribute(final AssociationEnd3 associationEnd) {
        final ReferencingElement[] components = associationEnd.toReferencedByArray();
        // A null referenced-by array counts as empty.
        final int count = components == null ? 0 : components.length;
        for (int index = 0; index < count; index++) {
            if (components[index] instanceof ModelReference) {
                final ModelReference reference = (ModelReference) components[index];
                if (reference.getTarget() instanceof AssociationEnd2 && "referencedAttribute".equals(reference.getKind())) {
                    return (AssociationEnd2) reference.getTarget();
                }
            }
        }
        return null;
    }
}
