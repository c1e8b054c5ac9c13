/*
 * Declares the image-embedding operations handed out per element kind. The Compression variants
 * add a boolean flag, and the Changes variants take an old and a new definition plus a session.
 */
package app.checkin;

import app.files.ModificationsArchive;
import app.session.Session;
import app.model.ModelDefinition;

public interface DiagramDrawer {

	public void embedImage(ModelElement2 element, ModelDefinition diagram, ModificationsArchive archive,
			int v1);

	public void embedImageWithCompression(ModelElement2 element, ModelDefinition diagrams, ModificationsArchive archive, int v1, boolean Compression);

	public void embedImageChanges(ModelElement2 element, ModelDefinition oldImage,
			ModelDefinition newImage, ModificationsArchive archive, Session session, int type);
	public void embedImageChangesWithCompression(ModelElement2 element, ModelDefinition diagram, ModelDefinition diagram2, ModificationsArchive archive, Session session, int diagram3, boolean Compression);

}
