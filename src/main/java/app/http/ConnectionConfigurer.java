/*
 * Callback HttpClient runs on each new connection, after custom headers and before timeouts.
 */
package app.http;

import java.net.URLConnection;

public interface ConnectionConfigurer {

    void configure(URLConnection conn);

}
