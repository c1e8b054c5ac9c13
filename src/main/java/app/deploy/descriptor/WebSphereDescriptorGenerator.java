/*
 * Writes the WebSphere deployment set: the EJB binding and extension XMI files in META-INF, an
 * optional group of backend files, ejb-build.properties when absent, and a client jar task file in
 * the output directory. A single bean model wrapper feeds every writer, and the project is passed
 * as the database source to each backend writer. The backend group is one database, one schema and
 * one mapping file, one table XMI per local bean, and one table file per distinct related bean
 * model gathered from those beans.
 */
package app.deploy.descriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.project.Project2;
import app.model.ModelElement3;
import deploy.ant.BuildPropertiesWriter;
import app.zenravo.ZenraVo;
import app.server.ServerConfig;
import app.server.WebSphereConfig;
import app.xmi3.ClientJarTask;
import app.xmi3.DatabaseXmlWriter;
import app.xmi3.EjbBindingXmiWriter;
import app.xmi3.EjbExtensionXmiWriter;
import app.xmi3.MappingXmlWriter;
import app.xmi3.SchemaXmlWriter;
import app.xmi3.TableXmiWriter;
import app.xmi3.TableXmlWriter;

// Writes the WebSphere descriptors. The backend files under
// META-INF/backends/DBVA are only written when every bean has EJB detail.
public class WebSphereDescriptorGenerator implements DescriptorGenerator {

	public File[] generateFiles(Project2 proj, ServerConfig config, File outputDir) {
		ArrayList files = new ArrayList(4);
		
		// make sure the META-INF exists
		File metaDir = new File(outputDir, "META-INF");
		if (!metaDir.exists()) {
			metaDir.mkdirs();
		}
		
		// config must be a non-null WebSphereConfig; the datasource getter below is its first use.
		WebSphereConfig wsConfig = (WebSphereConfig) config;
		var model = new ZenraVo(proj.getModel());
		
		var bindingXmi = new EjbBindingXmiWriter();
		bindingXmi.setSchema(model);
		bindingXmi.setJndiName(wsConfig.getDatasource());
		File f = bindingXmi.generate(metaDir);
		files.add(f);

		var extXmi = new EjbExtensionXmiWriter();
		extXmi.setSchema(model);
		f = extXmi.generate(metaDir);
		files.add(f);
		
		// With no local beans this check passes, so the database, schema and mapping files are
		// written but no table files.
		if (allBeansMatch(model)) {
			// create the backends dir
			File backendDir = new File(outputDir, "META-INF/backends/DBVA");
			if (!backendDir.exists()) {
				backendDir.mkdirs();
			}

			var dbXml = new DatabaseXmlWriter();
			dbXml.setTables(model);
			dbXml.setDatabase(proj);
			f = dbXml.generate(backendDir);
			files.add(f);

			var schemaXml = new SchemaXmlWriter();
			schemaXml.setTables(model);
			schemaXml.setDatabase(proj);
			f = schemaXml.generate(backendDir);
			files.add(f);

			var mappingXml = new MappingXmlWriter();
			mappingXml.setTables(model);
			mappingXml.setDatabase(proj);
			f = mappingXml.generate(backendDir);
			files.add(f);
			
			// One writer instance is reused for every bean, with its table reset before each
			// generate call.
			var tableXmi = new TableXmiWriter();
			tableXmi.setSchema(model);
			tableXmi.setDatabase(proj);

			// Related models are gathered across all beans in first-seen order, and contains uses
			// equals, so a model related to several beans is written once. If bean A relates to X
			// and Y and bean B to Y and Z, the list ends as X, Y, Z and three table files follow.
			var relTables = new ArrayList(4);
			var tables = model.getLocalBeans();
			for (int i = 0; i < tables.length; i++) {
				var table = tables[i];
				if (table.hasEjbDetail()) {
					// write 1 file for each
					tableXmi.setTable(table);
					f = tableXmi.generate(backendDir);
					files.add(f);

					// get the related ones for this table
					var rels = table.getRelatedBeanModels();
					for (int j = 0; j < rels.length; j++) {
						var rel = rels[j];
						// collate (in case of dups)
						if (!relTables.contains(rel)) {
							relTables.add(rel);
						}
					}
				}
			}
			
			// one file per related table
			if (relTables.size() > 0) {
				// The writer is created only when at least one related model exists, then reused
				// for each of them.
				var tableXml = new TableXmlWriter();
				tableXml.setDatabase(proj);
				for (Iterator itr = relTables.iterator(); itr.hasNext();) {
					var rel = (ModelElement3) itr.next();
					tableXml.setTable(rel);
					f = tableXml.generate(backendDir);
					files.add(f);
				}
			}
		}

		// only write this file (only copy if it doesn't exist)
		File buildProps = new File(outputDir, "ejb-build.properties");
		// An existing properties file is kept and left out of the result.
		if (!buildProps.exists()) {
			var cache = new BuildPropertiesWriter();
			f = cache.writeFile(outputDir);
			files.add(f);
		}

		var closePanel = new ClientJarTask();
		closePanel.setModuleName(proj.getProjectName());
		closePanel.setDeployDir(wsConfig.getDeployDir());
		closePanel.setClientJarPath(wsConfig.getClientJarPath());
		closePanel.setModel(model);
		f = closePanel.generate(outputDir);
		files.add(f);

		return (File[]) files.toArray(new File[files.size()]);
	}
	
	/**
	 * Returns false at the first local bean without EJB detail and true otherwise, including for
	 * an empty bean array.
	 */
	private boolean allBeansMatch(ZenraVo m) {
		var beans = m.getLocalBeans();
		for (int i = 0; i < beans.length; i++) {
			var bean = beans[i];
			if (!bean.hasEjbDetail()) {
				return false;
			}
		}
		return true;
	}
}
