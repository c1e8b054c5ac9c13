package app.license;

/**
 * A floating licence server as the licence dialogs list it: where it is (protocol, host, port)
 * and the licences it answered with.
 */
public class LicenseRequest {

    private final LicenseInfo[] licenses;
    private final String protocol;
    private final String host;
    private final String port;

    public LicenseRequest(LicenseInfo[] licenses, String protocol, String host, String port) {
        this.licenses = licenses == null ? new LicenseInfo[0] : licenses;
        this.protocol = protocol;
        this.host = host;
        this.port = port;
    }

    public LicenseInfo[] getLicenses() {
        return licenses;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHost() {
        return host;
    }

    /** The server's name as the dialogs show it and ask it by: its host. */
    public String getServerName() {
        return host;
    }

    public String getPort() {
        return port;
    }
}
