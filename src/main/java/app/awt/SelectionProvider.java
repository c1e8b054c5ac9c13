/*
 * Exposes the use case selected in a UseCasePanel as a one-element lockable array.
 */
package app.awt;

import app.core.LockableElement;
import app.model.UseCase3;
import app.locking.LockableSource;

class SelectionProvider implements LockableSource {

    final UseCasePanel useCase;

    SelectionProvider(UseCasePanel useCase) {
        this.useCase = useCase;
    }

    public LockableElement[] getSelectedUseCaseArray() {
        UseCase3 uc = useCase.getSelectedUseCase();
        // Returns null rather than an empty array when the panel lacks exactly one selected,
        // non-deleted use case.
        if (uc == null) {
            return null;
        }
        return new LockableElement[] { uc };
    }

}
