/*
 * Keeps one lazily created shared instance and a helper that copies an object array into one a
 * slot longer, with a value placed at the given index.
 */
package app.arm;

public class ArrayHelper
{
	private static ArrayHelper instance = null;

	public static ArrayHelper getInstance()
	{
		if (instance == null)
			instance = new ArrayHelper();
		return instance;
	}

	/**
	 * Insert a new object at a particular index in an array
	 */
	private Object[] insertElement(Object[] elements, int index, Object value)
	{
		Object[] newElements = null;

		// Gives null unless the value is non-null and the index names an existing slot, so nothing
		// can be appended after the last element; for [a,b] and index 1 the result is [a,value,b].
		if ((elements != null) && (index >= 0) && (value != null) && (elements.length > index))
		{
			newElements = new Object[elements.length + 1];
			int newLength = newElements.length;
			for (int j = 0, k = 0; j < newLength; j++)
			{
				if (index == j)
					newElements[j] = value;
				else
				{
					newElements[j] = elements[k++];
				}
			}
		}
		return newElements;
	}
}
