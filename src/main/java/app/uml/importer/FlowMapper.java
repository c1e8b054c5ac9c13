/*
 * Imports an information flow as a stereotyped association between its two end elements. onLoad
 * looks up the importer of each end, preferring the object-port child over the plain end child,
 * decides from the pair of importer kinds whether the flow can be mapped, and if so creates the
 * association with the "flow" stereotype, end names and multiplicities. onPostLoad resolves the
 * same ends to model elements, applies the direction, links the classifiers and deletes the
 * element when an end stays unresolved.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.report.ImportError;
import app.report.LogMessage;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class FlowMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        String type = null;
        ModelImporter importer1 = context.findImporter(model.getChild("end1ObjectPort_"), item.name);
        if (importer1 == null) importer1 = context.findImporter(model.getChild("end1_"), item.name);
        ModelImporter importer2 = context.findImporter(model.getChild("end2ObjectPort_"), item.name);
        if (importer2 == null) importer2 = context.findImporter(model.getChild("end2_"), item.name);
        
        // Every accepted pair becomes an "Association": two ports, two nodes, two instance
        // specifications, or any pair where at least one side is a use case or a class. Other
        // pairs are reported and leave type null; if either end has no importer nothing is
        // reported and type also stays null.
        if (importer1 != null && importer2 != null)
        {
        	if (importer1 instanceof PortMapper && importer2 instanceof PortMapper)
        		type = "Association";
        	else if (importer1 instanceof NodeMapper && importer2 instanceof NodeMapper)
        		type = "Association";
            else if (importer1 instanceof InstanceSpecificationMapper && importer2 instanceof InstanceSpecificationMapper)
                type = "Association";
        	else if (importer1 instanceof UseCaseMapper || importer2 instanceof UseCaseMapper) 
    			type = "Association";
        	else if (importer1 instanceof ClassMapper || importer2 instanceof ClassMapper)
        		type = "Association";
        	else context.reportMessage(new LogMessage(2, "Unexpected from/to of IInformationFlow: "
        		+ importer1.getModel().getName() + ":" + importer1.getModel().getKind() + ", " + importer2.getModel().getName() + ":" + importer2.getModel().getKind()));
        }

		// With type null no element is created or stored here.
		if (type != null)
		{
	        ModelElement3 element = context.resolveModelElement(model.getClassName(),
	            type, item);
	        element.setName(model.getName());
	        if (element instanceof AssociationLink)
	        {
	        	AssociationLink as = (AssociationLink)element;
	            as.getStereotypes().ensureHasStereotype("flow", context.getRepository());
	            // The names cross over: "_end2Name" and "_end2Multiplicity" go to the from end,
	            // and the end1 values go to the to end.
	            AssociationEnd2 aend = as.getFrom();
	            aend.setName(model.getString("_end2Name"));
	            aend.setMultiplicity(ModelDiagramImporter.readMultiplicityValue(model, "_end2Multiplicity", aend.getMultiplicity()));
	            aend = as.getTo();
	            aend.setName(model.getString("_end1Name"));
	            aend.setMultiplicity(ModelDiagramImporter.readMultiplicityValue(model, "_end1Multiplicity", aend.getMultiplicity()));
	        }
	        setMetaElement(element);
		}
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
    	if (getMetaElement() != null)
    	{
	        ModelRelationship ml = (ModelRelationship)getMetaElement();
	        DataNode model = getModel();
	        
	        ModelElement3 e1 =  context.findModelElementByNode(model.getChild("end1ObjectPort_"), getName());
	        if (e1 == null)
	        	e1 =  context.findModelElementByNode(model.getChild("end1_"), getName());
	        ModelElement3 e2 =  context.findModelElementByNode(model.getChild("end2ObjectPort_"), getName());
	        if (e2 == null)
	        	e2 =  context.findModelElementByNode(model.getChild("end2_"), getName());
	        // For example with end1 resolving to A and end2 to B, "toEnd1" swaps them so B becomes
	        // the from classifier and A the to classifier; any other direction keeps A as from and
	        // B as to.
	        boolean toEnd1 = "toEnd1".equals(model.getString("direction_"));
	        if (toEnd1)
	        {
	        	ModelElement3 ee = e1;
	        	e1 = e2;
	        	e2 = ee;
	        }
	        // Any direction other than "bidirectional" makes the target end, "to", navigable,
	        // whether or not toEnd1 is set.
	        if (!"bidirectional".equals(model.getString("direction_")) && ml instanceof AssociationLink)
	        {
	        	AssociationEnd2 ae = ((AssociationLink)ml).getTo();
	        	ae.setNavigability(1);
	        }
	
	        if (e1 instanceof Classifier)
	        {
	            // An Association2 gets the classifiers on its from and to ends; any other
	            // relationship is cast to Relationship2 and receives e1 as supplier and e2 as
	            // client.
	            if (ml instanceof Association2)
	                ((Association2)ml).getFrom().setClassifier((Classifier)e1);
	            else ((Relationship2)ml).setSupplier((Classifier)e1);
	        }
	        if (e2 instanceof Classifier)
	        {
	            if (ml instanceof Association2)
	                ((Association2)ml).getTo().setClassifier((Classifier)e2);
	            else ((Relationship2)ml).setClient((Classifier)e2);
	        }
	
	        // An end that could not be resolved leaves the relationship incomplete, so it is
	        // reported as an import error and deleted.
	        if (ml.getFromModelElement() == null
	                || ml.getToModelElement() == null)
	        {
	            context.reportImportError(
	            	new ImportError(ml, context.getRepository(), null));
	            ml.delete(null);
	        }
    	}
    }

}
