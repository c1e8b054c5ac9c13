/*
 * Keeps two on/off directory settings that announce each change and can be stored in, and reloaded
 * from, an XML element. Each setter assigns the field and then calls the inherited
 * firePropertyChange with the name constant and the boxed old and new values. writeTo adds one
 * child per flag whose tag matches its constant, and readFrom copies those children back, leaving
 * a flag unchanged when its child is missing.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class DirectoryOptions extends XmlBoundBean {
    public static final String REMOVE_DOLLOR_PREFIX = "RemoveDollorPrefix";
    public static final String TREAT_DIRECTORY_AS_PACKAGE = "TreatDirectoryAsPackage";

    /**
     * Both flags start true, and readFrom keeps that default for any tag that is absent.
     */
    private boolean removeDollorPrefix = true;
    private boolean treatDirectoryAsPackage = true;

    /**
     * The old value is read before the assignment so the event can carry both values.
     * firePropertyChange is called only after the field already holds the new value.
     */
    public void setRemoveDollorPrefix(boolean removeDollorPrefix) {
      boolean oldRemoveDollorPrefix = this.removeDollorPrefix;
      this.removeDollorPrefix = removeDollorPrefix;
      firePropertyChange(REMOVE_DOLLOR_PREFIX, Boolean.valueOf(oldRemoveDollorPrefix), Boolean.valueOf(removeDollorPrefix));
    }
    public boolean getRemoveDollorPrefix() { return removeDollorPrefix; }
    public void setTreatDirectoryAsPackage(boolean treatDirectoryAsPackage) {
      boolean oldTreatDirectoryAsPackage = this.treatDirectoryAsPackage;
      this.treatDirectoryAsPackage = treatDirectoryAsPackage;
      firePropertyChange(TREAT_DIRECTORY_AS_PACKAGE, Boolean.valueOf(oldTreatDirectoryAsPackage), Boolean.valueOf(treatDirectoryAsPackage));
    }
    public boolean getTreatDirectoryAsPackage() { return treatDirectoryAsPackage; }

    @Override
    public void writeTo(XmlElement element) {
      {
          boolean removeDollorPrefix = this.removeDollorPrefix;
          element.addChild("RemoveDollorPrefix").setBooleanAttribute("value", removeDollorPrefix);
      }
      {
          boolean treatDirectoryAsPackage = this.treatDirectoryAsPackage;
          element.addChild("TreatDirectoryAsPackage").setBooleanAttribute("value", treatDirectoryAsPackage);
      }
    }
    @Override
    public void readFrom(XmlElement element) {
      {
        // readFrom writes the field directly instead of going through the setter, so loading fires
        // no property-change event.
        boolean defaultValue = this.removeDollorPrefix;
        XmlElement e0 = element.getChild("RemoveDollorPrefix", 0);
        if(e0 != null)
        {
          defaultValue = e0.getBooleanAttribute("value", this.removeDollorPrefix);
        }
        this.removeDollorPrefix = defaultValue;
      }
      {
        boolean defaultValue = this.treatDirectoryAsPackage;
        XmlElement e0 = element.getChild("TreatDirectoryAsPackage", 0);
        if(e0 != null)
        {
          defaultValue = e0.getBooleanAttribute("value", this.treatDirectoryAsPackage);
        }
        this.treatDirectoryAsPackage = defaultValue;
      }
    }
}
