package app.deploy.descriptor;

import java.io.File;
import java.util.ArrayList;

import app.project.Project2;
import deploy.ant.BuildPropertiesWriter;
import app.jboss.AsyncCommand;
import app.jboss.ClosePanelListener;
import app.jboss.GenericType;
import app.jboss.JBossMappingXmlWriter;
import app.zenravo.ZenraVo;
import app.server.JBossConfig;
import app.server.ServerConfig;
import app.util.Logger;

public class JBossDescriptorGenerator implements DescriptorGenerator {
	/**
	 * A null config skips everything except creating META-INF and returns an empty array.
	 */
	public File[] generateFiles(Project2 proj, ServerConfig config, File outputDir) {
		ArrayList files = new ArrayList(5);
		
		// make sure the META-INF exists
		File metaDir = new File(outputDir, "META-INF");
		if (!metaDir.exists()) {
			metaDir.mkdirs();
		}
		
		JBossConfig jbossConfig = (JBossConfig) config;
		
		if (jbossConfig != null) {
			var dsGen = new AsyncCommand();
			dsGen.setUrl(jbossConfig.getUrl());
			dsGen.setDriver(jbossConfig.getDriver());
			dsGen.setJndi(jbossConfig.getJndi());
			dsGen.setPasswd(jbossConfig.getPasswd());
			dsGen.setUsername(jbossConfig.getUsername());
			try {
				// A datasource failure is only logged; the other files are still generated, and
				// closePanel still reads dsGen's name.
				File dsFile = dsGen.generate(outputDir);
				files.add(dsFile);
			} catch (Exception ex) {
				Logger.log(ex);
			}

			var gt = new GenericType();
			var model = new ZenraVo(proj.getModel());
			gt.setModel(model);
			var f = gt.generate(metaDir);
			files.add(f);

			var jboss = new JBossMappingXmlWriter();
			jboss.setDatasource(jbossConfig.getDatasource());
			jboss.setDatasourceMapping(jbossConfig.getDatasourceMapping());
			jboss.setModel(model);
			f = jboss.generate(metaDir);
			files.add(f);

			// only write this file (only copy if it doesn't exist)
			File buildProps = new File(outputDir, "ejb-build.properties");
			// Checked before writing so that an existing ejb-build.properties, which may hold user
			// edits, is never overwritten or listed.
			if (!buildProps.exists()) {
				var cache = new BuildPropertiesWriter();
				f = cache.writeFile(outputDir);
				files.add(f);
			}

			var closePanel = new ClosePanelListener();
			closePanel.setModuleName(proj.getProjectName());
			closePanel.setDeployDir(jbossConfig.getDeployDir());
			closePanel.setJndiName(jbossConfig.getJndi());
			closePanel.setClientJarPath(jbossConfig.getClientJarPath());
			closePanel.setModel(model);
			// Needs dsGen.generate to have run first for the name to be set.
			closePanel.setDatasourceName(dsGen.getName());
			f = closePanel.generate(outputDir);
			files.add(f);
		}
		return (File[]) files.toArray(new File[files.size()]);
	}
}
