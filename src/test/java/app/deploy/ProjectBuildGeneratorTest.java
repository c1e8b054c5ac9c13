package app.deploy;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl.GenerationTask;

public class ProjectBuildGeneratorTest {

    /** A JDBC configuration file names the connection's URL, user name and password. */
    @Test
    public void jdbcConfigurationNamesTheConnection() throws Exception {
        assertEquals("jdbc:mysql://localhost:3306/shop shopuser shoppw", connectionOf("jdbc:mysql://localhost:3306/shop"));
    }

    /** A URL whose query parameters are joined by ampersands is written as XML that reads back the same URL. */
    @Test
    public void urlWithAmpersandsReadsBack() throws Exception {
        String url = "jdbc:mysql://localhost:3306/shop?useUnicode=true&characterEncoding=UTF-8";
        assertEquals(url + " shopuser shoppw", connectionOf(url));
    }

    private static String connectionOf(String url) throws Exception {
        GeneratorSettings settings = new GeneratorSettings();
        DatabaseSettings db = settings.getTemplateWriter();
        db.setDialect("org.hibernate.dialect.MySQLDialect");
        db.setDriverClass("com.mysql.jdbc.Driver");
        db.setDriverFiles("mysql.jar");
        db.setConnectionUrl(url);
        db.setUserName("shopuser");
        db.setCatalog("shoppw");
        ExtendedOptions options = new ExtendedOptions();
        options.setOutputPath(Files.createTempDirectory("cfg").toString());
        new File(options.getStagingDir(), "ormmapping").mkdirs();
        new ProjectBuildGenerator(settings, new GenerationTask(true, false)).writeConfigFile(settings, options, "Shop", "Shop.cfg.xml", 0);

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        NodeList properties = factory.newDocumentBuilder()
                .parse(new File(options.getStagingDir(), "ormmapping/Shop.cfg.xml")).getElementsByTagName("property");
        StringBuilder connection = new StringBuilder();
        for (int i = 0; i < properties.getLength(); i++) {
            Element property = (Element) properties.item(i);
            if (property.getAttribute("name").matches("connection\\.(url|username|password)")) {
                connection.append(connection.length() == 0 ? "" : " ").append(property.getTextContent());
            }
        }
        return connection.toString();
    }
}
