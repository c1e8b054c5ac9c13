package app.field;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.events.AwtListener;
import app.fields.FieldKind;
import app.project.Project2;

/**
 * A text field whose edits are committed: pressing Enter, moving the focus away or clicking
 * outside the field hands the changed text to validate(String); a text that validate refuses is
 * put back to the last value, an accepted one becomes the value and onEdited() runs. An empty
 * field shows its hint. Used plainly, it is a JTextField whose validate accepts every text.
 */
public class EditableTextField extends JTextField {

	private final FieldKind kind;
	private final Project2 project;
	private String value = "";
	private String hint;
	private boolean singleLine = true;
	private boolean released;
	private final AwtListener eventListener;

	public EditableTextField() {
		this(FieldKind.DEFAULT, null);
	}

	public EditableTextField(FieldKind kind) {
		this(kind, null);
	}

	public EditableTextField(Project2 project) {
		this(FieldKind.MULTI_LINE, project);
	}

	private EditableTextField(FieldKind kind, Project2 project) {
		this.kind = kind;
		this.project = project;
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				commit();
			}
		});
		addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				commit();
			}
		});
		eventListener = new AwtListener() {
			public void eventDispatched(AWTEvent event) {
				if (event.getID() == MouseEvent.MOUSE_PRESSED && hasFocus()) {
					Object source = event.getSource();
					if (!(source instanceof Component)
							|| !SwingUtilities.isDescendingFrom((Component) source, EditableTextField.this)) {
						commit();
					}
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(eventListener, AWTEvent.MOUSE_EVENT_MASK);
	}

	/** Accepts or refuses an edited text; every text is accepted here. */
	protected boolean validate(String text) {
		return true;
	}

	/** Runs after an edited text has been accepted. */
	protected void onEdited() {
	}

	/** Hands a changed text to validate; false when it was refused and the value put back. */
	public boolean commit() {
		String text = getText();
		if (released || text.equals(value)) {
			return true;
		}
		if (!validate(text)) {
			super.setText(value);
			return false;
		}
		value = text;
		onEdited();
		return true;
	}

	/**
	 * Sets the value shown; with keepEdit, a text that the user is editing (the field has the
	 * focus and its text differs from the last value) is left as it is.
	 */
	public void setValue(String value, boolean keepEdit) {
		String text = value == null ? "" : value;
		boolean editing = isEditing();
		this.value = text;
		if (!(keepEdit && editing)) {
			super.setText(text);
		}
	}

	@Override
	public void setText(String text) {
		setValue(text, false);
	}

	/** Whether the user is editing: the field has the focus and its text differs from the last value. */
	public boolean isEditing() {
		return hasFocus() && !getText().equals(value);
	}

	/** Starts an edit (the field takes the focus) or ends one (a pending edit is committed). */
	public void setEditing(boolean editing) {
		if (editing) {
			requestFocusInWindow();
		} else {
			commit();
		}
	}

	/** Puts the last value back, dropping an edit. */
	public void reset() {
		super.setText(value);
	}

	/** Ends the field's edits: a pending one is committed, later ones are not. */
	public void release() {
		commit();
		released = true;
	}

	public AwtListener getEventListener() {
		return eventListener;
	}

	public JTextComponent getTextComponent() {
		return this;
	}

	public FieldKind getKind() {
		return kind;
	}

	public Project2 getProject() {
		return project;
	}

	public void setHint(String hint) {
		this.hint = hint;
		setToolTipText(hint);
	}

	public String getHint() {
		return hint;
	}

	public void setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
	}

	public boolean isSingleLine() {
		return singleLine;
	}

	/** The space between the field's border and its text, left side. */
	public int getTextInset() {
		return getInsets().left;
	}

	@Override
	protected void paintComponent(java.awt.Graphics g) {
		super.paintComponent(g);
		if (hint != null && getText().length() == 0 && !hasFocus()) {
			g.setColor(getDisabledTextColor());
			g.setFont(getFont());
			java.awt.Insets in = getInsets();
			g.drawString(hint, in.left, in.top + g.getFontMetrics().getAscent());
		}
	}
}
