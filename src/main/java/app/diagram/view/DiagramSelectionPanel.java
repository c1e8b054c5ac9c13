/*
 * Builds a panel where the user picks diagrams from two synchronized trees: a navigator tree
 * grouped by diagram category and a model tree grouped by model hierarchy, switched by a combo box
 * over a card layout. Each constructor builds the widgets, asks the subclass for the diagrams to
 * show, fills both trees through one SelectedDiagramFilter, and restores expansion and scroll
 * state from a static TreeState shared by all instances. The protected constructor puts the panel
 * in add mode. In that mode saveState hands the checked diagrams to the subclass's addDiagram and
 * records the tree state for the next panel. Selections are always read from the navigator tree,
 * so the model tree's selection is copied into it first whenever the hierarchy view is chosen.
 */
package app.diagram.view;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

import app.diagram7.TreeState;
import app.i18n.LanguageManager;
import app.preview.PreviewSection;
import app.settings2.OptionsRegistry;
import app.tree6.DiagramNavigatorTree;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.undo.CompoundEdit;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.Logger;
import app.util.UiScale;

/**
 * Subclasses supply the title, the diagrams to list and the action that adds a chosen diagram;
 * they may also adjust tree options and wrap the navigator scroll pane.
 */
public abstract class DiagramSelectionPanel extends JPanel {
   public ModelTree getModelTree() {
      return this.modelTree;
   }

   public DiagramNavigatorTree getEvneRen() {
      return this.evneRen;
   }

   /**
    * These translated titles serve both as the card names in cardPanel and as the combo box items,
    * so index 0 is the category view and index 1 the hierarchy view.
    */
   private final String categoryTitle = LanguageManager.getInstance().translate("Diagram Category");
   private final String hierarchyTitle = LanguageManager.getInstance().translate("Model Hierarchy");
   private Project2 context;
   private boolean addMode = false;
   JPanel cardPanel;
   /**
    * Static, so the navigator's expansion state and scroll position carry over from one panel to
    * the next. It stays null until an add-mode saveState runs, and while it is null the default
    * tree state is used.
    */
   static TreeState viewState = null;
   private JSplitPane diagramSplit;
   JScrollPane diagramScroll;
   DiagramNavigatorTree evneRen = new DiagramNavigatorTree();
   PreviewSection diagramDetail = new PreviewSection();
   private JSplitPane modelSplit;
   private JScrollPane modelScroll;
   ModelTree modelTree = new ModelTree();
   PreviewSection modelDetail = new PreviewSection();
   JComboBox viewSelector;
   /**
    * Copies selections between the two trees; it is needed because selections are only ever read
    * from the navigator tree.
    */
   TreeVisibilitySync treeSync;
   /**
    * Shows the instruction text, or a "No diagram available" message when the navigator tree is
    * empty after population.
    */
   private JTextArea emptyNotice;
   /**
    * The node the diagrams are added under; it is passed to getTitle, gatherDiagrams and
    * addDiagram.
    */
   private Object root;
   private JPanel contentPanel;

   public Project2 getContext() {
      return this.context;
   }

   /**
    * Builds a panel that is not in add mode. It takes the diagrams passed in as selected, plus
    * whatever the subclass gathers.
    */
   public DiagramSelectionPanel(Object node, Diagram2[] selected, Project2 ctx) {
      this.treeSync = new TreeVisibilitySync(this.evneRen, this.modelTree);
      this.root = node;
      this.addMode = false;
      this.context = ctx;
      this.buildUi();
      // The passed-in diagrams go in first and gatherDiagrams appends to the same vector. For
      // example, two selected diagrams plus three gathered ones give a five-element array for
      // populate.
      Vector db = new Vector();
      Diagram2[] diagrams;
      if (selected != null) {
         for(int i = 0; i < selected.length; ++i) {
            db.addElement(selected[i]);
         }
      }

      this.gatherDiagrams(db, node, ctx);
      diagrams = new Diagram2[db.size()];
      db.toArray(diagrams);
      // One filter instance configures both trees, so the navigator and model trees show the same
      // kinds of nodes.
      SelectedDiagramFilter options = new SelectedDiagramFilter(this.evneRen);
      this.configureTree(options, node);
      this.evneRen.populate(this.context.getRootModel(), options, diagrams);
      this.modelTree.populate(this.context, options, diagrams);
      // buildUi must already have run here, because it creates emptyNotice and the scroll pane
      // that holds the tree.
      this.evneRen.setCellRenderer(new TreeCellRenderEditor());
      this.evneRen.setCellEditor(new TreeCellRenderEditor());
      if (((TreeNode)this.evneRen.getModel().getRoot()).getChildCount() == 0) {
         this.emptyNotice.setText(LanguageManager.getInstance().translate("No diagram available"));
      }

      this.evneRen.addTreeSelectionListener(new EvneRenSelectionHandler(this));
      this.modelTree.addTreeSelectionListener(new ModelTreeSelectionSyncListener(this));
      // With no saved state the tree opens in its default layout. Otherwise the scroll position is
      // restored later on the event thread, after layout has given the viewport its size.
      if (viewState == null) {
         this.evneRen.restoreDefaultState();
      } else {
         this.evneRen.restoreState(viewState);
         SwingUtilities.invokeLater(new ViewportRestorer2(this));
      }

   }

