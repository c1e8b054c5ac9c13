/*
 * Holds one EHCacheSettings and one SysCacheSettings, both created in the constructor with their
 * own defaults. The getEhCacheSettings and getSysCacheSettings methods return the same objects as
 * getEhCache and getSysCache.
 */
package v.cache;

public class CacheSettings {

    EHCacheSettings ehCache = null;
    SysCacheSettings sysCache = null;

    public CacheSettings(){
        ehCache = new EHCacheSettings();
        sysCache = new SysCacheSettings();
    }

    public EHCacheSettings getEhCache() {
        return ehCache;
    }

    public EHCacheSettings getEhCacheSettings() {
        return getEhCache();
    }

    public SysCacheSettings getSysCache() {
        return sysCache;
    }

    public SysCacheSettings getSysCacheSettings() {
        return getSysCache();
    }
}
