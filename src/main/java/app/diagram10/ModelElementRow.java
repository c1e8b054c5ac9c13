package app.diagram10;

import document.bit.Row2;

/**
 * A table row of a report template ("MetaModelElementRow"), whose cells show the model element the
 * row is given.
 */
public class ModelElementRow extends Row2 {
}
