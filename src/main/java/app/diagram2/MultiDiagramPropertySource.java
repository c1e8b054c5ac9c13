/*
 * Presents several diagrams as one property sheet. The constructor creates and attaches a
 * per-diagram source for each diagram, then adds a shared Project Management group whose entries
 * combine one holder per diagram. Queries by name fan out to the per-diagram sources: a name
 * counts only if every source has it, reads return an array of their values, and writes apply to
 * each source inside one command history group.
 */
package app.diagram2;

import java.util.ArrayList;
import java.util.List;

import app.diagram.Diagram2;
import app.ui.property.ElementAuthorEditor;
import app.model.helpers.TagBuilder;
import app.ui.undo.CommandHistory;
import app.property.ConstructedStringValueProperty;
import app.property.ElementProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class MultiDiagramPropertySource extends PropertySource {
	/**
	 * Parallel to diagramSources: index i in both arrays refers to the same diagram.
	 */
	private final Diagram2[] diagrams;
	private DiagramPropertySource[] diagramSources;
	
	public MultiDiagramPropertySource(Diagram2[] diagrams, PropertyPanel host) {
		super(host);
		super.setTitle("Diagrams");
		this.diagrams = diagrams;
		int count = diagrams.length;
		DiagramPropertySource[] temp = new DiagramPropertySource[count];

		for (int i = 0; i < count; i++) {
			Diagram2 diagram = diagrams[i];
			// The factory creates the per-diagram source, and attachDiagram builds that source's
			// own tree and listeners.
			DiagramPropertySource dps = CategoryFactory.getInstance().createCategory(diagram, host);

			dps.attachDiagram(diagram);
			temp[i] = dps;
		}
		// Assigned only after every source is attached, and before initProperties runs.
		diagramSources = temp;
		initProperties();
	}
	
	private void initProperties() {
		addProjectManagementProperties(this);
	}

	
	/**
	 * Same layout as the single-diagram group but without the time entries; each entry wraps one
	 * holder per diagram in a CompositeProperty.
	 */
	protected void addProjectManagementProperties(PropertySource ps) {
		PropertyFactory pf = PropertyFactory.getInstance();
		ElementProperty pmGroup = pf.createProperty(ps, "Project Management", "", "Group");

		if (pmGroup != null) {
			TagBuilder tb = TagBuilder.getInstance();
			addPmProperty(diagrams, "pmIterationId", "Iteration", pf, pmGroup);
			addPmProperty(diagrams, "pmPhaseId", "Phase", pf, pmGroup);
			addPmProperty(diagrams, "pmDisciplineId", "Discipline", pf, pmGroup);
			addPmProperty(diagrams, "pmVersionId", "Version", pf, pmGroup);
			addPmProperty(diagrams, "pmPriorityId", "Priority", pf, pmGroup);
			addPmProperty(diagrams, "pmStatusId", "Status", pf, pmGroup);
			addPmProperty(diagrams, "pmDifficultyId", "Difficulty", pf, pmGroup);
			// Author holders are collected in diagram order, so list position i belongs to
			// diagrams[i].
			List list = new ArrayList();
			for (int i = 0, count = diagrams.length; i < count; i++) {
				Diagram2 diagram = diagrams[i];
				list.add(new ConstructedStringValueProperty(ElementAuthorEditor.class, diagram, Diagram2.class));
			}
			CompositeProperty valueHolder = new CompositeProperty(list, "Author");
			pf.createProperty(
				pmGroup,
				tb.buildProperty((String)null, "pmAuthor", "Author"),
				"",
				"StringSelection",
				valueHolder);
		}
	}

	private void addPmProperty(Diagram2[] diagrams, String propertyName, String propertyLabel, PropertyFactory pf, Object parent) {
		TagBuilder tb = TagBuilder.getInstance();
		List list = new ArrayList();
		for (int i = 0, count = diagrams.length; i < count; i++) {
			Diagram2 diagram = diagrams[i];

			list.add(new ElementReferenceEditor(diagram, propertyName));
		}
		pf.createProperty(
			parent,
			tb.buildProperty((String)null, propertyName, propertyLabel),
			"",
			"pmModelProperty",
			new CompositeProperty(list, propertyName));
	}


	public Diagram2[] getDiagrams() {
		return diagrams;
	}

	@Override
	public Object getTarget() {
		return diagrams;
	}

	/**
	 * Accepts edits only when every diagram allows modification while locked; an empty selection
	 * accepts.
	 */
	@Override
	public boolean accepts(ElementProperty property) {
		Diagram2[] diagrams = getDiagrams();

		for (int i = 0, count = diagrams.length; i < count; i++)
			if (!diagrams[i].isAllowModifyForLocked())
				return false;
		return true;
	}

	/**
	 * Editable only when each diagram is editable; an empty selection counts as editable.
	 */
	@Override
	boolean isEditable() {
		Diagram2[] diagrams = getDiagrams();

		for (int i = 0, count = diagrams.length; i < count; i++)
			if (!diagrams[i].isEditable())
				return false;
		return true;
	}

	@Override
	protected boolean doHasValue(String name) {
		for (int i = 0, count = diagramSources.length; i < count; i++)
			if (!diagramSources[i].hasValue(name))
				return false;
		return true;
	}

	/**
	 * Each element is what the matching per-diagram source returns for the name, so index i
	 * corresponds to diagrams[i].
	 */
	@Override
	protected Object doGetValue(String name) {
		int count = diagramSources.length;
		Object[] values = new Object[count];

		for (int i = 0; i < count; i++)
			values[i] = diagramSources[i].getValue(name);
		return values;
	}

	/**
	 * The group is ended in finally, so an exception from one source still closes it; true is
	 * returned whatever each source reports.
	 */
	@Override
	protected boolean doSetValue(String name, Object value) {
		CommandHistory ch = CommandHistory.getInstance();
		ch.beginGroup("Change " + name + " of diagrams");
		try {
			for (int i = 0, count = diagramSources.length; i < count; i++)
				diagramSources[i].setValue(name, value);
		} finally {
			ch.endGroup();
		}
		return true;
	}
}
