/*
 * Adds a return type, visibility, modifiers, start and end indexes, depth and parameters to the
 * base element, and maps line and column queries onto stored fields.
 */
package app.uml;

/**
 * Represents a routine in a <code>class</code>.
 */
public class Routine extends Element2
{
	private Span returnType;
	private boolean visible;
	private int modifiers;
	private int startIndex;
	private int endIndex;
	private int depth;

	private Parameter2[] parameters;

	public int getModifiers()
	{
		return modifiers;
	}

	public void setModifiers(int newModifiers)
	{
		modifiers = newModifiers;
	}

	public int getStartIndex()
	{
		return startIndex;
	}

	public void setStartIndex(int newStartIndex)
	{
		startIndex = newStartIndex;
	}

	public void setEndIndex(int newEndIndex)
	{
		endIndex = newEndIndex;
	}

	public int getEndIndex()
	{
		return endIndex;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int newDepth)
	{
		depth = newDepth;
	}

	public Span getReturnType()
	{
		return returnType;
	}

	public void setReturnType(Span newReturnType)
	{
		returnType = newReturnType;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean newVisible)
	{
		visible = newVisible;
	}

	public Parameter2[] getParameters()
	{
		return parameters;
	}

	public void setParameters(Parameter2[] newParameters)
	{
		parameters = newParameters;
	}

	@Override
	public String getDisplayName()
	{
		// Builds the name, then each parameter's span file name plus its module name when not
		// null, joined by " ," in parentheses; name f with file names a and b, and module c on the
		// second, gives f(a ,bc), and a null parameter array gives f().
		StringBuffer buf = new StringBuffer();
		buf.append(getName());
		buf.append("(");
		Parameter2[] parms = getParameters();
		if (parms != null)
		{
			for (int p = 0; p < parms.length; p++)
			{
				if (p > 0)
				{
					buf.append(" ,");
				}
				Parameter2 parm = parms[p];
				buf.append(parm.getSpan().getFileName());
				if (parm.getSpan().getModuleName() != null)
				{
					buf.append(parm.getSpan().getModuleName());
				}
			}
		}
		buf.append(")");
		return buf.toString();
	}

	/**
	 * Start line reads the start offset, start column the start index, end line the length, and
	 * end column the end offset.
	 */
	public int getStartLine()
	{
		return getStartOffset();
	}

	public int getStartColumn()
	{
		return getStartIndex();
	}

	public int getEndLine()
	{
		return getLength();
	}

	/** The column of the routine's last character. */
	public int getEndColumn()
	{
		return getEndOffset();
	}
}
