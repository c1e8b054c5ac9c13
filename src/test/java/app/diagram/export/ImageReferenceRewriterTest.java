package app.diagram.export;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import app.report.export.LongPathTracker;

public class ImageReferenceRewriterTest {

    private static ResourceCopier copied(String newName) {
        return new ResourceCopier(null, newName, null) {
            @Override
            public boolean write(LongPathTracker longPathTracker) {
                return true;
            }
        };
    }

    @Test
    public void aNameThatStartsAnotherNameLeavesTheLongerReferenceToItsOwnResource() {
        Map<String, ResourceCopier> resources = new LinkedHashMap<String, ResourceCopier>();
        resources.put("Images/1", copied("../images/1.png"));
        resources.put("Images/12", copied("../images/12.png"));
        ImageReferenceRewriter rewriter = new ImageReferenceRewriter("Images/");
        rewriter.register(resources);

        String out = rewriter.rewrite("<img src=\"Images/1\"><a href=\"Images/12\">", new LongPathTracker());

        assertEquals("<img src=\"../images/1.png\"><a href=\"../images/12.png\">", out);
    }
}
