package app.dependents;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.tree.menu.EvneRenUtils;

/**
 * Base of the analysis dialogs. For the target it was opened on (the models a subclass names it
 * after) the user ticks what to visualize (the subclass's option boxes, and the Abstract and
 * Ordered boxes every analysis has), then picks the analysis diagram to show it in: a new one by
 * name, or one of the project's analysis diagrams, previewed beside the list. Mode 0 shows the
 * options, mode 2 the choice of diagram; OK checks the choice, makes or takes the diagram, runs
 * the subclass's execute on it and opens it (SaveDiagramListener).
 */
public abstract class OptionsDialog extends JPanel {

	/** The diagram type the analysis diagrams are made of and listed by. */
	public static final String ANALYSIS_DIAGRAM = "AnalysisDiagram";

	static final int MODE_OPTIONS = 0;
	static final int MODE_DIAGRAM = 2;

	private final Object target;
	private final Project2 project;
	/** Where the analysis diagrams live: the project's diagram model. */
	final ModelSource modelSource;
	private int mode = MODE_OPTIONS;

	private JCheckBox abstractBox;
	private JCheckBox orderedBox;

	JRadioButton newDiagramCheck;
	JRadioButton existingCheck;
	JPanel nameGroup;
	JTextField nameField;
	JPanel selectionGroup;
	JList controller;
	DiagramPreview diagramSelector;

	private final CardLayout pages = new CardLayout();
	private final JPanel pagePanel = new JPanel(pages);
	private final JButton nextButton = new JButton();
	private final JButton okButton = new JButton();
	private final JButton cancelButton = new JButton();

	/** The project's diagram model, where the analysis diagrams are made and listed. */
	interface ModelSource {
		DiagramModel2 getModel();
	}

	protected OptionsDialog(Object target, Project2 project) {
		super(new BorderLayout());
		this.target = target;
		this.project = project;
		this.modelSource = new ModelSource() {
			public DiagramModel2 getModel() {
				return OptionsDialog.this.project.getDiagramModel();
			}
		};
		LanguageManager strings = LanguageManager.getInstance();
		createComponents(strings);
		createDiagramComponents(strings);
		JPanel options = new JPanel(new BorderLayout());
		options.setBorder(BorderFactory.createTitledBorder(strings.translate("Visualize")));
		JPanel optionBoxes = new JPanel();
		layoutOptions(optionBoxes);
		options.add(optionBoxes, BorderLayout.NORTH);
		pagePanel.add(options, String.valueOf(MODE_OPTIONS));
		pagePanel.add(layoutDiagramChoice(strings), String.valueOf(MODE_DIAGRAM));
		add(pagePanel, BorderLayout.CENTER);
		add(createButtons(strings), BorderLayout.SOUTH);
		resetSelection();
		refreshState();
	}

	/** Creates the option boxes; subclasses add theirs after calling this. */
	protected void createComponents(LanguageManager strings) {
		abstractBox = new JCheckBox(strings.translate("Abstract"));
		orderedBox = new JCheckBox(strings.translate("Ordered"));
	}

	/** Adds the Abstract box to the container; subclasses place the Ordered box themselves. */
	protected void layoutOptions(JPanel container) {
		container.setLayout(new FlowLayout(FlowLayout.LEFT));
		container.add(abstractBox);
	}

	/** True when no option box is ticked; subclasses add their boxes to the test. */
	protected boolean isNoneSelected() {
		return !abstractBox.isSelected() && !orderedBox.isSelected();
	}

	/** Puts the option boxes back to their defaults: both of this class's boxes clear. */
	protected void resetSelection() {
		abstractBox.setSelected(false);
		orderedBox.setSelected(false);
	}

	/** Visualizes the ticked options of the target in the diagram. */
	protected abstract void execute(Diagram2 diagram);

	/** The name the dialog shows for its target. */
	protected abstract String getTargetName(Object target);

	protected boolean isAbstractSelected() {
		return abstractBox.isSelected();
	}

	protected boolean isOrderedSelected() {
		return orderedBox.isSelected();
	}

	protected JCheckBox getOrderedBox() {
		return orderedBox;
	}

	public Project2 getProject() {
		return project;
	}

	public Object getTarget() {
		return target;
	}

