/*
 * Keeps two separate stacks, one of Span entries and one of names. Each push inserts at index 0,
 * so the getters return arrays newest first. pushEntryAndName pushes onto both, which keeps their
 * positions aligned.
 */
package app.imports3;

import java.util.ArrayList;
import java.util.List;

public class EntryStack {
    private List entries;
	private List names;
    
    public EntryStack() {
        this.entries = new ArrayList();
		this.names = new ArrayList();
    }

	public void pushName(String name) {
		this.names.add(0, name);
	}
	
	public String[] getNames() {
		return (String[]) this.names.toArray(new String[this.names.size()]);
	}
	
    public void pushEntry(Span entry) {
        this.entries.add(0, entry);
    }
    
    public Span[] getEntries() {
        return (Span[]) this.entries.toArray(new Span[this.entries.size()]);
    }

	public void pushEntryAndName(Span entry, String name) {
		this.pushEntry(entry);
		this.pushName(name);
	}
}
