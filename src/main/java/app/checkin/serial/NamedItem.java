package app.checkin.serial;

/**
 * Orders and compares items by getName; subclasses supply the name.
 */
public abstract class NamedItem implements Comparable
{
	/**
	 * Returns 0 when either name is null or when other is not a NamedItem, so such items sort as
	 * equal.
	 */
	public int compareTo(Object other)
	{
		int result = 0;
		if (other instanceof NamedItem)
		{
			String name = getName();
			String otherName = ((NamedItem) other).getName();
			if (name != null && otherName != null)
			{
				result = name.compareTo(otherName);
			}
		}
		return result;
	}


	/**
	 * Get the name of the item.
	 * 
	 * @return item's name. 
	 */
	public abstract String getName();


	/**
	 * Only instances of the same runtime class can be equal; a null name here throws.
	 */
	@Override
	public boolean equals(Object other)
	{
	   if (other == this) return true;
	   if (other == null || !other.getClass().equals(getClass())) return false;
		return getName().equals(((NamedItem) other).getName());
	}


	@Override
	public int hashCode()
	{
		String name = getName();
		return name == null ? 0 : name.hashCode();
	}
}
