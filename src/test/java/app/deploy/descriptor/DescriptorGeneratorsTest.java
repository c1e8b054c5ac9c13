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

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
