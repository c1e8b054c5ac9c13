package app.diagram10;

import document.bit.BreakElement;

/**
 * A block of a report template ("MetaModelElementSection") whose children render once for each
 * value the enclosing group hands it; the iterate blocks of this package build on it.
 */
public class IterateBlock extends BreakElement {
}
