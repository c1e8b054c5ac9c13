package diagram.imports;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.parser.MethodDecl;
import app.parser.ScriptNode;
import app.project.Project2;
import app.tree5.TreeNodes;
import codegen.engine.JavaLanguageOption;
import codegen.engine.TalmeZa;
import model.node.MethodNode;
import model.node.TypeNode;
import parse.tokens.SourceParser;
import v.workbench.WorkbenchActions;

public class ModelTransformerTest {

    private final ModelElement3 attribute;
    private final JavaLanguageOption java;

    public ModelTransformerTest() {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        ModelElement3 type = project.getRepository().createElement(WorkbenchActions.CLASS, "A");
        attribute = type.createChild(WorkbenchActions.ATTRIBUTE, "x");
        attribute.setModelPropertyAsString("visibility", "private");
        attribute.setModelPropertyAsString("type", "long");
        java = (JavaLanguageOption) new TalmeZa(project).getCodeGenerateOptions(TalmeZa.JAVA_LANGUAGE).getLanguage();
    }

    /** Applies the model attribute to the declarator of the field named at the index of the source's class body. */
    private String transform(String source, int member, int declarator) {
        ScriptNode unit = SourceParser.parseCompilationUnit(source);
        MethodDecl body = unit.child(0).child(0).child(0).child(0);
        MethodNode node = new MethodNode();
        node.setModelElement(attribute);
        node.setOwner(new TypeNode());
        node.setCodeItem(body.child(member).child(0).getNthOfKind(15, declarator));
        new ModelTransformer(java).transformElement(node);
        return TreeNodes.getText(unit);
    }

    /** A field of its own takes the model's visibility, type and initial value in place. */
    @Test
    public void rewritesTheFieldDeclarationFromTheModel() {
        attribute.setModelPropertyAsString("initialValue", "5");
        assertEquals("class A {\n    private long x = 5;\n}", transform("class A {\n    public int x;\n}", 0, 0));
    }

    /** A changed declarator of a shared declaration moves to a declaration of its own after it. */
    @Test
    public void splitsAChangedDeclaratorOffASharedDeclaration() {
        assertEquals("class A {\n    int y;\n\tprivate long x;\n}", transform("class A {\n    int x, y;\n}", 0, 0));
    }
}
