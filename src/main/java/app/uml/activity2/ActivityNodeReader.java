/*
 * Maps activity control-node tags to model type names, choosing state-machine names when
 * isStateDiagram() is true and activity names otherwise. resolvePseudoStateKind picks the type
 * from the tag name and, for a generic Pseudostate, from its kind attribute. readKindAttribute
 * returns a fixed kind string for the same tags instead of reading one from the XML. Tags it does
 * not recognise go to the inherited PseudoStateHandler behaviour, and createCore copies the
 * mustIsolate flag onto any node the superclass creates.
 */
package app.uml.activity2;

import app.uml.activity.PseudoStateHandler;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class ActivityNodeReader extends PseudoStateHandler implements UmlSemanticNames
{
    @Override
    protected String resolvePseudoStateKind(XmlElement element, String kind, DiagramContext context)
    {
        // Tag names are compared exactly, including the "UML2:" prefix, so any other spelling
        // falls through to the superclass.
        final String tagName = element.getName();
        
        if (tagName.equals("UML2:InitialNode"))
            return (isStateDiagram() ? "InitialPseudoState" : "InitialNode");
        
        if (tagName.equals("UML2:JoinNode"))
            return (isStateDiagram() ? "Join" : "JoinNode");
        
        if (tagName.equals("UML2:ForkNode"))
            return (isStateDiagram() ? "Fork" : "ForkNode");
        
        if (tagName.equals("UML2:DecisionNode"))
            return (isStateDiagram() ? "Choice" : "DecisionNode");
        
        if (tagName.equals("UML2:MergeNode"))
            return (isStateDiagram() ? "Junction" : "MergeNode");
        
        // Both final-node tags map to the same "FinalState2" type in a state diagram but stay
        // distinct in an activity diagram.
        if (tagName.equals("UML2:ActivityFinalNode"))
            return (isStateDiagram() ? "FinalState2" : "ActivityFinalNode");
        
        if (tagName.equals("UML2:FlowFinalNode"))
            return (isStateDiagram() ? "FinalState2" : "FlowFinalNode");
        
        // Stays null unless a Pseudostate carries one of three recognised kind values, which
        // decides between the local name and the superclass result.
        String pseudoKindString = null;
        
        if (tagName.equals("UML2:Pseudostate"))
        {
            final String pseudoKind = element.getAttribute("kind", null);
            
            if (pseudoKind != null)
            {
                // Only entryPoint, exitPoint and terminate are mapped here. For example,
                // kind="entryPoint" returns "EntryPoint", while kind="choice" or a missing kind
                // attribute leaves the string null and defers to the superclass with the original
                // kind argument.
                if ("entryPoint".equals(pseudoKind)) pseudoKindString = "EntryPoint";
                else if ("exitPoint".equals(pseudoKind)) pseudoKindString = "ExitPoint";
                else if ("terminate".equals(pseudoKind)) pseudoKindString = "Terminate";
            }
        }

        return ((pseudoKindString == null) ? super.resolvePseudoStateKind(element, kind, context) : pseudoKindString);
    }

    @Override
    protected String readKindAttribute(final XmlElement element)
    {
        final String tagName = element.getName();
        
        // These tags get fixed kinds that take the place of any kind attribute they carry: a
        // DecisionNode reports "choice", a MergeNode reports "junction", and all three final tags
        // report "final".
        if (tagName.equals("UML2:InitialNode")) return "initial";
        if (tagName.equals("UML2:JoinNode")) return "join";
        if (tagName.equals("UML2:ForkNode")) return "fork";
        if (tagName.equals("UML2:DecisionNode")) return "choice";
        if (tagName.equals("UML2:MergeNode")) return "junction";
        if (tagName.equals("UML2:ActivityFinalNode")) return "final";
        if (tagName.equals("UML2:FlowFinalNode")) return "final";
        if (tagName.equals("UML2:FinalState")) return "final";
        
        return super.readKindAttribute(element);
    }
    
    @Override
    protected ModelElement3 createCore(final XmlElement element, final ModelElement3 parent, final ModelProperty property, final app.diagram12.DiagramContext context)
    {
        final ModelElement3 node = super.createCore(element, parent, property, context);
        
        // The flag is synced only when a node was created, and it uses the same name for the XML
        // attribute and the model property.
        if (node != null) UseCaseXmiReader.syncBooleanFlag(element, node, "mustIsolate", "mustIsolate");
        
        return node;
    }
}
