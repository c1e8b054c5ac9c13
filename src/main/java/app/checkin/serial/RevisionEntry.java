/*
 * One entry in a revision history: a name, an index, a label and a timestamp. Static helpers
 * convert arrays of entries into CheckinLog arrays, and sort entries by index with
 * IndexAscComparator or IndexDescComparator.
 */
package app.checkin.serial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RevisionEntry {
	private String name;
	private int index;
	private String label;
	private long timestamp;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * Maps each entry's timestamp to the log's time, its label to the user name, its name to the
	 * description and its index to the version, keeping array order. A null array gives an empty
	 * array, not null.
	 */
	public static CheckinLog[] toModifiedEntries( RevisionEntry[] entries ) {
		List list = new ArrayList();
		if( entries != null ) {
			int len = entries.length;
			for( int i = 0; i < len; i++ ) {
				int index = entries[i].getIndex();
				String name = entries[i].getName();
				String label = entries[i].getLabel();
				long timestamp = entries[i].getTimestamp();
				CheckinLog me = new CheckinLog();
				me.setTime( timestamp );
				me.setUserName( label );
				me.setDescription(name);
				me.setVersion(index);
				list.add( me );
			}
		}
		CheckinLog[] ret = new CheckinLog[list.size()];
		ret = (CheckinLog[]) list.toArray( ret );
		return ret;
	}
	
	/** The same as toModifiedEntries, the name the history loaders call. */
	public static CheckinLog[] toCheckinLogs( RevisionEntry[] entries ) {
		return toModifiedEntries( entries );
	}

	/**
	 * Sorts the list in place by ascending index. Collections.sort is stable, so entries with the
	 * same index keep their order.
	 */
	public static void sortByIndex( List elements ) {
		Collections.sort( elements, new IndexAscComparator() );
	}
	
	/**
	 * Sorts the array in place, highest index first, and leaves a null array alone. Arrays.sort is
	 * stable for objects, so entries with the same index keep their order.
	 */
	public static void sortByIndexDesc( RevisionEntry[] entries ) {
		if( entries == null ) {
			return;
		}
		Arrays.sort( entries, new IndexDescComparator() );
	}
}
