/*
 * Checks proxy settings and returns the first error message, or null when the proxy is off or the
 * settings pass. Host and port are trimmed first; the checks run in order: host present, port
 * present, port parses as an int.
 */
package app.connection;

public class ProxyValidator {
    public static String validateProxy(ProxySettings proxySettings) {
        String result = null;
        final boolean useProxy = proxySettings.enabled;
        // Null host or port stays null; an enabled proxy needs both set before length is read.
        final String proxyServerName = proxySettings.host != null ? proxySettings.host
                .trim() : null;
        final String proxyServerPort = proxySettings.port != null ? proxySettings.port
                .trim() : null;
        // check if using proxy
        if (useProxy) {
            final StringBuffer errorMsg = new StringBuffer();
            // check proxy server name
            if (proxyServerName.length() != 0) {
                // check proxy port number
                if (proxyServerPort.length() != 0) {
                    // check if port is a integer
                    try {
                        // Only parseability is checked, so " 80a " fails as "80a" while a value
                        // like 70000 passes.
                        Integer.parseInt(proxyServerPort);
                    } catch (final Throwable e) {
                        errorMsg.append("\"");
                        errorMsg.append(proxyServerPort);
                        errorMsg.append("\"");
                        errorMsg.append(" is not a valid port number.");
                        return errorMsg.toString();
                    }
                } else {
                    return "Please specify proxy port.";
                }
            } else {
                return "Please specify proxy host.";
            }
        }
        // Always null here: every failure has already returned its message.
        return result;
    }
}
