package app.ui.listrender;

import app.model.NameUtil;
import app.projectdata.UseCaseNote;
import app.model.UseCase3;

public class CaseListItem {
	/**
	 * Notes are not resolved here; getNotes looks them up lazily on first call.
	 */
	public CaseListItem(UseCaseNote u, CellMode m) {
		useCase = u;
		notes = null;
		mode = m;
	}
	public final UseCaseNote useCase;
	private UseCase3 notes;
	public final CellMode mode;
	@Override
	public String toString() {
		return useCase.getNickname();
	}

	// Resolves the notes owning this use case on first use and caches them.
	public UseCase3 getNotes() {
		// A null lookup result is never cached, so the resolve is retried on every call.
		if (notes == null)
			notes = (UseCase3)NameUtil.resolve(useCase, "UseCase", "useCaseNotes");
		return notes;
	}
}
