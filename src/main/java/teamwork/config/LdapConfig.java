/*
 * Holds an LDAP server's host, port and secure flag, builds a connection URL from them, and copies
 * itself field by field.
 */
package teamwork.config;

public class LdapConfig {
    private String host;
    private String port;
    private boolean secure;

    public String getHost(){
        return host;
    }

    public void setHost(String host){
        this.host = host;
    }

    public String getPort(){
        return port;
    }

    public void setPort(String port){
        this.port = port;
    }

    public boolean isSecure(){
        return secure;
    }

    public void setSecure(boolean secure){
        this.secure = secure;
    }

    public String toUrl(){
        StringBuffer buffer = new StringBuffer();
        if (secure) {
            buffer.append("ldaps://");
        } else {
            buffer.append("ldap://");
        }
        buffer.append(host);
        if (port != null) {
            buffer.append(":").append(port).append("/");
        }
        return buffer.toString();
    }

    public LdapConfig copy(){
        LdapConfig result = new LdapConfig();
        result.setHost(host);
        result.setPort(port);
        result.setSecure(secure);
        return result;
    }
}
