package app.xmi.uml;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * A UML:CompositeState without the isConcurrent attribute, as XMI files of a later UML version
 * write it, is read as a plain state instead of stopping the import.
 */
public class StateImporterTest {

    @Test
    public void compositeStateWithoutIsConcurrentIsPrepared() {
        XmlElement state = new XmlDocument2()
            .parse("<UML:CompositeState xmlns:UML=\"org.omg.xmi.namespace.UML\" xmi.id=\"s1\" name=\"Idle\"/>")
            .getRootElement();
        assertNotNull(state);

        new StateImporter().prepare(state, null);
    }
}
