package diagram.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.ast.session.NodeSession;
import app.codesync2.SyncVisitor;
import app.lexer2.TreeNode2;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.parser.AtomNode;
import app.project.Project2;
import classtree.ClassEntry;
import codegen.engine.CodeReverseOptions;
import codegen.engine.JavaLanguageOption;
import model.node.TypeNode;
import parse.tokens.SourceParser;
import uml.reader.Attribute2;
import v.model.Association2;

public class AttributeSyncerTest {

    private static void collectFields(TreeNode2 node, List fields) {
        if (node instanceof AtomNode)
            fields.add(node);
        for (int i = 0; i < node.getChildCount(); i++)
            collectFields(node.getChild(i), fields);
    }

    @Test
    public void fieldDeclarationsBecomeAttributesAndAnAssociationToAModelClass() {
        Project2 project = new Project2();
        MemoryModelRepository repository = (MemoryModelRepository) project.getModelRepository();
        ModelElement3 order = repository.createElement("Class");
        order.setName("Order");
        ModelElement3 customer = repository.createElement("Class");
        customer.setName("Customer");
        CodeReverseOptions options = new JavaLanguageOption().getCodeReverseOptions();
        SyncVisitor visitor = new SyncVisitor(null, null, null, options, new NodeSession(null, project, options), new ClassEntry());
        TypeNode type = new TypeNode();
        type.setModelElement(order);

        List fields = new ArrayList();
        collectFields((TreeNode2) SourceParser.parseCompilationUnit(
                "package shop; class Order { private static int[] counts, totals[]; protected Customer owner; }"), fields);
        for (Object field : fields) {
            AttributeSyncer syncer = new AttributeSyncer(type);
            syncer.setContext(visitor);
            syncer.processOperation((AtomNode) field, options);
        }

        ModelElement3[] attributes = order.toChildrenArray("Attribute");
        assertEquals(3, attributes.length);
        assertEquals("counts", attributes[0].getName());
        assertEquals("int[]", Attribute2.getTypeName(attributes[0]));
        assertEquals("int[][]", Attribute2.getTypeName(attributes[1]));
        assertEquals("private", attributes[0].getModelPropertyAsString("visibility"));
        assertTrue(attributes[0].getModelPropertyAsBoolean("static"));
        assertEquals("protected", attributes[2].getModelPropertyAsString("visibility"));
        assertEquals("Customer", Attribute2.getTypeName(attributes[2]));

        ModelElement3[] associations = repository.findElementsOfType("Association");
        assertEquals(1, associations.length);
        assertSame(customer, ((Association2) associations[0]).getToModelElement());
    }
}
