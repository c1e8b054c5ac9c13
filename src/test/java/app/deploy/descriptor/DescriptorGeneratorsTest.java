package app.deploy.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.ModelRepository2;
import app.model.ModelElement3;
import app.project.Project2;
import app.server.JBossConfig;
import app.server.OracleAsConfig;
import app.server.WebSphereConfig;

public class DescriptorGeneratorsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Project2 project() {
        Project2 project = new Project2();
        project.setProjectName("shop");
        ModelRepository2 model = project.getModel();
        ModelElement3 bean = model.createElement("Class", "Order");
        bean.getStereotypes(true).ensureHasStereotype("Entity Bean", model);
        return project;
    }

    /** JBoss: the datasource file named after the JNDI name, and the build script deploying it. */
    @Test
    public void jbossWritesTheDatasourceAndItsDeployScript() throws Exception {
        JBossConfig config = new JBossConfig();
        config.setJndi("jdbc/OrdersDS");
        config.setUrl("jdbc:hsqldb:mem:orders");
        config.setDeployDir("deploy");
        File[] files = new JBossDescriptorGenerator().generateFiles(project(), config, folder.getRoot());

        assertEquals("jdbc_Orders-ds.xml", files[0].getName());
        String script = read(new File(folder.getRoot(), "ejb-build.xml"));
        assertTrue(script, script.contains("<property name=\"datasource.name\" value=\"jdbc_Orders-ds.xml\" />"));
        assertTrue(script, script.contains("<project name=\"shop\""));
    }

    /** Oracle AS: the ear's application.xml names the module's jar, and the script packs the ear. */
    @Test
    public void oracleAsWritesTheEarDescriptorAndTarget() throws Exception {
        OracleAsConfig config = new OracleAsConfig();
        config.setDeployDir("deploy");
        new OracleASDescriptorGenerator().generateFiles(project(), config, folder.getRoot());

        String app = read(new File(folder.getRoot(), "META-INF/application.xml"));
        assertTrue(app, app.contains("<module><ejb>shop.jar</ejb></module>"));
        String script = read(new File(folder.getRoot(), "ejb-build.xml"));
        assertTrue(script, script.contains("<property name=\"ear.name\" value=\"shop.ear\" />"));
        assertTrue(script, script.contains("<target name=\"ear\" depends=\"jar\">"));
        assertTrue(script, script.indexOf("<target name=\"clean\"") < script.indexOf("<target name=\"ear\""));
    }

    /** WebSphere: a bean mapped to a table gets the DBVA backend (database, schema, map, table) and the rmic client jar target. */
    @Test
    public void webSphereWritesTheBackendAndTheClientJarTarget() throws Exception {
        Project2 project = project();
        ModelRepository2 model = project.getModel();
        ModelElement3 table = model.createElement("DBTable", "ORDERS");
        table.createChild("DBColumn", "ID").setModelPropertyAsBoolean("primaryKey", true);
        ModelElement3 detail = model.createElement("ORMClassDetail");
        detail.setModelPropertyAsMetaModelElement("tableModel", table);
        ModelElement3 bean = (ModelElement3) model.elementIterator("Class").next();
        bean.setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
        WebSphereConfig config = new WebSphereConfig();
        config.setDatasource("jdbc/Orders");
        config.setDeployDir("deploy");
        DescriptorGeneratorFactory.forServer("websphere").generateFiles(project, config, folder.getRoot());

        File backend = new File(folder.getRoot(), "META-INF/backends/DBVA");
        String db = read(new File(backend, "shop.dbxmi"));
        assertTrue(db, db.contains("<tableGroup href=\"META-INF/backends/DBVA/ORDERS.tblxmi#ORDERS\"/>"));
        assertTrue(read(new File(backend, "shop.schxmi")).contains("<database href=\"META-INF/backends/DBVA/shop.dbxmi#shop\"/>"));
        String map = read(new File(backend, "Map.mapxmi"));
        assertTrue(map, map.contains("href=\"META-INF/ejb-jar.xml#ContainerManagedEntity_Order\""));
        assertTrue(read(new File(backend, "ORDERS.tblxmi")).contains("primaryKey=\"PK_ORDERS\""));
        String script = read(new File(folder.getRoot(), "ejb-build.xml"));
        assertTrue(script, script.contains("<target name=\"clientjar\" depends=\"compile\">"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
