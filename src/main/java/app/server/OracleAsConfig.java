/*
 * Describes an Oracle AS server entry that adds a version string and a datasource name to the
 * common ServerConfig fields; both are stored as attributes of the server element, after the
 * shared ones.
 */
package app.server;

import app.xml.XmlElement;
import app.util.IdGenerator;

public class OracleAsConfig extends ServerConfig implements ServerTypes {
    public static final String VERSION = "version";
    public static final String DATASOURCE = "datasource";
    private String version;
    private String datasource;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public String getDatasource() {
        return datasource;
    }
    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public OracleAsConfig(){
        super();
        setServerId(IdGenerator.newId());
        setServerName(ORACLE_AS);
        // New entries start with this version until load replaces it with the element's version
        // attribute.
        setVersion("9.0.3.0.0");
    }

    @Override
    public String getServerType(){
        return ORACLE_AS;
    }

    @Override
    public void loadExtra(XmlElement srvEl) {
        if(srvEl!=null){
            this.version=srvEl.getAttribute(VERSION);
            this.datasource=srvEl.getAttribute(DATASOURCE);
        }
    }

    @Override
    public void saveExtra(XmlElement srvEl) {
        // A null element writes nothing, matching loadExtra, so save and load stay symmetric.
        if(srvEl!=null){
            srvEl.setAttribute(VERSION,getVersion());
            srvEl.setAttribute(DATASOURCE,getDatasource());
        }
    }
}
