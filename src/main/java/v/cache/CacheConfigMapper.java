/*
 * Converts cache settings to and from XML. writeConfig adds a CacheConfiguration child under the
 * given element, with one child element for the EH cache values and one for the system cache
 * values, each value stored as an attribute. readConfig copies those attributes back into the
 * objects that CacheSettings already holds. The attribute names in both methods must match
 * exactly, including "Prority" as written, or values written by one will not be read by the other.
 */
package v.cache;

import java.util.Iterator;

import app.xml.XmlElement;

public class CacheConfigMapper {

    public void writeConfig(XmlElement tabElem, CacheSettings cacheSettings){
        XmlElement tableElem = tabElem.createChild("CacheConfiguration");

        // getEhCache and getSysCache return the objects that the CacheSettings constructor
        // creates.
        EHCacheSettings ehDetail = cacheSettings.getEhCache();
        XmlElement fieldsParent = tableElem.createChild("EHCacheConfiguration");
        fieldsParent.setAttribute("DiskStorePath", ehDetail.getDiskStorePath());
        fieldsParent.setIntAttribute("MaxInMemory", ehDetail.getMaxInMemory());
        fieldsParent.setIntAttribute("TimeToIdle", ehDetail.getTimeToIdle());
        fieldsParent.setIntAttribute("TimeToLive", ehDetail.getTimeToLive());
        fieldsParent.setBooleanAttribute("Eternal", ehDetail.isEternal());
        fieldsParent.setBooleanAttribute("OverflowToDisk", ehDetail.isOverflowToDisk());

        SysCacheSettings sysDetail = cacheSettings.getSysCache();
        XmlElement keysParent = tableElem.createChild("SysCacheConfiguration");
        keysParent.setIntAttribute("RelativeExpiration", sysDetail.getRelativeExpiration());
        keysParent.setAttribute("StaticExpiration", sysDetail.getStaticExpiration());
        keysParent.setAttribute("Prority", sysDetail.getPriority());
        keysParent.setBooleanAttribute("UseRelativeExpiration", sysDetail.isUseRelativeExpiration());
    }

    /**
     * Expects the CacheConfiguration element itself, not the parent passed to writeConfig, because
     * it searches only direct children for the two section elements. It skips children with other
     * names. If a section appears twice, the later one's values overwrite the earlier ones.
     */
    public void readConfig(XmlElement tableElem, CacheSettings cacheSettings){

        Iterator elems = tableElem.childIterator();
        while (elems.hasNext()){
            XmlElement child = (XmlElement) elems.next();
            if (child.getName().equals("EHCacheConfiguration")){
                // Updates the existing settings object in place rather than replacing it, so
                // anyone holding a reference to it sees the new values.
                EHCacheSettings ehDetail = cacheSettings.getEhCache();
                ehDetail.setDiskStorePath(child.getAttribute("DiskStorePath"));
                ehDetail.setEternal(child.getBooleanAttribute("Eternal"));
                ehDetail.setMaxInMemory(child.getIntAttribute("MaxInMemory"));
                ehDetail.setOverflowToDisk(child.getBooleanAttribute("OverflowToDisk"));
                ehDetail.setTimeToIdle(child.getIntAttribute("TimeToIdle"));
                ehDetail.setTimeToLive(child.getIntAttribute("TimeToLive"));


            } else if (child.getName().equals("SysCacheConfiguration")){
                SysCacheSettings sysDetail = cacheSettings.getSysCache();
                sysDetail.setStaticExpiration(child.getAttribute("StaticExpiration"));
                sysDetail.setRelativeExpiration(child.getIntAttribute("RelativeExpiration"));
                sysDetail.setPriority(child.getAttribute("Prority"));
                sysDetail.setUseRelativeExpiration(child.getBooleanAttribute("UseRelativeExpiration"));
            }
        }
    }

}
