/*
 * Shows a title and an editor for the selected shape. PanelSelectionAdapter registers this panel
 * on the active frame's session, and selection changes call updateSelection. If the shape is
 * unchanged, the current editor is kept; otherwise the old editor is released and AltaLixFactory
 * is asked for a new one. Shapes with no mapped editor leave the area empty with a blank title.
 */
package app.shape3;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import app.session.EditSession;
import app.selection.SelectionEvent;
import app.selection.SelectionListener;
import app.shape.Shape2;

/**
 * Class SelectionPanel.
 */
public class SelectionPanel extends JPanel implements SelectionListener {

	private JLabel titleLabel;
	private JPanel editorHolder;

	private AltaLix editor;

	private final app.startpage.AltaLix context;

	public SelectionPanel(
			app.startpage.AltaLix lContext) {

		this.context = lContext;

		buildUi();
		bindListeners();
	}

	private void bindListeners() {

		this.context.addFrameListener(new PanelSelectionAdapter(this));
	}

	private void buildUi() {

		this.titleLabel = new JLabel();

		JPanel lPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lPanel.add(this.titleLabel);

		this.editorHolder = new JPanel(new BorderLayout());

		setLayout(new BorderLayout());

		add(lPanel, BorderLayout.NORTH);
		add(this.editorHolder, BorderLayout.CENTER);
	} // end buildUi

	void updateSelection(EditSession session) {
		Shape2 lSelectedShape = null;
		if (session != null) {

			lSelectedShape = session.getSelectedShape();
		}

		/** Reuse the current editor when it already shows the shape */
		if ((this.editor != null) && (this.editor.getShape() == lSelectedShape)) {

			// Same shape as before: the editor is kept and only its shape and document are set
			// again.
			this.editor.setShape(lSelectedShape);
			this.editor.setDocument(session.getDocument());

			return;
		} else {

			this.editorHolder.removeAll();
			this.editorHolder.revalidate();
			this.editorHolder.repaint();

			if (this.editor != null) {

				// The outgoing editor is released before the reference is dropped.
				this.editor.release();
				this.editor = null;
			}
		}

		this.titleLabel.setText("");

		if (lSelectedShape != null) {

			AltaLixFactory lFactory = AltaLixFactory.getInstance();
			AltaLix lEditor = lFactory.createEditor(lSelectedShape);

			// The factory returns null for unmapped type ids, leaving no editor and an empty
			// title.
			if (lEditor != null) {
				lEditor.setShape(lSelectedShape);
				lEditor.setDocument(session.getDocument());

				this.editorHolder.add(lEditor);
				this.editorHolder.updateUI();

				this.editor = lEditor;

				this.titleLabel.setText(lEditor.getTitle());

				repaint();
			}
		}
	} // end updateSelection

	/**
	 * Selection changed.
	 *
	 * @param event
	 *            the event
	 */
	public void selectionChanged(SelectionEvent event) {
		EditSession lSession = event.getSession();
		updateSelection(lSession);
	}

} // end SelectionPanel
