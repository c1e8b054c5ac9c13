/*
 * Describes a WebLogic server entry that adds a datasource name, stored as the datasource
 * attribute of the server element alongside the shared ServerConfig attributes.
 */
package app.server;

import app.xml.XmlElement;
import app.util.IdGenerator;

public class WebLogicConfig extends ServerConfig implements ServerTypes {
    public static final String DATASOURCE = "datasource";
    private String datasource;

    public WebLogicConfig() {
        super();
        // Each new instance gets a fresh id from IdGenerator, and load later replaces it with the
        // stored id.
        setServerId(IdGenerator.newId());
        setServerName(WEBLOGIC);
    }
    @Override
    public String getServerType(){
        return WEBLOGIC;
    }
    public String getDatasource() {
        return datasource;
    }
    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }
    @Override
    public void loadExtra(XmlElement srvEl) {
        if(srvEl!=null){
            this.datasource=srvEl.getAttribute(DATASOURCE);
        }
    }
    @Override
    public void saveExtra(XmlElement srvEl) {
        if(srvEl!=null){
            srvEl.setAttribute(DATASOURCE,getDatasource());
        }
    }
}
