package app.dependents;

/**
   This interface encapsulates conditions used to select subsets of a
   panel collection.
*/
interface PanelPredicate {
    /**
       Checks whether the panel meets a condition.
       @param v the panel.
       @return true if the panel meets the condition.
    */
    boolean accepts(DiagramView2 v);
}
