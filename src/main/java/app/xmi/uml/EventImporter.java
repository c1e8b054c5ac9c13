/*
 * Imports UML event elements as model events whose type is chosen from the XMI tag. prepare sets
 * eventType from the tag, resolves the parameter children ahead of the event and, for signal
 * events, resolves the signal found in an XMI extension. createCore creates the event, attaches
 * the parameters as owned elements and adds change, time or signal data. resolveReferences then
 * sets the event's "signal" property by looking the signal up through its xmi.id. createCore and
 * resolveReferences both read eventType, so they depend on prepare having run for the same handle
 * first. Otherwise they see the constructor's "Event" or the previous handle's type.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.lifeline.ModelElementImporter;
import xmi.tags.ExtenderChecker;

public class EventImporter extends ModelElementImporter
{
    /**
     * Model type name to create, set from the handle's tag in prepare and read by the later steps.
     */
    private String eventType;

    public EventImporter()
    {
        eventType = "Event";
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
        // Reset for each handle so that a previous handle's type does not carry over. A tag
        // outside the four listed, such as a plain UML:Event, keeps "Event".
        eventType = "Event";

        String elementType = handle.getTagName();
        if(elementType.equals("UML:CallEvent"))
            eventType = "EventTypeCall";
        else
        if(elementType.equals("UML:ChangeEvent"))
            eventType = "EventTypeChange";
        else
        if(elementType.equals("UML:TimeEvent"))
            eventType = "EventTypeTime";
        else
        if(elementType.equals("UML:SignalEvent"))
            eventType = "EventTypeSignal";

        // Parameters are resolved here before the event exists; linkParameters walks the same
        // children later and attaches them to the event.
        importParameters(handle, context);
        if(eventType.equals("EventTypeSignal"))
            importSignalTrigger(handle, context);
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 event = createForHandle(handle, eventType, UseCaseXmiReader.readName(handle), context, parent, property, this);
        UseCaseXmiReader.importName(handle, event, context);
        linkParameters(handle, event, context);

        // Only change, time and signal events get extra data; a call event gets just its name and
        // parameters.
        if(eventType.equals("EventTypeChange"))
            importChangeExpression(handle, event, context);
        else
        if(eventType.equals("EventTypeTime"))
            importWhen(handle, event, context);
        else
        if(eventType.equals("EventTypeSignal"))
            linkSignalTrigger(handle, event, context);

        return(event);
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        if(eventType.equals("EventTypeSignal"))
            linkSignal(context);
    }

    private void importParameters(XmlElement handle, DiagramContext context)
    {
        // Calls resolveElement for each child of the UML:Event.parameter wrapper. With no wrapper
        // or no children, nothing happens.
        XmlElement parameterList = handle.getChild("UML:Event.parameter", 0);
        if (parameterList != null)
        {
            Iterator parameters = parameterList.children();
            if (parameters != null)
            {
                XmiImporter repository = context.getRepository();
                while (parameters.hasNext())
                {
                    XmlElement parameter = (XmlElement) parameters.next();
                    repository.resolveElement(parameter, context);
                }
            }
        }
    }

    private void linkParameters(XmlElement handle, ModelElement3 event, DiagramContext context)
    {
        // Walks the same parameter children as importParameters, but now with the event as owner
        // and a null property, so each parameter is attached to the event.
        XmlElement parameterList = handle.getChild("UML:Event.parameter", 0);
        if (parameterList != null)
        {
            Iterator parameters = parameterList.children();
            if (parameters != null)
            {
                XmiImporter repository = context.getRepository();
                while (parameters.hasNext())
                {
                    XmlElement parameter = (XmlElement) parameters.next();
                    repository.resolveOwnedElement(parameter, event, null, context);
                }
            }
        }
    }

    /**
     * The body is set only when both the "UML:ChangeEvent.changeExpression" child and a
     * "UML:BooleanExpression" inside it are present.
     */
    private void importChangeExpression(XmlElement handle, ModelElement3 event, DiagramContext context)
    {
        XmlElement changeExpression = handle.getChild("UML:ChangeEvent.changeExpression", 0);
        if(changeExpression != null)
        {
            XmlElement expression = changeExpression.getChild("UML:BooleanExpression", 0);
            if(expression != null)
            {
                String body = expression.getValue("body");
                event.setModelPropertyAsString("changeExpression", body);
            }
        }
    }

    /**
     * The body is set only when both the "UML:TimeEvent.when" child and a "UML:TimeExpression"
     * inside it are present.
     */
    private void importWhen(XmlElement handle, ModelElement3 event, DiagramContext context)
    {
        XmlElement when = handle.getChild("UML:TimeEvent.when", 0);
        if(when != null)
        {
            XmlElement expression = when.getChild("UML:TimeExpression", 0);
            if(expression != null)
            {
                String body = expression.getValue("body");
                event.setModelPropertyAsString("when", body);
            }
        }
    }

    // Only the first supported XMI extension is read; the signal falls back to the one under "signalEvent".
    private void importSignalTrigger(XmlElement handle, DiagramContext context)
    {
        // The loop stops after the first supported extension even when it yields no signal, and
        // unsupported extensions are passed over. The "signalEvent" fallback is consulted only
        // when a "signalTrigger" child exists but has no "signal"; without "signalTrigger", no
        // signal is resolved.
        boolean importedSignal = false;
        Iterator extensions = handle.childrenNamed("XMI.extension");
        if(extensions != null)
        {
            XmlElement extension;
            do
            {
                if(importedSignal || !extensions.hasNext())
                    break;
                extension = (XmlElement)extensions.next();
                if(ExtenderChecker.isSupportedExtension(extension))
                {
                    importedSignal = true;
                    XmlElement signalTrigger = extension.getChild("signalTrigger", 0);
                    XmlElement signal = null;
                    if(signalTrigger != null)
                    {
                        signal = signalTrigger.getChild("signal", 0);
                        if(signal == null)
                        {
                            XmlElement signalEvent = extension.getChild("signalEvent", 0);
                            if(signalEvent != null)
                                signal = signalEvent.getChild("signal", 0);
                        }
                    }
                    if(signal != null)
                        context.getRepository().resolveElement(signal, context);
                }
            } while(true);
        }
    }

    private void linkSignalTrigger(XmlElement handle, ModelElement3 event, DiagramContext context)
    {
        // Uses the same extension search as importSignalTrigger, but places the found signal into
        // the event's "signal" property, with no owner element.
        boolean importedSignal = false;
        Iterator extensions = handle.childrenNamed("XMI.extension");
        if(extensions != null)
        {
            XmlElement extension;
            do
            {
                if(importedSignal || !extensions.hasNext())
                    break;
                extension = (XmlElement)extensions.next();
                if(ExtenderChecker.isSupportedExtension(extension))
                {
                    importedSignal = true;
                    XmlElement signalTrigger = extension.getChild("signalTrigger", 0);
                    XmlElement signal = null;
                    if(signalTrigger != null)
                    {
                        signal = signalTrigger.getChild("signal", 0);
                        if(signal == null)
                        {
                            XmlElement signalEvent = extension.getChild("signalEvent", 0);
                            if(signalEvent != null)
                                signal = signalEvent.getChild("signal", 0);
                        }
                    }
                    if(signal != null)
                    {
                        XmiImporter repository = context.getRepository();
                        repository.resolveOwnedElement(signal, null, event.getModelPropertyByName("signal"), context);
                    }
                }
            } while(true);
        }
    }

    private void linkSignal(DiagramContext context)
    {
        boolean importedSignal;
        XmlElement handle;
        ModelElement3 event;
        Iterator extensions;
        // Handle and element come from the base class, which ties this step to the handle that
        // createCore processed.
        handle = super.getHandle();
        event = super.getElement();
        importedSignal = false;
        extensions = handle.childrenNamed("XMI.extension");
        if(extensions != null)
        {
            XmlElement extension;
            do
            {
                if(importedSignal || !extensions.hasNext())
                    break;
                extension = (XmlElement)extensions.next();
                if(ExtenderChecker.isSupportedExtension(extension))
                {
                    importedSignal = true;
                    XmlElement signalTrigger = extension.getChild("signalTrigger", 0);
                    XmlElement signal = null;
                    if(signalTrigger != null)
                    {
                        signal = signalTrigger.getChild("signal", 0);
                        if(signal == null)
                        {
                            XmlElement signalEvent = extension.getChild("signalEvent", 0);
                            if(signalEvent != null)
                                signal = signalEvent.getChild("signal", 0);
                        }
                    }
                    if(signal != null)
                    {
                        // The signal is looked up by its own xmi.id rather than an idref, so the
                        // "signal" property is set only when that id matches a model already
                        // created.
                        String xmiId = signal.getAttribute("xmi.id");
                        ModelElement3 signalElement = context.findModel(xmiId);
                        if(signalElement != null)
                            event.setModelPropertyAsMetaModelElement("signal", signalElement);
                    }
                }
            } while(true);
        }
    }
}
