package app.comment;

import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Test;

import app.association.EntityMapperFactory;
import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.ast2.JavaParser;
import app.binding2.AccessorGenerator;
import app.codesync4.FileSystemSource;
import app.imports2.ImportManager;
import app.imports2.TreeWriter;
import app.model11.ItemNode;
import app.model11.NodeFactory;
import app.model11.TreeBuilder;
import app.model11.TypeNode;
import app.model18.Attribute2;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.signature.TypeReference;
import codegen.style.IndentScope;
import codegen.style.Indenter;
import syntax.BeanRepository;

public class DeclarationWriterTest {

    @Test
    public void writesAReversedAndChangedClassBackToSource() throws Exception {
        String source = "package shop;\n/** An order. */\npublic class Order {\n  private int id = 7;\n"
            + "  public void add(String item, int n) { }\n}\n";
        CompilationUnitNode root = new JavaParser(new StringReader(source)).parse();
        TypeNode order = new TreeBuilder(new NodeFactory(), root).buildClass((ClassTree) root.getNthChildOfType(4, 0),
            new BeanRepository(new FileSystemSource(new String[0], new String[] {"java"})), null);
        order.setName("Invoice");
        ItemNode total = (ItemNode) new NodeFactory().createField();
        total.setName("total");
        total.setType(new TypeReference("double"));
        total.setAccessModifier("private");
        total.setInitializer("0.0");
        order.addField(total);
        // the mappings the round trip keeps with each declaration
        EntityMapperFactory mappings = new EntityMapperFactory();
        order.setClassRef(mappings.createClass(null));
        for (Attribute2 field : order.getFields()) {
            field.setFieldRef(mappings.createAttribute(null));
        }
        for (MethodDeclaration2 method : order.getMethods()) {
            method.setMethodRef(mappings.createAssociation(null));
            for (FieldModel parameter : method.getParameters()) {
                parameter.setParameterRef(mappings.createParameter(null));
            }
        }

        IndentScope scope = new IndentScope();
        ImportManager imports = new ImportManager(Indenter.getInstance());
        DeclarationWriter writer = new DeclarationWriter(scope, imports, Indenter.getInstance());
        CompilationUnitNode unit = new CompilationUnitNode(0);
        imports.attachUnit(unit, order.getPackageName());
        writer.writeType(order, unit, new AccessorGenerator(writer, imports, scope));
        String text = TreeWriter.render(unit);

        assertTrue(text, text.startsWith("package shop;"));
        assertTrue(text, text.contains("An order."));
        assertTrue(text, text.contains("public class Invoice {"));
        assertTrue(text, text.contains("private int id = 7;"));
        assertTrue(text, text.contains("private double total = 0.0;"));
        assertTrue(text, text.contains("public void add(String item, int n) {"));
    }
}
