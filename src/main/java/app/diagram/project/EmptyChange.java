package app.diagram.project;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Used as a placeholder change
 */
public class EmptyChange extends Change {
    /**
     * Change with no effect: no element, no name, OK status and no undo change.
     */
    public Object getModifiedElement() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void initializeValidationData(IProgressMonitor pm) {
    }

    public RefactoringStatus isValid(IProgressMonitor pm)
            throws CoreException, OperationCanceledException {

        return new RefactoringStatus();
    }

    @Override
    public Change perform(IProgressMonitor pm) throws CoreException {
        return null;
    }
}
