/*
 * Adds one untyped map property, set and read as a whole, to ProviderConfig.
 */
package app.cvs;

import java.util.Map;

import app.commit.ProviderConfig;

public class MapHolder extends ProviderConfig {
    private Map map;

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }
}
