/*
 * Maps interaction actors to an "Actor" model and registers an "OrganizationUnit" handler for
 * BMMOrganizationUnit. The base mapper's element creation runs in newModel and its element
 * connection runs in onFinish.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.model.ModelElement3;

public class InteractionActorMapping extends BaseElementMapper {

    public InteractionActorMapping() {
        super("InteractionActor"); //$NON-NLS-1$
    }

    @Override
    protected void init() {
        putHandler("OrganizationUnit", "BMMOrganizationUnit", "BMMOrganizationUnit"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    protected void onBuild(ImportContext context) {
    }

    @Override
    protected ModelElement3 newModel(ImportContext importer) {
        // The base elements are created here, before the Actor model exists, while connectElements
        // runs only in onFinish, so creation comes ahead of connection.
        super.createElements(importer);
        return createModel("Actor", getData(), importer); //$NON-NLS-1$
    }

    @Override
    protected void onFinish(ImportContext importer) {
        super.connectElements(importer);
    }

}
