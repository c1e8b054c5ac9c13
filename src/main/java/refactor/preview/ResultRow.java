/*
 * An immutable row of the result table. It pairs one refactoring status entry with the element,
 * the name and the change previews of the outcome it came from.
 */
package refactor.preview;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.ltk.core.refactoring.RefactoringStatusEntry;

import refactor.rename.ChangePreview;

class ResultRow
{
	private final IJavaElement element;
	private final String name;
	private final RefactoringStatusEntry entry;
	/**
	 * Rows that come from the same outcome share this array.
	 */
	private final ChangePreview[] changes;

	public ResultRow(IJavaElement element, String name, RefactoringStatusEntry entry, ChangePreview[] changes)
	{
		this.element = element;
		this.name = name;
		this.entry = entry;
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


	public RefactoringStatusEntry getEntry()
	{
		return entry;
	}

	public ChangePreview[] getChanges()
	{
		return changes;
	}
}
