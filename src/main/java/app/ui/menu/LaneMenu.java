package app.ui.menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;

import app.altalix.Icons;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.icons.MenuIcons;
import app.model.ModelElement3;
import app.shapes.LaneElement;
import app.view.DiagramNode;

/**
 * The popup menu of a lane of a business process diagram: the pool and lane items of LaneMenuBase,
 * then the lane's own commands (split it, merge the selected lanes, move it among the lanes beside
 * it) and its show ID options.
 */
public class LaneMenu extends LaneMenuBase {

    public LaneMenu(ApplicationContext context) throws Exception {
        super(context);
    }

    /** Whether the lanes may be changed from this menu. */
    boolean canEditLanes() {
        return canEdit();
    }

    /** Whether the lanes selected with this one can be merged: two or more lanes of one pool. */
    boolean canMergeLanes() {
        return canEditLanes() && selectedSiblings().size() >= 2;
    }

    boolean canConfigureShowIdOptions() {
        return canEdit();
    }

    /** The lanes beside this one (its own included) that are selected on the diagram. */
    private List<DiagramElement> selectedSiblings() {
        Diagram2 diagram = diagramElement.getDiagram();
        List<DiagramElement> lanes = siblings();
        lanes.retainAll(diagram == null ? Collections.emptyList() : Arrays.asList(diagram.getSelectedElements()));
        return lanes;
    }

    /** The lanes of this lane's pool, this one included, in the order they stand. */
    private List<DiagramElement> siblings() {
        List<DiagramElement> lanes = new ArrayList<DiagramElement>();
        DiagramNode parent = diagramElement.getParent();
        Iterator it = parent == null ? null : parent.childIterator();
        while (it != null && it.hasNext()) {
            Object child = it.next();
            if (child instanceof LaneElement) {
                lanes.add((DiagramElement) child);
            }
        }
        if (lanes.isEmpty()) {
            lanes.add(diagramElement);
        }
        Collections.sort(lanes, isVertical() ? new ElementYComparator(this) : new ElementXComparator(this));
        return lanes;
    }

    /** Lanes lie one above another when the lane is wider than it is high. */
    private boolean isVertical() {
        Integer width = diagramElement.getWidth();
        Integer height = diagramElement.getHeight();
        return width == null || height == null || width.intValue() >= height.intValue();
    }

    @Override
    protected void buildModelItems(ModelElement3 modelElement) {
        super.buildModelItems(modelElement);
        if (!(diagramElement instanceof LaneElement)) {
            return;
        }
        LanguageManager lm = LanguageManager.getInstance();
        LaneElement lane = (LaneElement) diagramElement;
        boolean vertical = isVertical();
        List<DiagramElement> lanes = siblings();
        int index = lanes.indexOf(lane);
        addSeparator();
        add(createMenuItem("SplitLane", null, lm.translate("Split Lane"), Icons.DEFAULT_ICON, new SplitLaneAction(this)));
        if (canMergeLanes()) {
            add(createMenuItem("MergeSelectedLanes", null, lm.translate("Merge Selected Lanes"), Icons.DEFAULT_ICON,
                    new MergeLanesAction(this)));
        }
        if (index > 0) {
            add(createMenuItem("MoveLaneBefore", vertical ? "5MvUp" : "5MvLt",
                    lm.translate(vertical ? "Move Up" : "Move Left"), Icons.DEFAULT_ICON,
                    new MoveLeftOrUpAction(this, lane, vertical)));
        }
        if (index >= 0 && index < lanes.size() - 1) {
            add(createMenuItem("MoveLaneAfter", vertical ? "5MvDn" : "5MvRt",
                    lm.translate(vertical ? "Move Down" : "Move Right"), Icons.DEFAULT_ICON,
                    new MoveRightOrDownAction(this, lane, vertical)));
        }
    }

    /**
     * The show ID options of the lane, as the diagram asks: with option 2 the lane chooses its own
     * (follow the diagram, below the caption, hide); with another option other than 0, only the
     * diagram's configuration.
     */
    @Override
    protected boolean addPresentationOptions(JMenu menu, String contextMenuId) {
        Diagram2 diagram = diagramElement.getDiagram();
        if (diagram instanceof BusinessProcessDiagramUI && diagramElement instanceof LaneElement) {
            BusinessProcessDiagramUI bpd = (BusinessProcessDiagramUI) diagram;
            LanguageManager lm = LanguageManager.getInstance();
            int showIdOption = bpd.getShowIdOption();
            if (showIdOption == 2) {
                ShowIdOptionAction3 listener = new ShowIdOptionAction3(this);
                menu.add(createOptionItem(-1, 0, lm.translate("Follow Diagram"), null, listener, "presentationOption", "ShowIdFollow"));
                menu.add(createOptionItem(-1, 15, lm.translate("Below Caption"), null, listener, "presentationOption", "ShowIdBelowCaption"));
                menu.add(createOptionItem(-1, 1, lm.translate("Hide"), null, listener, "presentationOption", "ShowIdHide"));
                menu.addSeparator();
            } else if (showIdOption != 0) {
                menu.add(createMenuItem("ConfigureShowIdOptions", contextMenuId, lm.translate("Configure Show ID Options..."),
                        MenuIcons.DEFAULT_ICON, new ConfigureShowIdOptionsAction2(this, bpd)));
            }
        }
        return super.addPresentationOptions(menu, contextMenuId);
    }
}
