/*
 * Defines a license repository whose subclasses supply status, license lookup and creation,
 * refresh, reset and storing to XML. The XML constructor calls the abstract initialize before any
 * subclass constructor body or field initializer runs.
 */
package app.license4;

import app.xml.XmlElement;

public abstract class LicenseBase implements RepositoryTags {
    public abstract int getStatus();
    protected abstract void initialize(XmlElement xmlelement) throws
        RepositoryMismatchException;
    public abstract LicenseKey[] getLicenses();
    public abstract LicenseKey createLicense(String s, String s1, long l,
                                             boolean flag);
    public abstract void refresh();
    public abstract void reset();
    public abstract void store(XmlElement xmlelement);
    /**
     * Does nothing unless a subclass overrides it.
     */
    public void logEvent(String s, String s1) {}
    public LicenseBase(XmlElement xmlelement) throws RepositoryMismatchException {
        initialize(xmlelement);
    }
    public LicenseBase() {
    }
}
