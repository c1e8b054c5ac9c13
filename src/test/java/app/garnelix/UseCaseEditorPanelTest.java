package app.garnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextArea;

import org.junit.Test;

import app.dependents.ComponentHost;
import app.dependents.PaneFactory;
import app.editor.EditorPanelPage;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.UseCase2;
import app.project.Project2;
import app.settings2.OptionsRegistry;

public class UseCaseEditorPanelTest {

    /** Presses Enter in a step's text, as the user ends typing it. */
    static void type(JTextArea area, String text) {
        area.setText(text);
        for (KeyListener listener : area.getKeyListeners()) {
            listener.keyPressed(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        }
    }

    @Test
    public void aStepTypedIntoANewProcedureIsWrittenOnlyWhenTheSpecificationIsApplied() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 task = repository.createElement("BPTask", "Review order");
        ComponentHost host = PaneFactory.getInstance().createModelPane(repository, task, null, null);
        EditorPanelPage page = (EditorPanelPage) host.findTab("Procedures");
        page.activate();
        UseCaseEditorPanel panel = (UseCaseEditorPanel) page.getPanel();

        // A task without procedures gets one working procedure with one empty step to type into.
        assertEquals(1, panel.editor.getElements().length);
        type(panel.editor.getElements()[0].text, "Check the stock");
        assertTrue(page.isModified());
        assertEquals(0, task.getModelPropertyAsMetaModelElementCollection("bpProcedures").metaModelElementCount());

        assertEquals(0, host.applyPages().length);
        ModelElementCollection procedures = task.getModelPropertyAsMetaModelElementCollection("bpProcedures");
        assertEquals(1, procedures.metaModelElementCount());
        ModelElementCollection steps = ((UseCase2) procedures.getMetaModelElementAt(0)).getSteps();
        assertEquals(1, steps.metaModelElementCount());
        assertEquals("Check the stock", steps.getMetaModelElementAt(0).getNickname());
        assertTrue(!page.isModified());
    }

    @Test
    public void aProcedureRenamedInTheManageDialogIsWrittenOnApply() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 task = repository.createElement("BPTask", "Review order");
        ComponentHost host = PaneFactory.getInstance().createModelPane(repository, task, null, null);
        EditorPanelPage page = (EditorPanelPage) host.findTab("Procedures");
        page.activate();
        UseCaseEditorPanel panel = (UseCaseEditorPanel) page.getPanel();
        type(panel.editor.getElements()[0].text, "Check the stock");
        assertEquals(0, host.applyPages().length);

        // The manage dialog hands back copies under the names typed there.
        Procedure renamed = panel.procedures[0].copy();
        renamed.setName("Main flow");
        panel.procedures = new Procedure[] { renamed };
        assertTrue(page.isModified());
        assertEquals(0, host.applyPages().length);
        ModelElementCollection procedures = task.getModelPropertyAsMetaModelElementCollection("bpProcedures");
        assertEquals("Main flow", procedures.getMetaModelElementAt(0).getNickname());
    }

    private static UseCaseEditorPanel open(MemoryModelRepository repository, ModelElement3 task) {
        EditorPanelPage page = (EditorPanelPage) PaneFactory.getInstance()
                .createModelPane(repository, task, null, null).findTab("Procedures");
        page.activate();
        return (UseCaseEditorPanel) page.getPanel();
    }

    @Test
    public void aProcedureEditorReopensAtTheFontSizeChosenInIt() {
        int optionSize = OptionsRegistry.getInstance().getDiagramOptions().getDefaultFontSize();
        try {
            MemoryModelRepository repository = new MemoryModelRepository(new Project2());
            ModelElement3 task = repository.createElement("BPTask", "Review order");
            UseCaseEditorPanel panel = open(repository, task);
            panel.editorState.firstSizeAction.actionPerformed(null);
            panel.editorState.firstSizeAction.actionPerformed(null);

            assertEquals(optionSize + 2, open(repository, task).editor.getElements()[0].text.getFont().getSize());
        } finally {
            OptionsRegistry.getInstance().getDiagramOptions().setDefaultFontSize(optionSize);
        }
    }
}
