/*
 * Predicate that accepts every element; the trigger pane installs it when its trigger mode
 * resolves to 1.
 */
package app.grid2;

import app.model.ModelElement3;

class AlwaysAcceptStrategy implements ItemPredicate
{
    final TriggerPane owner;
    AlwaysAcceptStrategy(TriggerPane owner)
    {
        this.owner = owner;
    }
    public boolean accept(ModelElement3 element) { return true; }
}
