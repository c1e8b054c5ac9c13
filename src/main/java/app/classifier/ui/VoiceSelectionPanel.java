/*
 * Documentation editor that reads and writes the element's documentation through
 * DocumentationUtils, with completion enabled on its text component. On first display it asks the
 * page's voices editor to select a voice that matches the editor content. If the page or that
 * editor is not yet available, it retries once on the event queue.
 */
package app.classifier.ui;

import javax.swing.SwingUtilities;

import app.editor.ui.CompletionController;
import app.project.Project2;
import app.dependents.EditorState;
import app.dependents.ModelPage;
import app.dependents.PropertyEditor;
import app.docs.DocumentationUtils;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class VoiceSelectionPanel extends DocumentationEditor {

	public VoiceSelectionPanel(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
	
		getEditor().setCompletionEnabled(true);
		// The completion controller is built on the editor's text component for the repository's
		// project and refreshed at once; no reference to it is kept.
		CompletionController t_CompletionController = new CompletionController(getEditor().getTextComponent(), this.repository.getProject());
		t_CompletionController.refresh();
	}

	@Override
	protected void writeDocumentation(String updateDescription) {
		DocumentationUtils.updateDocumentation(element, updateDescription);
	}

	@Override
	protected String getStoredText() {
		return DocumentationUtils.getDocumentation(element);
	}

	@Override
	protected void clearDocumentation(Project2 project) {
		DocumentationUtils.setDocumentation(element, null);
	}

	@Override
	protected String getStoredTextRendered(boolean showCompletionItems) {
		return DocumentationUtils.getRenderedDocumentation(element, showCompletionItems);
	}

	@Override
	protected void storeDocumentation(String text) {
		DocumentationUtils.setDocumentation(element, text);
	}

	private boolean notified = false;

	@Override
	public void addNotify() {
		super.addNotify();
		// The flag makes the selection run only on the first addNotify, not when the panel is
		// added again later.
		if(!notified) {
			notified = true;
			// retry once the page is fully set up
			if(!selectInitialVoice()) {
				SwingUtilities.invokeLater(new InitialVoiceSelectionRunnable(this));
			}
		}
	}

	final boolean selectInitialVoice() {
		boolean selected = false;
		ModelPage page = getPage();
		if(page != null) {
			EditorState editor = page.findEditor("voices");
			// Anything other than a ModelVoicesEditor under that name leaves the selection undone
			// and returns false.
			if(editor instanceof ModelVoicesEditor) {
				(( ModelVoicesEditor)editor).selectVoice(getEditor().getContent());
				selected = true;
			}
		}
		return selected;
	}


}
