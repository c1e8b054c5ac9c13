/*
 * Saves a DatabaseSettings object as attributes of a JavaHibernate child element and reads them
 * back into one. writeSettings and readSettings use the same attribute-to-field pairing, so each
 * value comes back into the field it was written from even where the attribute name and the field
 * differ, as with Dialect holding the URL. readSettings also handles absent optional attributes,
 * taking the default and supported databases from the project and leaving the other optional
 * fields as they were.
 */
package app.dbsettings;

import app.project.Project2;
import app.xml.XmlElement;

public class HibernateSettingsIO {
    /**
     * Every field is written on each call; any rename of an attribute here must be matched in
     * readSettings or the value no longer round-trips.
     */
    public void writeSettings(XmlElement parent, DatabaseSettings settings) {
        XmlElement xmlSettings = parent.addChild("JavaHibernate");
        xmlSettings.setAttribute("JDKPath", settings.getJdkHome());
        xmlSettings.setAttribute("Dialect", settings.getUrl());
        xmlSettings.setAttribute("JDBCDriverName", settings.getWorkDir());
        xmlSettings.setAttribute("JDBCDriverClass", settings.getUsername());
        xmlSettings.setAttribute("DriverClasspath", settings.getPassword());
        xmlSettings.setAttribute("ConnectionURL", settings.getHost());
        xmlSettings.setAttribute("UserName", settings.getSchema());
        xmlSettings.setAttribute("Password", settings.getCatalog());
        xmlSettings.setAttribute("GenerateServletSample", settings.isGenerateDdl());
        xmlSettings.setAttribute("GenerateServletFilter", settings.isUseAnnotations());
        xmlSettings.setAttribute("GenerateJspSample", settings.isFormatSql());
        xmlSettings.setAttribute("GenerateAntFile", settings.isAutoDetect());
        xmlSettings.setAttribute("GenerateBatch", settings.isUseDefault());
        xmlSettings.setAttribute("GenerateShellScript", settings.isUseBundled());
        xmlSettings.setIntAttribute("WrappingServletReq", settings.getJavaVersion());
        xmlSettings.setIntAttribute("DefaultDB", settings.getPoolSize());
        xmlSettings.setIntAttribute("SupportDBs", settings.getQueryTimeout());
        xmlSettings.setAttribute("SetImplClass", settings.getSetImpl());
        xmlSettings.setAttribute("BagImplClass", settings.getHashSetImpl());
        xmlSettings.setAttribute("ListImplClass", settings.getListImpl());
        xmlSettings.setAttribute("MapImplClass", settings.getMapImpl());
        xmlSettings.setAttribute("InstrumentClassName", settings.getInstrumentTaskClass());
    }

    public void readSettings(XmlElement settingsElem, DatabaseSettings s, Project2 project) {
        // String and boolean attributes are read unconditionally, while the later ones are guarded
        // by hasAttribute, so an element lacking them still loads.
        s.setJdkHome(settingsElem.getAttribute("JDKPath"));
        s.setUrl(settingsElem.getAttribute("Dialect"));
        s.setWorkDir(settingsElem.getAttribute("JDBCDriverName"));
        s.setUsername(settingsElem.getAttribute("JDBCDriverClass"));
        s.setPassword(settingsElem.getAttribute("DriverClasspath"));
        s.setHost(settingsElem.getAttribute("ConnectionURL"));
        s.setSchema(settingsElem.getAttribute("UserName"));
        s.setCatalog(settingsElem.getAttribute("Password"));
        s.setGenerateDdl(settingsElem.getBooleanAttribute("GenerateServletSample"));
        s.setUseAnnotations(settingsElem.getBooleanAttribute("GenerateServletFilter"));
        s.setFormatSql(settingsElem.getBooleanAttribute("GenerateJspSample"));
        s.setAutoDetect(settingsElem.getBooleanAttribute("GenerateAntFile"));
        s.setUseDefault(settingsElem.getBooleanAttribute("GenerateBatch"));
        s.setUseBundled(settingsElem.getBooleanAttribute("GenerateShellScript"));
        if (settingsElem.hasAttribute("WrappingServletReq"))
            s.setJavaVersion(settingsElem.getIntAttribute("WrappingServletReq"));
        // A missing DefaultDB or SupportDBs falls back to the project's default database and
        // supported-database mask, so the pool size and query timeout are always assigned.
        if (settingsElem.hasAttribute("DefaultDB"))
            s.setPoolSize(settingsElem.getIntAttribute("DefaultDB"));
        else
            s.setPoolSize(project.getDatabaseSettings(true).getDefaultDb());
        if (settingsElem.hasAttribute("SupportDBs"))
            s.setQueryTimeout(settingsElem.getIntAttribute("SupportDBs"));
        else
            s.setQueryTimeout(project.getDatabaseSettings(true).getSupportedDbs());
        // Missing collection implementation class attributes leave the current values in s in
        // place.
        if (settingsElem.hasAttribute("SetImplClass"))
            s.setSetImpl(settingsElem.getAttribute("SetImplClass"));
        if (settingsElem.hasAttribute("BagImplClass"))
            s.setHashSetImpl(settingsElem.getAttribute("BagImplClass"));
        if (settingsElem.hasAttribute("ListImplClass"))
            s.setListImpl(settingsElem.getAttribute("ListImplClass"));
        if (settingsElem.hasAttribute("MapImplClass"))
            s.setMapImpl(settingsElem.getAttribute("MapImplClass"));
        if (settingsElem.hasAttribute("InstrumentClassName"))
        {
            // Only an exact match of the cglib class name is rewritten; any other value is stored
            // as read, and because the rewritten name is stored, the next writeSettings saves the
            // javassist name.
            String instrumentTaskClass = settingsElem.getAttribute("InstrumentClassName");
            // The cglib instrument task is replaced by the javassist one
            if ("org.hibernate.tool.instrument.cglib.InstrumentTask".equals(instrumentTaskClass))
                instrumentTaskClass = "org.hibernate.tool.instrument.javassist.InstrumentTask";
            s.setInstrumentTaskClass(instrumentTaskClass);
        }
    }
}
