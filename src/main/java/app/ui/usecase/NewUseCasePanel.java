/*
 * Overlays a name text field on an editor view to create a use case, and reports the outcome
 * through property change events. Enter, a left click elsewhere on the panel, or a permanent loss
 * of focus confirms when the trimmed name is non-empty. Escape, or losing focus with an empty
 * name, cancels. Listeners watch CONFIRMED_CREATE and CANCELED_CREATE, each fired from false to
 * true so every call notifies, then read getEnteredName and getModel.
 */
package app.ui.usecase;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.util.UiScale;
import v.style.ComponentStyler;
import app.model.UseCase3;
import app.editor.EditorUtil;

public class NewUseCasePanel extends JComponent implements FocusListener, KeyListener, MouseListener, DocumentListener {
	private static final int leftMargin = scale(15), topMargin = scale(7);
	public static final String CONFIRMED_CREATE = "confirmedCreate";
	public static final String CANCELED_CREATE = "canceledCreate";
	final PlaceholderTextField nameField;
	private final JComponent contentPanel;
	private final UseCase3 model;
	private final EditorUtil view;

	public NewUseCasePanel(UseCase3 model, EditorUtil view) {
		this.model = model;
		this.view = view;
		setLayout(null);
		this.view.initialize();
		nameField = createNameField();
		// nameField is added before contentPanel, which puts it on top in Swing's z-order where
		// the two overlap.
		add(nameField);
		contentPanel = createContentPanel(this.view);
		add(contentPanel);
		// Focus is requested on a later event-queue turn, and FocusRequester keeps retrying for up
		// to a second.
		SwingUtilities.invokeLater(new FocusRequester(this));
		addMouseListener(this);
	}

	private static int scale(int value) {
		return UiScale.getInstance().scale(value);
	}

	private PlaceholderTextField createNameField() {
		PlaceholderTextField result = new PlaceholderTextField();
		ComponentStyler.apply(result, true,
				255);
		result.getDocument().addDocumentListener(this);
		result.addKeyListener(this);
		result.addFocusListener(this);
		return result;
	}

	private JComponent createContentPanel(EditorUtil editor) {
		// NonHitPanel contains no point, so mouse presses over the editor reach this panel's
		// mousePressed instead of the editor.
		JPanel result = new NonHitPanel(this);
		result.setLayout(new BorderLayout());
		result.setFocusCycleRoot(true);
		result.setFocusTraversalPolicy(createFocusPolicy());
		result.add(BorderLayout.CENTER, editor);
		return result;
	}

	/**
	 * The content panel takes part in no focus traversal.
	 */
	private FocusTraversalPolicy createFocusPolicy() {
		return new NullFocusPolicy(this);
	}

	@Override
	public void doLayout() {
		int totalWidth = getWidth(), totalHeight = getHeight();
		contentPanel.setBounds(0, 0, totalWidth, totalHeight);
		Dimension bestSize = nameField.getPreferredSize();
		// For example, with a 200-pixel panel and leftMargin scaled to 15, a 273-pixel preferred
		// field shrinks to 185 so it ends at the right edge.
		if (leftMargin + bestSize.width > totalWidth)
			bestSize.width = totalWidth - leftMargin;
		nameField.setBounds(leftMargin, topMargin, bestSize.width, bestSize.height);
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		onDocumentChanged(event);
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		onDocumentChanged(event);
	}

	private void onDocumentChanged(DocumentEvent event) {
		// Typing can change the field's preferred width, so the panel lays itself out again;
		// events from other documents are ignored.
		if (event.getDocument() == nameField.getDocument()) revalidate();
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
	}

	@Override
	public void keyTyped(KeyEvent keyEvent) {
	}

	@Override
	public void keyPressed(KeyEvent keyEvent) {
		if (keyEvent.getSource() == nameField) {
			int code = keyEvent.getKeyCode();
			if (code == KeyEvent.VK_ENTER) tryConfirm();
			else if (code == KeyEvent.VK_ESCAPE) fireCanceled();
		}
	}

	private void fireCanceled() {
		firePropertyChange(CANCELED_CREATE, false, true);
	}

	@Override
	public void keyReleased(KeyEvent keyEvent) {
	}

	public void refresh() {
		view.reload();
		view.refreshView();
	}

	@Override
	public void focusGained(FocusEvent focusEvent) {
	}

	@Override
	public void focusLost(FocusEvent focusEvent) {
		// Temporary losses, such as switching windows, are ignored; only a permanent loss from the
		// name field confirms or cancels.
		if (!focusEvent.isTemporary()) {
			if (focusEvent.getSource() == nameField) {
				if (!tryConfirm()) {
					fireCanceled();
				}
			}
		}
	}

	public String getEnteredName() {
		return nameField.getText().trim();
	}

	private boolean tryConfirm() {
		boolean confirm = false;
		// Uses the trimmed text, so a name of only spaces returns false without firing anything;
		// each caller decides what a false result means.
		if (getEnteredName().length() > 0) {
			fireConfirmed();
			confirm = true;
		}
		return confirm;
	}

	private void fireConfirmed() {
		firePropertyChange(CONFIRMED_CREATE, false, true);
	}

	public UseCase3 getModel() {
		return model;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Only the left button confirms; with an empty name, the click leaves the panel open
		// rather than cancelling.
		if (SwingUtilities.isLeftMouseButton(e)) {
			tryConfirm();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

}
