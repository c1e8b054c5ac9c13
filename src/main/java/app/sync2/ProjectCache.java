/*
 * Supplies three project models. The read-only model is opened lazily from the cache file, the
 * base model is opened lazily by ProjectUtils2.openProjectWithSource from the backup and cache
 * files, and the result model is the source project passed in. close releases both lazily opened
 * models and clears them, so a later getter call opens them again.
 */
package app.sync2;

import java.io.File;

import app.db.ProjectUtils2;
import app.project.Project2;

public class ProjectCache implements ModelProvider {
	
	private final File cacheFile;
	private final File backupFile;
		
	private final Project2 source;
		
	private Project2 readCache;
	private Project2 writeCache;

	public ProjectCache(File file, File backup, Project2 source) {
		this.cacheFile = file;
		this.backupFile = backup;
		this.source = source;
	}


	@Override
	public Project2 getModel() {
		if (readCache == null) {
			readCache = new Project2(false, true);
			readCache.setKind(2);
			ProjectUtils2.openProjectReadOnly(readCache, cacheFile);
		}
		return readCache;
	}

	@Override
	public Project2 getBaseModel() {
		if (writeCache == null) {
			writeCache = new ProjectBackedCache(this, false, true);
			writeCache.setKind(3);
			ProjectUtils2.openProjectWithSource(writeCache, backupFile, cacheFile);
		}
		return writeCache;
	}
	
	@Override
	public Project2 getResultModel() {
		return source;
		
	}

	public void close() {
		if (readCache != null) {
			readCache.release();
			readCache = null;
		}
		if (writeCache != null) {
			writeCache.release();
			writeCache = null;
		}
	}

}
