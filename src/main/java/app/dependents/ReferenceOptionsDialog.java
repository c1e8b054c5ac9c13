/*
 * Options dialog for a set of model elements. It adds seven checkboxes that choose which relation
 * kinds to include, laid out in two rows around the superclass's own options. On execute it reads
 * every box, packs the states into a FlagSet and runs a RelationshipOptionsTask for the project
 * and models on the given diagram.
 */
package app.dependents;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.ui.menu.FlagBuilder;
import app.ui.menu.FlagSet;
import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Diagram2;

public class ReferenceOptionsDialog extends OptionsDialog
{
	private JCheckBox relationshipBox;
	private JCheckBox referenceBox;
	private JCheckBox compositeBox;
	private JCheckBox parentChildBox;
	private JCheckBox viewParentChildBox;
	private JCheckBox viewBox;
	private JCheckBox subDiagramBox;
	/**
	 * Kept to hand to the task; the same array is also given to the superclass constructor.
	 */
	private ModelElement3 models[];

	@Override
	protected void createComponents(LanguageManager strings)
	{
		// The superclass controls are created first; the ordered box and the abstract and ordered
		// states used later come from there.
		super.createComponents(strings);
		referenceBox = new JCheckBox(strings.translate("Reference"));
		referenceBox.setMnemonic('f');

		parentChildBox = new JCheckBox(strings.translate("Parent-child"));
		parentChildBox.setMnemonic('a');
		createViewParentChildBox(strings);
		subDiagramBox = new JCheckBox(strings.translate("Sub-diagram"));
		subDiagramBox.setMnemonic('b');
		relationshipBox = new JCheckBox(strings.translate("Relationship"));
		relationshipBox.setMnemonic('l');
		compositeBox = new JCheckBox(strings.translate("Composited model properties"));
		compositeBox.setMnemonic('m');
		viewBox = new JCheckBox(strings.translate("View"));
		viewBox.setMnemonic('v');
	}

	private void createViewParentChildBox(LanguageManager strings)
	{
		String label = strings.translate("View Parent-child");
		JCheckBox viewParentChildBox1 = new JCheckBox(label);
		viewParentChildBox1.setMnemonic('i');
		viewParentChildBox = viewParentChildBox1;
	}

	@Override
	protected boolean isNoneSelected()
	{
		// True only if the superclass reports nothing selected and all seven boxes here are clear.
		return super.isNoneSelected() && !referenceBox.isSelected() && !parentChildBox.isSelected() && !viewParentChildBox.isSelected() && !subDiagramBox.isSelected() && !relationshipBox.isSelected()
				&& !compositeBox.isSelected() && !viewBox.isSelected();
	}

	public ReferenceOptionsDialog(Project2 project, ModelElement3 models[])
	{
		super(models, project);
		this.models = models;
	}

	@Override
	protected void resetSelection()
	{
		super.resetSelection();
		// Default state: every box except View Parent-child starts selected.
		parentChildBox.setSelected(true);
		viewParentChildBox.setSelected(false);
		referenceBox.setSelected(true);
		relationshipBox.setSelected(true);
		compositeBox.setSelected(true);
		subDiagramBox.setSelected(true);
		viewBox.setSelected(true);
	}

	@Override
	protected void execute(Diagram2 diagram)
	{
		// Flags are read when execute runs, so the task sees the boxes as they are at that moment.
		diagram.runTask("0AnMlEls", new RelationshipOptionsTask(getProject(), models, buildOptions()));
	}

	private FlagSet buildOptions()
	{
		boolean abstractSelected = isAbstractSelected();
		boolean referenceSelected = referenceBox.isSelected();
		boolean parentChildSelected = parentChildBox.isSelected();
		boolean viewParentChildSelected = viewParentChildBox.isSelected();
		boolean subDiagramSelected = subDiagramBox.isSelected();
		boolean relationshipSelected = relationshipBox.isSelected();
		boolean orderedSelected = isOrderedSelected();
		boolean viewSelected = viewBox.isSelected();
		boolean compositionSelected = compositeBox.isSelected();

		// Box states map to builder flags by position rather than by name: Reference sets static,
		// Parent-child final, View Parent-child visible, Sub-diagram read-only, Relationship
		// derived, View unique and Composited model properties transient, while abstract and
		// ordered come from the superclass. Whatever reads the FlagSet must use the same pairing.
		FlagBuilder builder = new FlagBuilder();

		builder.withAbstract(abstractSelected);
		builder.withStatic(referenceSelected);
		builder.withFinal(parentChildSelected);
		builder.withVisible(viewParentChildSelected);
		builder.withReadOnly(subDiagramSelected);
		builder.withDerived(relationshipSelected);
		builder.withOrdered(orderedSelected);
		builder.withUnique(viewSelected);
		builder.withTransient(compositionSelected);

		return builder.build();
	}

	@Override
	protected void layoutOptions(JPanel container)
	{
		JPanel panel1 = new JPanel();
		panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
		JPanel panel2 = new JPanel();
		panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The superclass places its own options into the first row, ahead of the four boxes added
		// after it.
		super.layoutOptions(panel1);
		panel1.add(referenceBox);
		panel1.add(parentChildBox);
		panel1.add(viewParentChildBox);
		panel1.add(subDiagramBox);

		panel2.add(relationshipBox);
		// The ordered box belongs to the superclass but is placed in the second row here.
		panel2.add(getOrderedBox());
		panel2.add(viewBox);
		panel2.add(compositeBox);
		// The two rows are stacked vertically.
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.add(panel1);
		container.add(panel2);
	}

	@Override
	protected String getTargetName(Object object)
	{
		ModelElement3[] selectedModels = (ModelElement3[])object;
		// Expects a non-empty ModelElement3 array and names only its first element; an empty array
		// throws ArrayIndexOutOfBoundsException.
		return selectedModels[0].getNickname();
	}
}
