package app.xml.parser;

import static org.junit.Assert.assertEquals;

import app.xml.DataNode;
import java.io.StringReader;
import org.junit.Test;

public class XmlParserTest {

    /** A project archive: the header line, then a node of entries holding ids, texts, numbers and nodes. */
    @Test
    public void readsTheArchiveIntoNodes() throws Exception {
        String text = "I-Logix-RPY-Archive version 8.0.5 C++ 3050501\n"
                + "{ IProject \n"
                + "\t- _id = GUID 6c4f7e8c-1a2b-4c3d-9e8f-0a1b2c3d4e5f;\n"
                + "\t- _name = \"Shop\";\n"
                + "\t- _lastID = 2;\n"
                + "\t- _modifiedTimeWeak = 1.2.1990::0:0:0;\n"
                + "\t- Subsystems = { ISubsystem \n"
                + "\t\t- _name = \"Default\";\n"
                + "\t\t- value = 1; 2; 3;\n"
                + "\t}\n"
                + "}\n";
        DataNode project = XmlParser.parse(new StringReader(text));

        assertEquals("IProject", project.getText());
        assertEquals("6c4f7e8c-1a2b-4c3d-9e8f-0a1b2c3d4e5f", project.getId());
        assertEquals("Shop", project.getName());
        assertEquals(2, project.getInt("_lastID", 0));
        DataNode subsystem = project.getChild("Subsystems");
        assertEquals("Default", subsystem.getName());
        assertEquals("1 2 3", subsystem.getAttribute("value"));
    }
}
