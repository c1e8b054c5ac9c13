/*
 * Implements DiagramDrawer with every method body empty, so embedding requests made through it
 * read no archive or session and add no property to the element, whatever the compression flag.
 */
package app.checkin;

import app.session.Session;

public class NoOpImageShapeEmbedder implements app.checkin.DiagramDrawer {

    @Override
    public void embedImage(ModelElement2 p0, app.model.ModelDefinition p1, app.files.ModificationsArchive p2,
            int p3) {
    }

    @Override
    public void embedImageWithCompression(ModelElement2 p0, app.model.ModelDefinition p1,
            app.files.ModificationsArchive p2, int p3, boolean compress) {}

    @Override
    public void embedImageChanges(ModelElement2 p0, app.model.ModelDefinition p1, app.model.ModelDefinition p2,
            app.files.ModificationsArchive p3, app.session.Session p4, int p5) {
    }

    @Override
    public void embedImageChangesWithCompression(ModelElement2 p0, app.model.ModelDefinition p1,
            app.model.ModelDefinition p2, app.files.ModificationsArchive p3, Session session, int p5,
            boolean compress) {}

}
