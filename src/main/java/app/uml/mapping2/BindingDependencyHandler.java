/*
 * Imports binding dependencies as "BindingDependency" connectors keyed on "signature", with the
 * base importer's fallback turned on.
 */
package app.uml.mapping2;

import app.mapping2.ConnectorImporter;
import app.model.AbstractionInterface;

public class BindingDependencyHandler extends ConnectorImporter implements AbstractionInterface {

    public BindingDependencyHandler() {
        super("BindingDependency", "signature");
    }

    @Override
    protected boolean allowsFallback() {
        return true;
    }
}
