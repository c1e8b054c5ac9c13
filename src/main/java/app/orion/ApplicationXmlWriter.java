package app.orion;

import app.generator.AsyncCommand;

/**
 * Writes the enterprise archive's META-INF/application.xml: one EJB module, the jar named after the
 * module (name.jar), which the Orion deployment script packs into the ear.
 */
public class ApplicationXmlWriter extends AsyncCommand {

    private String moduleName;

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String generateXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xml.append("<!DOCTYPE application PUBLIC \"-//Sun Microsystems, Inc.//DTD J2EE Application 1.3//EN\" \"http://java.sun.com/dtd/application_1_3.dtd\">");
        xml.append("<application>");
        xml.append("<display-name>").append(moduleName).append("</display-name>");
        xml.append("<module><ejb>").append(moduleName).append(".jar</ejb></module>");
        xml.append("</application>");
        return xml.toString();
    }

    @Override
    public String getFileName() {
        return "application.xml";
    }
}
