package app.commit;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.vcs.model.NameMatcher;

public class AbstractTimedCommitTest {

    /** An item taken at the start is completed once, however often the completion is asked for. */
    @Test
    public void anItemIsCompletedOnlyOnce() {
        final List<NameMatcher> completed = new ArrayList<NameMatcher>();
        AbstractTimedCommit commit = new AbstractTimedCommit() {
            @Override
            protected String validateStart(NameMatcher item) {
                return null;
            }

            @Override
            protected String completeCommit(NameMatcher item) {
                completed.add(item);
                return null;
            }
        };
        NameMatcher item = new NameMatcher() {
            @Override
            public String getKey() {
                return "project.vpp";
            }
        };
        assertEquals(null, commit.describeItem(item));
        commit.getDisplayName();
        commit.getDisplayName();
        assertEquals(1, completed.size());
    }
}
