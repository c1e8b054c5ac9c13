/*
 * Reads an interaction occurrence's name, return value, frame, attribute, arguments and duration
 * constraint from the XMI extension in two passes that InteractionHandler drives. loadFromXmi
 * stores the return value directly and keeps the frame and attribute ids. It collects argument
 * ids, creating inline arguments as owned elements first and recording their new ids. It also
 * creates any duration constraint under the durationConstraint property. resolveReferences, called
 * from the owner's finish, looks those ids up in the context and sets refersTo, attribute, the
 * arguments collection and the composite durationConstraint.
 */
package xmi.behavior;

import java.util.Iterator;

import importer.core.NameList;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;

/**
 * A class to import SequenceDiagram InteractionOccurrence.
 */
class InteractionOccurrenceHandler implements FragmentHandler
{
    
    /**
     * resolveReferences uses this to read the owner's handle again.
     */
    final InteractionHandler owner;
    /**
     * frameId, attributeId and argumentIds are filled in loadFromXmi and looked up in
     * resolveReferences. Null means the matching tag was absent or carried no value.
     */
    private String frameId;
    private String attributeId;
    private NameList argumentIds;
    
    /**
     * Constructor
     * @param owner the current importer's owner 
     */
    InteractionOccurrenceHandler(InteractionHandler owner)
    {
        this.owner = owner;
    }

    /**
     * 
     * @see FragmentHandler#loadFromXmi(XmlElement, ModelElement3, DiagramContext)
     */
    public void loadFromXmi(XmlElement handle, ModelElement3 element, DiagramContext context)
    {
        XmiPropertyReader.readName(handle, element, context);
        XmlElement ext = ImportUtils.getExtension(handle);
        if (ext != null)
        {
            XmlElement retVal = ext.getChild("returnValue", 0);
            if (retVal != null)
            {
                String retValStr = retVal.getAttribute("xmi.value", (String) null);
                // A returnValue tag without xmi.value stores null as the return value.
                element.setModelPropertyAsString("returnValue", retValStr);
            }
            XmlElement frame = ext.getChild("frame", 0);
            if (frame != null)
            {
                frameId = frame.getAttribute("xmi.value", (String) null);
            }
            XmlElement att = ext.getChild("attribute", 0);
            if (att != null)
            {
                attributeId = att.getAttribute("xmi.value", (String) null);
            }
            XmlElement args = ext.getChild("arguments", 0);
            Iterator iter;
            // argumentIds is created only when at least one argument child exists. Otherwise
            // resolveReferences leaves the arguments untouched.
            if (args != null && (iter = args.getChildrenNamed("argument")) != null && iter.hasNext())
            {
                argumentIds = new NameList();
                XmiImporter loader = context.getRepository();
                ModelProperty argsProp = element.getModelPropertyByName("arguments");
                while (iter.hasNext())
                {
                    XmlElement argument = (XmlElement) iter.next();
                    // An argument with xmi.idref points to an element defined elsewhere. One
                    // without it is an inline definition.
                    String argumentIdr = argument.getAttribute("xmi.idref", (String) null);
                    if (argumentIdr != null)
                    {
                        argumentIds.addName(argumentIdr);
                    } 
                    else
                    {
                        // The inline argument is created now under the arguments property. Its new
                        // id is recorded so that both kinds of argument are resolved the same way
                        // later.
                        ElementBuilder builder = loader.resolveOwnedElement(argument, element, argsProp,
                                context);
                        argumentIds.addName(builder.getElement().getId());
                    }
                }
            }
            XmlElement duration = ext.getChild("durationConstraint", 0);
            if (duration != null)
            {
                XmlElement durElement = duration.getChildAt(0);
                if (durElement != null)
                {
                    XmiImporter loader = context.getRepository();
                    ModelProperty prop = element.getModelPropertyByName("durationConstraint");
                    // Only the first child of durationConstraint is created. It is attached
                    // through the durationConstraint property with no owner element.
                    loader.resolveOwnedElement(durElement, null, prop, context);
                }
            }
        }
    }
    
    /**
     * 
     * @see FragmentHandler#resolveReferences(ModelElement3, DiagramContext)
     */
    public void resolveReferences(ModelElement3 element, DiagramContext context)
    {
        // The extension is read again from the owner's handle because only ids were kept from
        // loadFromXmi; it may be missing, as when the element type came from a stereotype.
        XmlElement handle = owner.getHandle();
        XmlElement ext = ImportUtils.getExtension(handle);
        ModelElement3 me = null;
        if (frameId != null)
        {
            // refersTo gets the frame found by id, or null when there is no frame id or the id is
            // not found.
            me = context.findModel(frameId);
        } 
        // always set it -- if not used, set to null.
        element.setModelPropertyAsMetaModelElement("refersTo", me);
        if (attributeId != null)
        {
            me = context.findModel(attributeId);
        } else
        {
            // me must be reset here, because it still holds the frame from the lookup above.
            me = null;
        }
        // always set it -- if not used, set to null.
        element.setModelPropertyAsMetaModelElement("attribute", me);
        if (argumentIds != null)
        {
            String[] names = argumentIds.getNames();
            int len = names == null ? 0 : names.length;
            // Found arguments are appended to any existing arguments collection. A new
            // ModelElementList is set on the element only when none exists.
            ModelElementCollection args = element.getModelPropertyAsMetaModelElementCollection("arguments");
            if (args == null)
            {
                args = new ModelElementList();
                element.setModelPropertyAsMetaModelElementCollection("arguments", args);
            }
            for (int i = 0; i < len; i++)
            {
                // Ids that are not found are skipped. For example, ids {"a1","a2"} with only a1 in
                // the context add only a1 to arguments.
                me = context.findModel(names[i]);
                if (me != null)
                {
                    args.addMetaModelElement(me);
                }
            }
        }
        // ext is checked for null because the handle may lack an extension, in which case the
        // duration constraint is left unset.
        XmlElement duration = ext == null ? null : ext.getChild("durationConstraint", 0);
        if (duration != null)
        {
            XmlElement durElement = duration.getChildAt(0);
            if (durElement != null)
            {
                // The constraint created in loadFromXmi is found again by the xmi.id of the same
                // first child handle and is set as a composite property.
                element.setModelPropertyAsCompositeMetaModelElement("durationConstraint", context.findModel(durElement
                        .getAttributeValue("xmi.id")));
            }
        }
    }
}
