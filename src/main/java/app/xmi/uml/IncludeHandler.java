/*
 * Imports include relationships through the shared connector importer, then gives those without
 * any stereotype a default include stereotype.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ConnectorImporter;
import app.model.ModelElement3;
import app.model.StereotypedElement;
import app2.profile.VersionedProfile;
import xmi.tags.UseCaseTags;

public class IncludeHandler extends ConnectorImporter implements UseCaseTags {

    public IncludeHandler() {
        super("Include", new String[]{"base", "owner"}, new String[]{"addition", "target"}, "UML:Include.base", "UML:Include.addition", "UML:UseCase");
    }

    @Override
    protected void resolveReferences(DiagramContext mgr) {
        super.resolveReferences(mgr);
        // set default stereotype
        ModelElement3 elem = getElement();
        // The default is added only after the connector's own references are resolved, to a
        // stereotyped element that is not deleted, when the validator is not a VersionedProfile
        // and no stereotype was imported; it comes from the project's profile.
        if (elem instanceof StereotypedElement && !elem.isDeleted() && ! (mgr.getValidator() instanceof VersionedProfile)) {
            StereotypedElement sElem = (StereotypedElement)elem;
            if (sElem.getStereotypes().metaModelElementCount() == 0) {
                sElem.getStereotypes().ensureHasStereotype("include", mgr.getProject().getProfile());
            }
        }
    }
}
