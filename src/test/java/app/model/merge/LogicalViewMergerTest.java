package app.model.merge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.ModelDefinition;

public class LogicalViewMergerTest {

    private static ModelDefinition definition(String type, String name, ModelDefinition... children) {
        ModelDefinition definition = new ModelDefinition();
        definition.setType(type);
        definition.setName(name);
        definition.setValue(name);
        definition.setChildren(children, false);
        return definition;
    }

    /** The logical view of a project: a container holding diagrams by name. */
    private static ModelDefinition view(String... diagrams) {
        ModelDefinition[] children = new ModelDefinition[diagrams.length];
        for (int i = 0; i < diagrams.length; i++) {
            children[i] = definition("Diagram", diagrams[i]);
        }
        return definition("logicalView", "logicalView", definition("Container", "model", children));
    }

    private static LogicalViewMerger merger(ModelDefinition working, ModelDefinition committing, ModelDefinition head) {
        LogicalViewMerger merger = new LogicalViewMerger();
        merger.setWorking(working);
        merger.setCommitting(committing);
        merger.setHead(head);
        return merger;
    }

    @Test
    public void onlyTheSideThatChangedIsTaken() {
        ModelDefinition committing = view("Overview", "Orders");
        LogicalViewMerger commitWins = merger(view("Overview"), committing, view("Overview"));
        assertTrue(commitWins.detectConflicts());
        assertTrue(commitWins.isForceCommit());
        assertSame(committing, commitWins.getResultView());

        ModelDefinition head = view("Overview", "Invoices");
        LogicalViewMerger headWins = merger(view("Overview"), view("Overview"), head);
        headWins.detectConflicts();
        assertTrue(headWins.isForceWorking());
        assertFalse(headWins.isForceCommit());
        assertSame(head, headWins.getResultView());
    }
}
