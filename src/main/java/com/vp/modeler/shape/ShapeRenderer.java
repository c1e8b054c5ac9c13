package com.vp.modeler.shape;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Draws a generic shape. A shape package supplies the class, which is loaded by name and made with
 * its constructor without arguments; the diagram view hands it the shape's model for sizing,
 * painting and hit testing.
 */
public interface ShapeRenderer {

	Dimension getPreferredSize(ShapeModel model);

	void render(ShapeModel model, Graphics2D g, double x, double y);

	boolean contains(ShapeModel model, int x, int y);
}
