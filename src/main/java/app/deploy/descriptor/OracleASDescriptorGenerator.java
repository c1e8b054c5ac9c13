/*
 * Writes the Oracle AS deployment set from one bean model wrapper: the Orion EJB descriptor, and
 * application.xml if it is not there yet, in META-INF; then ejb-build.properties if absent and the
 * EAR deploy task file in the output directory. Depending on which optional files already exist,
 * the result holds two to four files.
 */
package app.deploy.descriptor;

import java.io.File;
import java.util.ArrayList;

import app.project.Project2;
import deploy.ant.BuildPropertiesWriter;
import app.zenravo.ZenraVo;
import app.server.OracleAsConfig;
import app.server.ServerConfig;
import deploy.orion.EarDeployTask;
import deploy.orion.OrionEjbJarXml;
import app.orion.ApplicationXmlWriter;

public class OracleASDescriptorGenerator implements DescriptorGenerator {
	public File[] generateFiles(Project2 proj, ServerConfig config, File outputDir) {
		ArrayList files = new ArrayList(4);
		// make sure the META-INF exists
		File metaDir = new File(outputDir, "META-INF");
		if (!metaDir.exists()) {
			metaDir.mkdirs();
		}
		
		// config must be a non-null OracleAsConfig; the first getter call below dereferences it.
		OracleAsConfig oasConfig = (OracleAsConfig) config;
		
		var orionXml = new OrionEjbJarXml();
		var model = new ZenraVo(proj.getModel());
		orionXml.setBeanSet(model);
		// The configured version and datasource name are passed straight to the descriptor writer.
		orionXml.setDeploymentVersion(oasConfig.getVersion());
		orionXml.setDataSourceName(oasConfig.getDatasource());
		File f = orionXml.generate(metaDir);
		files.add(f);

		File appXml = new File(metaDir, "application.xml");
		// An existing application.xml is kept and left out of the result.
		if (!appXml.exists()) {
			// only write this if it doesn't exist yet
			var appXmlWriter = new ApplicationXmlWriter();
			appXmlWriter.setModuleName(proj.getProjectName());
			f = appXmlWriter.generate(metaDir);
			files.add(f);
		}
		
		// only write this file (only copy if it doesn't exist)
		File buildProps = new File(outputDir, "ejb-build.properties");
		if (!buildProps.exists()) {
			var cache = new BuildPropertiesWriter();
			f = cache.writeFile(outputDir);
			files.add(f);
		}

		var closePanel = new EarDeployTask();
		// The project name serves as the module name both in application.xml and in the deploy
		// task.
		closePanel.setModuleName(proj.getProjectName());
		closePanel.setDeployDir(oasConfig.getDeployDir());
		closePanel.setClientJarPath(oasConfig.getClientJarPath());
		closePanel.setModel(model);
		f = closePanel.generate(outputDir);
		files.add(f);
		return (File[]) files.toArray(new File[files.size()]);
	}
}
