/*
 * Writes the WebLogic deployment set from one bean model wrapper: the EJB descriptor and the CMP
 * RDBMS descriptor in META-INF, then ejb-build.properties if absent and the deploy task file in
 * the output directory.
 */
package app.deploy.descriptor;

import java.io.File;
import java.util.ArrayList;

import app.project.Project2;
import deploy.ant.BuildPropertiesWriter;
import app.zenravo.ZenraVo;
import app.server.ServerConfig;
import app.server.WebLogicConfig;
import deploy.weblogic.WeblogicCmpRdbmsXml;
import deploy.weblogic.WeblogicEjbJarXml;
import deploy.weblogic.WeblogicTaskBase;

public class WebLogicDescriptorGenerator implements DescriptorGenerator {
	public File[] generateFiles(Project2 proj, ServerConfig config, File outputDir) {
		ArrayList files = new ArrayList(3);
		// make sure the META-INF exists
		File metaDir = new File(outputDir, "META-INF");
		if (!metaDir.exists()) {
			metaDir.mkdirs();
		}
		
		var ejbJar = new WeblogicEjbJarXml();
		var model = new ZenraVo(proj.getModel());
		ejbJar.setBeanSet(model);
		File f = ejbJar.generate(metaDir);
		files.add(f);

		// The cast comes after the EJB descriptor is written, so a config of the wrong type, or
		// null, fails only after that file is already on disk.
		var weblogic = (WebLogicConfig) config;

		var cmpRdbmsXml = new WeblogicCmpRdbmsXml();
		cmpRdbmsXml.setBeanSet(model);
		cmpRdbmsXml.setDataSourceName(weblogic.getDatasource());
		f = cmpRdbmsXml.generate(metaDir);
		files.add(f);

		// only write this file (only copy if it doesn't exist)
		File buildProps = new File(outputDir, "ejb-build.properties");
		// An existing properties file is kept and not listed, so the result has three or four
		// files.
		if (!buildProps.exists()) {
			var cache = new BuildPropertiesWriter();
			f = cache.writeFile(outputDir);
			files.add(f);
		}

		var closePanel = new WeblogicTaskBase();
		closePanel.setModuleName(proj.getProjectName());
		closePanel.setDeployDir(weblogic.getDeployDir());
		closePanel.setClientJarPath(weblogic.getClientJarPath());
		closePanel.setModel(model);
		f = closePanel.generate(outputDir);
		files.add(f);
		return (File[]) files.toArray(new File[files.size()]);
	}
}
