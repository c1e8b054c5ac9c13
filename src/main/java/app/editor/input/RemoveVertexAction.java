/*
 * Removes the hit vertex from a path, recording the removal first and marking the session dirty; a
 * path with one vertex is left unchanged, so this action cannot empty it.
 */
package app.editor.input;

import app.session.EditSession;
import app2.geometry.ShapeHit;
import app.image.ImageCollection;
import app.path.PathShape;

class RemoveVertexAction implements HitAction
{
	
	final ObjectSelector owner;
	
	
	RemoveVertexAction(ObjectSelector owner)
	{
		this.owner = owner;
	}


	public void apply(EditSession doc, PathShape shape, ShapeHit hit, ImageCollection images)
	{
		if (shape.getVertexList().count() > 1)
			{
			 images.recordRemoval(shape, hit);
			 shape.removeVertex(hit);
			 doc.setDirty(true);
			}
	}
}
