/*
 * Maps a state data node to one of several element kinds chosen by its _stateType, and places the
 * result under its parent. Empty states, which have no _stateType and no _parent, are skipped
 * silently, and unsupported types are logged; prepare and load both gate on the same check. onLoad
 * resolves the element and copies the entry and exit bodies. onPostLoad links any _inState state
 * and attaches the element to its parent, inside the parent's first region when the parent is a
 * Classifier3.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.view.ActivityDiagramUI;
import rhapsody.importer.ModelImporter;
import app.model.ActivityElement2;
import app.model.BodyElement;
import app.model.Classifier;
import app.model.Classifier3;
import app.model.InStateElement;
import app.model.ModelElement3;
import app.report.LogMessage;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class StateMapper extends ModelImporter {

   // A node with neither _stateType nor _parent is treated as an empty state
   private boolean isEmptyState(DataNode node) {
        if (node.getAttribute("_stateType") == null) {
            String parentName = node.getAttribute("_parent");
            if (parentName == null || parentName.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts a null _stateType that has a _parent, any of the listed type names, or any node
     * whose type is IReferenceActivity. For example, _stateType Action passes, while any other
     * unlisted value fails and is logged by onLoad.
     */
    private boolean isSupportedState(DataNode node) {
        if(isEmptyState(node)) return false;
        String stateType = node.getAttribute("_stateType");

        if (stateType == null) {
            String parentName = node.getAttribute("_parent");
            if (parentName == null || parentName.length() == 0) {
                return false;
            }
        }
        return stateType == null || 
                "And".equals(stateType) || 
                "LocalTermination".equals(stateType) || 
                "Action".equals(stateType) || 
                "ObjectFlow".equals(stateType) ||
                "Block".equals(stateType) ||
                "EventState".equals(stateType) ||
                "SubActivity".equals(stateType) ||
                "ReferenceActivity".equals(stateType) ||
                node.getType().equals("IReferenceActivity");
    }

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {
        // Unsupported or empty states get no class-content or relation visits here.
        if (isSupportedState(node)) {
            ModelDiagramImporter.visitClassContents(node, this.getName(), importer);
            ModelDiagramImporter.visitRelations(node, this.getName(), importer);
        }
    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        if (isSupportedState(node)) {
            String stateType = node.getAttribute("_stateType");
            String elementType = null;

            // Action maps to ActivityAction, ObjectFlow to ObjectNode, SubActivity and
            // ReferenceActivity to Activity, EventState to SendSignalAction, Block to
            // ExpansionRegion and And to State2.
            if ("Action".equals(stateType)) {
                elementType = "ActivityAction";
            } else if ("ObjectFlow".equals(stateType)) {
                elementType = "ObjectNode";
            } else if ("SubActivity".equals(stateType) || "ReferenceActivity".equals(stateType)) {
                elementType = "Activity";
            } else if ("EventState".equals(stateType)) {
                elementType = "SendSignalAction";
            } else if ("Block".equals(stateType)) {
                elementType = "ExpansionRegion";
            } else if ("LocalTermination".equals(stateType)) {
                // LocalTermination depends on the item's extra: inside an ActivityDiagramUI it
                // becomes an ActivityFinalNode, otherwise a FinalState2.
                if(item.extra instanceof ActivityDiagramUI) {
                    elementType = "ActivityFinalNode";
                } else {
                    elementType = "FinalState2";
                }
            } else if ("And".equals(stateType)) {
                elementType = "State2";
            }

            // Reached when no branch above matched: an IReferenceActivity node becomes an
            // Activity, and anything else, such as a null _stateType with a parent, becomes a
            // State2.
            if (elementType == null) {
                if ("IReferenceActivity".equals(node.getType())) {
                    elementType = "Activity";
                } else {
                    elementType = "State2";
                }
            }

            ModelElement3 element = importer.resolveModelElement(node.getId(), elementType, item);

            element.setName(node.getName());
            
            ModelDiagramImporter.visitClassContents(node, element, item.name, importer);

            // Only classifiers get their package contents visited.
            if(element instanceof Classifier) {
                ModelDiagramImporter.visitPackageContents(node,(Classifier) element, item.name, importer);
            }

            // For a Classifier3, the entry and exit bodies go into entry and exit activities,
            // which are created in the repository when absent and reused when already set; an
            // action child without _body changes nothing.
            if (element instanceof Classifier3) {
                Classifier3 classifier = (Classifier3) element;
                DataNode entryAction = node.getChild("_entryAction");
                if (entryAction != null) {
                    String body = entryAction.getAttribute("_body");
                    if (body != null) {
                        ActivityElement2 activity = classifier.getEntryActivity();
                        if(activity == null) {
                            activity = (ActivityElement2) importer.getRepository().createElement("Activity",false);
                            classifier.setEntryActivity(activity);
                        }
                        activity.setBody(body);
                    }
                }

                DataNode exitAction = node.getChild("_exitAction");
                if (exitAction != null) {
                    String body = exitAction.getAttribute("_body");
                    if (body != null) {
                        ActivityElement2 activity = classifier.getExitActivity();
                        if(activity == null) {
                            activity = (ActivityElement2) importer.getRepository().createElement("Activity",false);
                            classifier.setExitActivity(activity);
                        }
                        activity.setBody(body);
                    }
                }
            } else if (element instanceof BodyElement) {
                BodyElement element2 = (BodyElement) element;
                DataNode entryAction = node.getChild("_entryAction");
                if (entryAction != null) {
                    String body = entryAction.getAttribute("_body");
                    if (body != null) {
                        element2.setBody(body);
                    }
                }
            }

            this.setMetaElement(element);
        } else if(!isEmptyState(node)){
            importer.reportMessage(new LogMessage(2,"Unexpected type of IState: " + node.getId() + ", "+ node.getAttribute("_stateType")));
        }
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
        ModelElement3 element = this.getMetaElement();

        // _inState is looked up in the repository as a State2 by that name and added to the
        // in-states only if the result is a Classifier3.
        if (element instanceof InStateElement) {
            InStateElement element2 = (InStateElement) element;

            String inState = this.getModel().getAttribute("_inState");
            if (inState != null) {
                ModelElement3 element3 = importer.getRepository().findElement("State2", inState);

                if (element3 instanceof Classifier3) {
                    element2.getInStates().add((Classifier3) element3);
                }
            }
        }

        String parentName = this.getModel().getAttribute("_parent");
        // element is null when onLoad skipped the node, so skipped states are never attached to a
        // parent.
        if (parentName != null && element != null) {
            ModelElement3 parent = importer.findModelElement(parentName, this.getName(), this.getName());
            if (parent != null) {
                // A Classifier3 parent holds children in a region: its first existing Region is
                // reused, or one is created if it has none. Any other parent takes the child
                // directly.
                if (parent instanceof Classifier3) {
                    ModelElement3[] regions = parent.toChildrenArray("Region");
                    ModelElement3 region = null;
                    if(regions == null || regions.length == 0) {
                        region = parent.createChild("Region");
                    } else {
                        region = regions[0];
                    }                    
                    region.addChild(element);
                } else {
                    parent.addChild(element);
                }
            }
        }
    }
}
