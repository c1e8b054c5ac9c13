/*
 * Imports an include relationship through the connector importer, configured with "Include" and
 * "addition". After the base import, it adds a default stereotype.
 */
package app.uml.mapping2;

import app.mapping2.ConnectorImporter;
import app.diagram12.DiagramContext;
import app.model.ElementImportHook;
import app.model.Include;
import app.model.ModelElement3;
import app2.profile.VersionedProfile;

public class IncludeHandler extends ConnectorImporter
        implements ElementImportHook {
    public IncludeHandler() {
        super("Include", "addition");
    }

    @Override
    protected boolean allowsFallback() {
        return true;
    }

    @Override
    public void process(DiagramContext context) {
        // The base import runs first, so the element checked below is the one it produced.
        super.process(context);
        ModelElement3 elem = getElement();
        // Give an include without stereotypes the "Include" stereotype
        if (elem instanceof Include &&
                !elem.isDeleted() && !(context.getValidator() instanceof VersionedProfile)) {
            Include inc = (Include) elem;
            // Deleted includes and imports validated by a VersionedProfile are left alone. An
            // include that already has any stereotype keeps exactly those.
            if (inc.getStereotypes().metaModelElementCount() == 0) {
                inc.getStereotypes().ensureHasStereotype("Include", context.getProject().getProfile());
            }
        }
    }
}
