/*
 * Folder node representing a project in the logical tree. The constructor uses the project's
 * connector cache as its element list, listens to that cache, and inserts one child per element in
 * cache order. It also registers a NodeChangeListener on the root diagram's model repository.
 * syncChildren adds nodes for newly accepted elements when the node is editable, and detach
 * unregisters both listeners before releasing the node.
 */
package app.logicalview;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import app.connector.ConnectorCache;
import app.model.ModelElement2;
import app.model.ModelListener;
import app.galriza.LevelOption;
import app.diagram.DiagramModel2;

/**
 * Represents a project in the logical tree.
 */
public class ProjectNode extends FolderNode {
    /**
     * Also returned as the user object, and isLeaf is decided from its size.
     */
    private ConnectorCache elements;
    private DiagramModel2 project;

    // モデルリスナー。detach() で解除する。
    private ModelListener modelListener2;

    public ProjectNode(DiagramModel2 project,
        LevelOption options, EvneRenListener listener) {
        super(options);
        elements = project.getConnectorCache();
        this.project = project;
        // The cache listener is registered before the initial children are inserted.
        elements.addListener(getChildListener());
        setListener(listener);
        // Sets up the child list so the inserts below have somewhere to go.
        initChildren();

        int size = elements.size();
        for(int i = 0; i < size; i++) {
            // Inserting at index i keeps the children in the same order as the cache.
            insert(NodeFactory.getInstance().createNode(elements.get(i),
                getDiagram()), i);
        }
        // モデルリスナーを登録し、nickname の変更を監視する
        this.project.getRootDiagram().getModelRepository().addListener(this.modelListener2 = new NodeChangeListener(this));
    }

    @Override
    public boolean isLeaf() {
        // Decided by the cache alone, not by how many child nodes exist.
        return elements.isEmpty();
    }

    @Override
    public Object getUserObject() {
        return elements;
    }

    /**
     *@return    The displayed name of the Diagram.
     */
    @Override
    public String getDisplayName() {
        // For example, a root diagram named "Main" in project "Proj" gives "Main (Proj)". Matching
        // names, a missing root diagram or a null diagram name give just the project name.
        String projectName = project.getName();
        String diagramName = null;
        if (project.getRootDiagram() != null) diagramName = project.getRootDiagram().getDiagramName();

        String displayName = "";
        if (diagramName != null) {
            if (!projectName.equals(diagramName)) {
                displayName = diagramName + " (" + projectName + ")";
            } else {
                displayName = projectName;
            }
        } else {
            displayName = projectName;
        }
        return displayName;
    }

    protected String detachModel() {
        return project.getName();
    }

    /**
     * Destructivly changes this folders label.
     */
    protected void setProjectName(String name) {
        this.project.setName(name);
    }

    /**
     * @return    The project this node is associated with.
     */
    protected DiagramModel2 getProject() {
        return this.project;
    }

    @Override
    protected void load() {
        // Do nothing;
    }

    /**
     * Does nothing; detach calls super.release() directly to free the node.
     */
    @Override
    public void release(){
    }

    /**
     * The expansion hooks do nothing because children are created eagerly in the constructor.
     */
    @Override
    public void onCollapse() {
    }
    @Override
    public void onExpand(){

    }
    @Override
    public void onWillExpand(){

    }
    @Override
    public void syncChildren() {
        // When editable, FolderNode children are synced first, then nodes are added for accepted
        // cache elements that have none. Only additions are made here. When not editable, the
        // listener is just notified.
        if(isEditable()){
            Enumeration enm = children();
            while(enm.hasMoreElements()) {
                Object child = enm.nextElement();
                if(child instanceof FolderNode) {
                    FolderNode fNode = (FolderNode)child;
                    fNode.syncChildren();
                }
            }
    
            // Missing elements are collected first and added in a second pass, so
            // findChildByUserObject searches a child list that is not growing.
            ArrayList delta = new ArrayList();
            int size = elements.size();
            for (int i = 0; i < size; i++) {
                ModelElement2 element = elements.get(i);
                // Elements the folder's accepts check rejects never get a node.
                if (!accepts(element)) {
                    continue;
                }
                DefaultMutableTreeNode n = findChildByUserObject(element);
                if (n == null) {
                    delta.add(element);
                }
            }
    
            int s = delta.size();
            for (int i = 0; i < s; i++) {
                ModelElement2 element = (ModelElement2)delta.get(i);
                addChild(NodeFactory.getInstance().createNode(element,
                getDiagram()));
            }
        }else{
            // 編集不可項目にリスナーを通知.
            notifyListener();
        }
    }

    /**
     * Whetehr you can edit the model this node represents.
     *
     * @return    This node can be edited
     */
    public boolean canEdit() {
        // Editability follows the project's root diagram.
        return project.getRootDiagram().isEditable();
    } 
    
    /**
     * Removes the model listener stored at construction and the cache listener, then releases
     * through the superclass, because this class's release does nothing.
     */
    public void detach() {
        // モデルリスナーを解除.
        project.getRootDiagram().getModelRepository().removeListener(modelListener2);
        elements.removeListener(getChildListener());
        super.release();
    }
}
