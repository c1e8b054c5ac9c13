/*
 * Cell filter for the parameter diagram that accepts every model element, so no parameter is left
 * out.
 */
package parameter.diagram;

import app.cellview.CellFilter;
import app.model.ModelElement3;

class ParameterFilter implements CellFilter {
    final ParameterDiagram parameterDiagram;

    ParameterFilter(ParameterDiagram parameterDiagram) {
        this.parameterDiagram = parameterDiagram;
    }

    public boolean accepts(ModelElement3 m) {
        return true;
    }
}
