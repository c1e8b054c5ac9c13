/*
 * A marked label for a parameter cell that takes its paint, render style and text style from the
 * node that owns it.
 */
package parameter.diagram;

import java.awt.Paint;

import app.glossary2.GlossaryLinker;
import app.text.TextStyle;

class ParameterNodeRenderer extends MarkedComponent {
    final ParameterNode parameterNode;

    ParameterNodeRenderer(ParameterNode parameterNode) {
        this.parameterNode = parameterNode;
    }

    @Override
    protected Paint createPaint() {
        return parameterNode.getPaint();
    }

    @Override
    protected GlossaryLinker createRenderStyle() {
        return parameterNode.getRenderStyle();
    }

    @Override
    protected TextStyle createTextStyle() {
        return parameterNode.getTextStyle();
    }
}
