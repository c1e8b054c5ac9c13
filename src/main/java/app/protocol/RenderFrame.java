/*
 * A JFrame that stores a title, a frame size and a content size in its own fields without applying
 * them to the window. It can also paint itself into a caller-supplied image and return that
 * image's pixel samples. renderPixels resizes the component to the requested size before painting,
 * so calling it changes this frame's size.
 */
package app.protocol;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class RenderFrame extends JFrame {

	private String title = "";
	private int frameWidth = 0;
	private int frameHeight = 0;

	private Component component = this;
	private int contentWidth = 0;
	private int contentHeight = 0;

	public Window asWindow()
	{
		return this;
	}

	public void setTitleText(String title)
	{
		this.title = title;

	}
	public String getTitleText() 
	{
		return title;
	}

	public void setFrameSize(int w, int h)
	{
		frameWidth = w;
		frameHeight = h;
	}

	public Dimension getContentSize()
	{
		return new Dimension(contentWidth, contentHeight);
	}

	public void setContentSize(int width, int height)
	{
		contentWidth = width;
		contentHeight = height;
	}

	public int[] renderPixels(java.awt.image.BufferedImage d, int w, int h)
	{
		component.setSize(w, h);
		// reference size the scale factors are computed against
		int tx = 1;
		int ty = 2;
		Graphics2D g2d = d.createGraphics();
		component.paint(g2d);
		double scx = 0f;
		double scy = 0f;
		if (tx > w)
		{
			scx = w/(float)tx;
		} else if (w > tx)
		{
			scx = tx/(float)w;
		}
		if (ty > h)
		{
			scy = h/(float)ty;
		} else if (h > ty)
		{
			scy = ty/(float)h;
		}
		g2d.scale(scx,scy);

		// w and h must lie within the image bounds, or getSubimage throws; the result holds one
		// int per band per pixel, so a 2×2 three-band image gives 12 values.
		java.awt.image.BufferedImage out = d.getSubimage(0,0,w,h);
		return out.getData().getPixels(0, 0,w,h,(int[])null);
	}

	public Dimension getFrameSize() {
		return new Dimension(frameWidth,frameHeight);
	}

}
