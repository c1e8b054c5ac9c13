/*
 * Wraps a PreviewIndexer, built from an application path and one file, several files, or files
 * plus a Hashtable mapping, in a single-job GenerateTask; the overloads differ only in the indexer
 * constructor called.
 */
package app.diagram.task;

import java.io.File;
import java.util.Hashtable;

public class GenerateTaskFactory {
	public GenerateTaskFactory(){}

	public GenerateTask createGenerateTask(String appPath, File sourceFile) {
		PreviewIndexer indexer = new PreviewIndexer(appPath, sourceFile);
		return new GenerateTask(indexer);
	}
	
	public GenerateTask createGenerateTask(String appPath, File[] sourceFiles) {
		PreviewIndexer indexer = new PreviewIndexer(appPath, sourceFiles);
		return new GenerateTask(indexer);
	}
	
	public GenerateTask createGenerateTask(String appPath, File[] sourceFiles, Hashtable hashMapping) {
		PreviewIndexer indexer = new PreviewIndexer(appPath, sourceFiles, hashMapping);
		return new GenerateTask(indexer);
	}
}
