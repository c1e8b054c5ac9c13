/*
 * Stand-in for cb.petal.Tag of the Rose "petal" file parser library: a reference "@N" to the
 * object of the same file that carries tag N.
 */
package cb.petal;

public class Tag implements PetalNode
{
	private final int value;

	public Tag(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public void accept(DescendingVisitor visitor)
	{
	}

	public String toString()
	{
		return "@" + value;
	}
}
