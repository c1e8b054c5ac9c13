package app2.transition;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * An animated change between two views of a pane: the steps that paint it, run in their order, and
 * the image of a component as it looked when the change began.
 */
public class Transition {

	private final ArrayList steps = new ArrayList();
	private BufferedImage image;

	/** The steps of the change; a pane adds its own steps to them. */
	public ArrayList getSteps() {
		return steps;
	}

	public BufferedImage getImage() {
		return image;
	}

	/** Paints the component, at the size given (its own size where null), into a new transition's image. */
	public static Transition capture(Component component, Dimension size) {
		Dimension d = size != null ? size : component.getSize();
		Transition transition = new Transition();
		transition.image = new BufferedImage(Math.max(1, d.width), Math.max(1, d.height), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = transition.image.createGraphics();
		try {
			component.paint(g);
		} finally {
			g.dispose();
		}
		return transition;
	}
}
