/*
 * A text field that opens with its initial text fully selected and that wires a key, a document
 * and a focus listener, which release can detach again. configure attaches the listeners before
 * resetText, so the document listener also receives the events from that first setText. Undo focus
 * is forwarded to the owner, and painting may switch fractional metrics off according to the app
 * configuration.
 */
package app.ui.sequence;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import app.widgets.BaseTextField;
import app.config2.AppConfig;
import app.undo4.FocusUndoAware;

public class ModelTextField extends BaseTextField implements Releasable, FocusUndoAware {

	private String initialText;
	private FocusUndoAware owner;
	private KeyListener keyListener;
	private DocumentListener documentListener;
	private FocusListener focusListener;

	public ModelTextField(String initialText, FocusUndoAware owner, KeyListener keyListener, DocumentListener documentListener, FocusListener focusListener) {
		super();

		configure(initialText, owner, keyListener, documentListener, focusListener);
	}

	protected void configure(String initialText, FocusUndoAware owner, KeyListener keyListener, DocumentListener documentListener, FocusListener focusListener) {
		setInitialText(initialText);
		setOwner(owner);
		setKeyListener(keyListener);
		setDocumentListener(documentListener);
		setFocusListener(focusListener);
		resetText();
	}

	/**
	 * selectAll after setText lets the user's first keystroke replace the whole initial text.
	 */
	protected void resetText() {
		setText(getInitialText());
		selectAll();
	}

	protected void setInitialText(String initialText) {
		this.initialText = initialText;
	}

	public String getInitialText() {
		return this.initialText;
	}

	public void setOwner(FocusUndoAware owner) {
		this.owner = owner;
	}

	public FocusUndoAware getOwner() {
		return this.owner;
	}

	protected void setKeyListener(KeyListener keyListener) {
		// Passing the same reference does nothing, so a key listener is never added twice; null
		// only detaches the current one.
		if(this.keyListener != keyListener) {
			if(this.keyListener != null) {
				removeKeyListener(this.keyListener);
			}

			this.keyListener = keyListener;

			if(keyListener != null) {
				addKeyListener(keyListener);
			}
		}
	}

	public KeyListener getKeyListener() {
		return this.keyListener;
	}

	/**
	 * The listener is registered on the document returned at the time of this call, not on the
	 * field itself. With no document, the listener is only recorded.
	 */
	protected void setDocumentListener(DocumentListener documentListener) {
		Document d;

		if(this.documentListener != documentListener) {
			d = getDocument();

			if(this.documentListener != null && d != null) {
				d.removeDocumentListener(this.documentListener);
			}

			this.documentListener = documentListener;

			if(documentListener != null && d != null) {
				d.addDocumentListener(documentListener);
			}
		}
	}

	public DocumentListener getDocumentListener() {
		return this.documentListener;
	}

	/**
	 * Follows the same detach-then-attach rule as setKeyListener.
	 */
	protected void setFocusListener(FocusListener focusListener) {
		if(this.focusListener != focusListener) {
			if(this.focusListener != null) {
				removeFocusListener(this.focusListener);
			}

			this.focusListener = focusListener;

			if(focusListener != null) {
				addFocusListener(focusListener);
			}
		}
	}

	public FocusListener getFocusListener() {
		return this.focusListener;
	}

	/**
	 * Paints with fractional metrics turned off when the configuration asks for it, then puts the previous hint back.
	 */
	@Override
	protected final void paintComponent(Graphics g) {
		Graphics2D g2d;
		Object metricsOff, metricsOn;

		if(AppConfig.getInstance().getRenderSettings().isFractionalMetricsDisabled()) {
			g2d = (Graphics2D)g;
			metricsOff = RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
			metricsOn = g2d.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS);
			// A missing previous hint is stored as DEFAULT, so the restore step has a concrete
			// value to set.
			if (metricsOn == null) metricsOn = RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT;
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, metricsOff);

			super.paintComponent(g);

			// Restores the previous hint, so later painting with the same Graphics is not
			// affected.
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, metricsOn);
		}
		else {
			super.paintComponent(g);
		}
	}

	/* FocusUndoAware support. */

	public void onUndoFocus() {
		// With no owner, the call does nothing.
		FocusUndoAware owner = getOwner();

		if(owner != null) {
			owner.onUndoFocus();
		}
	}

	/* Releasable support. */

	public void release() {
		// All three listeners are detached; the text and the owner stay as they are.
		setKeyListener((KeyListener)null);
		setDocumentListener((DocumentListener)null);
		setFocusListener((FocusListener)null);
	}
}
