package ejb.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.base3.CyraVio;
import app.ejb.naming.ZenraVoUtil;
import app.codesync.AbstractCodeElement;
import app.codesync.CodeElementHolder;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.wrapper.DefaultWrapperProvider;
import app.model.wrapper.ModelWrapper;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.project.Project2;
import app.uml.model.ModelFactory;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class EjbJarDescriptorHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The IDE's project: its folder and its code model. */
    static class IdeProject extends AbstractCodeElement {
        final DefaultRoot root = ModelFactory.getInstance().getModelRoot();
        final String path;
        IdeProject(String path) { this.path = path; }
        @Override public String getKind() { return "project"; }
        @Override public void setSourceText(String sourceCode) { }
        @Override public String getDescription() { return null; }
        @Override public String getQualifiedName() { return null; }
        @Override public File[] getSourceFile() { return null; }
        @Override public DefaultRoot getRootElement() { return root; }
        @Override public void clearChildren() { }
        @Override public CodeElementHolder getParentHolder() { return ModelFactory.getInstance(); }
        @Override public String getPath2() { return path; }
        @Override public String getKindName() { return null; }
    }

    static class Ide extends CyraVio {
        @Override public void setWorkingMode(boolean reset) { }
        @Override protected ModelElement2[] getElementsFor(Object ideObject) { return null; }
        @Override protected String readUmlName() { return "test"; }
        @Override protected String readDisplayName() { return "test"; }
        @Override protected void prepareCodeModel(DefaultRoot root) { }
    }

    @Test
    public void aBeanReadFromTheDescriptorIsWrittenBackWithItsChange() throws Exception {
        File descriptor = new File(folder.getRoot(), "META-INF/ejb-jar.xml");
        descriptor.getParentFile().mkdirs();
        Files.write(descriptor.toPath(), ("<?xml version=\"1.0\"?>\n"
                + "<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN\" \"http://java.sun.com/dtd/ejb-jar_2_0.dtd\">\n"
                + "<ejb-jar><enterprise-beans><entity><ejb-name>Cart</ejb-name><ejb-class>shop.CartBean</ejb-class>"
                + "<persistence-type>Container</persistence-type><prim-key-class>java.lang.String</prim-key-class>"
                + "<cmp-field><field-name>id</field-name></cmp-field><primkey-field>id</primkey-field></entity>"
                + "</enterprise-beans><assembly-descriptor/></ejb-jar>").getBytes(StandardCharsets.UTF_8));

        Ide ide = new Ide();
        IdeProject project = new IdeProject(folder.getRoot().getPath());
        ide.setIdeProject(project);
        Namespace2 shop = ModelFactory.getInstance().createPackage();
        shop.setName("shop");
        project.root.addSubNamespace(shop);
        Namespace cart = ModelFactory.getInstance().createClass();
        cart.setName("CartBean");
        shop.addSubNamespace(cart);
        SyncableField id = ModelFactory.getInstance().createField();
        id.setName("id");
        cart.addElement(id);
        cart.updateQualifiedName();
        MemoryModelRepository repository = (MemoryModelRepository) new Project2().getModelRepository();
        ModelElement3 umlPackage = repository.createElement("Package");
        umlPackage.setName("shop");
        ModelElement3 uml = repository.createElement("Class");
        uml.setName("Cart");
        ModelWrapper.getInstance().addStereotype(uml, "Entity Bean");
        umlPackage.addChild(uml);
        cart.setModelElement(uml);

        EjbJarDescriptorHandler handler = new EjbJarDescriptorHandler(project.root, ide, new DefaultWrapperProvider());
        handler.readDescriptor();
        assertEquals('e', cart.getMode());
        assertEquals("Cart", cart.getAlias2());

        cart.setTitle("Shopping cart");
        cart.setState('u');
        ide.syncEjbFromCode(project.root);

        String xml = new String(Files.readAllBytes(descriptor.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<display-name>Shopping cart</display-name>"));
        assertEquals(xml, 1, xml.split("</entity>", -1).length - 1);
        assertTrue(xml, xml.contains("<ejb-name>Cart</ejb-name>\n        <method-name>*</method-name>"));
        assertTrue(xml, xml.contains("<prim-key-class>java.lang.String</prim-key-class>"));
        assertTrue(xml, xml.contains("<primkey-field>id</primkey-field>"));
        assertTrue(xml, xml.contains("ejb-jar_2_0.dtd"));
    }

    private static XmlElement transaction(XmlElement assembly, String paramType) {
        XmlElement transaction = assembly.addChild("container-transaction");
        XmlElement method = transaction.addChild("method");
        method.addChild("ejb-name").setText("Cart");
        method.addChild("method-intf").setText("Local");
        method.addChild("method-name").setText("find");
        method.addChild("method-params").addChild("method-param").setText(paramType);
        return transaction;
    }

    @Test
    public void theTransactionOfTheMatchingOverloadIsFound() {
        XmlElement assembly = new XmlDocument().createRoot().addChild("assembly-descriptor");
        transaction(assembly, "int");
        XmlElement second = transaction(assembly, "long");
        assertSame(second, ZenraVoUtil.getInstance().findContainerTransaction(assembly, "Cart", "find(long)", "Local"));
    }
}
