/*
 * Base for the code-model entities, holding an index, name, offsets, length and flags behind plain
 * accessors, with a display name that subclasses may override.
 */
package app.uml;

/**
 * Represents an entity in a Uml code model.
 */
public abstract class Element2
{
	private int index;
	private String name;
	private int startOffset;
	private int endOffset;
	/**
	 * Subclasses read this as an end line, and the section shift code moves it like a position.
	 */
	private int length;
	private int flags;


	public void setIndex(int newIndex)
	{
		index = newIndex;
	}

	public int getIndex()
	{
		return index;
	}

	public void setName(String newName)
	{
		name = newName;
	}

	public String getName()
	{
		return name;
	}

	public int getStartOffset()
	{
		return startOffset;
	}

	public void setStartOffset(int newStartOffset)
	{
		startOffset = newStartOffset;
	}

	public int getEndOffset()
	{
		return endOffset;
	}

	public void setEndOffset(int newEndOffset)
	{
		endOffset = newEndOffset;
	}

	public int getLength()
	{
		return length;
	}

	public void setLength(int newLength)
	{
		length = newLength;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int newFlags)
	{
		flags = newFlags;
	}

	/**
	 * Defaults to the bare name.
	 */
	public String getDisplayName()
	{
		return getName();
	}
}
