package app.labels;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.project.Project2;

/**
 * A name shown as a label that turns into a text field when clicked, while it may be edited. Enter
 * or leaving the field commits a valid text (commitText); Escape cancels. Subclasses say what is
 * shown (getDisplayText, getStatusText as tool tip), what the field starts with (getInitialText)
 * and whether there is anything to show (hasValue).
 */
public abstract class EditableLabel extends JPanel {

	private static final String LABEL = "label";
	private static final String FIELD = "field";

	private final LabelContext context;
	private final JLabel label = new JLabel();
	private final JTextField field = new JTextField(20);
	private Project2 project;
	private boolean editable = true;
	private boolean navigationEnabled = true;
	private boolean editing;

	protected EditableLabel(LabelContext context) {
		super(new CardLayout());
		this.context = context;
		setOpaque(false);
		add(label, LABEL);
		add(field, FIELD);
		label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				beginEdit();
			}
		});
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopEdit(true);
			}
		});
		field.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					stopEdit(false);
				}
			}
		});
		field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				stopEdit(true);
			}
		});
	}

	protected abstract String getDisplayText();

	protected abstract String getInitialText();

	protected abstract boolean hasValue();

	protected abstract void commitText(String text);

	protected String getStatusText() {
		return null;
	}

	protected boolean canEdit() {
		return true;
	}

	protected boolean isValidText(String text) {
		return text != null && text.trim().length() > 0;
	}

	/** Told when an edit ends, committed or not. */
	protected void editingStopped() {
	}

	public Project2 getProject() {
		return project;
	}

	public void setProject(Project2 project) {
		this.project = project;
		refreshLabel();
	}

	public LabelContext getContext() {
		return context;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		label.setCursor(editable ? Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR) : Cursor.getDefaultCursor());
	}

	public boolean isEditable() {
		return editable;
	}

	public void setNavigationEnabled(boolean enabled) {
		navigationEnabled = enabled;
	}

	public boolean isNavigationEnabled() {
		return navigationEnabled;
	}

	public boolean isEditing() {
		return editing;
	}

	/** Shows the text field, when the label may be edited and shows a value. */
	public void beginEdit() {
		if (editing || !editable || !hasValue() || !canEdit()) {
			return;
		}
		editing = true;
		field.setText(getInitialText());
		((CardLayout) getLayout()).show(this, FIELD);
		field.requestFocusInWindow();
		field.selectAll();
	}

	/** Ends the edit under way without committing its text. */
	public void cancelEdit() {
		stopEdit(false);
	}

	private void stopEdit(boolean commit) {
		if (!editing) {
			return;
		}
		editing = false;
		String text = field.getText();
		if (commit && isValidText(text) && !text.equals(getInitialText())) {
			commitText(text);
		}
		((CardLayout) getLayout()).show(this, LABEL);
		editingStopped();
		refreshLabel();
	}

	protected void updateText() {
		label.setText(hasValue() ? getDisplayText() : "");
		label.setToolTipText(hasValue() ? getStatusText() : null);
	}

	/** Shows the current name again and lays out the label's context. */
	public void refreshLabel() {
		updateText();
		if (context != null && context.getComponent() != null) {
			context.getComponent().revalidate();
			context.getComponent().repaint();
		}
	}
}
