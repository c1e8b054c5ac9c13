/*
 * Pairs one relationship with an int position, a string label and a list of extra values.
 * EntryIndex fills that list when further entries share the same model ID.
 */
package doc.writer;

import java.util.ArrayList;
import java.util.List;

import app.dordario.Relationship2;

class IndexEntry {
		
	private final Relationship2 element;
	private final int position;
	private final String label;
	private List<String> values;
		
	final UseCaseExporter owner;
	
	public IndexEntry(UseCaseExporter owner, Relationship2 element, int position, String label) {
		this.owner=owner;
		this.element=element;
		this.position=position;
		this.label=label;
	}
	
	public Relationship2 getElement() {
		return element;
	}
	
	public int getPosition() {
		return position;
	}
	
	public String getLabel() {
		return label;
	}
		
	/** The use case writer's names: the relationship, its level, its entry id and the other lines. */
	public Relationship2 getRelationship() {
		return element;
	}

	public int getLevel() {
		return position;
	}

	public String getEntryId() {
		return label;
	}

	public String[] getLines() {
		return getValues();
	}

	/**
	 * The list is created on the first add, so an entry that never receives a value keeps values
	 * as null.
	 */
	public void addValue(String value) {
		if(null==values) {
			values=new ArrayList<>();
		}
		values.add(value);
	}
	
	/**
	 * Returns null rather than an empty array when no value was ever added; getLines returns the
	 * same result.
	 */
	public String[] getValues() {
		return null==values?null:values.toArray(new String[values.size()]);
	}
	
}
