package app.uml;

/**
 * Range of locations in a source file.
 */
public class Span
{
	/**
	 * Routine uses this field as the type text when it builds its display name.
	 */
	private String fileName;
	/**
	 * Routine appends this field after the file name when it is not null.
	 */
	private String moduleName;
	private int startLine;
	private int startColumn;
	private int endLine;
	private int endColumn;

	/**
	 * Returns the file name that is associated with this span.
	 * @return the file name.
	 */
	public String getFileName()
	{
		return fileName;
	}

	/**
	 * Sets the file name that is associated with this span.
	 * @param newFileName the file name.
	 */
	public void setFileName(String newFileName)
	{
		fileName = newFileName;
	}

	/**
	 * Returns the module name that is associated with this span.
	 * @return the module name.
	 */
	public String getModuleName()
	{
		return moduleName;
	}

	/**
	 * Sets the module name that is associated with this span.
	 * @param newModuleName the module name.
	 */
	public void setModuleName(String newModuleName)
	{
		moduleName = newModuleName;
	}

	/**
	 * Returns the start line of the span.
	 * @return the start line.
	 */
	public int getStartLine()
	{
		return startLine;
	}

	/**
	 * Sets the start line of the span.
	 * @param newStartLine the start line.
	 */
	public void setStartLine(int newStartLine)
	{
		startLine = newStartLine;
	}

	/**
	 * Returns the start column of the span.
	 * @return the start column.
	 */
	public int getStartColumn()
	{
		return startColumn;
	}

	/**
	 * Sets the start column of the span.
	 * @param newStartColumn the start column.
	 */
	public void setStartColumn(int newStartColumn)
	{
		startColumn = newStartColumn;
	}

	/**
	 * Returns the end line of the span.
	 * @return the end line.
	 */
	public int getEndLine()
	{
		return endLine;
	}

	/**
	 * Sets the end line of the span.
	 * @param newEndLine the end line.
	 */
	public void setEndLine(int newEndLine)
	{
		endLine = newEndLine;
	}

	/**
	 * Returns the end column of the span.
	 * @return the end column.
	 */
	public int getEndColumn()
	{
		return endColumn;
	}

	/**
	 * Sets the end column of the span.
	 * @param newEndColumn the end column.
	 */
	public void setEndColumn(int newEndColumn)
	{
		endColumn = newEndColumn;
	}
}
