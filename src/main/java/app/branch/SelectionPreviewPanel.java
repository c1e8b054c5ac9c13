package app.branch;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.conflict.DiagramScrollPanel;
import app2.view.DiagramView;
import app.diagram.DiagramViewFactory;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.PathUtil;

/**
 * Base for the panels that preview the currently selected ModelElement (a connector, a report, or both). It decides from the selected element
 * which names are passed on to the subclasses for display, and offers helpers to create, refresh and synchronize diagram views.
 */
public abstract class SelectionPreviewPanel extends JPanel {

    /**
     * Reloads the data shown by the panel.
     */
    public abstract void reloadData();

    // fields
    protected ModelElement2 selectedItem;

    // methods
    /**
     * Forces an update of the preview for the currently selected item.
     */
    public void refreshSelection() {
        // Passes the stored item back in with forceUpdate set, so showPreview runs even though
        // nothing changed and the panel may be hidden.
        ModelElement2 currentItem = selectedItem;
        updateSelection(currentItem, true);
    }

    /**
     * Walks from the given node up through its parents until a node with a connector is found, and selects that connector.
     * 
     * @param rootNode the node to start the search at, may be null.
     */
    public void selectFirstItem(ModelProperty rootNode) {
        // Stays null when rootNode is null or no node up the parent chain has a connector, which
        // clears the preview.
        ModelElement2 firstConnector = null;

        if (rootNode != null) {
            ModelProperty firstNode = rootNode;
            // Stops at the first node that has a connector or once getParent returns null; the
            // starting node itself is checked first.
            do {
                firstConnector = firstNode.getConnector();
                if (firstConnector == null) {
                    firstNode = firstNode.getParent();
                }
            } while (firstConnector == null && firstNode != null);
        }
        updateSelection(firstConnector, false);
    }

    /**
     * Sets the selected item.
     * 
     * @param element ModelElement
     */
    public void setSelectedItem(ModelElement2 element) {
        updateSelection(element, false);
    }

    /**
     * Stores the given element as the selected item and, unless nothing changed or the panel is not showing, sorts out the names to display for
     * the kind of element and calls showPreview with them.
     */
    protected void updateSelection(ModelElement2 element, boolean forceUpdate) {
        // Only the local copy is cleared when the preview is disabled; selectedItem still records
        // the real element, so enabling the preview later can restore it.
        ModelElement2 currentItem = element;

        // if preview panel disabled, then pretend we have no item
        if (!isPreviewEnabled()) {
            currentItem = null;
        }
        if (!forceUpdate) {
            // Compares the stored item with the effective one, which is null when the preview is
            // disabled, so repeated selections while disabled return early without work.
            if (selectedItem == currentItem) { // same thing (no update needed)
                selectedItem = element;
                return;
            }
            else if (!isShowing()) {
                selectedItem = element;
                return;
            }
        }

        // Stored before the names are worked out, so showPreview sees the new selection whatever
        // path it takes.
        selectedItem = element;
        String refName1 = null;
        String refName2 = null;
        String refName3 = null;

        if (currentItem != null) {
            // Kinds other than 'a', 'b' and 'c' pass the element on with all three names null.
            switch (currentItem.getKind()) {
                case 'a':
                    ModelElement2 r1, r2;
                    r1 = r2 = null;
                    ModelElement2[] subelems = currentItem.getSubElements();
                    // Only the first sub-element is used; an empty or null array leaves refName1
                    // and refName2 null.
                    if (subelems != null && subelems.length > 0) {
                        r1 = subelems[0];
                    }
                    if (r1 != null) {
                        r2 = r1.getDerivedFrom();
                        if (r2 != null) {
                            refName1 = r2.getName();
                        }
                        refName2 = r1.getName();
                    }
                    // refName3 is set only when the element has a fix and no pending property.
                    if (currentItem.getPendingProperty() == null && currentItem.hasFix()) {
                        refName3 = currentItem.getName();
                    }
                    break;
                case 'b':
                    refName1 = currentItem.getName();
                    break;
                case 'c':
                    ModelElement2 derivedFrom = currentItem.getDerivedFrom();
                    if (derivedFrom != null) {
                        refName1 = derivedFrom.getName();
                    }
                    refName2 = currentItem.getName();
                    break;
                default:
                    break;
            }
        }
        // Called for a null item as well, so subclasses must also handle the cleared state.
        showPreview(currentItem, refName1, refName2, refName3);
    }

