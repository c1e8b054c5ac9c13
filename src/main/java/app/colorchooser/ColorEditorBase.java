package app.colorchooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.colors.ColorDefaults;
import app.i18n.LanguageManager;

/**
 * Table cell editor of a colour value. The cell shows a button with the colour; pressing it offers
 * the palette's colours, "Default" (no colour) when that is allowed and "More Colors..." (the
 * colour dialog) when the dialog is enabled. A read-only editor goes to the colour dialog alone,
 * when it is enabled. Choosing a colour ends the edit.
 */
public class ColorEditorBase extends AbstractCellEditor implements TableCellEditor {

	private final ColorDefaults defaults;
	/** The kind of defaults the caller asked for; the palette is the same for each. */
	private final int defaultsType;
	private final JButton button = new JButton();
	private Color color;
	private boolean tableMode;
	private boolean defaultAllowed = true;
	private boolean editable = true;
	private boolean dialogEnabled;

	public ColorEditorBase(ColorDefaults defaults, int defaultsType) {
		this.defaults = defaults;
		this.defaultsType = defaultsType;
		button.setHorizontalAlignment(JButton.LEFT);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showChoices();
			}
		});
	}

	public void setTableMode(boolean tableMode) {
		this.tableMode = tableMode;
		button.setBorderPainted(!tableMode);
	}

	public void setDefaultAllowed(boolean defaultAllowed) {
		this.defaultAllowed = defaultAllowed;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setDialogEnabled(boolean dialogEnabled) {
		this.dialogEnabled = dialogEnabled;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		setColor(value instanceof Color ? (Color) value : null);
		return button;
	}

	public Object getCellEditorValue() {
		return color;
	}

	private void setColor(Color color) {
		this.color = color;
		button.setText(ColorRendererBase.describe(color));
		button.setIcon(color == null ? null : new ColorRendererBase.Swatch(color));
	}

	/** Sets the chosen colour and ends the edit. */
	void choose(Color chosen) {
		setColor(chosen);
		stopCellEditing();
	}

	void showChoices() {
		LanguageManager strings = LanguageManager.getInstance();
		if (!editable) {
			if (dialogEnabled) {
				showDialog(strings);
			}
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		for (final Color each : defaults.getColors()) {
			JMenuItem item = new JMenuItem(ColorRendererBase.describe(each), new ColorRendererBase.Swatch(each));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					choose(each);
				}
			});
			menu.add(item);
		}
		if (defaultAllowed) {
			JMenuItem item = new JMenuItem(strings.translate("Default"));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					choose(null);
				}
			});
			menu.add(item);
		}
		if (dialogEnabled) {
			final LanguageManager dialogStrings = strings;
			JMenuItem item = new JMenuItem(strings.translate("More Colors..."));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showDialog(dialogStrings);
				}
			});
			menu.add(item);
		}
		menu.show(button, 0, button.getHeight());
	}

	private void showDialog(LanguageManager strings) {
		Color chosen = JColorChooser.showDialog(button, strings.translate("Color"), color);
		if (chosen != null) {
			choose(chosen);
		} else {
			cancelCellEditing();
		}
	}
}
