/*
 * Imports a Dependency connector whose target comes from importedPackage, then makes sure it
 * carries an import or access stereotype derived from its kind. The connector is not attached
 * (shouldAttach returns false), and fallback is allowed.
 */
package app.uml.mapping2;

import app.mapping2.ConnectorImporter;
import app.diagram12.DiagramContext;
import app.model.Dependency;
import app.model.DependencyKind;
import app.model.ModelElement3;

public class ImportDependencyMapper extends ConnectorImporter {
    public ImportDependencyMapper() {
        super("Dependency", "importedPackage");
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.resolveReferences(context);

        ModelElement3 meDependency = getCore();
        if (meDependency != null && !meDependency.isDeleted() && meDependency instanceof Dependency) {
            Dependency dependency = (Dependency)meDependency;
            // An existing import or access stereotype is kept as it is. Otherwise kind IMPORT
            // gives "import", any kind other than IMPORT or DEFAULT gives "access", and DEFAULT
            // adds no stereotype.
            if (!dependency.getStereotypes().hasStereotype("import") && !dependency.getStereotypes().hasStereotype("access")) {
                String stereotype = null;
                if (dependency.getKind() == DependencyKind.IMPORT) {
                    stereotype = "import";
                } else if (dependency.getKind() != DependencyKind.DEFAULT) {
                    stereotype = "access";
                }
                if (stereotype != null) {
                    dependency.getStereotypes().ensureHasStereotype(stereotype, context.getProject().getMetaModel());
                }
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
