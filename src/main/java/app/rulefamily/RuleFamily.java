package app.rulefamily;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;

/**
 * The decision table of a rule family element ("DMRuleFamily"): its conditions are its
 * "DMCondition" children, in order (one with conditions of its own is a compound condition); its
 * rules are its "DMConclusionValue" children, each named after the rule, with the properties
 * "conclusion" and "description" and a "DMConditionCell" child an entry ("value", "remark" and the
 * id of its "condition"). A family read from the model keeps its element; one made anew has none
 * until the model adds it.
 */
public class RuleFamily {

	static final String CONDITION = "DMCondition";
	static final String RULE = "DMConclusionValue";
	static final String ENTRY = "DMConditionCell";

	ModelElement3 element;
	private String id;
	private String name;
	private Condition[] conditions;
	private RuleDefinition[] rules;

	public RuleFamily() {
	}

	RuleFamily(ModelElement3 element) {
		this.element = element;
		this.id = element.getId();
		this.name = element.getName();
		this.conditions = conditionsOf(element);
		this.rules = readRules(element, conditions);
	}

	static Condition[] conditionsOf(ModelElement3 owner) {
		List<Condition> list = new ArrayList<Condition>();
		for (ModelElement3 child : owner.toChildrenArray(CONDITION)) {
			list.add(child.toChildrenArray(CONDITION).length > 0 ? new CompoundCondition(child) : new Condition(child));
		}
		return list.toArray(new Condition[list.size()]);
	}

	private static RuleDefinition[] readRules(ModelElement3 family, Condition[] conditions) {
		List<RuleDefinition> list = new ArrayList<RuleDefinition>();
		for (ModelElement3 row : family.toChildrenArray(RULE)) {
			RuleDefinition rule = new RuleDefinition();
			rule.setName(row.getName());
			rule.setConclusion(row.getModelPropertyAsString("conclusion"));
			rule.setDescription(row.getModelPropertyAsString("description"));
			ModelElement3[] cells = row.toChildrenArray(ENTRY);
			EntryValue[] entries = new EntryValue[conditions.length];
			for (int i = 0; i < conditions.length; i++) {
				entries[i] = new EntryValue();
				entries[i].setCondition(conditions[i]);
				for (ModelElement3 cell : cells) {
					if (conditions[i].getId().equals(cell.getModelPropertyAsString("condition"))) {
						entries[i].setValue(cell.getModelPropertyAsString("value"));
						entries[i].setRemark(cell.getModelPropertyAsString("remark"));
					}
				}
			}
			rule.setEntries(entries);
			list.add(rule);
		}
		return list.toArray(new RuleDefinition[list.size()]);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Condition[] getConditions() {
		return conditions;
	}

	public RuleDefinition[] getRules() {
		return rules;
	}

	public void setRules(RuleDefinition[] rules) {
		this.rules = rules;
	}
}
