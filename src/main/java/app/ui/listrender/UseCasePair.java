package app.ui.listrender;

import app.model.UseCase;
import app.model.UseCase3;

/**
 * Immutable pairing of a use case with the notes it belongs to.
 */
public class UseCasePair {
	public UseCasePair(UseCase3 notes, UseCase useCase) { this.notes=notes; this.useCase=useCase; }
	public final UseCase3 notes;
	public final UseCase useCase;
}
