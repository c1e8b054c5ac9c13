/*
 * Type and default display names shared by the config subclasses, the factory and the registry;
 * SERVER_TYPES lists all five.
 */
package app.server;

public interface ServerTypes {
    public static final String JBOSS="JBoss";
    public static final String WEBLOGIC="WebLogic";
    public static final String WEBSPHERE="WebSphere";
    public static final String ORACLE_AS="Oracle AS";
    public static final String JONAS="JOnAS";
    public static final String[] SERVER_TYPES={JBOSS,WEBLOGIC,WEBSPHERE,ORACLE_AS,JONAS};
}
