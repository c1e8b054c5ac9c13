package app2.cfq;

/**
 * Which flows of an element its report lists: the flows into it, the flows out of it, or none.
 */
public enum FlowKind {
    NONE, INFLOWS, OUTFLOWS
}
