/*
 * SourceFileList backed by a Vector that rejects null and duplicate files. Project2 relies on the
 * boolean results to decide whether to fire events.
 */
package app.core;

import java.util.Iterator;
import java.util.Vector;

public class SourceFileVector implements SourceFileList {
	private Vector files = new Vector();

	public SourceFileVector() {
	}

	public boolean add(SourceFile file) {
		// Vector.contains uses equals, so a file equal to one already held is refused.
		if ((file != null) && (files.contains(file) == false)) {
			files.add(file);
			return true;
		} else {
			return false;
		}
	}

	public SourceFile get(int i) {
		return (SourceFile) files.get(i);
	}
	
	public SourceFile findByName(String name) {
		// Scans from the last file down, so the most recently added file with a matching name
		// wins; null if none matches.
		for (int i = size() - 1; i >= 0; i--) {
			if (get(i).getName().equals(name)) {
				return get(i);
			}
		}

		return null;
	}	


	public boolean remove(SourceFile source) {
		// Returns false for a null or absent file and leaves the vector untouched.
		if ((source != null) && (files.contains(source) == true)) {
			files.remove(source);
			return true;
		} else {
			return false;
		}

	}

	public int indexOf(SourceFile value) {
		return files.indexOf(value);
	}

	public int size() {
		return files.size();
	}

	public Iterator iterator() {
		return files.iterator();
	}
	
  	public SourceFile[] toArray(){
  		return (SourceFile[])files.toArray(new SourceFile[this.size()]);
  	}  
}
