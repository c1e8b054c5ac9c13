package app.client.net;

import app.http.ConnectionConfigurer;

/**
 * The hook a team-work or licence server connection calls on each new request, to add headers such
 * as the proxy's authorization: a ConnectionConfigurer under the name its callers use.
 */
public interface CvsClient extends ConnectionConfigurer {
}
