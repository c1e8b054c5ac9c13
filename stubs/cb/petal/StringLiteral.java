/*
 * Stand-in for cb.petal.StringLiteral of the Rose "petal" file parser library: a quoted or
 * multi-line (|) string value; numbers and keywords are kept in it as written.
 */
package cb.petal;

public class StringLiteral implements PetalNode
{
	private final String value;

	public StringLiteral(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public void accept(DescendingVisitor visitor)
	{
	}

	public String toString()
	{
		return value;
	}

	public java.util.List<String> getLines()
	{
		return java.util.Arrays.asList(value.split("\r?\n", -1));
	}
}
