package app.garnelix;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.ComponentHost;
import app.dependents.PaneFactory;
import app.editor.EditorPanelPage;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app2.model.TestCaseElement;

public class GarneLixTest {

    /** The step texts the panel shows, top to bottom. */
    private static List<JTextArea> steps(Container container) {
        List<JTextArea> areas = new ArrayList<JTextArea>();
        for (Component child : container.getComponents()) {
            if (child instanceof JTextArea) {
                areas.add((JTextArea) child);
            } else if (child instanceof Container) {
                areas.addAll(steps((Container) child));
            }
        }
        return areas;
    }

    @Test
    public void stepsTypedIntoATestCaseBecomeItsStepsInOrderOnApply() throws Exception {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        TestCaseElement testCase = (TestCaseElement) repository.createElement("TestCase", "Login");
        ComponentHost host = PaneFactory.getInstance().createModelPane(repository, testCase, null, null);
        EditorPanelPage page = (EditorPanelPage) host.findTab("Steps");
        page.activate();
        final GarneLix panel = (GarneLix) page.getPanel();
        // A test case without steps gets an empty step added once the panel is shown.
        SwingUtilities.invokeAndWait(() -> { });
        UseCaseEditorPanelTest.type(steps(panel).get(0), "Enter the password");
        panel.firstButton.doClick();
        UseCaseEditorPanelTest.type(steps(panel).get(1), "Press Login");

        assertEquals(0, host.applyPages().length);
        ModelElementCollection steps = testCase.getSteps();
        assertEquals(2, steps.metaModelElementCount());
        assertEquals("Enter the password", steps.getMetaModelElementAt(0).getNickname());
        assertEquals("Press Login", steps.getMetaModelElementAt(1).getNickname());
        assertEquals("TestCaseStep", steps.getMetaModelElementAt(1).getModelType());
    }

    @Test
    public void aTestCaseReopensAtTheFontSizeChosenInIt() throws Exception {
        int optionSize = OptionsRegistry.getInstance().getDiagramOptions().getDefaultFontSize();
        try {
            MemoryModelRepository repository = new MemoryModelRepository(new Project2());
            TestCaseElement testCase = (TestCaseElement) repository.createElement("TestCase", "Login");
            GarneLix panel = open(repository, testCase);
            panel.settings.firstSizeAction.actionPerformed(null);
            panel.settings.firstSizeAction.actionPerformed(null);

            assertEquals(optionSize + 2, steps(open(repository, testCase)).get(0).getFont().getSize());
        } finally {
            OptionsRegistry.getInstance().getDiagramOptions().setDefaultFontSize(optionSize);
        }
    }

    private static GarneLix open(MemoryModelRepository repository, TestCaseElement testCase) throws Exception {
        EditorPanelPage page = (EditorPanelPage) PaneFactory.getInstance()
                .createModelPane(repository, testCase, null, null).findTab("Steps");
        page.activate();
        // A test case without steps gets an empty step added once the panel is shown.
        SwingUtilities.invokeAndWait(() -> { });
        return (GarneLix) page.getPanel();
    }
}
