package v.model;

import java.util.ArrayList;

/**
 * One delete step that a delete context makes for an action id: the diagram elements and model
 * elements deleted under it are collected in it in the order they go (a model element's delete
 * takes it as its collector).
 */
public class Command extends ArrayList<Object>
{
	private final char id;

	public Command(char id)
	{
		this.id = id;
	}

	public char getId()
	{
		return id;
	}
}
