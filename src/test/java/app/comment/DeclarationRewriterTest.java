package app.comment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.ast2.CompilationUnitNode;
import app.ast2.ModifiersNode;
import app.ast2.SimpleNode;
import app.imports2.ImportManager;
import app.imports2.TreeWriter;
import app.model12.Annotation2;
import app.model12.AnnotationEntry;
import app.model12.AnnotationSet;
import app.signature.TypeSpec;
import codegen.style.IndentScope;
import codegen.style.Indenter;

public class DeclarationRewriterTest {

    @Test
    public void annotationsOfAFieldAreRewrittenInItsSource() throws Exception {
        String source = "class Shop {\n    @SuppressWarnings(\"x\") @Deprecated\n    private int count;\n}\n";
        CompilationUnitNode root = DocumentLoaderTest.read(source);
        SimpleNode body = ((SimpleNode) root.getChild(root.getChildCount() - 1)).getNthChildOfType(5, 0).lastChildOfType(14);
        ModifiersNode modifiers = (ModifiersNode) ((SimpleNode) body.getChild(0)).getNthChildOfType(3, 0);

        DeclarationRewriter rewriter = new DeclarationRewriter();
        AnnotationSet annotations = rewriter.extractMembers(modifiers);
        assertEquals(2, annotations.size());
        Annotation2 deprecated = annotations.get(1);
        assertEquals("Deprecated", deprecated.getKey().getName());

        // keep @Deprecated, drop @SuppressWarnings and add @Transient, which goes before the last annotation
        AnnotationSet updated = new AnnotationSet();
        updated.add(deprecated);
        updated.add(new AnnotationEntry(new TypeSpec("Transient"), null));
        rewriter.updateMembers(modifiers, updated, new ImportManager(Indenter.getInstance()), new IndentScope());

        assertEquals("class Shop {\n    @Transient" + System.getProperty("line.separator") + "@Deprecated\n    private int count;\n}\n",
                TreeWriter.render(root));
    }

    @Test
    public void anUpdatedAnnotationKeepsItsAttributes() throws Exception {
        String source = "class Shop {\n    @Named(a = \"x\", b = \"y\")\n    private int count;\n}\n";
        CompilationUnitNode root = DocumentLoaderTest.read(source);
        SimpleNode body = ((SimpleNode) root.getChild(root.getChildCount() - 1)).getNthChildOfType(5, 0).lastChildOfType(14);
        ModifiersNode modifiers = (ModifiersNode) ((SimpleNode) body.getChild(0)).getNthChildOfType(3, 0);

        DeclarationRewriter rewriter = new DeclarationRewriter();
        AnnotationSet annotations = rewriter.extractMembers(modifiers);
        rewriter.updateMembers(modifiers, annotations, new ImportManager(Indenter.getInstance()), new IndentScope());

        assertEquals(source, TreeWriter.render(root));
    }
}
