package app.ui.listrender;

import app.dialog5.NaturalOrderComparator;
import app.model.MetaModelList;
import app.model.UseCase3;

// Orders items that share the same notes by their position in the notes' meta model list,
// otherwise by the notes' nicknames, ignoring case.
class MetaOrderComparator extends NaturalOrderComparator {
	MetaOrderComparator(UseCaseBrowser owner) { super(); this.owner = owner; }
	final UseCaseBrowser owner;
	@Override
	public int compare(Object o1, Object o2) {
		CaseListItem c1 = (CaseListItem)o1;
		CaseListItem c2 = (CaseListItem)o2;
		UseCase3 notes1 = c1.getNotes();
		UseCase3 notes2 = c2.getNotes();

		if( notes1 == notes2 ) {
			MetaModelList mml = notes1.getMetaModelList(false);
			if( mml != null ) {
				int index1 = mml.indexOfMetaModelElement(c1.useCase);
				int index2 = mml.indexOfMetaModelElement(c2.useCase);
				// Indices are compared only when both use cases appear in the list; otherwise the
				// order falls back to the nicknames below.
				if( index1 != -1 && index2 != -1 )
					return index1 - index2;
			}
		}

		String s1 = notes1.getNickname();
		String s2 = notes2.getNickname();
		// A null nickname counts as empty, so it sorts before any named entry.
		return super.compare( s1==null ? "" : s1.toLowerCase(), s2==null ? "" : s2.toLowerCase() );
	}
}
