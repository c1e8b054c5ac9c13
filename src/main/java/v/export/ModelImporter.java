package v.export;

import java.io.File;

import app.model5.ModelElement2;
import app.project.Placeholder;
import app.properties.UniqueProperties;
import app.project.Project2;

public interface ModelImporter
{	/**
	 * Import using generic file read
	 * 
	 * @param filename
	 * @param importerConfig
	 * @param options
	 * @param project
	 * @param bwmTask
	 * @return
	 * @throws Exception
	 */
	abstract ModelElement2[] load(final  File filename, final UniqueProperties importerConfig,final Placeholder options,  final Project2 project, final ImportTask bwmTask) throws Exception;

}
