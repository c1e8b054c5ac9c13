/*
 * Name handling for groups with usesNameKey false, so the name always comes from the shape text.
 */
package app.diagram.archimatebpmn;

public class GroupHandler extends NameHandler2
{
	protected boolean usesNameKey()
	{
		return false;
	}
}
