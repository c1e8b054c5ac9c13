/*
 * Persists a texture fill under the TexturePaint tag: its transform, its image, a rectangle stored
 * as four doubles, and an is-texture flag. Loading reads the transform and image from the
 * AffineTransform and SEImage children into the objects the renderer already holds, then calls
 * update on the image. Finally it replaces the rectangle with a new one built from the stored
 * values.
 */
package app.persistence;

import java.awt.geom.Rectangle2D;
import app.image.ImageParams;
import app.render.TextureRender;

public class TexturePaintPersistence extends RendererPersister
{
	private final static String TEXTURE_PAINT_TAG = "TexturePaint";
	private final static String RECT_X_TAG = "RectX";
	private final static String RECT_Y_TAG = "RectY";
	private final static String RECT_W_TAG = "RectW";
	private final static String RECT_H_TAG = "RectH";
	private final static String IS_TEXTURE_TAG = "IsTexture";

	private final TextureRender texturePaint;

	public TexturePaintPersistence(TextureRender p)
	{
		texturePaint = p;
	}

	@Override
	public String getTagName()
	{
		return TEXTURE_PAINT_TAG;
	}

	@Override
	protected void writeTo(PersistenceNode node, TempImageStore aTempImageStore)
	{
		new AffineTransformPersister(texturePaint.getTransform()).save(node, aTempImageStore);
		new ImagePersistence(texturePaint.getImage()).saveImage(node, aTempImageStore);
		Rectangle2D bounds = texturePaint.getRect();
		// The rectangle is stored as x, y, width and height. For example, a 10 by 20 rectangle at
		// (0, 5) becomes RectX=0, RectY=5, RectW=10, RectH=20.
		node.setDouble(RECT_X_TAG, bounds.getX());
		node.setDouble(RECT_Y_TAG, bounds.getY());
		node.setDouble(RECT_W_TAG, bounds.getWidth());
		node.setDouble(RECT_H_TAG, bounds.getHeight());
		node.setBoolean(IS_TEXTURE_TAG, texturePaint.isTexture());
	}

	@Override
	protected void readFrom(PersistenceNode node, TempImageStore aTempImageStore)
	{
		new AffineTransformPersister(texturePaint.getTransform()).load(node.createChild("AffineTransform"), aTempImageStore);
		ImageParams img = texturePaint.getImage();
		new ImagePersistence(img).loadImage(node.createChild("SEImage"), aTempImageStore);
		// update runs right after the image fields are loaded, before the rectangle and texture
		// flag are set.
		img.update();

		double rectX = node.getDouble(RECT_X_TAG);
		double rectY = node.getDouble(RECT_Y_TAG);
		double rectW = node.getDouble(RECT_W_TAG);
		double rectH = node.getDouble(RECT_H_TAG);
		Rectangle2D.Double rect = new Rectangle2D.Double(rectX, rectY, rectW, rectH);
		texturePaint.setRect(rect);
		texturePaint.setTexture(node.getBoolean(IS_TEXTURE_TAG));
	}
}
