/*
 * Pairs a ModelData, sized at construction, with an image. Each getGraphics call replaces that
 * image with a blank one of the model's size, and the title is stored in the model.
 */
package v.jaltator.bridge;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Drawing {
	ModelData model = new ModelData();
	BufferedImage image = null;
	public Drawing(int w, int h) {
		model.setWidth(w);
		model.setHeight(h);
	}
	public Graphics getGraphics() {
		image = model.createImage(model.getWidth(), model.getHeight());
		return image.createGraphics();
	}
	public void setTitle(String string) {
		model.setName(string);
	}
	public String getTitle() {
		return model.getName();
	}
	
}
