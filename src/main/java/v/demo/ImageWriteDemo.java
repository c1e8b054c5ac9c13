/*
 * Paints a 100 by 100 red square at the top left of an 800 by 600 transparent ARGB image and
 * writes it as a PNG.
 */
package v.demo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.util.Logger;

public class ImageWriteDemo {
	public static void main(String[] args) throws Exception {
		Logger.setDebug(true);
		BufferedImage bi = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);
		Graphics g = bi.createGraphics();
		Graphics2D tmpg = (Graphics2D) g.create();
		tmpg.dispose();
		// g2 is a separate context made from g, so it can still draw after g is disposed.
		Graphics2D g2 = (Graphics2D) g.create();
		g.dispose();
		g2.setPaint(Color.red);
		g2.fillRect(0,0, 100, 100);
		ImageIO.write(bi,"png",new File("C:\\testing.png"));
	}
}
