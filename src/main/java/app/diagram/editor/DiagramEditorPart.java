/*
 * Editor base class that adds RACI chart support to FileModelEditor. When a new diagram is
 * created, a "raci" create hint in the diagram metadata produces a RACI diagram instead of the
 * default one. After the model view is set up, an editor that shows a RACI diagram gets the RACI
 * chart title icon.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;
import app.diagram.meta.DiagramMetadata;
import app.diagram.Diagram2;
import app.diagram.project.DiagramKind;
import app.project.Project2;
import app.raci.RaciDiagrams;

public abstract class DiagramEditorPart extends FileModelEditor {
	
	public DiagramEditorPart() {
		super();
	}
	
    @Override
    protected Diagram2 newDiagramElement(Project2 project, DiagramMetadata diagramMetadata, DiagramKind kind) {
    	boolean useRaciNotation = false;
    	
    	// a "raci" entry in the semicolon separated create hints selects the RACI diagram
    	String hints = diagramMetadata.getCreateHints();
    	if (hints != null) {
    		// Entries are not trimmed before matching. "class;RACI" splits into "class" and
    		// "RACI", which matches case-insensitively, while "class; raci" gives " raci", which
    		// does not. An empty hint string yields one empty entry and the default diagram.
    		String[] items = hints.split(";");
    		for (int i = 0; i < items.length; i++) {
                String item = items[i];
                if ("raci".equalsIgnoreCase(item)) {
                	useRaciNotation = true;
                	break;
                }
            }
    	}
    	
    	if (!useRaciNotation) {
    		return super.newDiagramElement(project, diagramMetadata, kind);
    	}
    	else {
    		// The RACI diagram is created under the project's model root; diagramMetadata and kind
    		// are not used on this path.
    		return RaciDiagrams.createDiagram(project.getModelRoot());
    	}
    }
	
	@Override
	public void initModelView() {
		super.initModelView();
		
		if (hasModel() && RaciDiagrams.isRaciDiagram(getModel().getDiagram())) {
			// hasModel is checked before getModel is called. The icon is set later on the UI
			// thread, so initModelView returns before the title changes.
			JobRunner.getInstance().dispatch(new TitleImageRunnable(this), true);
		}
	}

}
