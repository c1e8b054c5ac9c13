package scm.provider;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model8.ModuleChange;
import app.vcs.sync.ServerInfo;

public class VpTeamworkProviderTest {

    @Test
    public void aWebServerUrlWithAPortAndNoPathIsStoredAsHostAndPort() {
        VpTeamworkProvider provider = new Provider("http://teamwork.example:8080");
        ServerInfo config = new ServerInfo();

        provider.saveSettings(config);

        assertEquals("teamwork.example", config.getHost());
        assertEquals("8080", config.getPort());
    }

    /** A web-server provider with the given URL and the other fields empty. */
    private static class Provider extends VpTeamworkProvider {
        private final String url;

        Provider(String url) {
            this.url = url;
        }

        @Override protected void setHost(String host) { }
        @Override protected String getHost() { return ""; }
        @Override protected void setUser(String user) { }
        @Override protected String getUser() { return ""; }
        @Override protected void setUrl(String url) { }
        @Override protected String getUrl() { return url; }
        @Override protected void setProject(String project) { }
        @Override protected String getProject() { return ""; }
        @Override protected void setKeepAlive(boolean keepAlive) { }
        @Override protected boolean isKeepAlive() { return false; }
        @Override protected void setPassword(String password) { }
        @Override protected String getPassword() { return ""; }
        @Override protected void setPort(String port) { }
        @Override protected String getPort() { return ""; }
        @Override protected void setTimeout(String timeout) { }
        @Override protected String getTimeout() { return ""; }
        @Override protected void setRetries(String retries) { }
        @Override protected String getRetries() { return ""; }
        @Override protected boolean isWebServer() { return true; }
        @Override public void initialize() { }
        @Override public void release() { }
        @Override public boolean supports(ModuleChange module) { return false; }
    }
}
