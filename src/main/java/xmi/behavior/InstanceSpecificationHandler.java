package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import xmi.element.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.model.ValueSpecification;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.InstanceSpecProvider;
import app.model.InstanceSpecElement;
import app.model.Slot;
import app.model.SlotCollection;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;
import app.xml.XmlElement;

/**
 * The type of importer for <code>InstanceSpecification</code> elements.
 */
public class InstanceSpecificationHandler extends ModelElementImporter implements InstanceSpecProvider, ExtensionTags
{
    /**
     * Expected override from ModelElementImporter. Loads a child collection and resolves each child element. This sort
     * of importing is usually already handled recursively in {@link #createCore(XmlElement,ModelElement3,ModelProperty,DiagramContext)
     * createCore} if elements are "inline ", meaning they are found somewhere in the parent element's attributes or
     * data. However, in this particular case, there is no way to inline the "Slot" elements into the tag; therefore, a
     * reference to the Slot elements must be stored -- this is in the finish method {@link #finish(DiagramContext)
     * finish}; however, to do this the elements themselves need to be resolved BEFORE the create method occurs -- this
     * method accomplishes that task.
     * 
     * @param handle -
     *            Handle for the instance specification element.
     * @param context -
     *            DiagramContext for creating the new model element.
     */
    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context)
    {
        // Resolving the slot children here, before createCore, is what lets finish later find them
        // by xmi.id through findModel.
        XmiImporter loader = context.getRepository();
        XmlElement slotsHandle = handle.getChild("slots", 0);
        Iterator childIter;
        // The hasNext check makes an empty slots element a no-op, same as a missing one.
        if (slotsHandle != null && (childIter = slotsHandle.getChildren()) != null && childIter.hasNext())
        {
            while (childIter.hasNext())
            {
                XmlElement childHandle = (XmlElement) childIter.next();
                loader.resolveElement(childHandle, context);
            }
        }
    }

    /**
     * Expected override.
     */
    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty targetProp,
            DiagramContext context)
    {
        // The cast assumes the repository creates an InstanceSpecElement for the
        // InstanceSpecification type; any other type would throw here.
        InstanceSpecElement element = (InstanceSpecElement) createForHandle(handle, "InstanceSpecification",
                XmiPropertyReader.peekName(handle), context, owner, targetProp, this);
        XmiPropertyReader.readName(handle, element, context);
        XmiPropertyReader.readVisibility(handle, element);

        XmiImporter importer = context.getRepository();

        // handle the slots, which point to Slot elements.
        XmlElement slotsHandle = handle.getChild("slots", 0);
        if (slotsHandle != null)
        {
            ModelProperty slotsProp = element.getModelPropertyByName("slots");
            // Unlike loadDiagram, this does not guard against getChildren returning null.
            Iterator childIter = slotsHandle.getChildren();
            while (childIter.hasNext())
            {
                XmlElement childHandle = (XmlElement) childIter.next();
                // Slots are created with no owner but attached through the slots property, so
                // containment comes from that property rather than an owner.
                importer.resolveOwnedElement(childHandle, null, slotsProp, context);
            }
        }

        // handle the specification, which is a link to a ValueSpecification element.
        XmlElement specHandle = handle.getChild("specification", 0);
        if (specHandle != null)
        {
            // Only the first child of specification is treated as the inline ValueSpecification;
            // further children are ignored.
            XmlElement childHandle = specHandle.getChildAt(0);
            if (childHandle != null)
            {
                ModelProperty specProp = element.getModelPropertyByName("specification");
                ElementBuilder specBuilder = context.getRepository().resolveOwnedElement(childHandle, null, specProp,
                        context);
                // A resolved element that is not a ValueSpecification is left owned by the
                // property but not set as the specification.
                if (specBuilder != null && specBuilder.getElement() instanceof ValueSpecification)
                {
                    element.setSpecification((ValueSpecification) specBuilder.getElement());
                }
            }
        }

        return element;
    }

    /**
     * Expected override.
     */
    @Override
    protected void finish(DiagramContext context)
    {
        XmlElement handle = super.getHandle();
        InstanceSpecElement element = (InstanceSpecElement) getElement();

        // handle the slots, which point to Slot elements.
        XmlElement slotsHandle = handle.getChild("slots", 0);
        Iterator childIter;
        if (slotsHandle != null && (childIter = slotsHandle.getChildren()) != null && childIter.hasNext())
        {
            // Slots are linked by their own xmi.id, not an idref, because they were resolved
            // inline under this element earlier.
            ModelElementCollection slots = element.getSlots(true);
            while (childIter.hasNext())
            {
                XmlElement childHandle = (XmlElement) childIter.next();
                // the xmi.id of the Slot entries is used as a reference.
                String childId = childHandle.getAttribute("xmi.id", (String) null);
                if (childId != null)
                {
                    ModelElement3 meChild = context.findModel(childId);
                    if (meChild instanceof Slot)
                    {
                        slots.addMetaModelElement(meChild);
                    }
                }
            }
        }

        // handle the classifiers, which point to Classifier elements.
        XmlElement classsHandle = handle.getChild("classifiers", 0);
        if (classsHandle != null && (childIter = classsHandle.getChildrenNamed("classifier")) != null
                && childIter.hasNext())
        {
            ModelElementCollection classifiers = element.getClassifiers();
            while (childIter.hasNext())
            {
                XmlElement childHandle = (XmlElement) childIter.next();
                String childId = childHandle.getAttribute("xmi.idref", (String) null);
                if (childId != null)
                {
                    // Classifiers may not be model elements yet; resolveData is the fallback for
                    // ids known to the context only as data.
                    ModelElement3 meChild = context.findModel(childId);
                    if (meChild == null)
                    {
                        Object data = context.resolveData(childId);
                        if (data instanceof ModelElement3)
                        {
                            meChild = (ModelElement3) data;
                        }
                    }
                    if (meChild != null)
                    {
                        classifiers.addMetaModelElement(meChild);
                    }
                }
            }
        }

        // handle the specification, which is a link to a ValueSpecification element.
        XmlElement spec2Handle = handle.getChild("specification", 0);
        if (spec2Handle != null)
        {
            // This second pass catches a specification given as an idref to an element defined
            // elsewhere; it overwrites any inline specification set in createCore.
            ModelElement3 meChild = context.findModel(spec2Handle.getAttribute("xmi.idref", (String) null));
            if (meChild instanceof ValueSpecification)
            {
                element.setSpecification((ValueSpecification) meChild);
            }
        }
    }
}
