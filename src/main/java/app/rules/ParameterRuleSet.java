/*
 * Holds one parameter node and a single ParameterTypeRule. The rule is initialized in the
 * constructor, so it can record whether the node's parameter is the last child of its parent.
 * applyParameterRules then runs the rule on that node for each parameter element, clearing type
 * names in the node's type reference.
 */
package app.rules;

import java.util.ArrayList;
import java.util.Iterator;

import app.association.ParameterElement;
import app.model11.PropertyNode;

/**
 * Defines set of parameter-related rules to be applied.
 */
public class ParameterRuleSet {
  private PropertyNode parameterInfo;
  private ArrayList rules;

  public ParameterRuleSet(PropertyNode parameterInfo) {
    this.parameterInfo = parameterInfo;
    this.rules = new ArrayList(1);
    this.rules.add(new ParameterTypeRule());

    Iterator iter = rules.iterator();
    while (iter.hasNext()) {
      ParameterRule rule = (ParameterRule)iter.next();
      rule.initParameterRule(this.parameterInfo);
    }
  }

  public void applyParameterRules(ParameterElement elementParameter) {
    Iterator iter = rules.iterator();
    while (iter.hasNext()) {
      ParameterRule rule = (ParameterRule)iter.next();
      rule.applyParameterRule(this.parameterInfo, elementParameter);
    }
  }
}
