/*
 * Creates a "BPLoopStandard" element, cast to StandardLoop, from its XML with its name, loop
 * condition, loop counter, loop maximum, test time and extension properties. resolveReferences
 * applies the extension properties again after creation. It reads the same condition and counter
 * as MultiInstanceLoopMapper but builds no nested ordering.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.StandardLoop;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class StandardLoopMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        StandardLoop loop = (StandardLoop) createForHandle(elementModel, "BPLoopStandard", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, loop, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            XmlElement conditionChild= modelExtension.getChild("loopCondition", 0);
            if (conditionChild != null) {
                String value= conditionChild.getAttribute("value", null);
                if (value != null) {
                    loop.setLoopCondition(value);
                }
            }
            // A loopCounter or loopMaximum child that is present without a value falls back to the
            // loop's default, so that value is reset; an absent child leaves it alone.
            XmlElement counterChild= modelExtension.getChild("loopCounter", 0);
            if (counterChild != null) {
                loop.setLoopCounter(counterChild.getIntAttribute("value", loop.getDefaultLoopCounter()));
            }
            XmlElement maximumChild= modelExtension.getChild("loopMaximum", 0);
            if (maximumChild != null) {
                loop.setLoopMaximum(maximumChild.getIntAttribute("value", loop.getDefaultLoopMaximum()));
            }
            // The two arrays pair by index, so a testTime of "Before" maps to 0 and "After" to 1.
            // The arrays must stay the same length and in matching order.
            String[] elementScale= new String[] {"Before", "After"};
            int[] modelScale= new int[] {0, 1};
            TaskMapper.copyEnumProperty(loop, "testTime", modelExtension, "testTime", elementScale, modelScale);
            PropertyExporter.importProperties(elementModel, modelExtension, loop, context);
        }
        return loop;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement elementModel= getElementModel();
        ModelElement3 loopElement= getElement();
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        // Nothing is applied when there is no extension child.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, loopElement, context);
        }
    }
}
