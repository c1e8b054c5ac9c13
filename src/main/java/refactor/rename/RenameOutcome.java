package refactor.rename;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Represents an outcome from a refactoring (rename).
 * 
 */
public class RenameOutcome
{
	/** The Java element generated the change */
	private final IJavaElement element;

	/** The name */
	private final String name;

	/** The refactoring status */
	private final RefactoringStatus status;

	/** The text changes */
	private final ChangePreview[] changes;

	public RenameOutcome(IJavaElement element, String name, RefactoringStatus status, ChangePreview[] changes)
	{
		this.element = element;
		this.name = name;
		this.status = status;
		this.changes = changes;
	}

	public String getName()
	{
		return name;
	}

	public IJavaElement getElement()
	{
		return element;
	}

	public RefactoringStatus getStatus()
	{
		return status;
	}

	public ChangePreview[] getChanges()
	{
		return changes;
	}
}
