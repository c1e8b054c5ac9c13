package app.model.namelist;

import app.model.helpers.TagBuilder;
import app.model.ModelElement3;

/**
 * PropertySet for diagram element
 */
public abstract class PropertySet
{
	/**
	 * The property names / key names
	 */
	private String[] names;

	private ModelElement3 element;

	/**
	 * Throws a NullPointerException until setElement has run, or if buildPropertyNames returned
	 * null.
	 */
	public final int count()
	{
		return names.length;
	}

	/**
	 * Returns the property name/ key name at given position
	 *
	 * @param idx property index which name has top be retrieved
	 * @return name as string
	 */
	public final String nameAt(int idx)
	{
		// idx must be in 0..count()-1, or an ArrayIndexOutOfBoundsException is thrown.
		return names[idx];
	}

	/**
	 * Setter for the element of this PropertySet; only the first call has an effect
	 *
	 * @param element the model element
	 */
	public void setElement(ModelElement3 element)
	{
		// A null element never locks the set, so a later call may set it again.
		if(this.element == null)
		{
			this.element = element;
			// Subclasses may call getElement() from here because element is assigned first.
			this.names = buildPropertyNames();

			// append the comments property unless the subclass disables it
			if(names != null && hasComments())
			{
				int l = names.length;
				// The array is copied instead of appended in place, so shared cached arrays stay
				// unchanged. For example, 3 names become 4 with comments last.
				String[] names2 = new String[l+1];
				System.arraycopy(names, 0, names2, 0, l);
				names2[l] = commentsName();
				this.names = names2;
			}
		}
	}

	/**
	 * Getter for this element instance
	 *
	 * @return the element
	 */
	protected ModelElement3 getElement()
	{
		return element;
	}

	/** The element, under the name some name lists use. */
	protected ModelElement3 getModelElement()
	{
		return getElement();
	}

	protected abstract String[] buildPropertyNames();

	private String commentsName()
	{
		return TagBuilder.getInstance().buildPropertyTag("comments");
	}

	protected boolean hasComments()
	{
		return true;
	}
}
