/*
 * Loads and stores the four license server slots, primary through quaternary. Loading prefers the
 * stored floating license settings and falls back to a freshly initialised LicenseEnvironment.
 * Each slot becomes a ProductSource. Saving writes up to four ProductSources into a new repository
 * in slot order and stores it.
 */
package app.selector;

import java.util.ArrayList;
import java.util.Collection;

import app.license3.FloatingLicenseStore;
import app.license3.LicenseEnvironment;
import app.license4.LicenseServerRepository;
import app.license4.ServerSettings;

public class LicenseServers {
    /**
     * With all set to false, every slot is returned in slot order, so callers get four entries.
     * With all set to true, only slots with both host and port are kept; for example, hosts in
     * slots 1 and 3 give a two-entry array. Returns null when no repository is found, and a
     * ServerList holding null when no slot qualifies.
     */
    public static ServerList loadServers(boolean all) {
        LicenseServerRepository source = FloatingLicenseStore.load();
        if (source == null) {
            LicenseEnvironment env = new LicenseEnvironment();
            env.init();
            source = env.getServers();
        }
        if (source != null) {
            ServerSettings[] servers = new ServerSettings[4];
            servers[0] = source.getPrimaryServer();
            servers[1] = source.getSecondaryServer();
            servers[2] = source.getTertiaryServer();
            servers[3] = source.getQuaternaryServer();
            Collection selected = new ArrayList();
            for (int serverIndex = 0; serverIndex < 4; serverIndex++) {
                // Each slot is dereferenced, so the repository must supply a settings object for
                // all four.
                String url = servers[serverIndex].getBaseUrl();
                String host = servers[serverIndex].getHost();
                String port = servers[serverIndex].getPort();
                // A slot's path becomes the ProductSource version and its port becomes the
                // ProductSource path; saveServers maps them back the same way.
                String version = servers[serverIndex].getPath();
                if (all == false || (host != null && host.length() > 0 && port != null && port.length() > 0)) {
                    selected.add(new ProductSource(url, host, port, version));
                }
            }
            if (selected.size() > 0) {
                ProductSource[] servers2 = new ProductSource[selected.size()];
                selected.toArray(servers2);
                return new ServerList(servers2);
            } else {
                return new ServerList(null);
            }
        }
        return null;
    }

    /**
     * Only the first four entries are saved and any extra ones are ignored. With fewer than four,
     * the later slots stay as a new repository has them. The mapping is the reverse of
     * loadServers: name to host, path to port, version to path.
     */
    public static void saveServers(ProductSource[] servers) {
        LicenseServerRepository source = new LicenseServerRepository();
        int count = servers == null ? 0 : servers.length;
        for (int index = 0; index < count && index < 4; index++) {
            String url = servers[index].getUrl();
            String host = servers[index].getName();
            String port = servers[index].getPath();
            String version = servers[index].getVersion();
            if (index == 0) {
                source.setPrimaryServer(url, host, port, version);
            } else if (index == 1) {
                source.setSecondaryServer(url, host, port, version);
            } else if (index == 2) {
                source.setTertiaryServer(url, host, port, version);
            } else if (index == 3) {
                source.setQuaternaryServer(url, host, port, version);
            }
        }
        FloatingLicenseStore.save(source);
    }
}
