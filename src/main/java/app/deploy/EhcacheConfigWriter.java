/*
 * Writes an ehcache configuration with one diskStore element and one defaultCache element. Their
 * attribute values are printed straight from the project's EHCacheSettings, with booleans as true
 * or false. Any exception while writing is logged, and the writer is still closed.
 */
package app.deploy;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import app.dbsettings.GeneratorSettings;
import app.util.Logger;
import v.cache.EHCacheSettings;

public class EhcacheConfigWriter {
	public void writeEhcacheConfig(File file, GeneratorSettings project) {
		PrintWriter w = null;
		// The settings are fetched before the try block, so an exception here propagates to the
		// caller instead of being logged.
		EHCacheSettings ehcache = project.getTypeMapper().getEhCacheSettings();
		try {
			w = new PrintWriter(new FileWriter(file));

			w.println("<ehcache>");
			w.print("	<diskStore path=\"");
			w.print(ehcache.getDiskStorePath());
			w.println("\"/>");

			w.print("	<defaultCache maxElementsInMemory=\"");
			w.print(ehcache.getMaxInMemory());
			w.println("\"");

			w.print("		eternal=\"");
			w.print(ehcache.isEternal());
			w.println("\"");

			w.print("		timeToIdleSeconds=\"");
			w.print(ehcache.getTimeToIdle());
			w.println("\"");

			w.print("		timeToLiveSeconds=\"");
			w.print(ehcache.getTimeToLive());
			w.println("\"");

			w.print("		overflowToDisk=\"");
			w.print(ehcache.isOverflowToDisk());
			w.println("\"/>");

			w.println("</ehcache>");

		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			if (w != null)
				w.close();
		}
	}
}
