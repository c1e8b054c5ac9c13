/*
 * Mutable pair of a value and an int index, both held in public fields.
 */
package app.editor2;

public class IndexedValue<T>
{
	public T value;
	public int index;
	
	
	public IndexedValue(T value, int index)
	{
		this.value = value;
		this.index = index;
	}
}
