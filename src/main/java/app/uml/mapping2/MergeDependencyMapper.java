/*
 * Imports a Dependency connector whose target comes from mergedPackage and adds a merge stereotype
 * once references are resolved. It is not attached and allows fallback, the same as the import
 * dependency mapper.
 */
package app.uml.mapping2;

import app.mapping2.ConnectorImporter;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.StereotypeProperty;

public class MergeDependencyMapper extends ConnectorImporter {
    public MergeDependencyMapper() {
        super("Dependency", "mergedPackage");
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.resolveReferences(context);
        
        ModelElement3 meDependency = getCore();
        if (meDependency != null && !meDependency.isDeleted()) {
            // The stereotypes property is fetched by name and cast; if the core has no property by
            // that name, the merge stereotype is not added.
            StereotypeProperty stereotypes = (StereotypeProperty)
                    meDependency.getModelPropertyByName("stereotypes");
            if (stereotypes != null) {
                stereotypes.addStereotype("merge", context.getProject().getMetaModel());
            }
        }
    }

    @Override
    protected boolean shouldAttach() {
        return false;
    }

    @Override
    protected boolean allowsFallback() {
        return true;
    }
}
