package model.property;

import java.awt.Color;

import app.diagram.Connector;

/**
 * Lightweight holder for a connector definition, display color and label
 */
public class DefinitionStyle
{

	/**
	 * All fields are final, so an instance never changes after construction.
	 */
	private final Connector definition;
	private final Color color;
	private final String label;

	/**
	 * Creates a new <code>DefinitionStyle</code> instance.
	 *
	 * @param definition a <code>Connector</code> value
	 * @param color a <code>Color</code> value
	 * @param label a <code>String</code> value
	 */
	public DefinitionStyle(Connector definition, Color color, String label)
	{
		super();
		this.definition = definition;
		this.color = color;
		this.label = label;
	}

	public Connector getDefinition()
	{
		return definition;
	}

	public Color getColor()
	{
		return color;
	}

	public String getLabel()
	{
		return label;
	}

}
