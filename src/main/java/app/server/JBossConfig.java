package app.server;

import app.xml.XmlElement;
import app.util.IdGenerator;

/**
 * JBoss server with datasource connection settings stored as extra attributes.
 */
public class JBossConfig extends ServerConfig implements ServerTypes {
    public static final String DATASOURCE="datasource";
    public static final String DATASOURCE_MAPPING="datasourcemapping";
    public static final String URL="url";
    public static final String DRIVER="driver";
    public static final String JNDI="jndi";
    public static final String PASSWD="passwd";
    public static final String USERNAME="username";

    private String datasource;
    private String  datasourceMapping;
    private String url ;
    private String driver;
    private String jndi;
    private String passwd;
    private String username;

    /**
     * The ids and defaults set here are replaced by load when reading from XML, since load
     * overwrites every common field.
     */
    public JBossConfig(){
        super();
        // The default paths mix backslash and forward slash forms and are Windows style.
        setDeployDir("c:\\jboss\\server\\default\\deploy");
        setServerDir("C:/jboss");
        setServerId(IdGenerator.newId());
        setServerName(JBOSS);
        setDatasourceMapping("Hypersonic SQL");
        setStartCommand("bin/run.bat");
        setStopCommand("bin/shutdown.bat -S");

    }
    /**
     * Gets the url property (String) value.
     * @return The url property value.
     */
    public String getUrl() {
        return url ;
    }
    /**
     * Sets the url property (String) value.
     * @param value The new value for the property.
     */
    public void setUrl(String value) {
        url = value;
    }
    /**
     * Gets the datasource property (String) value.
     * @return The datasource property value.
     */
    public String getDatasource() {
        return datasource;
    }
    /**
     * Sets the datasource property (String) value.
     * @param datasource The new value for the property.
     */
    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }
    /**
     * Gets the datasourceMapping property (String) value.
     * @return The datasourceMapping property value.
     */
    public String getDatasourceMapping() {
        return datasourceMapping;
    }
    /**
     * Sets the datasourceMapping property (String) value.
     * @param datasourceMapping The new value for the property.
     */
    public void setDatasourceMapping(String datasourceMapping) {
        this.datasourceMapping = datasourceMapping;
    }

    /**
     * Gets the driver property (String) value.
     * @return The driver property value.
     */
    public String getDriver() {
        return driver;
    }
    /**
     * Sets the driver property (String) value.
     * @param driver The new value for the property.
     */
    public void setDriver(String driver) {
        this.driver = driver;
    }
    /**
     * Gets the jndi property (String) value.
     * @return The jndi property value.
     */
    public String getJndi() {
        return jndi;
    }
    /**
     * Sets the jndi property (String) value.
     * @param jndi The new value for the property.
     */
    public void setJndi(String jndi) {
        this.jndi = jndi;
    }
    /**
     * Gets the passwd property (String) value.
     * @return The passwd property value.
     */
    public String getPasswd() {
        return passwd;
    }
    /**
     * Sets the passwd property (String) value.
     * @param passwd The new value for the property.
     */
    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
    /**
     * Gets the username property (String) value.
     * @return The username property value.
     */
    public String getUsername() {
        return username;
    }
    /**
     * Sets the username property (String) value.
     * @param username The new value for the property.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void loadExtra(XmlElement srvEl){
        if(srvEl!=null){
            this.datasource=srvEl.getAttribute(DATASOURCE);
            this.datasourceMapping=srvEl.getAttribute(DATASOURCE_MAPPING);
            this.url=srvEl.getAttribute(URL);
            this.driver=srvEl.getAttribute(DRIVER);
            this.jndi=srvEl.getAttribute(JNDI);
            this.passwd=srvEl.getAttribute(PASSWD);
            this.username=srvEl.getAttribute(USERNAME);
        }
    }

    @Override
    public String getServerType() {
        return JBOSS;
    }

    @Override
    public void saveExtra(XmlElement srvEl) {
        if(srvEl!=null){
            srvEl.setAttribute(DATASOURCE,getDatasource());
            srvEl.setAttribute(DATASOURCE_MAPPING,getDatasourceMapping());
            srvEl.setAttribute(URL,getUrl());
            srvEl.setAttribute(DRIVER,getDriver());
            srvEl.setAttribute(JNDI,getJndi());
            srvEl.setAttribute(PASSWD,getPasswd());
            srvEl.setAttribute(USERNAME,getUsername());
        }
    }
}
