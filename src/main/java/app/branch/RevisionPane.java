/*
 * A side-by-side view of two project revisions read from the files in a DiffInput. The documents
 * load lazily on the first preview and load again after reloadData releases them. showPreview
 * works out a diagram id and element id for each side, refreshes the views through the base class,
 * and shows a placeholder on a side that has no view. Both views are then handed to syncViews.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.checkin.ModelElement2;
import app.project.Project2;
import teamwork.update.DiffInput;
import app.teamwork2.ProjectLoader;
import app.conflict.DiagramScrollPanel;

/**
 * <code>RevisionPane</code> shows two documents in a side-by-side fashion.
 * View may later be passed a specific element to select.
 *
 */
public class RevisionPane extends SelectionPreviewPanel {

	private final File leftFile;
	private final File rightFile;

	private final String title;
	
	private Project2 leftDocument;
	private Project2 rightDocument;
	
	/**
	 * Shown on a side until a view exists, and again whenever refreshView returns null.
	 */
	private PreviewLabel leftPlaceholder = new PreviewLabel(this);
	private PreviewLabel rightPlaceholder = new PreviewLabel(this);
	
	private RevisionSidePanel leftPanel;

	private RevisionSidePanel rightPanel;
	
	private DiagramScrollPanel leftView;
	private DiagramScrollPanel rightView;
	
	public RevisionPane(DiffInput input) {
		
		this.leftFile = input.getLeftFile();
		this.rightFile = input.getRightFile();
		this.title = input.getTitle();
		
		initLayout();
	}

	@Override
	protected void showPreview(ModelElement2 element, String docId, String eId, String diaToSelect) {
		ensureLoaded();
		String docId1 = null, eId1 = null, docId2 = null, eId2 = null;
		if(element != null){
			String myDocId = docId;
			String myEId = eId;
			// The per-side lookup runs only when no element id was given and the element's kind is
			// 'a'. With a title, the element is searched in the diagram of that title; without
			// one, the master element is used.
			if(myEId == null && 'a' == element.getKind()) {
				DiagramElement m1;
				if (title != null) {
					m1 = findElementInDiagram(element, leftDocument, false, title);
				}
				else {
					m1 = findMasterElement(element, leftDocument, false);
				}
				
				if(m1 != null) {
					docId1 = m1.getModelElement().getId();
					eId1 = m1.getId();
				}

				DiagramElement m2;
				if (title != null) {
					m2 = findElementInDiagram(element, rightDocument, false, title);
				}
				else {				
					m2 = findMasterElement(element, rightDocument, false);
				}
				
				if(m2 != null) {
					docId2 = m2.getModelElement().getId();
					eId2 = m2.getId();
				}			
			}
			// Any side whose lookup found nothing falls back to the ids the caller passed in.
			if(docId1 == null) docId1 = myDocId;
			if(docId2 == null) docId2 = myDocId;
			
			if(eId1 == null) eId1 = myEId;
			if(eId2 == null) eId2 = myEId;
		}
		
		Component leftComp = null;
		Component rightComp = null;
		
		// An element id without a diagram id is resolved against that side's own document.
		if(eId1 != null && docId1 == null){
			docId1 = this.findElementId(leftDocument, eId1);
		}
        if(eId2 != null && docId2 == null){
        	docId2 = this.findElementId(rightDocument, eId2);
		}
        
		// The view field is replaced by the result, so a null result drops the old view and shows
		// the placeholder.
		this.leftView = refreshView(leftView, leftDocument, docId1);
        if (leftView != null) {
            leftComp = leftView;
        } else {
        	leftComp = leftPlaceholder;
        }

		this.rightView = refreshView(rightView, rightDocument, docId2);
        if (rightView != null) {
            rightComp = rightView;
        } else {
        	rightComp = rightPlaceholder;
        }

        this.leftPanel.setContent(leftComp);
        this.rightPanel.setContent(rightComp);
        
        this.repaint();
        
        // The same diagram selection is passed for both sides.
        super.syncViews(leftView, rightView, eId1, eId2, diaToSelect, diaToSelect);
	}

	@Override
	public void reloadData() {
		// Each document is released and its field cleared, so the next showPreview loads it again
		// from its file.
		if (leftDocument != null) {
			// Releases both loaded documents; the fields are cleared so they load again.
			leftDocument.release();
			leftDocument = null;
		}
		if (rightDocument != null) {
			rightDocument.release();
			rightDocument = null;
		}
	}

    @Override
    public void onClose() {
    }
	
	/**
	 * The side panels must exist, which initLayout ensures in the constructor, because loading
	 * also sets each panel's title to the translated prefix plus the file's revision.
	 */
	private void ensureLoaded() {
		if (leftDocument == null) {
            leftDocument = new Project2();
            ProjectLoader.loadInto(leftDocument, leftFile);
            this.leftPanel.setTitle(LanguageManager.getInstance().translate("Revision: ") + app.project.VersionReader.read(leftFile).getProjectRevision());
        }
		if (rightDocument == null) {
		    rightDocument = new Project2();
		    ProjectLoader.loadInto(rightDocument, rightFile);
            this.rightPanel.setTitle(LanguageManager.getInstance().translate("Revision: ") + app.project.VersionReader.read(rightFile).getProjectRevision());
        }
	}

	private void initLayout() {
		JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		DividerRunnable updater = new DividerRunnable(this, pane);
        // The divider is set on a later event-thread turn because a proportional location depends
        // on the pane's current size.
        SwingUtilities.invokeLater(updater);

		leftPanel = new RevisionSidePanel(this);
		rightPanel = new RevisionSidePanel(this);

		leftPanel.setContent(leftPlaceholder);
		rightPanel.setContent(rightPlaceholder);
        
		pane.setLeftComponent(leftPanel);
		pane.setRightComponent(rightPanel);
        
		this.setLayout(new BorderLayout());
		this.add(pane, BorderLayout.CENTER);
	}

	private Component createPlaceholder(Project2 document) {
		return new JPanel(new BorderLayout());
	}

    @Override
    protected boolean isPreviewEnabled() {
        return true;
    }
}
