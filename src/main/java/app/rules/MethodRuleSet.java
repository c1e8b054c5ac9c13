/*
 * Wraps one method node and a single VisibilityRule. The rule is initialized in the constructor,
 * so it records the node's visibility at that moment as its default. applyMethodRules then runs
 * the rule on that same node for each entity class mapper passed in.
 */
package app.rules;

import java.util.ArrayList;
import java.util.Iterator;

import app.association.EntityClassMapper;
import app.model11.TypeNode;

/**
 * Defines set of operation-related rules to be applied.
 */
public class MethodRuleSet {

  private ArrayList rules;

  private TypeNode methodRules;

  public MethodRuleSet(TypeNode methodRules) {
    this.methodRules = methodRules;
    this.rules = new ArrayList(1);
    this.rules.add(new VisibilityRule());

    Iterator iter = rules.iterator();
    while (iter.hasNext()) {
      MethodRule rule = (MethodRule)iter.next();
      rule.initMethodRule(this.methodRules);
    }
  }

  public void applyMethodRules(EntityClassMapper elementClass) {
    Iterator iter = rules.iterator();
    while (iter.hasNext()) {
      MethodRule rule = (MethodRule)iter.next();
      rule.applyMethodRule(this.methodRules, elementClass);
    }
  }
}
