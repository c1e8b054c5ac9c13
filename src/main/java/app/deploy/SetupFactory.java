/*
 * Picks the setup generator from the number returned by getJavaVersion. The values 1, 5, 6 and 7
 * each map to one generator, and 6 selects the PHP setup. Any other value returns null, which
 * callers must handle.
 */
package app.deploy;

import app.ddl.GenerationTask;
import app.dbsettings.GeneratorSettings;

public class SetupFactory
{

	public static BaseGenerator create(GeneratorSettings settings, GenerationTask task)
	{
		switch (settings.getJavaVersion())
		{
			case 1:
				return new CodeGenerationTask(settings, task);
			case 5:
				return new ProjectBuildGenerator(settings, task);
			case 6:
				return new PhpOrmSetup(settings, task);
			case 7:
				return new DotNetBuildGenerator(settings, task);
			default:
				return null;
		}   
	}
}
