/*
 * A yes-or-no check on a model element, used to filter columns.
 */
package v.erdview;

import app.model.ModelElement3;

public interface ForeignKeyTest {
    public boolean test(ModelElement3 model);
}
