/*
 * Holds one field node and three rules that run in a fixed order: TypeNameRule,
 * FieldVisibilityRule, then TypeRule. The constructor initializes each rule once with the node.
 * applyFieldRules runs all three against that same node for the given operation element, so a
 * later rule sees the changes made by earlier ones.
 */
package app.rules;

import java.util.ArrayList;
import java.util.Iterator;

import app.association.OperationElement;
import app.model11.MethodNode;

/**
 * Defines set of field-related rules to be applied.
 */
public class FieldRuleSet {
  private MethodNode fieldInfo;
  private ArrayList rules;

  public FieldRuleSet(MethodNode fieldInfo) {
    this.fieldInfo = fieldInfo;
    this.rules = new ArrayList(3);
    this.rules.add(new TypeNameRule());
    this.rules.add(new FieldVisibilityRule());
    this.rules.add(new TypeRule());

    Iterator iter = rules.iterator();
    while (iter.hasNext()) {
      FieldRule rule = (FieldRule)iter.next();
      rule.initFieldRule(this.fieldInfo);
    }
  }

  public void applyFieldRules(OperationElement elementField) {
    Iterator iter = rules.iterator();
    while (iter.hasNext()) {
      FieldRule rule = (FieldRule)iter.next();
      rule.applyFieldRule(this.fieldInfo, elementField);
    }
  }
}
