package app.model;

import java.awt.Color;
import java.beans.PropertyChangeSupport;

/**
 * The properties of one shape instance: its id (the name), the stencil path it comes from (the
 * detail), its colours, font size and opacity. Subclasses may keep them elsewhere.
 */
public class ElementModel
{
	private String name;
	private String detail = null;
	private Color fillColor = null;
	private Color borderColor = null;
	private Color textColor = null;
	private int fontSize = -1;
	private float opacity = -1;
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public ElementModel()
	{	this(null);
	}

	public ElementModel(String id)
	{	this.name = id;
	}

	public PropertyChangeSupport getChangeSupport()
	{	return this.changeSupport;
	}

	public String getName()
	{	return this.name;
	}

	public void setName(String name)
	{	this.name = name;
	}

	public void setId(String id)
	{	setName(id);
	}

	public String getDetail()
	{	return this.detail;
	}

	public void setDetail(String detail)
	{	String old = this.detail;
		this.detail = detail;
		this.changeSupport.firePropertyChange("detail", old, detail);
	}

	public void setStencilPath(String path)
	{	setDetail(path);
	}

	public Color getFillColor()
	{	return this.fillColor;
	}

	public void setFillColor(Color color)
	{	this.fillColor = color;
	}

	public Color getBorderColor()
	{	return this.borderColor;
	}

	public void setBorderColor(Color color)
	{	this.borderColor = color;
	}

	public Color getTextColor()
	{	return this.textColor;
	}

	public void setTextColor(Color color)
	{	this.textColor = color;
	}

	public int getFontSize()
	{	return this.fontSize;
	}

	public void setFontSize(int size)
	{	this.fontSize = size;
	}

	public float getOpacity()
	{	return this.opacity;
	}

	public void setOpacity(float opacity)
	{	this.opacity = opacity;
	}
}
