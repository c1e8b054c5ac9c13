package deploy.weblogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import app.zenravo.ZenraVo;

public class WeblogicEjbJarXmlTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The beans of a model, by their EJB stereotype, land in the descriptor written into META-INF. */
    @Test
    public void writesTheEntityAndSessionBeansOfTheModel() throws Exception {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        bean(repository, "Order", "Entity Bean");
        bean(repository, "Cart", "Session Bean");
        repository.createElement("Class", "Helper");

        WeblogicEjbJarXml descriptor = new WeblogicEjbJarXml();
        descriptor.setBeanSet(new ZenraVo(repository));
        File file = descriptor.generate(folder.getRoot());

        assertEquals("weblogic-ejb-jar.xml", file.getName());
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<ejb-name>Order</ejb-name><entity-descriptor>"));
        assertTrue(xml, xml.contains("<ejb-name>Cart</ejb-name><stateless-session-descriptor>"));
        assertTrue(xml, !xml.contains("Helper"));
    }

    private static void bean(MemoryModelRepository repository, String name, String stereotype) {
        ModelElement3 element = repository.createElement("Class", name);
        element.getStereotypes(true).ensureHasStereotype(stereotype, repository);
    }
}
