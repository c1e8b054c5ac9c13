/*
 * Builds the XML element for an activity through addActivity, which subclasses call. It writes the
 * id, name and documentation, then turns sequence connections that end or start at the activity
 * into incoming and outgoing refs. Data associations are collected into an ioSpecification with
 * matching input and output sets, and definitions are then emitted for those associations and for
 * any resources. Last come standard or multi-instance loop characteristics. Property names handled
 * along the way go into string sets from the StateRegistry: one set for the activity and one for
 * its loop element.
 */
package app.bpmn.export2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importing.BpmnImporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.ChecklistItems;
import app.model.ChecklistItem;
import app.model.Classifier;
import app.model.DataAssociation;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MultiInstanceLoop;
import app.model.ParallelMultiInstance;
import app.model.Relationship2;
import app.model.SequenceConnection;
import app.model.SequentialMultiInstance;
import app.model.StandardLoop;
import app.xml.XmlElement;

public abstract class ActivityConverter extends ShapeConverter
{
    /**
     * Returns the new child of parent named elementName. Its children come in a fixed order:
     * incoming refs, outgoing refs, ioSpecification, association definitions, resource
     * definitions, then loop characteristics.
     */
    protected final XmlElement addActivity(XmlElement parent, ModelElement3 modelElement, String elementName,
                                           BpmnExporter exporter, StateRegistry stateRegistry)
    {
    	// The cast requires modelElement to be a Classifier; any other type throws
    	// ClassCastException.
    	Classifier classifier = (Classifier) modelElement;
    	StringSet state = stateRegistry.stateFor(classifier);

    	// create  XML element for activity
        XmlElement xmlElement = parent.addElement(elementName);

        writeElementId(xmlElement, classifier, exporter);

        // name
        writeName(xmlElement, classifier);

        // documentation
        writeDocumentation(xmlElement, classifier);

        // Both names are recorded after the write calls whatever those calls produced.
        state.add("name");
		state.add("documentation");

        // data associations
        Collection<DataAssociation> inputs = new ArrayList<>();
        Collection<DataAssociation> outputs = new ArrayList<>();

        // relationships ending at this activity
    	Relationship2[] relationships = classifier.toToRelationshipArray();

        // A null array means no relationships. Relationships that are neither sequence connections
        // nor data associations are skipped.
        if (relationships != null)
        {
            for (Relationship2 relationship : relationships)
            {
                if (relationship instanceof SequenceConnection)
                {
                    writeRefOrName(xmlElement, elementNames.incoming, relationship, exporter);
                }
                else if (relationship instanceof DataAssociation)
                {
                    inputs.add((DataAssociation) relationship);
                }
            }
        }

        // relationships starting at this activity
    	relationships = classifier.toFromRelationshipArray();

        if (relationships != null)
        {
            for (Relationship2 relationship : relationships)
            {
                if (relationship instanceof SequenceConnection)
                {
                    writeRefOrName(xmlElement, elementNames.outgoing, relationship, exporter);
                }
                else if (relationship instanceof DataAssociation)
                {
                    outputs.add((DataAssociation) relationship);
                }
            }
        }

        // The export context supplies both the association ids and the definitions written further
        // down.
        BpmnImporter importContext = exporter.getExportContext();

        // With no associations in either direction, no ioSpecification, inputSet or outputSet is
        // written at all.
        if (inputs.size() > 0 || outputs.size() > 0)
        {
            XmlElement associationsElement = xmlElement.addElement(elementNames.ioSpecification);
            Collection<String> targetRefs = new ArrayList<>();
            Collection<String> sourceRefs = new ArrayList<>();

            DataAssociation[] array;
            String flowId;
            String endRef;
            XmlElement ref;

            array = new DataAssociation[inputs.size()];
            inputs.toArray(array);

            for (int i = 0; i < array.length; ++i) 
            {
            	// Each id is the association's generated id plus a suffix. For example, if
            	// generateId returns "flow1", the dataInput id is "flow1-target"; for an output it
            	// is "flow1-source".
            	flowId = importContext.generateId(array[i]);
                endRef = flowId + "-target";
                ref = associationsElement.addElement(elementNames.dataInput);

                ref.setAttribute("id", endRef);
                targetRefs.add(endRef);
            }

            for (DataAssociation association : outputs)
            {
            	flowId = importContext.generateId(association);
                endRef = flowId + "-source";
                ref = associationsElement.addElement(elementNames.dataOutput);

                ref.setAttribute("id", endRef);
                sourceRefs.add(endRef);
            }

            // Both sets are always written once ioSpecification exists. With outputs only, for
            // example, an empty inputSet precedes the filled outputSet.
            ref = associationsElement.addElement(elementNames.inputSet);

            for (String id : targetRefs)
            {
                writeTextElement(ref, elementNames.dataInputRefs, id);
            }

            ref = associationsElement.addElement(elementNames.outputSet);

            for (String id : sourceRefs)
            {
                writeTextElement(ref, elementNames.dataOutputRefs, id);
            }
        }

        // Definitions for every association are appended to the activity element itself, inputs
        // before outputs.
        for (DataAssociation association : inputs)
        {
            importContext.createDefinition(xmlElement, association, exporter);
        }

        for (DataAssociation association : outputs)
        {
            importContext.createDefinition(xmlElement, association, exporter);
        }

        // resources

        if (BpmnExtensionHelper.isShape(classifier) && classifier.getModelPropertyByName("resources") != null)
        {
        	// A null collection or a null array writes no resource definitions.
        	ModelElementCollection resources = classifier.getModelPropertyAsMetaModelElementCollection("resources", false);

            if (resources != null)
            {
                ModelElement3[] resourcesArray = resources.toMetaModelElementArray();

                if (resourcesArray != null)
                {
                	ModelElement3[] copy = resourcesArray;

                    for (ModelElement3 resource : copy)
                    {
                        importContext.createDefinition(xmlElement, resource, exporter);
                    }
                }
            }

            // The name is recorded whenever the property exists on a shape, even if no resource
            // was written.
            state.add("resources");
        }

        // loop type
        ModelElement3 loopTypeElement = classifier.getModelPropertyAsCompositeMetaModelElement("loopType");

        // A null loopType, or any other element type, adds no loop characteristics; instanceof is
        // false for null.
        if (loopTypeElement instanceof StandardLoop)
        {
        	StandardLoop standardLoop = (StandardLoop) loopTypeElement;
        	StringSet loopState = stateRegistry.stateFor(standardLoop);
            XmlElement loopElement = xmlElement.addElement(elementNames.standardLoopCharacteristics);

            // A testTime of 0 writes testBefore="true" and 1 writes "false"; any other value
            // leaves testBefore absent. loopMaximum is written in every case.
            switch (standardLoop.getTestTime())
            {
                case 0: // test before
                	loopElement.setBooleanAttribute("testBefore", true);
                    break;
                case 1: // test after
                	loopElement.setBooleanAttribute("testBefore", false);
                    break;
                default:
                    break;
            }

            loopElement.setNumberAttribute("loopMaximum", standardLoop.getLoopMaximum());
            loopState.add("testTime");

            // A null or empty condition writes no loopCondition element, but the name is still
            // recorded.
            writeExpression(loopElement, elementNames.loopCondition, standardLoop.getLoopCondition());

            loopState.add("loopCondition");
        }
        else if (loopTypeElement instanceof MultiInstanceLoop)
        {
            MultiInstanceLoop multiInstanceLoop = (MultiInstanceLoop) loopTypeElement;
            StringSet loopState = stateRegistry.stateFor(multiInstanceLoop);

            XmlElement loopElement = xmlElement.addElement(elementNames.multiInstanceLoopCharacteristics);

            // Behavior codes 1, 2 and 3 map to None, One and Complex. Any other code, such as 0,
            // writes no behavior attribute, though the name is still recorded.
            switch (multiInstanceLoop.getBehavior())
            {
                case 1:
                	loopElement.setAttribute("behavior", "None");
                    break;
                case 2:
                	loopElement.setAttribute("behavior", "One");
                    break;
                case 3:
                	loopElement.setAttribute("behavior", "Complex");
                    break;
                default:
                    break;
            }

            loopState.add("behavior");

            ModelElement3 multiInstance = multiInstanceLoop.getOrdering();

            // An ordering of neither type leaves isSequential absent.
            if (multiInstance instanceof SequentialMultiInstance)
            {
                loopElement.setBooleanAttribute("isSequential", true);
            }
            else if (multiInstance instanceof ParallelMultiInstance)
            {
                loopElement.setBooleanAttribute("isSequential", false);

                ParallelMultiInstance parallelMultiInstance = (ParallelMultiInstance) multiInstance;
            }

            // loopCardinality is always written from the loop counter as text; a counter of 3
            // gives "3".
            writeText(loopElement, elementNames.loopCardinality, String.valueOf(multiInstanceLoop.getLoopCounter()));
            writeExpression(loopElement, elementNames.completionCondition, multiInstanceLoop.getLoopCondition());
            loopState.add("loopCounter");
            loopState.add("loopCondition");
        }

        return xmlElement;
    }

    /**
     * Writes the expression as a formal expression child of the tag; an empty one writes nothing.
     */
    protected static void writeExpression(XmlElement parent, String tag, String expression)
    {
        // Null or empty writes nothing. The xsi:type marks the text as a tFormalExpression.
        if (expression != null && expression.length() > 0)
        {
            XmlElement element = parent.addChild(tag);
            element.setAttribute("xsi:type", "tFormalExpression");
            element.setText(expression);
        }
    }

    /**
     * A null checklist writes nothing. Every child is cast to ChecklistItem, so a child of another
     * type throws ClassCastException. Each item becomes a vp:checklistitem element carrying its
     * name and a description attribute.
     */
    public static void addChecklistItems(ChecklistItems checklist, XmlElement parent)
    {
    	if (checklist != null)
    	{
    		Iterator<ModelElement3> iterator = checklist.childIterator();

    		while (iterator.hasNext())
    		{
    			ChecklistItem item = (ChecklistItem) iterator.next();
    			XmlElement element = parent.addElement("vp:checklistitem");

    			writeName(element, item);
    			element.setAttribute("description", item.getDescription());
    		}
    	}
    }
}