    /**
     * Returns whether the preview panel is enabled. When it is not, the selection is treated as empty.
     * 
     * @return <code>true</code> if the preview is enabled
     */
    protected abstract boolean isPreviewEnabled();

    /**
     * Shows the preview for the given element. When the element is null, the names are null as well.
     * 
     * @param currentItem the element to preview, may be null
     */
    protected abstract void showPreview(ModelElement2 currentItem, String refName1, String refName2, String refName3);

    /**
     * Returns a view for the given element id, reusing the current view when it already shows that id.
     * 
     * @param currentView DiagramScrollPanel the current view to refresh
     * @param proj2 Project2 top level project object
     * @param elementId String the id of the diagram to show.
     * @return DiagramScrollPanel the handle of the new view (which may have been re-created), or null.
     */
    protected DiagramScrollPanel refreshView(DiagramScrollPanel currentView, Project2 proj2, String elementId) {

        // A view is rebuilt when none exists or its id differs; with the same id the current view
        // is returned as it is.
        boolean shouldReload = false;

        if (currentView != null) {
            String currentId = currentView.getElementId();
            // Throws if the current view has a null id. A null elementId here counts as different
            // and leads to a null result.
            if (!currentId.equals(elementId)) {
                shouldReload = true;
                // The old view is fitted to its diagram before it is replaced; the caller is
                // handed the new handle.
                currentView.fitDiagram();
            }
        }
        else {
            shouldReload = true;
        }

        if (shouldReload) {
            // create a new view for the new element id
            if (elementId != null) {
                currentView = createView(proj2, elementId);
            }
            else {
                currentView = null;
            }
        }

        return currentView;
    }

    /**
     * Creates a view for the diagram with the given id in the project.
     * 
     * @param elementId String id of a diagram
     * @return DiagramScrollPanel a view or null
     */
    private DiagramScrollPanel createView(Project2 proj, String elementId) {
        DiagramScrollPanel view = null;

        // Returns null when the id names no diagram or the factory returns no view.
        Diagram2 diagram = proj.getRepository().getDiagrams().getDiagram(elementId);
        if (diagram != null) {
            DiagramView diagramView = DiagramViewFactory.getInstance().createView(diagram);
            if (diagramView != null) {
                view = new DiagramScrollPanel(diagramView, diagram);
            }
        }
        return view;
    }

    /**
     * Later on the event thread, scrolls both views to their elements and sets their offsets relative to each other, then links the two views.
     * 
     * @param leftPanel the DiagramScrollPanel at the left position.
     * @param rightPanel the DiagramScrollPanel at the right position.
     * @param leftName the name of the left view's current element.
     * @param rightName the name of the right view's current element.
     */
    public void syncViews(DiagramScrollPanel leftPanel, DiagramScrollPanel rightPanel, String leftName, String rightName, String leftVersionId,
            String rightVersionId) {
        // The version ids are passed on as the master names used by scrollToElement.
        PositionSyncTask task = new PositionSyncTask(this, leftPanel, leftName, leftVersionId, rightPanel, rightName, rightVersionId);
        // Run later so both views can finish layout before they are scrolled and offset.
        SwingUtilities.invokeLater(task);
    }

    /**
     * Finds the id of the diagram that contains the diagram element with the given id.
     * 
     * @param diagId String a diagram element id
     * @return String a diagram id, or null
     */
    protected String findElementId(Project2 otherProject, String diagId) {
        // Returns null when the element id is null, unknown, or belongs to no diagram.
        if (diagId != null) {
            DiagramElement origWithId = otherProject.getRepository().getDiagrams().getDiagramElement(diagId);
            if (origWithId != null) {
                Diagram2 diag = origWithId.getDiagram();
                if (diag != null) {
                    return diag.getId();
                }
            }
        }
        return null;
    }

