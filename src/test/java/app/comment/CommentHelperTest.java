package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.diagram.Diagram2;
import app.model.ModelElement3;

public class CommentHelperTest {

    @Test
    public void aTagDefinitionIsReusedByTypeAndNameAndMadeWhenMissing() {
        ModelElement3 definitions = container();
        ModelElement3 language = CommentHelper.findOrCreateByName(definitions, "TaggedValueDefinition", "language");
        assertSame(language, CommentHelper.findOrCreateNamed(definitions, "TaggedValueDefinition", "language"));
        assertSame(language, CommentHelper.findChildByTypeAndName(definitions, "TaggedValueDefinition", "language"));
        // a child of the same name and another type is not the one asked for
        assertNotSame(language, CommentHelper.findOrCreate(definitions, "TaggedValue", "language"));
        assertNull(CommentHelper.findTaggedValue(definitions, "TaggedValue", "author"));
    }

    @Test
    public void theExporterTagIsKeptOnlyForFilesOfAnotherTool() {
        CommentHelper.clearTag();
        CommentHelper.setExporterSource("EA");
        CommentHelper.setExporterSource(true);
        assertEquals("EA", CommentHelper.getTag());
        CommentHelper.setExporterSource(false);
        assertNull(CommentHelper.getTag());
        CommentHelper.setExporterSource("EA");
        CommentHelper.clearTag();
        assertNull(CommentHelper.getTag());
    }

    @Test
    public void aDiagramKeepsItsDocumentationAsHtmlAndGivesBackThePlainText() {
        Map<String, Object> fields = new HashMap<>();
        Diagram2 diagram = (Diagram2) Proxy.newProxyInstance(Diagram2.class.getClassLoader(),
                new Class<?>[] {Diagram2.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("set")) {
                        fields.put(method.getName().substring(3), args[0]);
                        return null;
                    }
                    return fields.get(method.getName().substring(3));
                });
        CommentHelper.setDocumentation(diagram, "a < b");
        String html = CommentHelper.getHtmlDocumentation(diagram);
        assertTrue(html, html.contains("a &lt; b") && html.contains("<html>"));
        assertEquals("a < b", CommentHelper.getDocumentation(diagram));
    }

    /** A model element that holds children by model type and name. */
    private static ModelElement3 container() {
        Map<String, ModelElement3> children = new HashMap<>();
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
                new Class<?>[] {ModelElement3.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getChildByName": return children.get(args[0] + "/" + args[1]);
                    case "createChild": {
                        ModelElement3 child = container();
                        children.put(args[0] + "/" + args[1], child);
                        return child;
                    }
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    default: throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
