/*
 * Resolves the model element that a diagram node refers to. For an "edges" node it looks among the
 * referrers of the built association end for an AssociationEnd2 with kind "referencedAttribute",
 * and returns that AssociationEnd2's association. Any other node, or an end with no such referrer,
 * falls back to the inherited ElementImporter resolution.
 */
package bpmn.expression;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.ElementImporter;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelReferrer;
import app.xmi.NotationNames;
import app.model.ModelReference;

/**
 * Resolves the edges feature to the association of the attribute that references the built element.
 */
public class EdgesFeatureResolver extends ElementImporter implements NotationNames {
    @Override
    public ModelElement3 resolveInContext(final DiagramImporter importer, final DiagramElementBuilder contentBuilder,
            final DiagramContext context) {
        // Only nodes with the edges tag take the association route.
        if (contentBuilder.getNode().getTagName().equals("edges")) {
            // The built element must be an AssociationEnd3, or the cast throws.
            final AssociationEnd2 referencedAttribute = this.findReferencedAttribute((AssociationEnd3) this.getElement());
            if (referencedAttribute != null) {
                return referencedAttribute.getAssociation();
            }
        }
        return super.resolveInContext(importer, contentBuilder, context);
    }

    private AssociationEnd2 findReferencedAttribute(final AssociationEnd3 associationEnd) {
        final ModelReferrer[] components = associationEnd.toReferencedByArray();
        // A null referrer array counts as empty, so the method returns null.
        final int count = components == null ? 0 : components.length;
        for (int index = 0; index < count; index++) {
            if (components[index] instanceof ModelReference) {
                final ModelReference reference = (ModelReference) components[index];
                // Both the target type and the kind "referencedAttribute" must match, and the
                // first referrer that matches wins.
                if (reference.getTarget() instanceof AssociationEnd2 && "referencedAttribute".equals(reference.getKind())) {
                    return (AssociationEnd2) reference.getTarget();
                }
            }
        }
        return null;
    }
}
