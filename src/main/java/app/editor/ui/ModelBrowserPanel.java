package app.editor.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dependents.ElementWindowManager;
import app.dependents.DiagramView2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.project.Project2;
import ui.modeltree.ModelTree;

/**
 * Browses the model elements of a project in three views, chosen in a combo box: by model type, by
 * model hierarchy and by the diagrams that show them. Each view is a check box tree that shows the
 * model types given, narrowed by the text of the filter field. Open shows the specification of the
 * element checked in the view and, once it closes, the views again with the element checked; OK
 * keeps the elements checked in the view, Cancel keeps none.
 */
public class ModelBrowserPanel extends JPanel {

	/** The project browsed, the first of the project list; the projects it references follow. */
	static class ProjectList extends DefaultComboBoxModel {
		private final Project2 current;

		ProjectList(Project2 current) {
			this.current = current;
			for (Project2 p = current; p != null; p = p.getParentProject()) {
				addElement(p);
			}
		}

		Project2 getCurrent() {
			return current;
		}
	}

	final ProjectList project;
	final ModelTypeFilteredQuery modelTree;
	final ModelTypeFilter hierarchyTree;
	final ModelTree evneRen;
	final FilterPanel filterPanel;
	final JComboBox listCombo;
	final CardLayout cardLayout = new CardLayout();
	final JPanel cardPanel = new JPanel(cardLayout);
	String viewMode = "modeltype";
	private final JButton openButton;
	private final JButton okButton;
	private ModelElement3[] result;

	public ModelBrowserPanel(Project2 current, Collection modelTypes) {
		super(new BorderLayout(0, 4));
		setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		LanguageManager lm = LanguageManager.getInstance();
		project = new ProjectList(current);
		modelTree = new ModelTypeFilteredQuery(this, current.getRepository(), true, true, new RefreshRunnable(this), modelTypes);
		modelTree.loadProject(current);
		modelTree.addTreeSelectionListener(new TypeTreeSelectionListener(this));
		hierarchyTree = new ModelTypeFilter(this, true, new ReloadRunnable(this), modelTypes);
		hierarchyTree.setRoot(current);
		hierarchyTree.addTreeSelectionListener(new HierarchyTreeSelectionListener(this));
		evneRen = new ModelTree(true, new RefreshRunnable(this));
		evneRen.setRoot(current);
		evneRen.addTreeSelectionListener(new EvneRenSelectionListener(this));

		listCombo = new JComboBox(new String[] {"Model Type", "Model Hierarchy", "Diagram"});
		listCombo.setName("listCombo");
		listCombo.addActionListener(new ViewSwitchListener(this));
		JComboBox projects = new JComboBox(project);
		projects.setRenderer(new ModelElementCellRenderer(this));
		filterPanel = new FilterPanel(this, lm.translate("Filter"));
		JPanel top = new JPanel(new BorderLayout(4, 0));
		JPanel choosers = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		choosers.add(projects);
		choosers.add(listCombo);
		top.add(choosers, BorderLayout.WEST);
		JPanel filter = new JPanel(new BorderLayout());
		filter.add(filterPanel.textField, BorderLayout.CENTER);
		filter.add(filterPanel.clearButton, BorderLayout.EAST);
		top.add(filter, BorderLayout.CENTER);
		add(top, BorderLayout.NORTH);

		cardPanel.add(new JScrollPane(modelTree), "modeltype");
		cardPanel.add(new JScrollPane(hierarchyTree), "modelhierarchy");
		cardPanel.add(new JScrollPane(evneRen), "diagramBased");
		add(cardPanel, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		openButton = new JButton(lm.translate("Open Specification..."));
		openButton.setName("open");
		openButton.addActionListener(new ReloadActionListener(this));
		okButton = new JButton(lm.translate("OK"));
		okButton.setName("ok");
		okButton.addActionListener(new HierarchyActionListener(this));
		JButton cancelButton = new JButton(lm.translate("Cancel"));
		cancelButton.setName("cancel");
		cancelButton.addActionListener(new DiagramActionListener(this));
		buttons.add(openButton);
		buttons.add(okButton);
		buttons.add(cancelButton);
		add(buttons, BorderLayout.SOUTH);
		updateButtons();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		SwingUtilities.invokeLater(new FocusEditorTask(this));
	}

	/** The elements checked in the view shown. */
	ModelElement3[] getCheckedElements() {
		if ("modeltype".equals(viewMode)) {
			return modelTree.getSelectedElements();
		}
		if ("modelhierarchy".equals(viewMode)) {
			return hierarchyTree.getSelectedElements();
		}
		return evneRen.getSelectedElements();
	}

	/** OK needs an element checked in the view shown, Open exactly one. */
	void updateButtons() {
		ModelElement3[] checked = getCheckedElements();
		int count = checked == null ? 0 : checked.length;
		okButton.setEnabled(count > 0);
		openButton.setEnabled(count == 1);
	}

	/** The view shown keeps the elements whose names match the filter text. */
	void applyFilter() {
		String text = filterPanel.getFilterText();
		if ("modeltype".equals(viewMode)) {
			modelTree.setFilterText(text);
		} else if ("modelhierarchy".equals(viewMode)) {
			hierarchyTree.setFilterText(text);
		} else {
			evneRen.setFilterText(text);
		}
	}

	/** Opens the specification of the element checked; the views are rebuilt once it closes. */
	void openModel() {
		ModelElement3[] checked = getCheckedElements();
		if (checked == null || checked.length != 1) {
			return;
		}
		ElementWindowManager manager = ElementWindowManager.getInstance();
		DiagramView2 view = manager.findView(checked[0], null);
		if (view != null) {
			view.getHost().addPropertyChangeListener(new ModelViewInitializer(this, view.getHost(), checked[0]));
			modelTree.stopEditing();
			manager.openView(view, this, true);
			// The element may have been renamed: the model type view lays its rows out again.
			modelTree.refreshUI();
		}
	}

	void onOk() {
		result = getCheckedElements();
		close();
	}

	void onCancel() {
		result = null;
		close();
	}

	/** Checks the elements in the model type view. */
	public void selectModels(ModelElement3[] elements) {
		modelTree.selectModels(elements);
		updateButtons();
	}

	/** The elements checked when OK closed the browser; null after Cancel. */
	public ModelElement3[] getResult() {
		return result;
	}

	private void close() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.dispose();
		}
	}
}
