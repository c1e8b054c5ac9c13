/*
 * Holds the configured application servers and the chosen default, and moves them to and from an
 * XML document whose config root has one server child per entry. Each constructor reads the stored
 * document once, from a file store, a project's file store or a plain file, and logs any failure
 * instead of throwing. readFrom rebuilds entries through ServerConfigFactory and ServerConfig.load
 * and then resolves the default by id. writeTo and persist emit the same layout, and persist
 * writes back into the store and marks the host project modified.
 */
package app.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.util.Logger;
import app.project.Project2;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ServerRegistry  {


    private FileStore configStore=null;

    /**
     * Creates a new ServerRegistry instance.
     *
     */
    public ServerRegistry( FileStore store){
        // Any exception, including one from a null store, is logged rather than thrown, so the
        // registry is still constructed but may hold no servers.
        try {
            configStore=store;
            ProjectFile pf = configStore.findFile(CONFIG_FILE);
            if (pf!=null){
                InputStream in =pf.getInputStream();
                readFrom(in);
            }
        } catch (Exception ex ) {
            Logger.logError(ex);
        }
    }

    private Project2 host;
    public ServerRegistry(Project2 host ) {
        this.host=host;
        try {
            configStore =host.getFileStore();
            ProjectFile pf=configStore.findFile(CONFIG_FILE);
            if(pf!=null){
                InputStream in=pf.getInputStream();
                readFrom(in);
            }
        } catch (Exception ex ) {
            Logger.logError(ex);
        }
    }

    /**
     * No store is kept here, so persist only logs and writes nothing; writeTo is the way to save a
     * registry read from a file.
     */
    public ServerRegistry( File f) {
        try {
            if (f != null && f.exists() ) {
                readFrom(new FileInputStream(f));
            }
        } catch (Exception ex ) {
            Logger.logError(ex  );
        }
    }

    /**
     * Entries whose type the factory does not know are skipped silently. The stream is closed
     * once it has been read.
     */
    private void readFrom(InputStream in) throws IOException{
        XmlDocument2 xml = new XmlDocument2();
        XmlElement el;
        try {
            el = xml.parse(in).getElement(ServerConfig.KEY_CONFIG,0);
        } finally {
            in.close();
        }
        Iterator it=el.getChildren(ServerConfig.KEY_SERVER);
        while(it.hasNext()) {
            XmlElement srvEl = (XmlElement)it.next();
            // The factory matches this case-insensitively, so a stored "jboss" and "JBoss" both
            // yield a JBossConfig.
            String type= srvEl.readAttribute(ServerConfig.KEY_SERVER_TYPE);
            ServerConfig setting= null;
            setting=ServerConfigFactory.create(type);
            if (setting!=null){
                setting.load(srvEl);
                // addServer drops a config already in the list, but each parsed entry is a new
                // object, so duplicate ids in the file all survive.
                addServer(setting);
            }
        }
        String defaultServerId= el.getAttribute(ServerConfig.KEY_DEFAULT_SERVER);
        if (defaultServerId!=null && defaultServerId.length()>0){
            final ServerConfig[] servers = getServers();
            if (servers!=null && servers.length>0){
                // Scanning from the end means that when several entries share the default id, the
                // last one in the file becomes the default.
                for (int i = servers.length-1;i>=0;i--){
                    if (defaultServerId.equals(servers[i].getServerId())){
                        setDefaultServer(servers[i]);
                        break;
                    }
                }
            }
        }

        xml.dispose();
    }
    public void writeTo(OutputStream out){
        try {
            XmlDocument2 doc = new XmlDocument2();
            // This is the layout readFrom expects: a config root, an optional defaultServer id,
            // then one server child per entry in list order.
            XmlElement root = doc.getRoot().addChild(ServerConfig.KEY_CONFIG);
            if(defaultServer!=null){
                root.setAttribute(ServerConfig.KEY_DEFAULT_SERVER,defaultServer.getServerId());

            }
            final ServerConfig[] servers = getServers();
            int len = (servers!=null)?servers.length:0;

            for(int i=0;i<len;i++){
                XmlElement srvEl= root.addChild(ServerConfig.KEY_SERVER);
                servers[i].save(srvEl);
            }

            doc.write(out);
            doc.dispose();
        }catch (Exception ex ) {
            Logger.logError(ex);
        }
    }


    public void persist(){
        try {
            if (this.configStore!=null){
                XmlDocument2 doc = new XmlDocument2();
                ProjectFile scope = configStore.findFile(CONFIG_FILE);

                if (scope==null){
                    scope = configStore.createFile(CONFIG_FILE);
                }
                XmlElement root = doc.getRoot().addChild(ServerConfig.KEY_CONFIG);
                if(defaultServer!=null){
                    root.setAttribute(ServerConfig.KEY_DEFAULT_SERVER,defaultServer.getServerId());
                }
                final ServerConfig[] servers = getServers();
                int len = (servers!=null)?servers.length:0;

                for(int i=0;i<len;i++){
                    XmlElement srvEl= root.addChild(ServerConfig.KEY_SERVER);
                    servers[i].save(srvEl);
                }
                OutputStream out = scope.getOutputStream();
                doc.write(out);
                doc.dispose();

                out.flush();
                out.close();
                // The host project is told of the change only after the file has been written,
                // flushed and closed.
                if (host!=null){host.markModified();}
            }else{
                Logger.log("TempFile not exist.");
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }




    public static final String CONFIG_FILE="vp/ejb/vpservers.xml";


    private ArrayList  servers = new ArrayList();
    private ServerConfig defaultServer ;



    public void clear(){
        servers.clear();
    }
    /**
     * Unlike addServer, this appends every array element without the duplicate check, so the same
     * config can appear twice.
     */
    public void addServers(ServerConfig[] servers){
        if (servers!=null){
            List list = Arrays.asList(servers);
            this.servers.addAll(list);
        }
    }

    public int getServerCount(){
        return this. servers.size();
    }
    public void addServer(ServerConfig server){
        if (  server!=null && !this.servers.contains(server)){ this.servers.add(server); }
    }
    /**
     * Removing the default entry also clears the default, so writeTo and persist then omit the
     * defaultServer attribute.
     */
    public void removeServer(ServerConfig server){
        this.servers.remove(server);
        if (server==defaultServer){
            defaultServer=null;
        }
    }
    public ServerConfig findById( String id){

        if(id!=null){
            final ServerConfig[] servers = getServers();
            int size = servers!=null ? servers.length : 0;

            // Returns the first entry in list order whose id equals id.
            for (int i = 0 ; i < size; i++) { if (servers[i].getServerId().equals(id)){ return servers[i]; } }
        }
        return null;
    }
    public ServerConfig findByType( String type  ){
        if (type!=null){
            final ServerConfig[] servers = getServers();
            int size = servers!=null ? servers.length : 0;

            for (int i = 0 ; i < size; i++) {
                // This is an exact, case-sensitive match on the subclass's type constant, unlike
                // the factory, and it returns the first entry of that type.
                if (servers[i].getServerType().equals(type)){
                    return servers[i];
                }
            }
        }
        return null;
    }
    /**
     * Returns a new array on each call, or null rather than a zero-length array when the list is
     * empty, so callers must check for null.
     */
    public ServerConfig[] getServers() {
        if (servers.size()>0){
            return (ServerConfig[])servers.toArray(new ServerConfig[servers.size()]);
        }
        return null;
    }
    public void save(){
        persist();
    }
    /**
     * Only the JBoss type is handled here, compared exactly; every other type gives null, so
     * ServerConfigFactory.create covers the rest.
     */
    public ServerConfig createServer(String serverType){
        if (ServerTypes.JBOSS.equals(serverType)){
            return new JBossConfig();
        }
        return null;
    }





    public String [] getServerTypes() {
        return ServerTypes.SERVER_TYPES;
    }
    public final void setDefaultServer(ServerConfig item) {
        defaultServer = item;
    }
    public final ServerConfig getDefaultServer() {
        return defaultServer ;
    }
}
