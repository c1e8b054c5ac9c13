/*
 * Groups five filtered sets for conditions, actions, rules and their values, all limited by the
 * same shared allowed-name set.
 */
package app.rules.sync;

import java.util.Set;

class FilteredSets {

    final Set<String> conditions;
    final Set<String> actions;
    final Set<String> rules;
    final Set<String> conditionValues;
    final Set<String> actionValues;

    public FilteredSets(Set<String> allowed) {
        this.conditions = new FilteredSet(allowed);
        this.actions = new FilteredSet(allowed);
        this.rules = new FilteredSet(allowed);
        this.conditionValues = new FilteredSet(allowed);
        this.actionValues = new FilteredSet(allowed);
    }
}
