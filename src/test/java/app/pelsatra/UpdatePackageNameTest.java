package app.pelsatra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import app.project.Project2;
import app.uml.model.ModelFactory;

public class UpdatePackageNameTest {

    @Test
    public void renamedCodePackageRenamesItsModelPackageFoundUnderTheOldName() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 umlCom = repository.createRootElement("Package", "com");
        ModelElement3 umlPackage = umlCom.createChild("Package");
        umlPackage.setName("shop");
        ModelFactory factory = ModelFactory.getInstance();
        DefaultRoot root = factory.createSourceElement();
        Namespace2 com = factory.createPackage();
        com.setName("com");
        com.setQualifiedName("com");
        root.addElement(com);
        Namespace2 shop = factory.createPackage();
        shop.setName("store");
        com.addElement(shop);

        UpdatePackageName change = new UpdatePackageName();
        change.setContainer(repository);
        change.setPackage(shop);
        change.setValue("shop");
        change.setAuxValue("store");
        change.execute(null, null);

        assertEquals("store", umlPackage.getName());
        assertEquals("Update_Name", change.flushListeners());
    }
}
