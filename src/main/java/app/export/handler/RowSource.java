/*
 * Base row source whose getTable returns null for any element and options.
 */
package app.export.handler;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class RowSource {

    protected Object[][] getTable(ModelElement3 element, ExportOptions options) {
        return null;
    } // getTable

} // RowSource
