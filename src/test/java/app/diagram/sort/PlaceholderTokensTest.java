package app.diagram.sort;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.i18n.LanguageManager;
import app.project.Project2;

public class PlaceholderTokensTest {

    @Test
    public void teamworkRevisionOnlyForATeamworkCopy() {
        Project2 project = new Project2();
        project.getProjectInfo().setRevision(7);
        assertEquals(LanguageManager.getInstance().translate("N/A"), PlaceholderTokens.revisionText(project));

        project.getTeamworkInfo().setProjectId("shop");
        assertEquals("7", PlaceholderTokens.revisionText(project));
    }
}