    /**
     * Finds the master diagram element of the model element in the project that corresponds to the given element.
     * 
     * @param element the element to look up
     * @param project the project to search
     * @param isBase whether the element's display name is used for the lookup
     * @return DiagramElement the master diagram element, or null
     */
    protected DiagramElement findMasterElement(ModelElement2 element, Project2 project, boolean isBase) {
        DiagramElement masterDiaElem = null;
        ModelRepository2 repo = project.getRepository();
        // Returns null when no id resolves or the repository holds no element for it.
        String elementId = resolveElementId(element, project, isBase);
        if (elementId != null) {
            ModelElement3 findMe = repo.getModelElement(elementId);
            if (findMe != null) {
                masterDiaElem = findMe.getMasterModelViewDiagramElement(repo.getDiagrams());
            }
        }
        return masterDiaElem;
    }

    /**
     * Resolves the id of the model element in the project that corresponds to the given element.
     * 
     * @param element the element to resolve
     * @param project the project to search
     * @param isBase whether the element's display name is used for the lookup
     * @return String the resolved id, or null
     */
    private String resolveElementId(ModelElement2 element, Project2 project, boolean isBase) {
        String elementId = null;

        // Elements without a fix are looked up directly by their name.
        if (element.hasFix()) {
            ModelRepository2 repo = project.getRepository();
            String elementReq = element.getDisplayName();

            if (!isBase) {
                // When isBase is false, an ordinal above 1 uses the source name and any other
                // ordinal uses the reference name.
                if (element.getOrdinal() > 1) {
                    elementReq = element.getSourceName();
                }
                else {
                    elementReq = element.getReferenceName();
                }
            }

            ModelElement3 findMe = repo.findModelElement(element.getTypeNameOrDefault(), elementReq);
            if (findMe != null) {
                // climb up to the first element that is not flagged as added to the repository
                ModelElement3 storedElement = null;
                ModelElement3 current = findMe;
                do {
                    // Climbs while an element is flagged as added to the repository; if every
                    // ancestor is flagged the result stays null.
                    if (current.getAddToRepository() != 0) {
                        current = current.getParent();
                    }
                    else {
                        storedElement = current;
                    }
                } while (current != null && storedElement == null);
                if (storedElement != null) {
                    elementId = storedElement.getId();
                }
            }
            else {
                // strip segments off the id while it still contains a '$'
                String leadingPart = element.getId();
                // Drops the last path segment until no '$' remains, for example "a/b$1/c" becomes
                // "a". A null result means no id.
                while (leadingPart != null && leadingPart.indexOf('$') != -1) {
                    leadingPart = PathUtil.stripLastSegment(leadingPart);
                }
                if (leadingPart != null) {
                    elementId = PathUtil.resolveName(leadingPart);
                }
            }
        }
        else {
            elementId = element.getName();
        }
        return elementId;
    }

    /**
     * Finds the diagram element for the given element on the diagram with the given id.
     * 
     * @param element the entity to follow
     * @param project the target project in which we operate
     * @param isBase whether the element's display name is used for the lookup
     * @param ownDiagramId the id of the target diagram
     * @return DiagramElement or null
     */
    protected DiagramElement findElementInDiagram(ModelElement2 element, Project2 project, boolean isBase, String ownDiagramId) {

        DiagramElement masterDiagramElement = null;

        // The element is looked up only on this diagram; a null or unknown diagram id yields null.
        String elementId = ownDiagramId;

        if (elementId != null) {
            ModelRepository2 repo = project.getRepository();
            Diagram2 diagram = repo.getDiagrams().getDiagram(elementId);
            if (diagram != null) {

                String elementReq = resolveElementId(element, project, isBase);

                if (elementReq != null) {
                    ModelElement3 findMe = repo.getModelElement(elementReq);
                    if (findMe != null) {
                        masterDiagramElement = diagram.getElementFor(findMe);
                    }
                }
            }
        }
        return masterDiagramElement;
    }

    /**
     * Lets subclasses release their resources when the panel closes.
     */
    public abstract void onClose();

}
