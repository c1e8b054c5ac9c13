/*
 * Builds and drives a tree over an EvneRenNode root that TreeNodeFactory makes from a
 * DiagramModel2. Each setup overload turns its arguments into TreeOptions and calls setup(model,
 * options), which builds the root and strips unwanted categories; some overloads then restrict by
 * type and apply registered diagrams and elements. Checks work in two modes: in mode a an edit
 * cascades through a node's children, and in mode b a single leaf holds the only selection. An
 * optional diagram filter pairs a NodeFilter2 with a CollectionGenerator listener. Most methods
 * use root directly, so setup or setRootNode must come first.
 */
package app.tree6;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.diagram.types.ElementFilter;

public class ProjectTreeModel extends DefaultTreeModel {

        // mode a: hierarchical select mode. mode b: single select mode.

        // public constants.
        public static final char MODE_A = 'a';
        /**
         * setMode ignores any other char and leaves the mode unchanged.
         */
        public static final char MODE_B = 'b';
        // fields.
        private char mode = MODE_A;

        /**
         * Read only in mode a by setSelectedObjects; any value of zero or below imposes no cap.
         */
        private int maxChildren = 0;

        /**
         * Null until setup or setRootNode succeeds; only the updateElements overloads taking one
         * or two arrays check for null.
         */
        private EvneRenNode root = null;
        private DiagramModel2 model;
        /**
         * The model and options are saved so rebuild can run setup again.
         */
        private TreeOptions options;

        /**
         * Creates a new ProjectTreeModel object.
         */
        protected ProjectTreeModel() {
            // Starts with no root until setup installs one.
            super(null);
        }

        public void updateElements(Diagram2[] regDiagrams) {

            if (root != null) {
                root.updateFromElements(regDiagrams);
            }
        }

        public void updateElements(Diagram2[] regDiagrams, ModelElement3[] regUDPs) {
            if (root != null) {
                root.updateFromElements(regDiagrams, regUDPs);
            }
        }

        public void updateElements(Diagram2[] regDiagrams, boolean retainRegistered) {
            updateElements(regDiagrams);

            // With retainRegistered false, leaves are pruned after the update.
            if (!retainRegistered) {
                root.pruneLeaves();
            }

            // Reinstalling the same root tells listeners the structure changed after the update
            // and pruning.
            setRoot(root);
        }

        public void refreshDiagrams(boolean rebuild) {
            // Refreshing always keeps registered diagrams.
            loadDiagrams(rebuild, true);
        }

        public void loadDiagrams(boolean rebuild, boolean retainRegistered) {
            root.loadDiagrams(rebuild, retainRegistered);
            // Listeners are told the root's subtree changed, so the view reloads it.
            nodeStructureChanged(root);
        }

        public boolean isDiagramsLoaded() {
            return root.isDiagramsLoaded();
        }

