/*
 * Holds a use case and its notes together in two final fields.
 */
package app.ui.listrender;

import app.projectdata.UseCaseNote;
import app.model.UseCase3;

public class UseCasePair {
	public UseCasePair(UseCase3 notes, UseCaseNote useCase) { this.notes=notes; this.useCase=useCase; }
	public final UseCase3 notes;
	public final UseCaseNote useCase;
}
