package app.rulefamily;

import java.util.ArrayList;
import java.util.List;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The rule families a decision diagram shows, in the order of their shapes, each once; update
 * writes a family's name and rules back to its element, and adds a family that the diagram lacks
 * to the model and the diagram.
 */
public class RuleFamilyModel {

	private Diagram2 diagram;
	private final List<RuleFamily> families = new ArrayList<RuleFamily>();

	public void load(Diagram2 diagram) {
		this.diagram = diagram;
		families.clear();
		for (DiagramElement shape : diagram.getElements()) {
			ModelElement3 element = shape.getModelElement();
			if (element != null && RuleElementTypes.FAMILY.equals(element.getModelType()) && findFamily(element) == null) {
				families.add(new RuleFamily(element));
			}
		}
	}

	public RuleFamily[] getFamilies() {
		return families.toArray(new RuleFamily[families.size()]);
	}

	/** The family of the element, or null where the diagram shows no such family. */
	public RuleFamily findFamily(ModelElement3 element) {
		for (RuleFamily family : families) {
			if (family.element == element) {
				return family;
			}
		}
		return null;
	}

	public ValidationResult update(RuleFamily family) {
		ValidationResult result = new ValidationResult();
		if (family.element == null) {
			ModelRepository2 repository = diagram.getDiagramModel().getProject().getModelRepository();
			family.element = repository.createElement(RuleElementTypes.FAMILY, family.getName());
			DiagramElement shape = diagram.createShape(RuleElementTypes.FAMILY);
			shape.setModelElement(family.element);
			families.add(family);
			result.add("Rule family " + family.getName() + " was added to diagram " + diagram.getName());
		}
		ModelElement3 element = family.element;
		if (family.getName() != null) {
			element.setName(family.getName());
		}
		for (ModelElement3 row : element.toChildrenArray(RuleFamily.RULE)) {
			element.removeChild(row);
		}
		RuleDefinition[] rules = family.getRules();
		if (rules != null) {
			for (RuleDefinition rule : rules) {
				if (rule.getName() == null || rule.getName().isEmpty()) {
					result.add("A rule of " + element.getName() + " has no name");
				}
				ModelElement3 row = element.createChild(RuleFamily.RULE, rule.getName());
				row.setModelPropertyAsString("conclusion", rule.getConclusion());
				row.setModelPropertyAsString("description", rule.getDescription());
				if (rule.getEntries() != null) {
					for (EntryValue entry : rule.getEntries()) {
						if (entry != null && entry.getCondition() != null) {
							ModelElement3 cell = row.createChild(RuleFamily.ENTRY);
							cell.setModelPropertyAsString("condition", entry.getCondition().getId());
							cell.setModelPropertyAsString("value", entry.getValue());
							cell.setModelPropertyAsString("remark", entry.getRemark());
						}
					}
				}
			}
		}
		return result;
	}

	/** The model type of a rule family. */
	static final class RuleElementTypes {
		static final String FAMILY = "DMRuleFamily";
	}
}