    /**
     * Sets up the tree using a DiagramModel2.
     */
    public void setup(DiagramModel2 model, TreeOptions options) {
            this.model = model;
            // Stored before the root is built, so rebuild works even if the factory returned null.
            this.options = options;

        // The factory result is cast to EvneRenNode. If it returns null, the option steps and
        // setRoot below are skipped and the model keeps its previous root.
        root = (EvneRenNode) TreeNodeFactory.getInstance().createDefaultNode(model);

            if (root != null)   {

                // Each category whose option is off is removed from the root.
                if (!options.isTextualAnalysis()) {
                    root.removeTextualAnalysis();
                }

                if (!options.isInternalBlock()) {
                    root.removeInternalBlock();
                }

                if (!options.isParametric())  {
                    root.removeParametric();
                }

                if (!options.isUseCaseDescription()) {
                    root.removeUseCaseDescription();
                }

                if (!options.isFirstPlaceholder()) {
                    root.removeFirstPlaceholder();
                }

                if (!options.isMatrix()) {
                    root.removeMatrix();
                }

                if (!options.isAnalysis()) {
                    root.removeAnalysis();
                }

                if (!options.isWsdl()) {
                    root.removeWsdl();
                }

                if (!options.isGrid()) {
                    root.removeGrid();
                }

                if (!options.isReport()) {
                    root.removeReport();
                }

                if (!options.isChart()) {
                    root.removeChart();
                }

                if (!options.isZachman()) {
                    root.removeZachman();
                }

                if (!options.isDecisionTable()) {
                    root.removeDecisionTable();
                }

                if (!options.isRegisteredDiagrams()) {
                    root.removeRegisteredDiagrams();
                }

                // Unlike the removals above, this step runs when its option is on.
                if (options.isCloseRegistered()) {
                    root.closeRegisteredDiagrams();
                }

                // This step and the user-story and enterprise steps below run when their flag is
                // false.
                if (!options.isPruneLeaves()) {
                    root.pruneLeaves();
                }

                if (!options.isUserStories()) {
                    root.pruneUserStories();
                }

                if (!options.isEnterpriseArchitecture()) {
                    root.pruneEnterpriseArchitecture();
                }
                // Called once after all changes, so listeners see the finished tree in a single
                // structure event.
                setRoot(root);
            }
        }
    /**
     * Sets up the tree using a DiagramModel2, TreeOptions, and Diagram2[].
     */
        public void setup(DiagramModel2 model, TreeOptions options, Diagram2[] regDiagrams) {
            // No registered elements are passed.
            setup(model, options, regDiagrams, null);
        }
    /**
     * Sets up the tree using a DiagramModel2, TreeOptions, Diagram2[],
     * and ModelElement3[].
     */
        public void setup(DiagramModel2 model, TreeOptions options, Diagram2[] regDiagrams,
                          ModelElement3[] regUDPs) {
            setup(model, options);
            // Uses whatever root setup left; if the factory returned null, this is still the
            // earlier root.
            root.updateFromElements(regDiagrams, regUDPs);
        }
    /**
     * Sets up the tree using a DiagramModel2 plus some other parameters.
     */
        public void setup(DiagramModel2 model, boolean textualAnalysis, boolean useCaseDesc,
                          boolean matrix, boolean grid,
                          boolean analysis, boolean sqlReport) {
        // putting them into a TreeOptions object.
        TreeOptions to = new TreeOptions();
        // Fields not set here keep the TreeOptions defaults: internalBlock, parametric,
        // registeredDiagrams, userStories and enterpriseArchitecture are on, and firstPlaceholder,
        // pruneLeaves, zachman, decisionTable and closeRegistered are off. Because pruneLeaves is
        // false, setup runs root.pruneLeaves.
        to.textualAnalysis = textualAnalysis;
        to.useCaseDescription = useCaseDesc;
        to.matrix = matrix;
        to.analysis = analysis;
        to.grid = grid;
        to.wsdl = false;
        to.report = false;
        // Chart follows the matrix argument, and report stays off whatever sqlReport holds.
        to.chart = matrix;

        setup(model, to);
    }
    /**
     * Sets up the tree using a DiagramModel2 and some other parameters.
     */
        public void setup(DiagramModel2 model, boolean textualAnalysis, boolean useCaseDesc,
                          Diagram2[] regDiagrams) {
            // Calls the six-argument setup with matrix false and analysis true.
            setup(model, textualAnalysis, false, true, useCaseDesc, regDiagrams);
        }
    /**
     * Sets up the tree using a DiagramModel2 and some other parameters.
     */
        public void setup(DiagramModel2 model, boolean textualAnalysis, boolean matrix,
                          boolean analysis, boolean useCaseDesc, Diagram2[] regDiagrams) {
            setup(model, textualAnalysis, false, matrix, false,
                  analysis, useCaseDesc);
            // Registered diagrams are applied only after the root has been built.
            root.updateFromElements(regDiagrams);
        }
    /**
     * Sets up the tree using a DiagramModel2 plus some other parameters.
     */
        public void setup(DiagramModel2 model, String[] restrictToType,
                          Diagram2[] regDiagrams) {
            // Turns on textual analysis, use case descriptions, matrix and grid, and leaves
            // analysis and report off.
            setup(model, true, true, true, true, false, false);
            // Order matters: build the root, restrict it to the given types, then apply the
            // registered diagrams.
            root.applyFilter(restrictToType);
            root.updateFromElements(regDiagrams);
        }
    /**
     * Sets up the tree using a DiagramModel2 plus some other parameters.
     */
        public void setup(DiagramModel2 model, String[] restrictToType,
                          Diagram2[] regDiagrams, boolean closeRegisteredDiagrams) {
            setup(model, restrictToType, regDiagrams, closeRegisteredDiagrams, null);
        }
    /**
     * Sets up the tree using a DiagramModel2 plus some other parameters.
     */
        public void setup(DiagramModel2 model, String[] restrictToType,
                          Diagram2[] regDiagrams, boolean closeRegisteredDiagrams,
                          ModelElement3[] regUDPs) {

        // Everything is turned on except closeRegistered, which comes from the argument; with
        // pruneLeaves on, setup skips root.pruneLeaves.
        TreeOptions options = new TreeOptions();
        options.textualAnalysis = true;
        options.useCaseDescription = true;
        options.matrix = true;
        options.analysis = true;
        options.grid = true;
        options.wsdl = true;
        options.report = true;
        options.pruneLeaves = true;
        options.internalBlock = true;
        options.parametric = true;
        options.firstPlaceholder = true;
        options.chart = true;

        options.zachman = true;
        options.decisionTable = true;
        options.registeredDiagrams = true;
        options.closeRegistered = closeRegisteredDiagrams;
        options.userStories = true;
        options.enterpriseArchitecture = true;

        setup(model, options);
        root.applyFilter(restrictToType);
        root.updateFromElements(regDiagrams, regUDPs);
    }
    /**
     * Sets the root node of this tree.
     */
        public void installRoot(EvneRenNode root) {
            setRootNode(root);
        }

