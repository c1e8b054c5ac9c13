package app.dbsettings;

import app.project.Project2;
import app.xml.XmlElement;

/**
 * NHibernateConfigSerializer can serializes an NHibernateConfig class.
 */
public class NHibernateConfigSerializer {

    /**
     * Used only by readConfig, to supply the default assembly name.
     */
    private Project2 projectSettings = null;

    /**
     * NHibernateConfigSerializer constructor
     *
     * @param projectSettings reference to the current project
     */
    public NHibernateConfigSerializer(Project2 projectSettings) {
        // Passing null is accepted here, but readConfig then fails when an element has no usable
        // Assembly attribute.
        this.projectSettings = projectSettings;
    }

    /**
     * Serializes the passed config object and writes it into a new
     * "NHibernate" child of the given element.
     *
     * @param element the xml element where the config information should be
     * written
     * @param config the config object which is the source of serialization
     */
    public void writeConfig(XmlElement element, NHibernateConfig config) {
        // A new "NHibernate" child is added on every call, so writing twice into the same element
        // gives two children.
        XmlElement nhibernate = element.addChild("NHibernate");

        nhibernate.setAttribute("Assembly", config.getAssemblyName());
        // GenerateDLL is set here and set again further down with the same value; the second call
        // writes the same attribute once more and leaves its value unchanged.
        nhibernate.setBooleanAttribute("GenerateDLL", config.getGenerateDll());
        nhibernate.setAttribute("DLLDir", config.getDllDir());
        // FrameworkDir and DotNetFrameWorkDir both store getFrameworkDir(); readConfig reads both,
        // and the later one wins.
        nhibernate.setAttribute("FrameworkDir", config.getFrameworkDir());

        nhibernate.setAttribute("DatabaseDriverName", config.getDatabaseDriverName());
        nhibernate.setAttribute("ConnectionProvider", config.getConnectionProvider());
        nhibernate.setAttribute("Dialect", config.getDialect());
        nhibernate.setAttribute("Driver", config.getDriver());
        nhibernate.setAttribute("ConnectionString", config.getConnectionString());
        nhibernate.setAttribute("DriverPath", config.getDriverPath());
        nhibernate.setAttribute("AdapterPath", config.getAdapterPath());
        nhibernate.setAttribute("DotNetFrameWorkDir", config.getFrameworkDir());
        nhibernate.setBooleanAttribute("GenerateCSSample", config.getGenerateCSSample());
        nhibernate.setBooleanAttribute("GenerateDLL", config.getGenerateDll());
        nhibernate.setBooleanAttribute("GenerateCSharpProject", config.getGenerateCSharpProject());
        nhibernate.setBooleanAttribute("GenerateNullableType", config.getGenerateNullableType());
        // The code style and the collection type are stored as int values.
        nhibernate.setIntAttribute("PropertyCodeStyle", config.getPropertyCodeStyle());
        nhibernate.setBooleanAttribute("GenerateVirtualMethods", config.getGenerateVirtualMethods());
        nhibernate.setIntAttribute("NonPersistentCollection", config.getNonPersistentCollection());
        nhibernate.setBooleanAttribute("FollowMicrosoftNamingConvention", config.getFollowMicrosoftNamingConvention());
    }

    /**
     * Reads the information stored in the given element and initializes the
     * given config object with these information.
     *
     * @param element the xml element which contains the config information
     * @param config the config object which should be initialized
     */
    public void readConfig(XmlElement element, NHibernateConfig config) {
        // A missing, empty or whitespace-only Assembly attribute falls back to the project name.
        // For example, "  " trims to length 0 and is replaced.
        String assemblyName = element.getAttribute("Assembly");
        if (assemblyName == null || assemblyName.trim().length() <= 0) {
            config.setAssemblyName(projectSettings.getProjectName());
        } else {
            config.setAssemblyName(element.getAttribute("Assembly"));
        }
        // This is read again below. The second read wins, but both read the same attribute, so the
        // outcome is the same.
        config.setGenerateDll(element.getBooleanAttribute("GenerateDLL"));
        // setDllDir and setFrameworkDir append a trailing backslash; a folder that was not set is
        // not written, and reads back as null.
        config.setDllDir(element.getAttribute("DLLDir"));
        config.setFrameworkDir(element.getAttribute("FrameworkDir"));

        config.setDatabaseDriverName(element.getAttribute("DatabaseDriverName"));
        config.setConnectionProvider(element.getAttribute("ConnectionProvider"));
        config.setDialect(element.getAttribute("Dialect"));
        config.setDriver(element.getAttribute("Driver"));
        config.setConnectionString(element.getAttribute("ConnectionString"));
        config.setDriverPath(element.getAttribute("DriverPath"));
        config.setAdapterPath(element.getAttribute("AdapterPath"));
        // This overwrites the value from FrameworkDir just above, so DotNetFrameWorkDir is the one
        // that takes effect.
        config.setFrameworkDir(element.getAttribute("DotNetFrameWorkDir"));
        config.setGenerateDll(element.getBooleanAttribute("GenerateDLL"));
        config.setGenerateCSharpProject(element.getBooleanAttribute("GenerateCSharpProject"));
        config.setGenerateCSSample(element.getBooleanAttribute("GenerateCSSample"));
        config.setGenerateNullableType(element.getBooleanAttribute("GenerateNullableType"));

        // The int fields fall back to 0 when missing, which matches the defaults in
        // NHibernateConfig.
        config.setPropertyCodeStyle(element.getIntAttribute("PropertyCodeStyle", 0));
        config.setGenerateVirtualMethods(element.getBooleanAttribute("GenerateVirtualMethods"));
        config.setNonPersistentCollection(element.getIntAttribute("NonPersistentCollection", 0));
        // Only this boolean has an explicit default. Elements written before this attribute
        // existed therefore load as false.
        config.setFollowMicrosoftNamingConvention(element.getBooleanAttributeOrDefault("FollowMicrosoftNamingConvention", false));
    }
}
