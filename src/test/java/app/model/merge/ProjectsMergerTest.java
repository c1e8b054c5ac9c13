package app.model.merge;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import app.model.ModelDefinition;

public class ProjectsMergerTest {

    @Test
    public void treesWithoutProjectsAreUnchanged() {
        ProjectsMerger merger = new ProjectsMerger();
        merger.setPreviousTree(new ModelDefinition());
        merger.setOtherTree(new ModelDefinition());
        assertFalse(merger.mergeProjects(null));
    }
}