        public void setRootNode(EvneRenNode root) {
            if (root != null) {
                // A null root is ignored and the current root stays.
                this.root = root;
                setRoot(this.root);
            }
        }

        // mutator for mode
        public void setMode(char mode) {
            if (mode == MODE_B) {
                this.mode = MODE_B;
            } else if (mode == MODE_A) {
                this.mode = MODE_A;
            }
        }

        /**
         * Sets the maximum number of objects selected in mode a; zero means no limit.
         */
        public void setMaxChildren(int maxChildren) {
          this.maxChildren = maxChildren;
        }

        // accessor for mode
        public char getMode() {
            return mode;
        }

        public void setSelectedObjects(Object[] selectedObjects) {
            if (mode == MODE_B) {
                // Mode b keeps only the first object, so {x, y} selects just x; a null or empty
                // array passes null down.
                if (selectedObjects != null && selectedObjects.length > 0) {
                    root.setSelectedObjects(new Object[]{selectedObjects[0]});
                } else {
                    root.setSelectedObjects((Object[]) null);
                }
            } else {
              // Mode a caps the selection: with maxChildren 2 and five objects, only the first two
              // are passed on.
              if (maxChildren > 0 && selectedObjects != null
                  && selectedObjects.length > maxChildren) {
                Object[] partialSelection = new Object[maxChildren];
                for (int i = 0; i < maxChildren; i++) {
                   partialSelection[i] = selectedObjects[i];
                }
                root.setSelectedObjects(partialSelection);
              }
              else {
                root.setSelectedObjects(selectedObjects);
              }
            }
        }

        public Object[] getSelectedObjects() {
            return root.getSelectedObjects();
        }

        public TreePath[] getSelectedPaths() {
            return root.getSelectedPaths();
        }

