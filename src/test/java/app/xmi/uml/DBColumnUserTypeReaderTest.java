package app.xmi.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.project.Project2;
import app.xmi.importer.ImportContexts;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * A column user type keeps both its type name and its database type: the "dbtype" attribute goes
 * to the "dbType" property, not over the "type" name.
 */
public class DBColumnUserTypeReaderTest {

    @Test
    public void typeNameAndDatabaseTypeAreBothKept() {
        Project2 project = new Project2();
        DiagramContext context = ImportContexts.uml14(project);
        XmlElement xml = new XmlDocument2()
            .parse("<UML:DBColumnUserType xmlns:UML=\"org.omg.xmi.namespace.UML\" xmi.id=\"u1\""
                + " name=\"money\" type=\"DECIMAL(10,2)\" dbtype=\"3\"/>")
            .getRootElement();

        ModelElement3 userType = new DBColumnUserTypeReader().buildElement(xml, null, null, context);

        assertNotNull(userType);
        assertEquals("DECIMAL(10,2)", userType.getModelPropertyAsString("type"));
        assertEquals(3, userType.getModelPropertyAsInt("dbType"));
    }
}
