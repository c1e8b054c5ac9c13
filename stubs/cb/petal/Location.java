/*
 * Stand-in for cb.petal.Location of the Rose "petal" file parser library: a "(x, y)" pair, the
 * position of a view in Rose units.
 */
package cb.petal;

public class Location implements PetalNode
{
	private int first;

	private int second;

	public Location(int first, int second)
	{
		this.first = first;
		this.second = second;
	}

	public int getFirstValue()
	{
		return first;
	}

	public int getSecondValue()
	{
		return second;
	}

	public void setFirstValue(int first)
	{
		this.first = first;
	}

	public void setSecondValue(int second)
	{
		this.second = second;
	}

	public void accept(DescendingVisitor visitor)
	{
	}

	public String toString()
	{
		return "(" + first + ", " + second + ")";
	}
}
