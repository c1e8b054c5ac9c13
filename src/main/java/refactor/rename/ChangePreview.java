package refactor.rename;

/**
 * One text change of a rename refactoring, as the preview shows it: its name, and the text of the
 * changed source before and after. Either text may be null when it is not available.
 */
public class ChangePreview
{
	private final String name;
	private final String originalText;
	private final String resultText;

	public ChangePreview(String name, String originalText, String resultText)
	{
		this.name = name;
		this.originalText = originalText;
		this.resultText = resultText;
	}

	public String getName()
	{
		return name;
	}

	public String getOriginalText()
	{
		return originalText;
	}

	public String getResultText()
	{
		return resultText;
	}

	public String toString()
	{
		return name;
	}
}
