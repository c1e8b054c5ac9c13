package app.dbsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.orm.cfg.JDBCConnectionSetting;

import app.connect.DriverLoader;
import app.model.DataType2;
import app.project.Project2;

/**
 * The SQL editor's Database Configuration writes a database's connection into the project
 * (HibernateOptionsStore.save2), the editor's database tree reads it back on reset (load2), loads
 * the driver by its name and connects: here to the PostgreSQL database of .ci/postgres (pg.url,
 * pg.user, pg.password, as in the app.jdbc tests).
 */
public class DatabaseConfigurationTest {

    @Test
    public void savedConnectionReadsBackAndConnects() throws Exception {
        String url = System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
        String user = System.getProperty("pg.user", "cgtest");
        String password = System.getProperty("pg.password", "cgtest");
        int postgres = DataType2.DB_TYPES[Arrays.asList(DataType2.DB_TYPE_NAMES).indexOf("PostgreSQL")];
        Project2 project = new Project2();
        GeneratorSettings settings = new GeneratorSettings();
        JDBCConnectionSetting setting = settings.getTemplateWriter().getJdbcSettings().getDefaultJDBCConnectionSetting(postgres);
        setting.setDriver("PostgreSQL");
        setting.setConnectionURL(url);
        setting.setUserName(user);
        setting.setPassword(password);
        settings.getTemplateWriter().setQueryTimeout(postgres);
        new HibernateOptionsStore(settings).save2(project);

        GeneratorSettings read = new GeneratorSettings();
        new HibernateOptionsStore(read).load2(project);
        assertEquals(postgres, read.getTemplateWriter().getQueryTimeout());
        JDBCConnectionSetting stored = read.getTemplateWriter().getJdbcSettings().getDefaultJDBCConnectionSetting(postgres);
        assertEquals(url, stored.getConnectionURL());
        Driver driver = (Driver) DriverLoader.loadDriver(null, stored.getDriver(), null);
        Properties login = new Properties();
        login.setProperty("user", stored.getUserName());
        login.setProperty("password", stored.getPassword());
        try (Connection connection = driver.connect(stored.getConnectionURL(), login)) {
            ResultSet rows = connection.createStatement().executeQuery("SELECT current_user");
            assertTrue(rows.next());
            assertEquals(user, rows.getString(1));
        }
    }
}
