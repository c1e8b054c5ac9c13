/*
 * Maps a usage dependency by passing Usage, client and supplier to ConnectorImporter. After the
 * inherited reference resolution, it gives the use stereotype to a live DependencyRelation that
 * has no stereotypes.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.ConnectorImporter;
import app.model.AbstractionInterface;
import v.model.DependencyRelation;
import app.model.ModelElement3;
import app2.profile.VersionedProfile;

public class UsageDependency extends ConnectorImporter implements AbstractionInterface {
    public UsageDependency() {
        super("Usage", "client", "supplier");
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.resolveReferences(context);
        ModelElement3 element = getElement();
        if (element instanceof DependencyRelation) {
            if (!element.isDeleted()) {
                if (!(context.getValidator() instanceof VersionedProfile)) {
                    DependencyRelation dependency = (DependencyRelation) element;
                    // The stereotype is added only when the validator is not a VersionedProfile
                    // and no stereotype is present yet, so an imported stereotype is kept.
                    if (dependency.getStereotypes().metaModelElementCount() == 0) {
                        dependency.getStereotypes().ensureHasStereotype("use", context.getProject().getModelRoot());
                    }
                }
            }
        }
    }
}
