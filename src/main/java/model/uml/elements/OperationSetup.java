/*
 * Extends the operation mapper in two phases. createCore turns an isStatic flag into STATIC
 * visibility. resolveReferences, after the base resolution, attaches raised exceptions and fills
 * in preconditions and postconditions. Each resolved exception is wrapped in a new
 * CompositeValueSpecification that points at it. Condition ids are turned into text through a map
 * built from the operation's ownedRule children, so an id only yields text if a matching ownedRule
 * has specification text.
 */
package model.uml.elements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.uml.mapping2.OperationMapper;
import app.xmi.XmiUmlTags;
import app.xmi.util.XmiUtil;
import app.xmi.util2.XmiValues;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Operation;
import app.model.ValueSpecification;
import app.model.Visibility;
import app.xml.XmlElement;

/**
 * fill in pre/postconditions for operations
 *
 */
public class OperationSetup extends OperationMapper
        implements XmiUmlTags
{
    /**
     * create model element for XML
     * @param xmlElement XmlElement
     * @param owner ModelElement3
     * @param property ModelProperty
     * @param context DiagramContext
     * @return ModelElement3
     */
    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 owner, ModelProperty property, DiagramContext context)
    {
        Operation operation = (Operation) super.createCore(xmlElement, owner, property, context);

        // A missing isStatic attribute counts as false and leaves the visibility set by the base
        // mapper; true overwrites that visibility with STATIC.
        if (XmiUtil.readBoolean(xmlElement, "isStatic", Boolean.valueOf(false)))
        {
            operation.setVisibility(Visibility.STATIC);
        }

        return (operation);
    }

    /**
     * resolve model elements associated with XML
     * @param context DiagramContext
     */
    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // The base references are resolved first; everything below only adds to the operation the
        // base has set up.
        super.resolveReferences(context);

        Operation operation = (Operation) getModelElement();

        // With no model element bound to this mapper, no exceptions or conditions are added.
        if (operation != null)
        {
            XmlElement operationelement = getXmlElement();

            // map exceptions
            String[] raisedExceptions = XmiValues.getTokenValues(operationelement, "raisedException");
            // A missing raisedException attribute counts as zero entries.
            int nSize = (raisedExceptions == null) ? 0 : raisedExceptions.length;

            for (int i = 0; i < nSize; i++)
            {
                // An id that is not bound in the context adds no exception.
                ModelElement3 element = context.findModel(raisedExceptions[i]);

                if (element != null)
                {
                    // add embedded exception references
                    ModelElement3 composite = context.getProject().getModel().createElement("CompositeValueSpecification");

                    // The new specification is marked dirty in the context before it is linked to
                    // the exception and added to the operation.
                    context.markDirty(composite);

                    ((ValueSpecification) composite).setElement(element);

                    (operation).getRaisedExceptions().add((ValueSpecification) composite);
                }
            }

            // build map of <ownedRule> specifications indexed by ID
            Map ruleMapping = new HashMap();
            // Rules with no binding id, no specification child or no specification text stay out
            // of the map, so conditions that point to them get no text; a second rule with the
            // same id replaces the first.
            Iterator iterator = operationelement.getChildren("ownedRule");

            // for each ownedRule,
            while (iterator.hasNext())
            {
                XmlElement ruleElement = ((XmlElement) iterator.next());
                String id = context.getBindingId(ruleElement);

                if (id != null)
                {
                    XmlElement specification = ruleElement.getChild("specification", 0);

                    if (specification != null)
                    {
                        String rule = XmiValues.getTextValue(specification, (String) null);

                        if (rule != null)
                        {
                            ruleMapping.put(id, rule);
                        }
                    }
                }
            }

            // for preconditions
            String[] preconditions = XmiValues.getTokenValues(operationelement, "precondition");
            // If the precondition attribute is absent, the existing preconditions stay as they
            // are. If it is present but none of its ids maps to rule text, the preconditions are
            // set to null. Example: ids r1 and r2 with only r1 in the map give a one-element array
            // holding r1's text.
            if (preconditions != null)
            {
                Collection strings = new ArrayList();

                // This repeats the outer null guard, so nSize is simply the array length.
                nSize = (preconditions == null) ? 0 : preconditions.length;

                for (int i = 0; i < nSize; i++)
                {
                    String string = (String) ruleMapping.get(preconditions[i]);

                    if (string != null)
                    {
                        strings.add(string);
                    }
                }

                if (strings.size() == 0)
                {
                    operation.setPreconditions(null);
                }
                else
                {
                    // The texts keep the order of their ids in the attribute.
                    operation.setPreconditions((String[]) strings.toArray(new String[strings.size()]));
                }
            }

            // idem, for postconditions
            String[] postconditions = XmiValues.getTokenValues(operationelement, "postcondition");
            // Same rules as for preconditions: an absent attribute keeps the current value, and no
            // matching rule text sets it to null.
            if (postconditions != null)
            {
                Collection strings = new ArrayList();

                nSize = (postconditions == null) ? 0 : postconditions.length;

                for (int i = 0; i < nSize; i++)
                {
                    String string = (String) ruleMapping.get(postconditions[i]);

                    if (string != null)
                    {
                        strings.add(string);
                    }
                }

                if (strings.size() == 0)
                {
                    operation.setPostconditions(null);
                }
                else
                {
                    operation.setPostconditions((String[]) strings.toArray(new String[strings.size()]));
                }
            }
        }
    }
}
