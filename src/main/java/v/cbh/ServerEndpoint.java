package v.cbh;

import v.net.ConnectionFactory;

/**
 * A floating licence server as the installation selector lists it: its host, its port and its
 * protocol ("http://" when none is given). The licence requests connect to host:port with it.
 */
public class ServerEndpoint extends ConnectionFactory {

    public ServerEndpoint(String host, String port, String protocol) {
        super(addressOf(host, port, protocol), null, null);
    }

    /** "protocol://host:port", or host:port's protocol part where the host is a whole URL. */
    static String addressOf(String host, String port, String protocol) {
        String address = port == null || port.trim().length() == 0 ? host : host + ":" + port.trim();
        if (host == null || host.contains("://")) {
            return address;
        }
        String prefix = protocol == null || protocol.length() == 0 ? "http://"
                : protocol.endsWith("://") ? protocol : protocol + "://";
        return prefix + address;
    }
}
