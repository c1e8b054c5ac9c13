/*
 * Named settings record whose name is fixed at construction. It carries a stereotype array,
 * enabled, required and hidden flags, and two lazily created string sets for tags and aliases.
 */
package app.markup;

import java.util.HashSet;

import app.model.Stereotype2;

public class Definition
{
	private final String name;

	private Stereotype2[] values;

	/**
	 * New definitions start enabled, while required and hidden start false.
	 */
	private boolean enabled = true;

	private boolean required;

	private boolean hidden;

	private HashSet tags;

	private HashSet aliases;

	public Definition(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public Stereotype2[] getValues()
	{
		// Returns the stored array itself, so changes to its entries show through every holder of
		// it.
		return values;
	}

	public void setValues(Stereotype2[] list)
	{
		values = list;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean flag)
	{
		enabled = flag;
	}

	public void setRequired(boolean flag)
	{
		required = flag;
	}

	public boolean isRequired()
	{
		return required;
	}

	public void setHidden(boolean flag)
	{
		hidden = flag;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void addTag(String tag)
	{
		// The set is created on first use, so a definition with no tags keeps it null.
		if(tags == null)
			tags = new HashSet();
		tags.add(tag);
	}

	public String[] getTags()
	{
		// Returns null rather than an empty array when no tag was ever added; duplicates appear
		// once, in no fixed order.
		if(tags != null)
			return (String[]) tags.toArray(new String[tags.size()]);
		return null;
	}

	public void addAlias(String name)
	{
		if(aliases == null)
			aliases = new HashSet();
		aliases.add(name);
	}

	public String[] getAliases()
	{
		// Same null-when-never-added rule as getTags.
		if(aliases != null)
			return (String[]) aliases.toArray(new String[aliases.size()]);
		return null;
	}
}
