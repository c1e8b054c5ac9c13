/*
 * Builds a fixed list of two class rules, TypeNameRule followed by TypeRule, and initializes each
 * one with the node given to the constructor. applyClassRules then runs both rules, in that order,
 * against that same node for each association mapping passed in.
 */
package app.rules;

import java.util.ArrayList;
import java.util.Iterator;

import app.association.AssociationMapping;
import app.model11.ItemNode;

/**
 * Performed when traversing type tree.
 */
public class ClassRuleSet {

  private ArrayList rules;

  private ItemNode chunkRules;

  public ClassRuleSet(ItemNode chunkRules) {
    this.chunkRules = chunkRules;
    this.rules = new ArrayList(2);
    this.rules.add(new TypeNameRule());
    this.rules.add(new TypeRule());

    Iterator iter = rules.iterator();
    while (iter.hasNext()) {
      ClassRule rule = (ClassRule)iter.next();
      rule.initClassRule(this.chunkRules);
    }
  }

  public void applyClassRules(AssociationMapping elementClass) {
    Iterator iter = rules.iterator();
    while (iter.hasNext()) {
      ClassRule rule = (ClassRule)iter.next();
      rule.applyClassRule(this.chunkRules, elementClass);
    }
  }
}
