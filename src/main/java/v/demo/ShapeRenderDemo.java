/*
 * Draws a blue 100 by 100 outline with Graphics2D from a GraphicsHandle using Src compositing,
 * then logs whether the handle reports a given file.
 */
package v.demo;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import app.render.GraphicsHandle;
import app.util.Logger;

public class ShapeRenderDemo {
	public static void main(String[] args) {
		Logger.setDebug(true);
		GraphicsHandle gh = new GraphicsHandle("name", "description");
		Graphics2D g2 = gh.createGraphics(); 
		// Src replaces destination pixels, alpha included, instead of blending with them.
		g2.setComposite(AlphaComposite.Src);
		g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
		g2.setPaint(Color.blue);
		g2.drawRect(0,0,100,100);
		boolean hasFile = gh.hasFile("C:\\testing.vps");
		Logger.info("Saving: "+hasFile);
	}
}
