package app.shapestyle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import app.diagram.DiagramElement;
import app.diagram.link2.LinkStyle;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.model.ModelRepository2;
import app.model.StyleItem;
import app.project.Project2;

/**
 * The styles of a project (elements of model type "Style" in its repository) and the dialogs that
 * list, edit and import them: StyleManagerPanel, opened by showManager, and ShapeStyleDialog. A
 * diagram element takes a style by its id.
 */
public final class StyleDialogs {

	public static final String MODEL_TYPE = "Style";

	private static BaseDialog2 activeDialog;
	private static StyleManagerPanel activePanel;

	private StyleDialogs() {
	}

	/** The style dialog shown now, or null. */
	public static void setActiveDialog(BaseDialog2 dialog) {
		activeDialog = dialog;
	}

	public static BaseDialog2 getActiveDialog() {
		return activeDialog;
	}

	/** The style manager shown now, or null. */
	public static void setActivePanel(StyleManagerPanel panel) {
		activePanel = panel;
	}

	/** Opens the project's style manager, or brings forward the one already shown. */
	public static StyleManagerPanel showManager(Component owner, Project2 project) {
		if (activePanel != null && activePanel.getProject() == project && activePanel.isShowing()) {
			activePanel.getDialogWindow().toFront();
			return activePanel;
		}
		StyleManagerPanel panel = new StyleManagerPanel(project, true);
		panel.setTitle(app.i18n.LanguageManager.getInstance().translate("Styles"));
		DialogWindow.create(owner, false).setContent(panel);
		panel.showDialog();
		return panel;
	}

	/** Whether the program ships the definition, so that it keeps its name. */
	public static boolean isBuiltIn(app.style.StyleDefinition definition) {
		return definition.isBuiltIn();
	}

	public static boolean isHidden(StyleItem style) {
		return style.isHidden();
	}

	/** The styles the repository holds, in the order they were made. */
	public static StyleItem[] getStyles(ModelRepository2 repository) {
		List<StyleItem> styles = new ArrayList<StyleItem>();
		if (repository != null) {
			for (Iterator it = repository.modelElementIterator(MODEL_TYPE); it.hasNext();) {
				Object element = it.next();
				if (element instanceof StyleItem && !((StyleItem) element).isDeleted()) {
					styles.add((StyleItem) element);
				}
			}
		}
		return styles.toArray(new StyleItem[styles.size()]);
	}

	/** A new style with the default look, named "Style N" after the styles the repository holds. */
	public static StyleItem createStyle(ModelRepository2 repository, boolean addToRepository) {
		StyleItem[] styles = getStyles(repository);
		StyleItem item = (StyleItem) repository.createElement(MODEL_TYPE, addToRepository);
		LinkStyle values = new LinkStyle(repository.getOwnerProject());
		values.setUserDefined(true);
		item.setName(uniqueName(styles, "Style", styles.length + 1));
		values.setName(item.getName());
		item.setStyleValues(values);
		return item;
	}

	private static String uniqueName(StyleItem[] styles, String base, int number) {
		for (;; number++) {
			String name = base + " " + number;
			boolean used = false;
			for (StyleItem style : styles) {
				used |= name.equals(style.getName());
			}
			if (!used) {
				return name;
			}
		}
	}

	/** Gives the target the look of the source; the target keeps its own name. */
	public static void copyStyle(StyleItem source, StyleItem target, boolean userDefined) {
		LinkStyle values = new LinkStyle(null, source);
		values.setName(target.getName());
		values.setUserDefined(userDefined);
		target.setStyleValues(values);
	}

	public static void deleteStyle(StyleItem item, boolean removeFromRepository) {
		if (removeFromRepository && !item.isDeleted()) {
			item.delete(null);
		}
	}

	/** Opens the style in a ShapeStyleDialog, modal; the result tells whether it was applied. */
	public static StyleEditResult showEditDialog(Component owner, String title, Project2 project, StyleItem item) {
		ShapeStyleDialog dialog = new ShapeStyleDialog(project, new StoredStyleSettings(item));
		dialog.setTitle(title);
		DialogWindow.create(owner, true).setContent(dialog);
		dialog.showDialog();
		return new StyleEditResult(dialog.isApplied());
	}

	/** Lets the user pick among the styles, and copies the picked ones into the target repository. */
	public static void showImportDialog(Component owner, String title, ModelRepository2 target, StyleItem[] styles) {
		JList list = new JList(styles);
		list.setSelectionInterval(0, styles.length - 1);
		if (Dialogs.showConfirm(owner, new JScrollPane(list), title, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		for (Object picked : list.getSelectedValuesList()) {
			StyleItem source = (StyleItem) picked;
			StyleItem[] held = getStyles(target);
			StyleItem copy = createStyle(target, true);
			String name = source.getName();
			for (StyleItem style : held) {
				if (style.getName().equals(name)) {
					name = uniqueName(held, name, 2);
					break;
				}
			}
			copyStyle(source, copy, true);
			copy.setName(name);
		}
	}

	/** Makes the element take the style: its id, and the line the style gives. */
	public static void applyStyle(DiagramElement element, StyleItem style, boolean applyLook) {
		element.setStyle(style.getId());
		LinkStyle values = style.getStyleValues();
		if (applyLook && values != null && values.isUseLine()) {
			element.setLineColor(values.getLineColor());
			element.setLineWidth((float) values.getLineWeight());
		}
	}
}
