package app.beans;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.TreeMap;

import org.junit.Test;

public class ManifestTest {

	/** A manifest written with plain line feeds gives each named section with its attributes. */
	@Test
	public void readsEverySectionOfAManifestWithLineFeeds() throws Exception {
		String text = "Manifest-Version: 1.0\n\nName: a/Clock.class\nJava-Bean: True\n\nName: a/Timer.class\nJava-Bean: True\n\n";
		Manifest manifest = new Manifest(new ByteArrayInputStream(text.getBytes("UTF-8")));
		TreeMap beans = new TreeMap();
		for (Iterator it = manifest.getEntries(); it.hasNext();) {
			ManifestEntry entry = (ManifestEntry) it.next();
			beans.put(entry.getName(), entry.getAttribute("Java-Bean"));
		}
		assertEquals("{a/Clock.class=True, a/Timer.class=True}", beans.toString());
	}
}
