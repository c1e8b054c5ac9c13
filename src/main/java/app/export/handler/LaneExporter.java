/*
 * Reports BPLane as the only child type, whatever element is passed in.
 */
package app.export.handler;

import app.model.ModelElement3;

public class LaneExporter extends ModelInfoBuilder {

    @Override
    protected String[] getChildTypes(ModelElement3 element) {
        return new String[] { "BPLane" };
    } // getChildTypes

} // LaneExporter
