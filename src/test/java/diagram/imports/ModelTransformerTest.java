package diagram.imports;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.codesync2.CommentHeaderVisitor;
import app.lexer2.AbstractTreeNode;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.parser.MethodDecl;
import app.parser.ScriptNode;
import app.project.Project2;
import app.tree5.TreeNodes;
import app.tree5.TreeResolver;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.JavaLanguageOption;
import codegen.engine.TalmeZa;
import model.node.Context;
import model.node.FolderNode;
import model.node.MethodNode;
import model.node.TypeNode;
import parse.tokens.SourceParser;
import source.model.SourceFile;
import v.workbench.WorkbenchActions;

public class ModelTransformerTest {

    private final Project2 project;
    private final ModelElement3 type;
    private final ModelElement3 attribute;
    private final CodeGenerateOptions options;

    public ModelTransformerTest() {
        ModelRegistry.getInstance().initialize();
        project = new Project2();
        type = project.getRepository().createElement(WorkbenchActions.CLASS, "A");
        attribute = type.createChild(WorkbenchActions.ATTRIBUTE, "x");
        attribute.setModelPropertyAsString("visibility", "private");
        attribute.setModelPropertyAsString("type", "long");
        options = new TalmeZa(project).getCodeGenerateOptions(TalmeZa.JAVA_LANGUAGE);
    }

    /**
     * The code synchronizer, run again over a class it wrote, brings the field of a changed
     * attribute in step with the model: visibility, type and initial value.
     */
    @Test
    public void synchronizingAClassRewritesTheFieldOfAChangedAttribute() {
        Context root = new Context(project);
        FolderNode folder = TreeResolver.resolve(null, root, true);
        TypeNode typeNode = new SourceFile(null).createForClass(type);
        typeNode.setDeclaration(folder);
        folder.getMembers().add(typeNode);
        MethodNode field = new MethodNode();
        field.setModelElement(attribute);
        field.setOwner(typeNode);
        typeNode.getFields().add(field);
        ScriptNode unit = SourceParser.parseCompilationUnit("");
        unit.accept(new CommentHeaderVisitor(root, null, options), typeNode);
        assertEquals("class A {\n\tprivate long x;\n}", TreeNodes.getText((AbstractTreeNode) typeNode.getSyntaxNode()));

        attribute.setModelPropertyAsString("visibility", "public");
        attribute.setModelPropertyAsString("type", "int");
        attribute.setModelPropertyAsString("initialValue", "7");
        typeNode.setKind(1);
        field.setKind(1);
        unit.accept(new CommentHeaderVisitor(root, null, options), typeNode);
        assertEquals("class A {\n\tpublic int x = 7;\n}", TreeNodes.getText((AbstractTreeNode) typeNode.getSyntaxNode()));
    }

    /** A changed declarator of a shared declaration moves to a declaration of its own after it. */
    @Test
    public void splitsAChangedDeclaratorOffASharedDeclaration() {
        ScriptNode unit = SourceParser.parseCompilationUnit("class A {\n    int x, y;\n}");
        MethodDecl body = unit.child(0).child(0).child(0).child(0);
        MethodNode node = new MethodNode();
        node.setModelElement(attribute);
        node.setOwner(new TypeNode());
        node.setCodeItem(body.child(0).child(0).getNthOfKind(15, 0));
        new ModelTransformer((JavaLanguageOption) options.getLanguage()).transformElement(node);
        assertEquals("class A {\n    int y;\n\tprivate long x;\n}", TreeNodes.getText(unit));
    }
}
