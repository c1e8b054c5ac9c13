/*
 * Builds an ordered index of a TestSuite's relationships, with one entry per model ID.
 * addMissingEntries passes relationships that have no entry yet back to the owner, sort orders the
 * entries by entry ID, and getEntries returns them in list order.
 */
package doc.writer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dordario.Relationship2;
import app.dordario.TestSuite;

class EntryIndex {
	
	private final TestSuite model;
	private List<IndexEntry> entries;
	private Map<String, IndexEntry> entriesByName;
	
	final UseCaseExporter owner;
	
	public EntryIndex(UseCaseExporter owner, TestSuite model) {
		this.owner=owner;
		this.entries=new ArrayList<>();
		this.entriesByName=new HashMap<>();
		this.model=model;
	}
	
	/**
	 * A later entry whose model ID is already present adds only its label as an extra value on the
	 * first entry. HashMap accepts a null key, so entries with a null ID are merged the same way.
	 */
	public void addEntry(IndexEntry entry) {
		String modelId=entry.getElement().getModelId();
		IndexEntry currentEntry=entriesByName.get(modelId);
		if(null!=currentEntry) {
			currentEntry.addValue(entry.getLabel());
		} else {
			entriesByName.put(modelId, entry);
			entries.add(entry);			
		}
	}
	
	/**
	 * The counter pos starts at 0 and rises only for relationships that had no entry, so those
	 * relationships get consecutive positions regardless of where they sit in the array.
	 */
	public void addMissingEntries() {
		Relationship2[] relations=model.getRelationships();
		if(null!=relations) {
			int pos=0;
			String label = "# ";
			for(Relationship2 relation : relations) {
				String modelId=relation.getModelId();
				if(!entriesByName.containsKey(modelId)) {
					owner.addEntry(relation, pos, 0, label, this);
					pos++;
				}				
			}
		}
	}
	
	public void add(IndexEntry entry) {
		addEntry(entry);
	}

	/** Orders the entries by their ids, the numbers in them compared as numbers ("2a." before "10a."). */
	public void sort() {
		entries.sort((a, b) -> {
			// Splits the ID at digit/non-digit boundaries, so "10a." becomes ["10", "a."].
			String[] x = a.getEntryId().split("(?<=\\d)(?=\\D)|(?<=\\D)(?=\\d)");
			String[] y = b.getEntryId().split("(?<=\\d)(?=\\D)|(?<=\\D)(?=\\d)");
			for (int i = 0; i < Math.min(x.length, y.length); i++) {
				int c = x[i].matches("\\d+") && y[i].matches("\\d+")
					? Integer.compare(Integer.parseInt(x[i]), Integer.parseInt(y[i])) : x[i].compareTo(y[i]);
				if (c != 0) {
					return c;
				}
			}
			// When one ID's parts are a prefix of the other's, the one with fewer parts comes
			// first; for example, "1" sorts before "1a.".
			return x.length - y.length;
		});
	}

	public IndexEntry[] getEntries() {
		return entries.toArray(new IndexEntry[entries.size()]);
	}
		
}
