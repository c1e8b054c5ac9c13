package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.util.AppPaths;

public class OnlineHelpCatalogTest
{
    private static final String CATALOG = "# help catalog\n14.1\nab12  help/help.jar\n";

    private HttpServer server;
    private volatile String requestedQuery;
    private volatile String proxyAuthorization;

    @Before
    public void startLoopbackServer() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/catalog.txt", exchange -> {
            requestedQuery = exchange.getRequestURI().getQuery();
            reply(exchange, 200, CATALOG);
        });
        // Asked with a proxy, the server is sent the whole address and answers as the proxy:
        // first it asks for a sign-in, then it serves the catalog.
        server.createContext("/proxied/catalog.txt", exchange -> {
            proxyAuthorization = exchange.getRequestHeaders().getFirst("Proxy-Authorization");
            if (proxyAuthorization == null)
            {
                exchange.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"proxy\"");
                reply(exchange, 407, "");
            }
            else
                reply(exchange, 200, CATALOG);
        });
        server.start();
    }

    @After
    public void stopLoopbackServer()
    {
        server.stop(0);
        System.clearProperty("app.help.catalog.url");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private String address(String path)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void theCatalogOfTheHelpVersionIsFetchedFromTheConfiguredAddress()
    {
        System.setProperty("app.help.catalog.url", address("/catalog.txt"));
        OnlineHelpCatalog catalog = AppPaths.createHelpCatalog("14.1", null, 0, null, null);
        assertEquals("version=14.1", requestedQuery);
        assertEquals("14.1", catalog.getVersion());
        assertEquals("ab12", catalog.getEntry("help/help.jar").getChecksum());
        assertNull(catalog.getEntry("help/other.jar"));
    }

    @Test
    public void theCatalogGoesThroughTheProxySigningInWithItsUser()
    {
        System.setProperty("app.help.catalog.url", "http://help.invalid/proxied/catalog.txt");
        OnlineHelpCatalog catalog = AppPaths.createHelpCatalog("14.1", "127.0.0.1", server.getAddress().getPort(), "ann", "secret".toCharArray());
        assertEquals("Basic " + Base64.getEncoder().encodeToString("ann:secret".getBytes(StandardCharsets.UTF_8)), proxyAuthorization);
        assertEquals("ab12", catalog.getEntry("help/help.jar").getChecksum());
    }

    @Test
    public void noAddressOrAFailedRequestGivesNoCatalog()
    {
        assertNull(AppPaths.createHelpCatalog("14.1", null, 0, null, null));
        System.setProperty("app.help.catalog.url", address("/missing.txt"));
        assertNull(AppPaths.createHelpCatalog("14.1", null, 0, null, null));
    }
}
