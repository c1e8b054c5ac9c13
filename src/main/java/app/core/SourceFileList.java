/*
 * Ordered list of a project's source files; add and remove report whether they changed it, and
 * lookups go by index, name or identity.
 */
package app.core;

import java.util.Iterator;

public interface SourceFileList {
	public boolean add(SourceFile file);

	public SourceFile get(int i);
	
	SourceFile findByName(String name);

	public boolean remove(SourceFile file);

	public int indexOf(SourceFile value);

	public int size();

	public Iterator iterator();
	
  	public SourceFile[] toArray();
}
