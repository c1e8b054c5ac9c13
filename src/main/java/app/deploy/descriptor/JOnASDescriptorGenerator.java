/*
 * Writes the JOnAS deployment set from one bean model wrapper: the JOnAS EJB descriptor in
 * META-INF, then ejb-build.properties if absent and the deploy task file in the output directory.
 */
package app.deploy.descriptor;

import java.io.File;
import java.util.ArrayList;

import app.project.Project2;
import deploy.ant.BuildPropertiesWriter;
import app.zenravo.ZenraVo;
import app.server.JOnAsConfig;
import app.server.ServerConfig;
import deploy.jonas.JonasDeployTask;
import deploy.jonas.JonasEjbJarXml;

public class JOnASDescriptorGenerator implements DescriptorGenerator {
	public File[] generateFiles(Project2 proj, ServerConfig config, File outputDir) {
		ArrayList files = new ArrayList(3);
		// make sure the META-INF exists
		File metaDir = new File(outputDir, "META-INF");
		if (!metaDir.exists()) {
			metaDir.mkdirs();
		}
		
		// config must be a non-null JOnAsConfig: any other type fails this cast, and null fails at
		// the first getter call, before any descriptor is written.
		JOnAsConfig onasConfig = (JOnAsConfig) config;
		
		var jonasXml = new JonasEjbJarXml();
		var model = new ZenraVo(proj.getModel());
		jonasXml.setBeanSet(model);
		jonasXml.setDataSourceJndi(onasConfig.getDatasource());
		File f = jonasXml.generate(metaDir);
		files.add(f);

		// only write this file (only copy if it doesn't exist)
		File buildProps = new File(outputDir, "ejb-build.properties");
		// An existing properties file is left untouched and is not listed, so the result holds two
		// or three files.
		if (!buildProps.exists()) {
			var cache = new BuildPropertiesWriter();
			f = cache.writeFile(outputDir);
			files.add(f);
		}

		var closePanel = new JonasDeployTask();
		closePanel.setModuleName(proj.getProjectName());
		closePanel.setDeployDir(onasConfig.getDeployDir());
		closePanel.setJonasDir(onasConfig.getServerDir());
		closePanel.setClientJarPath(onasConfig.getClientJarPath());
		closePanel.setModel(model);
		// The deploy task file goes into the output directory, not into META-INF.
		f = closePanel.generate(outputDir);
		files.add(f);
		return (File[]) files.toArray(new File[files.size()]);
	}
}
