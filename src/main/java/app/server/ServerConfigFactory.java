/*
 * Maps a server type name, compared case-insensitively, to a fresh config of the matching
 * subclass; ServerRegistry uses it to rebuild entries from their stored type attribute.
 */
package app.server;

public class ServerConfigFactory {
    public static ServerConfig create(String type){
        if(type!=null){
            if(type.equalsIgnoreCase(ServerTypes.JBOSS)){
                return new JBossConfig();
            }
            if (type.equalsIgnoreCase(ServerTypes.WEBLOGIC)){
                return new WebLogicConfig();
            }
            if (type.equalsIgnoreCase(ServerTypes.WEBSPHERE)){
                return new WebSphereConfig();
            }
            if (type.equalsIgnoreCase(ServerTypes.ORACLE_AS)){
                return new OracleAsConfig();
            }
            if (type.equalsIgnoreCase(ServerTypes.JONAS)){
                return new JOnAsConfig();
            }
        }
        // A null or unknown type gives null, which readFrom treats as an entry to skip.
        return null;
    }
}
