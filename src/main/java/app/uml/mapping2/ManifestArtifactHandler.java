/*
 * After the base dependency resolution, a live Dependency element is given the "manifest"
 * stereotype from the project profile when it lacks one.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.model.Dependency;
import app.model.ModelElement3;

public class ManifestArtifactHandler extends DependencyMapper {
	@Override
	protected void resolveReferences(final DiagramContext ctx) {
		super.resolveReferences(ctx);
		final ModelElement3 element = this.getElement();
		if ((element != null) && !element.isDeleted() && (element instanceof Dependency)) {
			final Dependency dependency = (Dependency) element;
			// Checked first so an existing stereotype is left as it is.
			if (!dependency.getStereotypeHolder().hasStereotype("manifest")) {
				dependency.getStereotypeHolder().ensureHasStereotype("manifest", ctx.getProject().getProfile());
			}
		}
	}
}
