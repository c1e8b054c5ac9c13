package v.export;

import java.io.File;

import app.model5.ModelElement2;
import app.project.ExchangeSettings;
import app.project.Project2;

public interface ModelExporter
{	/**
	 * Export using generic file writer
	 * 
	 * @param elements
	 * @param ioFactory
	 * @param options
	 * @param bwmTask
	 * @param filename
	 * @param project
	 * @throws Exception
	 */
	abstract void export(final ModelElement2[] elements, IoFactory ioFactory, final ExchangeSettings options, ExportTask bwmTask, File filename, Project2 project) throws Exception;


}
