/*
 * Builds a relationship element in build, then attaches its ends in afterBuild. build must run
 * first, because afterBuild dereferences the stored relationship. afterBuild resolves the source
 * and target ids through the importer, ignores deleted or non-Classifier elements, and sets the
 * ends. When an end is still missing, it reports an import problem. The relationship is deleted
 * only when a found end failed to attach.
 */
package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;
import app.report.ImportError;

import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.Relationship2;

public class RelationBuilder extends AlvoTorBuilder
{
    /**
     * Passed as the type prefix when the element is created.
     */
    private final String alvotorType;

    /**
     * This stays null until build runs.
     */
    private ModelRelationship relationship;

    protected RelationBuilder(XmlElement xmlNode, ModelElement3 modelElement, String alvotorType)
    {
        super(xmlNode, modelElement);

        this.alvotorType = alvotorType;
    }

    @Override
    public void build(ModelImporter importer)
    {
        // The created element is cast to ModelRelationship; any other element type throws
        // ClassCastException here.
        this.relationship = (ModelRelationship) ElementBuilder.createNamedElement(this.alvotorType, getXmlNode(), getModelElement(), importer);
    }

    @Override
    public void afterBuild(ModelImporter importer)
    {
        XmlElement xmlNode = getXmlNode();
        String sourceId = xmlNode.getAttribute("source", (String) null);
        String targetId = xmlNode.getAttribute("target", (String) null);

        ModelElement3 source = importer.findElement(sourceId);
        ModelElement3 target = importer.findElement(targetId);

        // A deleted element is treated as not found, so it counts as missing rather than rejected.
        if (source != null && source.isDeleted())
        {
            source = null;
        }
        if (target != null && target.isDeleted())
        {
            target = null;
        }

        // Only Classifier ends are attached. A Relationship2 takes them through setFrom/setTo;
        // anything else is cast to Association2 and its end objects are set.
        if (source instanceof Classifier)
        {
            if (this.relationship instanceof Relationship2)
            {
                ((Relationship2) this.relationship).setFrom((Classifier) source);
            }
            else
            {
                ((Association2) this.relationship).getFrom().setClassifier((Classifier) source);
            }
        }
        if (target instanceof Classifier)
        {
            if (this.relationship instanceof Relationship2)
            {
                ((Relationship2) this.relationship).setTo((Classifier) target);
            }
            else
            {
                ((Association2) this.relationship).getTo().setClassifier((Classifier) target);
            }
        }

        // a relationship missing either end is reported; one with rejected ends is also deleted
        if (this.relationship.getFromModelElement() == null || this.relationship.getToModelElement() == null)
        {
            // When no end was rejected, the error is reported but the relationship is kept.
            boolean sourceRejected = source != null && this.relationship.getFromModelElement() == null;
            // A rejected end is one that was found but still absent after attaching. For example,
            // a source that is not a Classifier is never attached, so it counts as rejected.
            boolean targetRejected = target != null && this.relationship.getToModelElement() == null;
            if (!sourceRejected && !targetRejected)
            {
                importer.reportProblem(new ImportError(this.relationship, importer.getModel(), xmlNode));
            }
            else
            {
                String text = null;
                // For example, with both ends rejected, text reads " does not accept X and Y as
                // from/to elements."
                if (sourceRejected && targetRejected)
                {
                    text = " does not accept " + source.getModelType() + " and " + target.getModelType() + " as from/to elements.";
                }
                else if (sourceRejected)
                {
                    text = " does not accept " + source.getModelType() + " as from element.";
                }
                else if (targetRejected)
                {
                    text = " does not accept " + target.getModelType() + " as to element.";
                }

                // The error is built before deletion, so it still references the relationship and
                // records both resolved ends.
                ImportError error = new ImportError(this.relationship, importer.getModel(), 2, text, xmlNode);
                error.setSource(source);
                error.setTarget(target);
                importer.reportProblem(error);

                // Deletion comes after reporting, so the reported error carries the relationship
                // object.
                this.relationship.delete(null);
            }
        }
    }

    public ModelRelationship getRelationship()
    {
        return this.relationship;
    }

}
