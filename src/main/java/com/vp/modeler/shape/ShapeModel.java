package com.vp.modeler.shape;

import java.awt.Color;
import java.io.Serializable;

/**
 * The data of a generic (user-drawn) shape: its id, colours, stroke and the path of its stencil. A
 * shape package may subclass it; it is saved and read back as a bean with java.beans.XMLEncoder and
 * XMLDecoder, so it keeps a public constructor without arguments and a getter and setter for each
 * property.
 */
public class ShapeModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private Color background = Color.WHITE;
	private Color foreground = Color.BLACK;
	private Color strokeColor = Color.BLACK;
	private int strokePattern;
	private float strokeWeight = 1f;
	private String stencilPath;

	public ShapeModel() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public Color getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(Color strokeColor) {
		this.strokeColor = strokeColor;
	}

	public int getStrokePattern() {
		return strokePattern;
	}

	public void setStrokePattern(int strokePattern) {
		this.strokePattern = strokePattern;
	}

	public float getStrokeWeight() {
		return strokeWeight;
	}

	public void setStrokeWeight(float strokeWeight) {
		this.strokeWeight = strokeWeight;
	}

	public String getStencilPath() {
		return stencilPath;
	}

	public void setStencilPath(String stencilPath) {
		this.stencilPath = stencilPath;
	}
}
