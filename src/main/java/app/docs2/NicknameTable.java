/*
 * Ordered list of NicknameRecord objects with iteration and a lookup by key and tag.
 */
package app.docs2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NicknameTable {
	List records = new ArrayList();
	
	public void add(NicknameRecord entry){
		records.add(entry);
	}
	
	public boolean isEmpty(){
		return records.isEmpty();
	}
	
	public Iterator iterator(){
		return records.iterator();
	}

	/**
	 * Returns the value of the first record whose key equals owner and whose tag equals property,
	 * or null when none matches.
	 */
	public String findValue(String owner, String property) {
		int n = records.size();
		for(int i = 0; i < n; i++){
			NicknameRecord record = (NicknameRecord)records.get(i);
			if(record.getKey().equals(owner) && record.getTag().equals(property)){
				return record.getValue();
			}
		}
		return null;
	}
}
