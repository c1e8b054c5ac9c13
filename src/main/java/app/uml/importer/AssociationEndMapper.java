/*
 * Turns one association-end data node into one end of an AssociationLink, so that the two ends of
 * an association share a link. onLoad reuses an association-class link, or one created by the
 * inverse end's mapper, or one this mapper made, and creates a new link only when none is found.
 * It then sets owner, name, navigability, multiplicity, qualifier and arrow style. onPostLoad
 * attaches the opposite classifier and deletes a link that still lacks an endpoint.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ArrowStyleFactory;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.AttributeOwner;
import app.model.Classifier;
import app.model.ModelElement3;
import app.report.ImportError;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class AssociationEndMapper extends ModelImporter {

    /**
     * Link created by this mapper in onLoad, exposed to the inverse end's mapper through
     * getCreatedAssociation so both ends use one link; it stays null when the link came from
     * elsewhere.
     */
    private AssociationLink createdAssociation;

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {

    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        AssociationLink association = null;
        AssociationEnd2 end = null;

        // association class
        DataNode associationNode = this.getModel().getChild("m_associationClass");
        if (associationNode != null) {
            ModelImporter importer2 = importer.findImporter(associationNode, item.name);
            if (importer2 instanceof AssociationMapper) {
                ModelElement3 element = importer.findModelElementByNode(associationNode, this.getName());
                if (element instanceof AssociationLink) {
                    association = (AssociationLink) element;
                    // The association mapper's m_end1 id decides the side: a match gives the from
                    // end, anything else gives the to end.
                    if (node.getId().equals(((AssociationMapper) importer2).getEnd1Name())) {
                        end = association.getFrom();
                    } else {
                        end = association.getTo();
                    }
                }
            }
        }

        // inverse
        DataNode inverseNode = this.getModel().getChild("_inverse");
        ModelImporter inverseimporter = importer.findImporter(inverseNode, item.name);
        // Consulted only when no association class was found. If the inverse mapper has already
        // created a link, this node takes its to end; otherwise association stays null and the
        // code falls through.
        if (inverseimporter instanceof AssociationEndMapper && association == null) {
            association = ((AssociationEndMapper)inverseimporter).getCreatedAssociation();
            if (association != null) {
                end = association.getTo();
            }
        }

        // from
        if (association == null) {
            // Non-null only if an earlier onLoad on this same mapper created a link, which is then
            // reused instead of making a second one.
            association = this.getCreatedAssociation();
            if (association != null) {
                end = association.getFrom();
            }
        }

        // create a new association
        if (association == null) {
            // The link id is derived from the end id; for example, end E1 gives link
            // E1_association. The creating end always takes the from side.
            createdAssociation = (AssociationLink) importer.resolveModelElement(node.getId() + "_association", "Association", item);

            association = createdAssociation;
            end = association.getFrom();
        }

        // owner
        if(item.source != null) {
            end.setClassifier(item.source);
        } else if(item.target != null) {
            end.setClassifier(item.target);
        }

        importer.putId(node.getId(), end.getId());

        // to
        AssociationEnd2 end2 = (AssociationEnd2) end.getLinkedEnd();
        end2.setName(node.getName());

        // navigability
        String navigability = node.getAttribute("_navigability");
        // NonNavigable gives 2; any other value, including a missing attribute, gives 0.
        if("NonNavigable".equals(navigability)) {
            end2.setNavigability(2);
        } else {
            end2.setNavigability(0);
        }

        // Without an inverse node id, this node's own end also gets 2, the value used above for
        // NonNavigable.
        if(inverseNode == null || inverseNode.getId() == null) {
            end.setNavigability(2);
        }

        // multiplicity
        end2.setMultiplicity(ModelDiagramImporter.readMultiplicity(node, end2.getMultiplicityName()));

        // qualifier
        String qualifier = node.getAttribute("_qualifier");
        // The qualifier names the first attribute of the end's attribute owner, and one attribute
        // is created if the owner has none; any further attributes are left alone.
        if (qualifier != null) {
            AttributeOwner owner = end.getAttributeOwner();
            ModelElement3[] attributes = owner.toChildrenArray("Attribute");
            if(attributes == null || attributes.length == 0) {
                ModelElement3 attribute = owner.createChild("Attribute");
                attribute.setName(qualifier);
            } else {
                attributes[0].setName(qualifier);
            }
        }

        String linkType = node.getAttribute("_linkType");
        if("Assoc".equals(linkType)) {
            end.setArrowStyle(ArrowStyleFactory.SIMPLE);	
        } else if("Aggreg".equals(linkType)) {
            end.setArrowStyle(ArrowStyleFactory.AGGREGATION);	
        } else if("Composition".equals(linkType)) {
            end.setArrowStyle(ArrowStyleFactory.COMPOSITION);	
        }
        
        this.setMetaElement(end);
    }

    private AssociationLink getCreatedAssociation() {
        return this.createdAssociation;
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
        AssociationEnd2 end = (AssociationEnd2) this.getMetaElement();
        AssociationLink association = (AssociationLink) end.getOwningAssociation();

        // _otherClass is the classifier on the far side: if this end is the from end it goes onto
        // to, otherwise onto from.
        DataNode classNode = this.getModel().getChild("_otherClass");
        if(classNode != null) {
            ModelElement3 element = importer.findModelElementByNode(classNode, this.getName());
            if(element != null && element instanceof Classifier) {
                if(end == association.getFrom()) {
                    association.getTo().setClassifier((Classifier) element);
                } else {
                    association.getFrom().setClassifier((Classifier) element);
                }
            }
        }

        // Reached after both ends have had a chance to bind; a link still missing either endpoint
        // is reported and deleted.
        if(association.getFromModelElement() == null || association.getToModelElement() == null) {
            importer.reportError(new ImportError(association, importer.getRepository(), null));
            association.delete(null);
        }
    }
}
