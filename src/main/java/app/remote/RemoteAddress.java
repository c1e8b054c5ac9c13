/*
 * Value holder for a remote repository's user, protocol, host and port, all kept as strings. Its
 * address string joins user, host and port, and equality and hash code use only host, port and
 * user, so two addresses differing only in protocol are equal.
 */
package app.remote;

/**
 * Holds address of a remote VCS repository
 * 
 */
public class RemoteAddress  {

    private String user;
    private String protocol;
    private String host;
    private String port;
    
    public RemoteAddress(String user, String protocol, String host, String port) {
        this.user = user;
        this.protocol = protocol;
        this.host = host;
        this.port = port;
    }

    public String getAddress() {
        // For example user "dev", host "srv" and port "22" give "dev@srv:22"; null parts appear as
        // "null".
        return user + "@" + host + ":" + port;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof RemoteAddress) {
            RemoteAddress that = (RemoteAddress) other;
            return equalsOrBothNull(that.host, host) 
                    && equalsOrBothNull(that.port, port) 
                    && equalsOrBothNull(that.user, user);
        } else {
            return false;
        }        
    }
    
    @Override
    public int hashCode() {
        return java.util.Objects.hash(host, port, user);
    }

    /**
     * Null-safe equality: true when both are null, false when only one is.
     */
    private boolean equalsOrBothNull(String value, String target) {
        return (value == null && target == null) || (value != null && value.equals(target));
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    /**
     * Host, port and user feed hashCode, so an address must not be altered while stored in a
     * hash-based collection.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setUser(String user) {
        this.user = user;
    }
    

    /** The password, the second value the address is made with. */
    public String getPassword() {
        return protocol;
    }

    public String getName() {
        return getAddress();
    }
}
