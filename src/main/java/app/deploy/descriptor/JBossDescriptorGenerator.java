/*
 * Writes the JBoss deployment set for a project: a datasource file and a datasource build file in
 * the output directory, and the JBoss and CMP JDBC descriptors in META-INF. One bean model wrapper
 * built from the project model is shared by the three writers that need the beans. The datasource
 * writer's file name is handed to the build writer, and ejb-build.properties is written only when
 * it does not exist yet.
 */
package app.deploy.descriptor;

import java.io.File;
import java.util.ArrayList;

import app.project.Project2;
import deploy.ant.BuildPropertiesWriter;
import app.jboss.DatasourceDescriptor;
import app.jboss.DatasourceBuildWriter;
import app.jboss.JbossDescriptor;
import app.jboss.CmpJdbcDescriptor;
import app.zenravo.ZenraVo;
import app.server.JBossConfig;
import app.server.ServerConfig;
import app.util.Logger;

public class JBossDescriptorGenerator implements DescriptorGenerator {
	public File[] generateFiles(Project2 proj, ServerConfig config, File outputDir) {
		ArrayList files = new ArrayList(5);
		
		// make sure the META-INF exists
		File metaDir = new File(outputDir, "META-INF");
		if (!metaDir.exists()) {
			metaDir.mkdirs();
		}
		
		// The cast throws ClassCastException for any other config type; a null config passes the
		// cast and skips all the writing below.
		JBossConfig jbossConfig = (JBossConfig) config;
		
		// With a null config only META-INF is created and an empty array is returned.
		if (jbossConfig != null) {
			var dsGen = new DatasourceDescriptor();
			dsGen.setConnectionUrl(jbossConfig.getUrl());
			dsGen.setDriverClass(jbossConfig.getDriver());
			dsGen.setJndiName(jbossConfig.getJndi());
			dsGen.setPassword(jbossConfig.getPasswd());
			dsGen.setUserName(jbossConfig.getUsername());
			// Only the datasource write is guarded: a failure is logged and its file is left out
			// of the result, while the later writers still run.
			try {
				File dsFile = dsGen.writeFile(outputDir);
				files.add(dsFile);
			} catch (Exception ex) {
				Logger.log(ex);
			}

			var gt = new JbossDescriptor();
			// This one wrapper serves the descriptor, CMP JDBC and build writers, so all three see
			// the same bean set.
			var model = new ZenraVo(proj.getModel());
			gt.setBeans(model);
			var f = gt.writeFile(metaDir);
			files.add(f);

			var jboss = new CmpJdbcDescriptor();
			jboss.setDataSource(jbossConfig.getDatasource());
			jboss.setDatasourceMapping(jbossConfig.getDatasourceMapping());
			jboss.setBeans(model);
			f = jboss.writeFile(metaDir);
			files.add(f);

			// only write this file (only copy if it doesn't exist)
			File buildProps = new File(outputDir, "ejb-build.properties");
			// An existing properties file is kept as is and is not included in the returned array.
			if (!buildProps.exists()) {
				var cache = new BuildPropertiesWriter();
				f = cache.writeFile(outputDir);
				files.add(f);
			}

			var closePanel = new DatasourceBuildWriter();
			closePanel.setName(proj.getProjectName());
			closePanel.setDeployDir(jbossConfig.getDeployDir());
			closePanel.setClientDir(jbossConfig.getClientJarPath());
			closePanel.setBeans(model);
			// The datasource file name comes from the JNDI name set on dsGen above.
			closePanel.setDatasourceName(dsGen.fileName());
			f = closePanel.writeFile(outputDir);
			files.add(f);
		}
		// The returned files are in the order they were written.
		return (File[]) files.toArray(new File[files.size()]);
	}
}
