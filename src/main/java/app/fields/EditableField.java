package app.fields;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import app.rows.RowComponent;

/**
 * A field that edits one text value in place: one line, several lines (wrapped), or a choice among
 * options that may also be typed. The prompt shows in grey while the field is empty. Leaving the
 * field, or Enter in a one-line field, commits the text: valueCommitted is told a text that differs
 * from the last one committed or set, and editingStopped follows each commit.
 */
public abstract class EditableField extends RowComponent {

	private static final int PADDING = 3;

	private final FieldKind kind;
	private final JTextComponent text;
	private final JComboBox<String> combo;
	private final JComponent editor;
	private final JPanel trailing = new JPanel();
	private String prompt;
	private String committed;
	private Color lineColor = new Color(0xd8d8d8);
	/** Set while the field changes its own choices or value, which commits nothing. */
	private boolean quiet;

	protected EditableField(FieldKind kind) {
		setLayout(new BorderLayout());
		this.kind = kind;
		setOpaque(false);
		trailing.setOpaque(false);
		if (kind == FieldKind.CHOICE) {
			combo = new JComboBox<String>();
			combo.setEditable(true);
			text = (JTextComponent) combo.getEditor().getEditorComponent();
			combo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if ("comboBoxChanged".equals(e.getActionCommand()) && !combo.isPopupVisible() && !quiet) {
						commitEdit();
					}
				}
			});
			editor = combo;
		} else {
			combo = null;
			if (kind == FieldKind.MULTI_LINE) {
				JTextArea area = new PromptArea();
				area.setLineWrap(true);
				area.setWrapStyleWord(true);
				text = area;
			} else {
				JTextField field = new PromptField();
				field.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						commitEdit();
					}
				});
				text = field;
			}
			text.setBorder(BorderFactory.createEmptyBorder(PADDING, PADDING, PADDING, PADDING));
			editor = text;
		}
		text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (!e.isTemporary()) {
					commitEdit();
				}
			}
		});
		add(editor, BorderLayout.CENTER);
		add(trailing, BorderLayout.EAST);
		updateLine();
	}

	/** Told the text committed; answers whether it was taken. */
	protected abstract boolean valueCommitted(String newValue);

	protected abstract void editingStopped();

	public FieldKind getKind() {
		return kind;
	}

	@Override
	public JComponent getEditor() {
		return editor;
	}

	@Override
	public JComponent getTrailingComponent() {
		return trailing;
	}

	public JComponent getViewComponent() {
		return editor;
	}

	public JTextComponent getTextComponent() {
		return text;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
		text.repaint();
	}

	public void setPlaceholder(String prompt) {
		setPrompt(prompt);
	}

	public String getValue() {
		return text.getText();
	}

	/** Shows the value; with notify it is committed as if typed, else it becomes the last committed. */
	public void setValue(String value, boolean notify) {
		String shown = value == null ? "" : value;
		if (combo != null) {
			quiet = true;
			combo.setSelectedItem(shown);
			quiet = false;
		}
		text.setText(shown);
		if (notify) {
			commitEdit();
		} else {
			committed = text.getText();
		}
	}

	/** The choices of a choice field. */
	public void setOptions(String[] options) {
		if (combo != null) {
			String value = text.getText();
			quiet = true;
			combo.removeAllItems();
			for (String option : options) {
				combo.addItem(option);
			}
			combo.setSelectedItem(value);
			quiet = false;
		}
	}

	public void commitEdit() {
		String value = text.getText();
		if (!value.equals(committed) && valueCommitted(value)) {
			committed = value;
		}
		editingStopped();
	}

	public void startEditing() {
		text.requestFocusInWindow();
	}

	public void setEditable(boolean editable) {
		text.setEditable(editable);
		if (combo != null) {
			combo.setEnabled(editable);
		}
	}

	public boolean isEditing() {
		return text.isFocusOwner();
	}

	/** The distance from the field's top to its first line of text. */
	public int getTextOffset() {
		Insets insets = text.getInsets();
		return insets.top;
	}

	/** The space on each side of the text. */
	public int getPadding() {
		return PADDING;
	}

	/** The colour of the line under the field. */
	public void setLineColor(Color color) {
		lineColor = color;
		updateLine();
	}

	public void updateEditor() {
		revalidate();
		repaint();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		if (editor != null && font != null) {
			editor.setFont(font);
			text.setFont(font);
		}
	}

	@Override
	public void setForeground(Color color) {
		super.setForeground(color);
		if (editor != null && color != null) {
			text.setForeground(color);
		}
	}

	private void updateLine() {
		setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, lineColor));
	}

	private void paintPrompt(Graphics g, JTextComponent c) {
		if (prompt != null && c.getText().length() == 0 && !c.isFocusOwner()) {
			Insets insets = c.getInsets();
			g.setColor(Color.decode("#A0A0A0"));
			g.setFont(c.getFont());
			g.drawString(prompt, insets.left, insets.top + g.getFontMetrics().getAscent());
		}
	}

	private final class PromptField extends JTextField {
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			paintPrompt(g, this);
		}
	}

	private final class PromptArea extends JTextArea {
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			paintPrompt(g, this);
		}
	}
}
