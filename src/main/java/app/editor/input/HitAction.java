/*
 * A callback that ObjectSelector runs on a path shape and the point on it that was hit.
 */
package app.editor.input;

import app.session.EditSession;
import app.image.ImageCollection;
import app2.geometry.ShapeHit;
import app.path.PathShape;

interface HitAction 
{
	void apply(EditSession doc, PathShape shape, ShapeHit hit, ImageCollection images);
}
