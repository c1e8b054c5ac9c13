/*
 * Describes a WebSphere server entry that adds a datasource name and a database type, each kept as
 * its own attribute of the server element next to the shared ServerConfig attributes.
 */
package app.server;

import app.xml.XmlElement;
import app.util.IdGenerator;

public class WebSphereConfig extends ServerConfig implements ServerTypes {
    public static final String DATASOURCE = "datasource";
    public static final String DATABASE_TYPE = "database_type";


    private String datasource;
    private String databaseType;

    /**
     * Gets the datasource property (java.lang.String) value.
     * @return The datasource property value.
     */
    public String getDatasource() {
        return datasource;
    }
    /**
     * Sets the datasource property (java.lang.String) value.
     * @param datasource The new value for the property.
     */
    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }
    public WebSphereConfig() {
        super();
        // The generated id and the name are only defaults, because ServerConfig.load overwrites
        // both from the element.
        setServerId(IdGenerator.newId());
        setServerName(WEBSPHERE);
    }

    @Override
    public String getServerType(){
        return WEBSPHERE;
    }

    @Override
    public void loadExtra(XmlElement srvEl) {
        if(srvEl!=null){
            this.datasource=srvEl.getAttribute(DATASOURCE);
            // These attribute names must match the ones in saveExtra, or a saved value will not
            // come back on the next load.
            this.databaseType=srvEl.getAttribute(DATABASE_TYPE);
        }
    }

    @Override
    public void saveExtra(XmlElement srvEl){
        if(srvEl!=null){
            srvEl.setAttribute(DATASOURCE,getDatasource());
            srvEl.setAttribute(DATABASE_TYPE,getDatabaseType());
        }
    }

    public String getDatabaseType() {
        return databaseType;
    }
    public void setDatabaseType(String databaseType) {
        this.databaseType = databaseType;
    }
}
