package app.license.ui;

/**
 * The address of a licence server from its settings: the protocol as the settings keep it
 * ("http://"), the host, and the port where one is set.
 */
public final class ServerUrlBuilder {

    private ServerUrlBuilder() {
    }

    public static String buildUrl(String protocol, String host, String port) {
        StringBuilder url = new StringBuilder();
        if (protocol != null) {
            url.append(protocol);
        }
        url.append(host == null ? "" : host.trim());
        if (port != null && port.trim().length() > 0) {
            url.append(':').append(port.trim());
        }
        return url.toString();
    }
}
