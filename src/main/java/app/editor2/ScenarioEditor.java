package app.editor2;

import app.connector.DiagramContext;
import app.undo.CountEvent;
import app.stencil.frame.DiagramEditor;
import app.ui.ComponentFactory;
import app2.editorfactory.EditorFactory;
import app.command.CommandRunner;

/**
 * Diagram editor that tells the owning pane after every count or content change.
 */
class ScenarioEditor extends DiagramEditor {
    ScenarioEditor(StoryDetailsPane paramStoryDetailsPane, DiagramContext paramDiagramContext, ComponentFactory paramComponentFactory, EditorFactory paramEditorFactory, CommandRunner paramCommandRunner, boolean paramBoolean) {
        super(paramDiagramContext, paramComponentFactory, paramEditorFactory, paramCommandRunner, paramBoolean);
        this.owner = paramStoryDetailsPane;
    }

    protected void countChanged(CountEvent paramCountEvent) {
        // The superclass handles the change first, so the owner is notified only after the
        // editor's own state is updated.
        super.countChanged(paramCountEvent);
        this.owner.notifyHostSaved();
    }

    protected void contentChanged() {
        super.contentChanged();
        this.owner.notifyHostSaved();
    }

    final StoryDetailsPane owner;
}
