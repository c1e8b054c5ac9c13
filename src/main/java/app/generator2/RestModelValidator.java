/*
 * Checks REST operations before generation and reports problems through the shared LogDispatcher.
 * validate runs the association-count check, which can fail, and the recursion check, which only
 * logs warnings, then shows one error dialog when anything failed. The recursion check walks each
 * request and parameter entity depth-first along named association ends, including those inherited
 * along the first-generalization chain, and keeps the current path on a stack so a cycle can be
 * printed.
 */
package app.generator2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.message.LogDispatcher;
import app.model.AssociationEnd2;
import app.model.Classifier;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.Representation;
import app.model.RestOperation;
import app.dialog.Dialogs;

public class RestModelValidator {

    public RestModelValidator() {
    }
    
    public boolean validate(Component component, RestOperation[] operations) {
        boolean result = true;
        // The &= operator does not short-circuit, so recursion warnings are still logged after a
        // failed count check.
        result &= checkAssociationCounts(operations);
        result &= validateResources(operations);
        if (!result) {
            showError(component, LanguageManager.getInstance().translate("Generate REST API failed."));
        }

        return result;
    }
    
    private boolean validateResources(RestOperation[] operations) {
        // checkRecursion returns true on every path, so this method returns true and the outcome
        // of validate rests on checkAssociationCounts alone.
        boolean result = true;
        for (RestOperation resource : operations) {
            Representation rep = resource.getRequest();
            AssociationEnd2[] associations = RestGeneratorBase.getRelationshipEnds(rep);
            for (AssociationEnd2 association : associations) {
                PackageElement repType = association.getEntity();
                result &= checkRecursion(resource, repType);
            }
            AssociationEnd2[] paramAssociations = RestGeneratorBase.getRelationshipEnds(resource.getParameters());
            for (AssociationEnd2 paramAssoc : paramAssociations) {
                PackageElement repType = paramAssoc.getEntity();
                result &= checkRecursion(resource, repType);
            }
        }
        return result;
    }
    
    private boolean checkRecursion(RestOperation resource, PackageElement repType) {
        StringBuilder sb = new StringBuilder();
        // A fresh stack per start entity; after a detected cycle it holds the path with the
        // repeated entity last, e.g. A, B, A printed as "A -> B -> A".
        Stack<ModelElement3> elementStack = new Stack<ModelElement3>();
        boolean recursionDetected = hasRecursiveAssociation(repType, elementStack);
        if (recursionDetected) {
            for (ModelElement3 element : elementStack) {
                if (sb.length() > 0) {
                    sb.append(" -> ");  // NOI18N
                }
                sb.append(element.getNickname());
            }
            
            final String message = LanguageManager.getInstance().format(
                    "REST Resource \"{0}\" has recursive association: {1}",
                    new String[] {resource.getNickname(), sb.toString()});
            reportError(message, resource, false);
            // recursion is only reported as a warning
            return true;
        }
        
        return true;
    }
    
    private boolean hasRecursiveAssociation(PackageElement entity, Stack<ModelElement3> elementStack) {
        // The entity is pushed even when it repeats and is left unpopped on detection, so the
        // caller sees the whole path ending in the repeat; on a normal return the final pop
        // restores the caller's path.
        boolean recursionDetected = elementStack.contains(entity);
        elementStack.push(entity);
        if (recursionDetected) {
            return true;
        }
        
        // get all associations
        AssociationEnd2[] ends = getAllAssociations(entity);
        if (ends != null) {
            for (AssociationEnd2 ende : ends) {
                // The far end of each association decides where the walk goes; the cast expects
                // every opposite end to be an AssociationEnd2.
                AssociationEnd2 other = (AssociationEnd2) ende.getOppositeEnd();
                if (other.getAggregationKind() == 2) {
                    // ends of aggregation kind 2 are skipped
                    continue;
                }
                // Only associations whose far end has a non-blank name are followed, and only into
                // PackageElement participants.
                if ((other.getName() == null) || (other.getName().trim().length() <= 0)) {
                    continue;
                }
                if (other.getParticipant() instanceof PackageElement) {
                    PackageElement refEntity = (PackageElement) other.getParticipant();
                    recursionDetected = hasRecursiveAssociation(refEntity, elementStack);
                    if (recursionDetected) {
                        return true;
                    }
                }
            }
        }
        elementStack.pop();
        return false;
    }
    
    private AssociationEnd2[] getAllAssociations(Classifier entity) {
        // Adds the ends of each supertype reached through getSupertype, stopping at the first one
        // that is not a PackageElement, including null.
        List all = new ArrayList();
        all.addAll(Arrays.asList(RestGeneratorBase.getRelationshipEnds(entity)));
        ModelElement3 super_ = getSupertype((ModelElement3) entity);
        while (super_ instanceof PackageElement) {
            all.addAll(Arrays.asList(RestGeneratorBase.getRelationshipEnds((Classifier) ((PackageElement) super_))));
            super_ = getSupertype(super_);
        }
        
        return (AssociationEnd2[]) all.toArray(new AssociationEnd2[all.size()]);
    }
    
    /**
     * Returns the supertype (generalization parent) of the specified model element or null.
     */
    public static ModelElement3 getSupertype(ModelElement3 modelElement) {
        // Only the first to-relationship whose model type string is "Generalization" is returned;
        // a non-Classifier element gives null.
        if (modelElement instanceof Classifier) {
            Relationship2[] rels = ((Classifier) modelElement).toToRelationshipArray();

            for (int i = 0; i < rels.length; i++) {
                Relationship2 r = rels[i];

                if (r.getModelType().equals("Generalization")) {
                    return r.getTarget();
                }
            }
        }
        return null;
    }
    
    /**
     * Checks that a resource's request has no association when its method kind is 0,
     * and at most one association otherwise.
     */
    private boolean checkAssociationCounts(RestOperation[] resources) {
        boolean retValue = true;
        String errMessage = null;
        // Every resource is checked and each violation is logged before returning, rather than
        // stopping at the first; the error is attached to the request representation, not the
        // operation.
        for (RestOperation resource : resources) {
            Representation rep = resource.getRequest();
            AssociationEnd2[] associations = RestGeneratorBase.getRelationshipEnds(rep);
            if ((resource.getMethodKind() == 0) && (associations.length > 0)) {
                errMessage = LanguageManager.getInstance().formatOne(
                        "REST Resource \"{0}\"'s request cannot have any association",
                        resource.getNickname());
                reportError(errMessage, rep, true);
                retValue = false;
            } else if (associations.length > 1) {
                errMessage = LanguageManager.getInstance().formatOne(
                        "REST Resource \"{0}\"'s request can only have one association",
                        resource.getNickname());
                reportError(errMessage, rep, true);
                retValue = false;
            }
        }


        return retValue;
    }
    
    /**
     * Wraps the message and model element in an ErrorMessage and hands it to the LogDispatcher
     * singleton; fatal only changes the severity value.
     */
    private void reportError(String message, ModelElement3 modelElement, boolean fatal) {
        ErrorMessage report = new ErrorMessage();
        report.setSeverity(fatal ? 4 : 3);
        report.setMessage(message);
        report.setModelElement(modelElement);
        LogDispatcher.getInstance().dispatch(report);
    }

    private void showError(Component component, String message) {
        Dialogs.showMessage(component, message, LanguageManager.getInstance().translate("REST API"), JOptionPane.ERROR_MESSAGE);
    }
}