	private void createDiagramComponents(LanguageManager strings) {
		newDiagramCheck = new JRadioButton(strings.translate("New diagram"));
		existingCheck = new JRadioButton(strings.translate("Existing diagram"));
		ButtonGroup group = new ButtonGroup();
		group.add(newDiagramCheck);
		group.add(existingCheck);
		ItemListener enabler = new EnableStateListener(this);
		newDiagramCheck.addItemListener(enabler);
		existingCheck.addItemListener(enabler);

		nameField = new JTextField(20);
		nameGroup = new JPanel(new FlowLayout(FlowLayout.LEFT));
		nameGroup.add(new JLabel(strings.translate("Name")));
		nameGroup.add(nameField);

		controller = new JList(new DefaultListModel());
		controller.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		controller.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
				return super.getListCellRendererComponent(list, ((Diagram2) value).getName(), index, selected, focus);
			}
		});
		controller.addListSelectionListener(new SelectionChangeListener3(this));
		diagramSelector = new DiagramPreview();
		selectionGroup = new JPanel(new BorderLayout());
		JScrollPane list = new JScrollPane(controller);
		list.setPreferredSize(new Dimension(200, 150));
		selectionGroup.add(list, BorderLayout.WEST);
		selectionGroup.add(diagramSelector, BorderLayout.CENTER);
	}

	private JPanel layoutDiagramChoice(LanguageManager strings) {
		JPanel choice = new JPanel(new BorderLayout());
		choice.setBorder(BorderFactory.createTitledBorder(strings.translate("Show in")));
		JPanel newDiagram = new JPanel(new BorderLayout());
		newDiagram.add(newDiagramCheck, BorderLayout.NORTH);
		newDiagram.add(nameGroup, BorderLayout.CENTER);
		JPanel existing = new JPanel(new BorderLayout());
		existing.add(existingCheck, BorderLayout.NORTH);
		existing.add(selectionGroup, BorderLayout.CENTER);
		choice.add(newDiagram, BorderLayout.NORTH);
		choice.add(existing, BorderLayout.CENTER);
		return choice;
	}

	private JPanel createButtons(LanguageManager strings) {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		nextButton.setText(strings.translate("Next >"));
		nextButton.addActionListener(new ModeActionListener(this));
		okButton.setText(strings.translate("OK"));
		okButton.addActionListener(new SaveDiagramListener(this));
		cancelButton.setText(strings.translate("Cancel"));
		cancelButton.addActionListener(new ForwardingActionListener(this));
		buttons.add(nextButton);
		buttons.add(okButton);
		buttons.add(cancelButton);
		return buttons;
	}

	int getMode() {
		return mode;
	}

	void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Shows the page of the mode. The diagram page lists the project's analysis diagrams again;
	 * without one only a new diagram can be chosen. The options page starts from the defaults.
	 */
	void refreshState() {
		if (mode == MODE_DIAGRAM) {
			DefaultListModel diagrams = (DefaultListModel) controller.getModel();
			diagrams.clear();
			Diagram3 group = modelSource.getModel() == null ? null : modelSource.getModel().getDiagramGroup(ANALYSIS_DIAGRAM);
			Diagram2[] existing = group == null ? null : group.getDiagrams();
			if (existing != null) {
				for (Diagram2 d : existing) {
					diagrams.addElement(d);
				}
			}
			existingCheck.setEnabled(!diagrams.isEmpty());
			if (diagrams.isEmpty() || !existingCheck.isSelected()) {
				newDiagramCheck.setSelected(true);
			}
			diagramSelector.setDiagram(getSelectedDiagram());
		} else {
			resetSelection();
		}
		nameGroup.setEnabled(true);
		new EnableStateListener(this).itemStateChanged(null);
		pages.show(pagePanel, String.valueOf(mode == MODE_DIAGRAM ? MODE_DIAGRAM : MODE_OPTIONS));
		nextButton.setVisible(mode != MODE_DIAGRAM);
		okButton.setVisible(mode == MODE_DIAGRAM);
		revalidate();
		repaint();
	}

	/** No option box is ticked: there is nothing to visualize. */
	boolean isVisualizeMissing() {
		return isNoneSelected();
	}

	/** A new analysis diagram of the model, named as the name field says. */
	Diagram2 createDiagram(DiagramModel2 model) {
		Diagram2 diagram = model.createDiagram(ANALYSIS_DIAGRAM);
		if (diagram != null) {
			diagram.setName(nameField.getText().trim());
		}
		return diagram;
	}

	Diagram2 getSelectedDiagram() {
		return (Diagram2) controller.getSelectedValue();
	}

	/** Visualizes the options in the diagram, opens it and closes the dialog. */
	void openDiagram(Diagram2 diagram) {
		execute(diagram);
		EvneRenUtils.openDiagrams(this, new Diagram2[] { diagram });
		close();
	}

	/** The window the dialog is shown in takes the target's name as its title. */
	public void addNotify() {
		super.addNotify();
		Window window = SwingUtilities.getWindowAncestor(this);
		String title = LanguageManager.getInstance().formatOne("Analysis of {0}", getTargetName(target));
		if (window instanceof java.awt.Dialog) {
			((java.awt.Dialog) window).setTitle(title);
		} else if (window instanceof java.awt.Frame) {
			((java.awt.Frame) window).setTitle(title);
		}
	}

	/** Closes the dialog without visualizing anything. */
	void cancel() {
		close();
	}

	private void close() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.dispose();
		}
	}
}
