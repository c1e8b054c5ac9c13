/*
 * Holds LocalizedEntry objects in insertion order, with index access, a search by key, a pass that
 * links every entry to a DiagramElementSet, and a check that looks at the first entry only.
 */
package app.docs2;

import java.util.ArrayList;
import java.util.List;

import app.checkin.DiagramElementSet;

public class EntryList {
	private List items = new ArrayList();
	
	public void add(LocalizedEntry entry){
		items.add(entry);
	}
	
	public LocalizedEntry get(int ix){
		return (LocalizedEntry)items.get(ix);
	}
	
	public int size(){
		return items.size();
	}
	
	public boolean isEmpty(){
		return items.isEmpty();
	}
	
	/**
	 * Scans in order and returns the first entry whose key equals the given one. A null key or no
	 * match yields null.
	 */
	public LocalizedEntry findByKey(String key) {
		LocalizedEntry entry;
		if (key != null) {
			int n = items.size();
			for (int i = 0; i < n; i++) {
				entry = (LocalizedEntry) items.get(i);
				if (key.equals(entry.getKey())) {
					return entry;
				}
			}
		}
		return null;
	}

	public void applyRecords(DiagramElementSet dgElements) {
		int last = items.size();
		for(int i = 0; i < last; i++){
			LocalizedEntry entry = (LocalizedEntry)items.get(i);
			entry.applyRecord(dgElements);
		}
	}
	
	/**
	 * Looks only at index 0, so an empty list gives false.
	 */
	public boolean firstIsChanged(){
		if(0 < items.size()){
			LocalizedEntry entry = (LocalizedEntry)items.get(0);
			return entry.isChanged();
		} else {
			return false;
		}
	}

}
