/*
 * Imports a time message. createCore creates and names the element. Later, resolveReferences reads
 * the startTime and endTime attribute ids from the kept handle and sets the message's start and
 * end to the TimeInstance models the context finds for them.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimeAware;
import app.model.TimeInstance;
import app.model.TimeMessage;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class TimeMessageHandler extends AbstractElementMapper implements TimeAware, XmiTagNames, UmlXmiTags {

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {

    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {

        // The created element is cast to TimeMessage here, and resolveReferences makes the same
        // cast on getElement.
        TimeMessage element = (TimeMessage) createForHandle(handle, "TimeMessage", XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);

        XmiPropertyIo.importName(handle, element, context);

        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

        TimeMessage message = (TimeMessage) getElement();
        XmlElement handle = getHandle();

        String startTimeId = handle.getAttributeOrDefault("startTime", null);
        if (startTimeId != null) {
            ModelElement3 startTime = context.findModel(startTimeId);
            // Only TimeInstance targets are accepted; a missing or other model leaves the time
            // unset.
            if (startTime != null && startTime instanceof TimeInstance)
                message.setStartTime((TimeInstance) startTime);
        }

        // The end time follows the same rule as the start time.
        String endTimeId = handle.getAttributeOrDefault("endTime", null);
        if (endTimeId != null) {
            ModelElement3 endTime = context.findModel(endTimeId);
            if (endTime != null && endTime instanceof TimeInstance)
                message.setEndTime((TimeInstance) endTime);
        }
    }
}
