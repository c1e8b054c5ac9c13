package profile.java.extensions;

import app.diagram12.DiagramContext;
import app.uml.mapping2.AssociationHandler;
import app.report.ImportError;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import diagram.stereotypes.EndNamePair;

/**
 * special handling for connector ends:
 * resolve both ends of an association from their names
 *
 */
public class ConnectorEndsLinker extends AssociationHandler
{

    /**
     * resolve model elements associated with XML
     * @param context DiagramContext
     */
    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // Both ends must resolve, by name, to an existing end or classifier. Otherwise the
        // association is reported and deleted, and no half-linked association is kept.
        EndNamePair nameResolver = getEndResolver();
        XmlElement xmlElement = getXmlElement();
        Association2 anAssociation2 = (Association2) getModelElement();

        // if possible, resolve names of connector ends
        if (anAssociation2 != null && !anAssociation2.isDeleted() && nameResolver.initialize(xmlElement, this, context))
        {
            // Each flag is set only when its name resolves to a RelationshipEnd2 or a Classifier;
            // any other element type counts as unresolved.
            boolean bFrom = false, bTo = false; // whether connector ends restored from name

            String name = nameResolver.getFirstName(); // try first connector end

            if (name != null)
            {
                ModelElement3 element = context.findModel(name);

                if (element != null)
                {
                    if (element instanceof RelationshipEnd2)
                    {
                        anAssociation2.setFrom((RelationshipEnd2) element);

                        bFrom = true;
                    }
                    else if (element instanceof Classifier)
                    {
                        // A classifier name keeps the existing from-end object and only retargets
                        // its classifier.
                        anAssociation2.getFrom().setClassifier((Classifier) element);

                        bFrom = true;
                    }
                }
            }

            name = nameResolver.getSecondName(); // try second connector end

            if (name != null)
            {
                ModelElement3 element = context.findModel(name);

                if (element != null)
                {
                    if (element instanceof RelationshipEnd2)
                    {
                        anAssociation2.setTo((RelationshipEnd2) element);

                        bTo = true;
                    }
                    else if (element instanceof Classifier)
                    {
                        // Same rule as the first end: an end replaces the to-end, a classifier
                        // only retargets it.
                        anAssociation2.getTo().setClassifier((Classifier) element);

                        bTo = true;
                    }
                }
            }

            // if connector ends cannot be resolved, report it and drop the association
            if (!bFrom || !bTo)
            {
                // The error is added before the association is deleted, so it is built from the
                // still-intact element.
                context.addError(new ImportError(anAssociation2, context.getProject().getModel(), xmlElement));

                anAssociation2.delete(null);

                // Clearing the model element keeps later steps from working on the deleted
                // association.
                setElement((ModelElement3) null);
            }
        }
    }

}
