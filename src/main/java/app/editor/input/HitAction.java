package app.editor.input;

import app2.session.EditSession;
import app2.undo.ImageCollection;
import app2.geometry.ShapeHit;
import app2.paths.PathShape;

/**
 * Callback run on the shape and hit found under the pointer.
 */
interface HitAction 
{
	void apply(EditSession doc, PathShape shape, ShapeHit hit, ImageCollection images);
}
