/*
 * Installs a process-wide AdapterRegistry once. Newer IDEs get a file-object adapter with the
 * indexed mode factory, and older ones a source-element adapter with the default mode factory.
 */
package v.factory;

import app.fileutil.IdeVersion;
import app.evlevia.AdapterRegistry;
import app.evlevia.DefaultModeFactory;
import app.evlevia.FileObjectAdapter;
import app.evlevia.IndexedModeFactory;
import app.evlevia.SourceElementAdapter;

public class CodeModelInitializer {
    /**
     * Synchronized so that two concurrent first calls cannot both see a null registry and each
     * install one; once set, later calls change nothing.
     */
    public static synchronized void initialize() {
		if (AdapterRegistry.getInstance() == null) {
			if (IdeVersion.isNewerIde()) {
				AdapterRegistry.setInstance(new AdapterRegistry(new FileObjectAdapter(), new IndexedModeFactory()));
			} else {
				AdapterRegistry.setInstance(new AdapterRegistry(new SourceElementAdapter(), new DefaultModeFactory()));
			}
		}
  	}
}
