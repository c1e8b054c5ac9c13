/*
 * Picks out the bean sections of a parsed manifest: the stream constructor reads and parses
 * through Manifest.load, and getBeans then filters the resulting entries table, so getBeans needs
 * load to have run first.
 */
package app.beans;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;

public class BeanManifest extends Manifest {
	
	private static final String JAVA_BEAN_KEY = "Java-Bean";
	private static final String TRUE_VALUE = "True";
	
	public BeanManifest() {
		super();
	}
	
	public BeanManifest(InputStream is) throws IOException {
		super.load(is);
	}
	
	/**
	*@return - java.util.Iterator of ManifestEntries that are JavaBeans.
	*/
	public Iterator getBeans() {
		Iterator iterator = entries.values().iterator();
		Vector beans = new Vector();
		while (iterator.hasNext()) {
			ManifestEntry entry = (ManifestEntry) iterator.next();
			// The match is exact and case-sensitive; an entry without the attribute yields null
			// and is skipped.
			if (TRUE_VALUE.equals(entry.getAttribute(JAVA_BEAN_KEY))) {
				beans.addElement(entry);
			}
		}
		return beans.iterator();
	}
}
