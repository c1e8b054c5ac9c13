package app.editor2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import app.model.ReferenceUtils;
import app.model.NameUtil;
import app.graphics.GraphicsRestorer;
import app.spellcheck.SpellCheckHighlighter;
import app.spellcheck.SpellChecker;
import app.text.Element2;
import app.spellcheck.WavyUnderlinePainter;
import app.viewer.ModelViewer;

/**
 * Text cell tied to a ConfirmationPanel; the abstract methods bind it to stored model data through
 * a None, New, Changed state.
 */
abstract class EditableTextCell extends Element2 {
	public EditableTextCell(ConfirmationPanel panel) {
		super(panel.project.getModel(), null, panel.syntaxOptions, panel.textState, panel.caretListener, null, null, null);
		this.panel = panel;
		setFont(panel.fontSettings.getFont());
		// tieup with keyboard actions
		addKeyListener(panel.keyBindings);
		panel.keyHandler.track(this);
		panel.cleanupTask.track(this);
		setWrapStyleWord(true);
		setLineWrap(true);
		// spell checker
		spellSupport = SpellChecker.getInstance().createHighlighter(this, new WavyUnderlinePainter());
		spellSupport.setActive(true);
		// An existing text is checked only when spell checking is turned on.
		if(SpellChecker.getInstance().isCheckingEnabled())
			spellSupport.recheck();

		// track modification of text
		getDocument().addDocumentListener( new DocumentChangeListener(this, panel));

		addMouseListener(new CellMouseAdapter(this, panel));
	}
	
	protected abstract void setState(CellState min);
	
	protected abstract CellState getState();

	protected final boolean isChanged() {
		return getState() == CellState.Changed;
	}

	protected final boolean isNew() {
		return getState() == CellState.New;
	}
	
	protected final boolean isNone() {
		return getState() == CellState.None;
	}

	// final fields
	final ConfirmationPanel panel; 
	// spellcheck content manager
	protected final SpellCheckHighlighter spellSupport;

	protected abstract boolean canSave();
	
	/** Called when a new entry is created, before onCreateEnd. */
	protected abstract void onCreateStart();
	/** Called when a new entry is created, after onCreateStart. */
	protected abstract void onCreateEnd();

	/** Get the stored equivalent of the cell's current text. */
	protected abstract String getStoredText();

	// update the change state after an edit
	protected final void validateAndCommit() {
		// When saving is possible the cell turns New and the move flags are refreshed because a
		// row may have been added.
		if(canSave()) {
			setState(CellState.New);
			onCreateStart();
			
			onCreateEnd();
			
			// dynamically update flags
			boolean movable = panel.canMoveUp();
			panel.updateFontFlag(movable, "moveUpPoint");
			movable = panel.canMoveDown();
			panel.updateFontFlag(movable, "moveDownPoint");
		}
		else {
			switch(getState()) {
			// if we aren't already flagged pending update tasks, detect changes
			case Changed:
			case New:
				// nop
				break;
			case None:
			default:
				// compare normalized text against the stored text
				String s = ReferenceUtils.normalize(getText(), panel.project);
				String s0 = getStoredText();
				// Passing true here and false in commit gives the two comparisons different
				// matching modes.
				if(!NameUtil.matches(s, s0, true))
					setState(CellState.Changed);
				break;
			}
		}
		
		// The flag always follows the model's state, whatever branch ran.
		setFlag(ModelViewer.stateOf(panel.project.getModel()));
	}
	
	@Deprecated
	@Override
	public final void setText(String label) {
		super.setText(label);
	}
	
	/** Store the given value and reset the state to None. */
	protected final void storeValue(Integer v) {
		// set value
		setValue(v);
		// push
		setState(CellState.None);
	}
	
	/** Get the value to assign to a newly added syntax point. */
	protected abstract Integer getNewValue();
	protected abstract void setValue(Integer v);
	
	/** Store the given label. */
	protected abstract void storeText(String label);
	/** Perform any post-update tasks. */
	protected abstract void afterUpdate();

	/** Set flag status. */
	protected abstract void setFlag(boolean state);
	/** Returns <b>true</b> for a modified node. */
	protected abstract boolean isDirty();
	
	/** Clear the state. */
	protected abstract void clearState();
	
	/** Returns true when the hint text should be displayed. */
	protected abstract boolean showHint();
	
	protected abstract String getHintText();
	
	// commit pending changes
	protected final void commit() {
		switch(getState()) {
		case Changed:
		{
			// compute normalized text
			String s = ReferenceUtils.normalize(getText(), panel.project);
			// test normalized name against stored value
			String val = getStoredText();
			if(!NameUtil.matches(s, val, false))
				storeText(s);
			// post-update housekeeping
			afterUpdate();
			setState(CellState.None);
			break;
		}
		// New stores the value from getNewValue, which also resets the state to None.
		case New:
			storeValue(getNewValue());
			break;
		case None:
			// NOP
			break;
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		// render a hint string while the text is empty
		if(!isEditable()) return;
		String text = getText();
		if((text == null || text.length() == 0) && showHint()) {
			GraphicsRestorer gui = new GraphicsRestorer(g);
			try {
				int x = 0;
				int y = 0;
				Insets insets = getInsets();
				if(insets != null) {
					x += insets.left;
					y += insets.top;
				}
				Color color = g.getColor();
				Font have = g.getFont();
				// Colour and font are restored before the outer restorer runs, even if drawing
				// throws.
				try {
					FontMetrics fm = g.getFontMetrics();
					g.setColor(Color.decode("#cccccc"));
					g.setFont(g.getFont().deriveFont(Font.ITALIC));
					g.drawString(getHintText(), x, y+fm.getAscent());
				}
				finally {
					g.setFont(have);
					g.setColor(color);
				}
			}
			finally {
				gui.restore();
			}
		}
	}

}
