package codesync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.project.Project2;
import app.uml.model.ModelFactory;
import app.xml.XmlFile;

public class CodeModelRoundTripTest {

    private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());
    private final ModelFactory factory = ModelFactory.getInstance();

    private DefaultRoot saveAndLoad(DefaultRoot root) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CyraVio(factory.getPersistenceHandler()).saveCodeModel(root).write(out);
        XmlFile in = new XmlFile();
        in.read(new ByteArrayInputStream(out.toByteArray()));
        DefaultRoot copy = factory.createSourceElement();
        new CyraVio(factory.getPersistenceHandler()).loadCodeModel(in, copy, repository);
        return copy;
    }

    @Test
    public void savedPackageClassAndFieldLoadBackBoundToTheirModel() {
        ModelElement3 umlPackage = repository.createElement("Package");
        ModelElement3 umlClass = repository.createElement("Class");
        umlPackage.addChild(umlClass);
        DefaultRoot root = factory.createSourceElement();
        Namespace2 shop = factory.createPackage();
        shop.setName("shop");
        shop.setDiagram(umlPackage);
        root.addElement(shop);
        Namespace order = factory.createClass();
        order.setName("Order");
        order.setDiagram(umlClass);
        order.setPriority(Namespace.SHORT_TWO_B);
        order.setOrder(Namespace.SHORT_ONE_B);
        shop.addElement(order);
        SyncableField total = factory.createField();
        total.setName("total");
        total.setDiagram(umlClass);
        order.addElement(total);

        DefaultRoot copy = saveAndLoad(root);

        Namespace2 loadedShop = copy.getSubNamespaces()[0];
        assertEquals("shop", loadedShop.getName());
        assertSame(umlPackage, loadedShop.getDiagram());
        Namespace loadedOrder = (Namespace) loadedShop.getElementArray()[0];
        assertEquals("Order", loadedOrder.getName());
        assertSame(umlClass, loadedOrder.getDiagram());
        assertEquals(Namespace.SHORT_TWO_B, loadedOrder.getPriority());
        assertEquals(Namespace.SHORT_ONE_B, loadedOrder.getOrder());
        assertEquals("total", loadedOrder.getElementArray()[0].getName());
    }

    @Test
    public void classSignatureLoadsBack() {
        ModelElement3 umlPackage = repository.createElement("Package");
        ModelElement3 umlClass = repository.createElement("Class");
        umlPackage.addChild(umlClass);
        DefaultRoot root = factory.createSourceElement();
        Namespace2 shop = factory.createPackage();
        shop.setName("shop");
        shop.setDiagram(umlPackage);
        root.addElement(shop);
        Namespace order = factory.createClass();
        order.setName("Order");
        order.setDiagram(umlClass);
        order.setSignature("public class Order");
        shop.addElement(order);

        Namespace loadedOrder = (Namespace) saveAndLoad(root).getSubNamespaces()[0].getElementArray()[0];
        assertEquals("public class Order", loadedOrder.getSignature());
    }

    @Test
    public void elementWithoutModelElementIsNotLoaded() {
        DefaultRoot root = factory.createSourceElement();
        Namespace2 loose = factory.createPackage();
        loose.setName("loose");
        root.addElement(loose);

        assertEquals(0, saveAndLoad(root).getSubNamespaces().length);
    }
}
