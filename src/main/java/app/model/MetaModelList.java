package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of meta-model elements that a model element keeps in a property: the meta models a
 * project's root package uses, a use case's notes or scenarios.
 */
public class MetaModelList extends ModelElementList {

	/** The scenarios of the list (a use case's "scenarios"), in its order. */
	public ScenarioNote[] getItems() {
		List<ScenarioNote> items = new ArrayList<ScenarioNote>();
		for (Iterator it = metaModelElementIterator(); it.hasNext();) {
			Object element = it.next();
			if (element instanceof ScenarioNote)
				items.add((ScenarioNote) element);
		}
		return items.toArray(new ScenarioNote[items.size()]);
	}

	/** The use case notes of the list (a use case's "useCaseNotes"), in its order. */
	public app.projectdata.UseCaseNote[] getNotes() {
		List<app.projectdata.UseCaseNote> notes = new ArrayList<app.projectdata.UseCaseNote>();
		for (Iterator it = metaModelElementIterator(); it.hasNext();) {
			Object element = it.next();
			if (element instanceof app.projectdata.UseCaseNote)
				notes.add((app.projectdata.UseCaseNote) element);
		}
		return notes.toArray(new app.projectdata.UseCaseNote[notes.size()]);
	}

	/** The meta models of the list, in its order. */
	public List<MetaModelEntry> getEntries() {
		List<MetaModelEntry> entries = new ArrayList<MetaModelEntry>();
		for (Iterator it = metaModelElementIterator(); it.hasNext();) {
			Object element = it.next();
			if (element instanceof MetaModelEntry)
				entries.add((MetaModelEntry) element);
		}
		return entries;
	}
}
