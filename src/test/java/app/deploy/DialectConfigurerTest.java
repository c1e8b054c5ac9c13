package app.deploy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.dbsettings.NHibernateConfig;

public class DialectConfigurerTest {

    /** A SQL Server connection string with its usual "Initial Catalog" key gives a JDBC URL naming the database. */
    @Test
    public void sqlServerInitialCatalogBecomesTheDatabaseOfTheUrl() {
        NHibernateConfig config = new NHibernateConfig();
        config.setAdapterPath("jtds.jar");
        config.setDatabaseDriverName("MS SQL Server");
        config.setDialect("NHibernate.Dialect.MsSql2005Dialect");
        config.setConnectionString("Server=dbhost,1433;Initial Catalog=shop;User ID=sa;Password=pw");
        assertEquals("jdbc:jtds:sqlserver://dbhost:1433/shop", new DialectConfigurer().buildSettings(config).getHost());
    }
}
