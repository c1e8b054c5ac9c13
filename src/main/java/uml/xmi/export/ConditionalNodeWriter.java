/*
 * Exports a conditional node by extending the object-node export, which is set up with the tag
 * "conditionalNode". exportProperties first lets the superclass write its output. It then adds
 * "clauses" and "variables" lists inside the extension element and the "assured" and "determinate"
 * flags. Finally it writes every child under a tag chosen by its model class.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ObjectNodeExporter;
import app.model.ClauseContainer;
import app.model.ClauseElement;
import app.model.ConditionalNode;
import app.model.ElementGroup;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.NoteElement;
import app.model.VariableContainer;
import app.model.VariableElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ConditionalNodeWriter extends ObjectNodeExporter
{
    public ConditionalNodeWriter()
    {
        // Passes the node tag name to ObjectNodeExporter, which uses it in the inherited export.
        super("conditionalNode");
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext context)
    {
        // The superclass output is written first, and everything below is added to the same
        // element after it.
        super.exportProperties(element, childElement, context);
        ConditionalNode conditionalNode = (ConditionalNode) element;
        ClauseContainer clauseContainer = conditionalNode.getClauseContainer();
        if (clauseContainer != null)
        {
            ClauseElement[] clauses = clauseContainer.getClauses();
            int size = (clauses == null ? 0 : clauses.length);
            // The "clauses" wrapper is created only when there is at least one clause, so a node
            // with no clauses gets no empty list in its extension.
            if (size > 0)
            {
                XmlElement clausesElement = XmiPropertyWriter.getOrCreateExtension(childElement).addChild("clauses");
                for (int i = 0; i < size; i++)
                {
                    super.exportNestedElement(clauses[i], clausesElement.addChild("clause"), context);
                }
            }
        }
        VariableContainer variableContainer = conditionalNode.getVariableContainer();
        if (variableContainer != null)
        {
            VariableElement[] variables = variableContainer.getVariables();
            int size = (variables == null ? 0 : variables.length);
            // The same rule applies to variables: with zero variables, no "variables" wrapper is
            // added.
            if (size > 0)
            {
                XmlElement variablesElement = XmiPropertyWriter.getOrCreateExtension(childElement).addChild("variables");
                for (int i = 0; i < size; i++)
                {
                    super.exportNestedElement(variables[i], variablesElement.addChild("variable"), context);
                }
            }
        }

        XmiPropertyIo.exportBoolean(conditionalNode, childElement, "assured", "assured");
        XmiPropertyIo.exportBoolean(conditionalNode, childElement, "determinate", "determinate");

        // For nodes and edges, construct the schema-defined tags
        final ModelElement3[] children = context.getChildren(conditionalNode);
        int childCount = (children == null ? 0 : children.length);
        // The tag is chosen in a fixed order: relationships first, then notes, then groups, and
        // anything else becomes "node". For example, a NoteElement child becomes "ownedComment"; a
        // child that is both a ModelRelationship and a NoteElement becomes "edge", because the
        // relationship test wins.
        for (int i = 0; i < childCount; i++)
        {
            ModelElement3 child = children[i];
            String tag;
            if (child instanceof ModelRelationship)
            {
                tag = "edge";
            }
            else
            {
                if (child instanceof NoteElement)
                {
                    tag = "ownedComment";
                }
                else if (child instanceof ElementGroup)
                {
                    tag = "group";
                }
                else
                {
                    tag = "node";
                }
            }
            XmlElement nodeElement = childElement.addChild(tag);

            // Children are written as owned elements, while clauses and variables above are
            // written with exportNestedElement.
            this.exportOwnedElement(child, nodeElement, context);
        }
    }
}
