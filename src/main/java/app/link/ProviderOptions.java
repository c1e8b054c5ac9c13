/*
 * ServerTreePanel variant that allows only single selection. Its options tree excludes the ids
 * returned by the provider's getNames.
 */
package app.link;

import app.dependents.ViewEntry;
import app.model.ModelElement3;
import ui.modeltree.ModelTree2;
import ui.modeltree.ServerCallMode;
import app.project.Project2;

final class ProviderOptions extends ServerTreePanel {

    final ViewEntry provider;

    ProviderOptions(ModelElement3 source, Project2 project, ServerCallMode mode, ViewEntry provider0) {
        super(source, project, mode);
        provider = provider0;

    }

    @Override
    protected boolean allowsMultiple() {

        return false;

    }

    @Override
    protected ModelTree2 createOptions() {

        // The superclass builds the tree first; the exclusions are then applied to that tree.
        ModelTree2 options = super.createOptions();
        options.setExcludedIds(provider.getNames());
        return options;

    }



}