        // updates the changed node and notifies its parent and children (mode a),
        // or replaces the single selection (mode b)
        @Override
        public void valueForPathChanged(TreePath path, Object value) {
            Object obj = path.getLastPathComponent();

            if (obj instanceof ResourceNode && value instanceof Boolean) {
                ResourceNode node = (ResourceNode) obj;

                if (!node.isCheckable()) {
                    return;
                }

                if (mode == MODE_A) {
                    // A DiagramNavigatorNode changes only itself; other nodes go through
                    // setChecked, which for folders cascades to all descendants.
                    if (node instanceof DiagramNavigatorNode) {
                        node.setSelected(((Boolean) value).booleanValue());
                    } else {
                        node.setChecked(((Boolean) value).booleanValue());
                    }
                    nodeChanged(node);
                    nodeChanged(node.getParent());
                    int count = node.getChildCount();

                    // Repaints every direct child, indices 0 to count-1, because a cascade may
                    // have changed them.
                    if (count > 0) {
                        int[] childIndices = new int[count];

                        for (int i = 0; i < count; i++) {
                            childIndices[i] = i;
                        }

                        nodesChanged(node, childIndices);
                    }
                } else {
                    // In mode b only leaves and navigator nodes can hold the selection; any other
                    // node is just repainted, which redraws its old state.
                    if (node.getChildCount() == 0 || node instanceof DiagramNavigatorNode) {
                        // Nothing happens when the value already matches the current state.
                        if (node.isSelected() != ((Boolean) value).booleanValue()) {
                            // The previously selected paths are captured before clearing, so their
                            // rows and parents can be repainted afterwards.
                            TreePath[] paths = root.getSelectedPaths();
                            // Clears every check so that only this node ends up selected.
                            root.setChecked(false);
                            if (paths != null) {
                                for (int i = 0; i < paths.length; i++) {
                                    nodeChanged((TreeNode) paths[i].getLastPathComponent());
                                    nodeChanged((TreeNode) paths[i].getParentPath().getLastPathComponent());
                                }

                            }
                            node.setSelected(((Boolean) value).booleanValue());
                            nodeChanged(node);
                            nodeChanged(node.getParent());
                        }
                    } else {
                        nodeChanged(node);
                    }
                }
            }
        }

        public void setFilterEnabled(boolean b) {
            if (b) {
                // Enabling while a filter already exists changes nothing except the repaint at the
                // end.
                if (filter == null) {
                    filter = new NodeFilter2();
                    filter.enabled = true;

                    // Any earlier listener is removed first, so only one CollectionGenerator
                    // listens.
                    if (listener != null) {
                        removeTreeModelListener(listener);
                    }

                    listener = new CollectionGenerator(this);
                    addTreeModelListener(listener);
                    root.setDisplayMode(filter);
                }
            } else {
                if (filter != null) {
                    filter = null;
                }

                if (listener != null) {
                    removeTreeModelListener(listener);
                    listener = null;
                }

                // Disabling drops the filter and the listener and returns the root to its
                // unfiltered display.
                root.setDisplayMode((NodeFilter2) null);
            }

            // Runs in both branches, so the root always repaints.
            nodeChanged(root);
        }

        public void setNodeFilter(NodeFilter nodeFilter) {
            // Ignored while filtering is off, so call it after setFilterEnabled(true), as
            // configure does.
            if (filter != null) {
                filter.nodeFilter = nodeFilter;
            }
        }

        /** Showing all elements turns the diagram filter off. */
        public void setShowAll(boolean all) {
            setFilterEnabled(!all);
        }

        /**
         * Filters the elements, keeping connectors and tags only where asked: a tag is an element
         * whose type name ends in "Tag".
         */
        public void configure(final boolean showConnectors, final boolean showTags) {
            setFilterEnabled(true);
            setNodeFilter(new NodeFilter() {
                public boolean accept(Object object) {
                    // When connectors are hidden, they are rejected before the tag test runs.
                    if (!showConnectors && object instanceof app.diagram.Connector) {
                        return false;
                    }
                    if (!showTags && object instanceof app.diagram.DiagramElement) {
                        String type = ((app.diagram.DiagramElement) object).getTypeName();
                        // For example, a type name ending in "Tag" is hidden when tags are off,
                        // while a null type name is kept.
                        return type == null || !type.endsWith("Tag");
                    }
                    return true;
                }
            });
        }

        /** Whether the diagram filter is on (setFilterEnabled). */
        public boolean isFiltered() {
            return filter != null;
        }

        // filter state, set while filtering is enabled
        NodeFilter2 filter = null;
        /**
         * The CollectionGenerator registered while filtering is on, kept here so it can be removed
         * later.
         */
        private TreeModelListener listener = null;

        public void rebuild() {
            // Only the base setup runs again, so a type restriction or registered elements from a
            // fuller overload are not reapplied.
            if (model != null && options != null) {
                setup(model, options);
            }
        }

    public void setFilter(ElementFilter filter) {
      if (root != null) {
        root.filterEntries(filter);
        // Does nothing before a root exists; otherwise listeners reload the whole root subtree.
        // This ElementFilter is separate from the NodeFilter2 filter field.
        nodeStructureChanged(root);
      }
    }
}