   /**
    * This is an overridable hook. The default shows every kind of node, adds check boxes and
    * expands all nodes, and subclasses can override it to change these options.
    */
   protected void configureTree(SelectedDiagramFilter options, Object node) {
      this.applyTreeFlags(options);
      options.setCheckable(true);
      options.setExpandAll(true);
   }

   /**
    * Implementations append the diagrams to show to the given vector. In the non-add constructor
    * the vector already holds the caller's selected diagrams.
    */
   protected abstract void gatherDiagrams(Vector diagrams, Object node, Project2 context);

   private void applyTreeFlags(SelectedDiagramFilter options) {
      options.setShowDiagrams(true);
      options.setShowModels(true);
      options.setShowPackages(true);
      options.setShowCategories(true);
      options.setShowSubDiagrams(true);
      options.setShowEmptyFolders(true);
      options.setShowDiagramTypes(true);
   }

   public final JPanel getContentPanel() {
      return this.contentPanel;
   }

   /**
    * Lays out three stacked rows: a titled notice, the "View by" selector, and a card panel
    * holding the two tree/preview split panes. Only the card row gets vertical weight, so it
    * absorbs any extra height.
    */
   private void buildUi() {
      this.contentPanel = new JPanel();
      // The title comes from the subclass through getTitle, so it must be answerable before any
      // other field of the subclass panel is used.
      this.contentPanel.setBorder(new CompoundBorder(BorderFactory.createTitledBorder(this.getTitle(this.root)), scaledBorder(8, 8, 8, 8)));
      this.emptyNotice = new JTextArea();
      Font f = UIManager.getFont("Label.font");
      f = new Font(f.getName(), Font.PLAIN, (int)scale(11.0F));
      this.emptyNotice.setFont(f);
      this.emptyNotice.setOpaque(false);
      this.emptyNotice.setEditable(false);
      this.emptyNotice.setEnabled(false);
      // The notice is disabled so that it cannot be edited or focused. Setting the disabled text
      // colour to the normal foreground keeps it from looking greyed out.
      this.emptyNotice.setDisabledTextColor(this.emptyNotice.getForeground());
      this.emptyNotice.setBorder((Border)null);
      this.emptyNotice.setFont(UIManager.getFont("Label.font"));
      this.emptyNotice.setText(LanguageManager.getInstance().translate("Select the diagram(s) to add as sub diagram(s)."));
      this.contentPanel.setLayout(new BorderLayout());
      this.contentPanel.add(this.emptyNotice, "Center");
      this.diagramDetail.setPreferredSize(scaleSize(20, 20));
      this.diagramDetail.setMinimumSize(scaleSize(20, 20));
      this.diagramScroll = new JScrollPane(this.evneRen);
      // Single selection here only limits the highlighted row; which diagrams are chosen is read
      // from the tree's selected objects.
      this.evneRen.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      this.evneRen.setMouseListenerEnabled(true);
      // Only the navigator scroll pane goes through wrapScrollPane; the model tree's scroll pane
      // is added as is.
      this.diagramSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.wrapScrollPane(this.diagramScroll), this.diagramDetail);
      this.diagramSplit.setDividerLocation(scaleInt(200));
      this.diagramSplit.setContinuousLayout(true);
      this.modelDetail.setPreferredSize(scaleSize(20, 20));
      this.modelDetail.setMinimumSize(scaleSize(20, 20));
      this.modelScroll = new JScrollPane(this.modelTree);
      this.modelTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      this.modelSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.modelScroll, this.modelDetail);
      this.modelSplit.setDividerLocation(scaleInt(200));
      this.modelSplit.setContinuousLayout(true);
      this.cardPanel = new JPanel();
      this.cardPanel.setLayout(new CardLayout());
      this.cardPanel.add(this.diagramSplit, this.categoryTitle);
      this.cardPanel.add(this.modelSplit, this.hierarchyTitle);
      this.viewSelector = new JComboBox();
      this.viewSelector.addItem(this.categoryTitle);
      this.viewSelector.addItem(this.hierarchyTitle);
      // The listener is attached before the stored view index is applied, so a change made while
      // restoring the index reaches the listener just as a user choice would.
      this.viewSelector.addActionListener(new CardSwitchListener(this));
      this.viewSelector.setSelectedIndex(OptionsRegistry.getInstance().getNavigatorOptions().getViewIndex());
      JLabel labelViewSelector = new JLabel(LanguageManager.getInstance().translate("View by: "));
      labelViewSelector.setLabelFor(this.viewSelector);
      labelViewSelector.setDisplayedMnemonic('v');
      JPanel selectorPanel = new JPanel();
      selectorPanel.setLayout(new BorderLayout());
      selectorPanel.setBorder(scaledBorder(0, 2, 0, 2));
      selectorPanel.add(labelViewSelector, "West");
      selectorPanel.add(this.viewSelector, "Center");
      this.setLayout(new GridBagLayout());
      this.add(this.contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaleInsets(0, 0, 5, 0), 0, 0));
      this.add(selectorPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaleInsets(0, 0, 5, 0), 0, 0));
      this.add(this.cardPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaleInsets(0, 0, 0, 0), 0, 0));
   }

   /**
    * These helpers convert nominal pixel sizes through UiScale so that spacing and fonts follow
    * the display scale.
    */
   private static float scale(float nominalPx) {
      return UiScale.getInstance().scale(nominalPx);
   }

   private static int scaleInt(int nominalPx) {
      return UiScale.getInstance().scaleInt(nominalPx);
   }

   private static Dimension scaleSize(int nominalW, int nominalH) {
      return UiScale.getInstance().scaleSize(nominalW, nominalH);
   }

   private static Insets scaleInsets(int nominalTop, int nominalLeft, int nominalBottom, int nominalRight) {
      return UiScale.getInstance().scaleInsets(nominalTop, nominalLeft, nominalBottom, nominalRight);
   }

   private static Border scaledBorder(int nominalTop, int nominalLeft, int nominalBottom, int nominalRight) {
      return UiScale.getInstance().scaleBorder(nominalTop, nominalLeft, nominalBottom, nominalRight);
   }

   /**
    * This is a hook that returns the scroll pane unchanged. Subclasses may return a wrapping
    * component to place around the navigator tree.
    */
   protected Component wrapScrollPane(JScrollPane scrollPane) {
      return scrollPane;
   }

   protected abstract String getTitle(Object node);

   /**
    * Walks recursively from a diagram element to its diagram, then to that diagram's parent model,
    * then to the diagram elements among the model's views, and appends each diagram to db. The
    * projects vector holds each model visited, so every model is expanded at most once and cyclic
    * links end the recursion.
    */
   private void collectDiagrams(DiagramElement di, Vector db, Vector projects) {
      Diagram2 d = di.getDiagram();
      if (d != null) {
         db.addElement(d);
         ModelElement3 project = d.getParentModel();
         if (project != null && !projects.contains(project)) {
            projects.add(project);
            DiagramElement[] visuals = this.getChildDiagrams(project);
            if (visuals != null) {
               for(int i = 0; i < visuals.length; ++i) {
                  this.collectDiagrams(visuals[i], db, projects);
               }
            }
         }
      }

   }

   /**
    * Returns null when the model is null or has no views. Otherwise it returns an array, possibly
    * empty, holding the views' model elements that are DiagramElements.
    */
   private DiagramElement[] getChildDiagrams(ModelElement3 project) {
      DiagramElement[] children = null;
      if (project != null && project.modelViewCount() > 0) {
         ArrayList list = new ArrayList();
         Iterator iter = project.modelViewIterator();

         while(iter.hasNext()) {
            ModelView mv = (ModelView)iter.next();
            ModelElement2 me = mv.getModelElement();
            if (me instanceof DiagramElement) {
               list.add(me);
            }
         }

         children = new DiagramElement[list.size()];
         list.toArray(children);
      }

      return children;
   }

   /**
    * Runs only with effect in add mode. It adds each selected diagram through addDiagram and then
    * records the navigator tree's expansion and scroll position in the shared viewState.
    */
   protected final void saveState() {
      // The diagram additions happen between begin and end of one CompoundEdit, so they are
      // grouped together.
      CompoundEdit cm = new CompoundEdit();
      cm.begin(0);
      // When the hierarchy view is showing, its selection is copied into the navigator tree,
      // because the selection is read only from there.
      if (this.viewSelector.getSelectedIndex() != 0) {
         this.treeSync.syncToTree();
      }

      if (this.addMode) {
         Object[] sel = this.evneRen.getSelectedObjects();
         if (sel != null) {
            List selected = new ArrayList();

            for(int i = 0; i < sel.length; ++i) {
               if (sel[i] instanceof Diagram2) {
                  selected.add((Diagram2)sel[i]);
               }
            }

            // The sort happens only when there are two or more diagrams; the order decides in
            // which sequence addDiagram is called.
            if (selected.size() > 1) {
               Collections.sort(selected, new SubDiagramComparator(this));
            }

            Iterator iter = selected.iterator();

            while(iter.hasNext()) {
               Diagram2 diagram = (Diagram2)iter.next();
               this.addDiagram(this.root, diagram, false);
            }
         }

         // The first save creates the shared state; later saves overwrite it.
         if (viewState == null) {
            viewState = new TreeState("DiagramNavigatorViewTree");
         }

         this.evneRen.saveState(viewState);
         // The viewport position is stored next to the tree state so that ViewportRestorer can
         // scroll back to it.
         Point start = this.diagramScroll.getViewport().getViewPosition();
         viewState.setViewPosition(start.x, start.y);
      }

      cm.end();
   }

   /**
    * Called once per selected diagram with the panel's root node; saveState always passes false as
    * the flag.
    */
   protected abstract void addDiagram(Object node, Diagram2 diagram, boolean flag);

   public final boolean isAddMode() {
      return this.addMode;
   }

   /**
    * Returns the selected Diagram2 objects in selection order. When nothing is selected it returns
    * an empty array rather than null.
    */
   protected Diagram2[] getSelectedDiagrams() {
      if (this.viewSelector.getSelectedIndex() != 0) {
         this.treeSync.syncToTree();
      }

      Object[] sel = this.evneRen.getSelectedObjects();
      ArrayList selected = new ArrayList();
      int i;
      if (sel != null) {
         for(i = 0; i < sel.length; ++i) {
            if (sel[i] instanceof Diagram2) {
               selected.add(sel[i]);
            }
         }
      }

      Diagram2[] diagrams = new Diagram2[selected.size()];
      selected.toArray(diagrams);
      return diagrams;
   }

   /**
    * Add-mode constructor. It does the same building and filling as the other constructor, but
    * gathers only the subclass's diagrams and runs inside a session when the project has one.
    */
   protected DiagramSelectionPanel(Object root, Project2 ctx) {
      this.treeSync = new TreeVisibilitySync(this.evneRen, this.modelTree);
      this.root = root;
      this.addMode = true;
      this.context = ctx;
      Session session = ctx.getSession();

      try {
         // the diagrams are read inside an open session
         if (session != null) {
            // The session is prepared and begun before any widget is built or diagram read, so
            // gatherDiagrams and populate run inside it.
            TransactionHelper.prepare(session);
            session.begin();
         }

         // gatherDiagrams starts here with an empty vector; there are no preselected diagrams in
         // add mode.
         this.buildUi();
         Vector db = new Vector();
         this.gatherDiagrams(db, this.root, ctx);
         Diagram2[] diagrams = new Diagram2[db.size()];
         db.toArray(diagrams);
         SelectedDiagramFilter options = new SelectedDiagramFilter(this.evneRen);
         this.configureTree(options, root);
         this.evneRen.populate(this.context.getRootModel(), options, diagrams);
         this.modelTree.populate(this.context, options, diagrams);
         this.evneRen.setCellRenderer(new TreeCellRenderEditor());
         this.evneRen.setCellEditor(new TreeCellRenderEditor());
         if (((TreeNode)this.evneRen.getModel().getRoot()).getChildCount() == 0) {
            this.emptyNotice.setText(LanguageManager.getInstance().translate("No diagram available"));
         }

         this.evneRen.addTreeSelectionListener(new EvneRenSelectionListener(this));
         this.modelTree.addTreeSelectionListener(new ModelTreeSelectionListener(this));
         if (viewState == null) {
            this.evneRen.restoreDefaultState();
         } else {
            this.evneRen.restoreState(viewState);
            SwingUtilities.invokeLater(new ViewportRestorer(this));
         }
      } catch (Exception e) {
         Logger.error(e);
      } finally {
         // The finally block ends the session even when construction failed; an SQLException from
         // ending it is only logged.
         try {
            if (session != null) {
               session.end();
            }
         } catch (SQLException e) {
            Logger.error(e);
         }

      }

   }
}
