package naming;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import app.config2.AppConfig;

public class ConfigurableNamingStrategyTest {

    private final Properties properties = AppConfig.getInstance().getProperties();

    @After
    public void clearSettings() {
        properties.remove("naming.column_prefix");
        properties.remove("naming.column_case");
        properties.remove("naming.table_prefix");
    }

    /** A column name takes the column prefix and case from the naming settings, after the table prefix is stripped. */
    @Test
    public void columnNamesFollowTheNamingSettings() {
        properties.setProperty("naming.column_prefix", "c_");
        properties.setProperty("naming.column_case", "3");
        properties.setProperty("naming.table_prefix", "T");

        assertEquals("c_name", new ConfigurableNamingStrategy().toColumnName("TName"));
    }
}
