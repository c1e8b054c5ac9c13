/*
 * A hit action that sets the flag on a path's hit point, recording the change in the image
 * collection and marking the session dirty; hits that are already flagged are left alone.
 */
package app.editor.input;

import app.session.EditSession;
import app2.geometry.ShapeHit;
import app.image.ImageCollection;
import app.path.PathShape;

class EnableFlagAction implements HitAction
{
	
	final ObjectSelector owner;
	
	
	EnableFlagAction(ObjectSelector owner)
	{
		this.owner = owner;
	}


	public void apply(EditSession doc, PathShape shape, ShapeHit hit, ImageCollection images)
	{
		if (!hit.isFlagged())
			{
			 images.recordFlag(shape, hit, true);
			 shape.setFlag(hit, true);
			 doc.setDirty(true);
			}
	}
}
