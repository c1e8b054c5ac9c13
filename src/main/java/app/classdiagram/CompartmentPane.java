/*
 * Draws and edits the member rows of one class node in a diagram: attributes, operations and
 * enumeration literals, stacked as compartments in a Swing pane. Three renderers, indexed by the
 * row constants, fill three figure collections with items. paintCompartments stacks them top to
 * bottom using cached row bounds, and findItemAt uses the same bounds to find the item under a
 * point for mouse selection, keyboard navigation, drag-and-drop and inline text editing. setView
 * must bind a node and its model element before most work happens, and the initialized flag
 * records that both are set. Selection changes end in notifySelection, which publishes the
 * selected elements to the diagram, and dispose detaches the pane's model, diagram and input
 * listeners before dropping its references.
 */
package app.classdiagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.access.AccessControl;
import app.colors.ElementStyleResolver;
import app.colors.StereotypeStyleApplier;
import app.command.CreateCommand;
import app.config.ViewMode;
import app.ddl.OrmGenerator;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dependents.NamedCommand;
import app.diagram.BoundsRecord;
import app.diagram.ChildrenListenerType;
import app.diagram.ClassDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.EditorEvent;
import app.diagram.MergeSession;
import app.dialog.Dialogs;
import app.editor.ElementEditor;
import app.listeners.ListenerRegistry;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.undo.MoveElementEdit;
import app.filters.ItemFilter;
import app.style.FontStyle;
import app.glossary2.GlossaryLinker;
import app.i18n.LanguageManager;
import app.items.EntryQuery;
import app.items.ItemProvider;
import app.items.ListItem2;
import app.items.Node2;
import app.items.RowHolder;
import app.links.AssociationLinks;
import app.diagram.LinkParser;
import app.ui.menu.ApplicationContext;
import app.ui.menu.KeyBindings;
import app.ui.menu.PopupMenuFactory;
import app.naming.CallbackRegistry;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.DBView;
import app.model.EnumerationLiteral;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelListener;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.Operation;
import app.model.PackageElement;
import v.model.Parameter2;
import app.model.Relationship2;
import app.model.RepositoryUtils;
import app.model.StereotypeProperty;
import app.model.TemplateBindInfo;
import app.model.TypeBindDetails;
import app.model.TypeBindList;
import app.model.DependencyKind;
import app.nodes.ClassNode;
import app.nodes.NodeElement;
import app.cylemex.CyleMex;
import app.diagram.Connector;
import app.config2.AppConfig;
import app.history.ChangeRecorder;
import app.render.FontList;
import app.split.DraggablePane;
import app.split.FractionalLabel;
import app.split.PaintPair;
import app.split.PaneEventHandler;
import app.split.TextComponentHelper;
import app.split.TextUtils;
import app.util.NameComparer;
import app.text.TextEditor2;
import app.transfer.ColumnDataFlavor;
import app.transfer.TransferData;
import app.undo4.FocusUndoHelper;
import app.undo4.UndoManager2;
import app.util.Logger;
import app.util.PlatformInfo;
import app.icons.IconButton;

public class CompartmentPane
   extends DraggablePane
   implements RowHolder
{
   /**
    * The item-list methods below delegate to this provider, which is built over this pane.
    */
   private ItemProvider controller = new ItemsProvider(this);
   /**
    * ensureTextEdit sets this back to true. commitEdit clears it when text editing is refused or
    * the text didn't change.
    */
   private boolean textEditEnabled = true;
   /**
    * Tracks the inline editor while an edit is open; startInlineEdit sets it and endInlineEdit
    * clears it.
    */
   ParentSizeTracker activeEditor = null;
   private final static int DEFAULT_LEVEL = 2;

   /**
    * The layer that hosts the inline editor at depth 500; startInlineEdit grows its preferred size
    * when the editor reaches past the visible area.
    */
   JLayeredPane layeredPane = null;
   /**
    * The moving end of a keyboard range inside the selected compartment, as an item index. The
    * shift-arrow methods shrink or grow the selection relative to it, and -1 means no row.
    */
   int selectedRow = -1;
   /**
    * Index of the one selected item, written by notifySelection only when exactly one item is
    * selected; extendRange uses it as the anchor of a shift-click range.
    */
   private int selectionIndex;
   private Component parentComponent;
   /**
    * Set by a control or meta click on an already selected item, so that the release deselects it;
    * any drag clears it first, leaving the selection intact for dragging.
    */
   private boolean pendingDrag;

   /**
    * One listener instance shared by every observed element, so that removePropertyChangeListener
    * in unobserveModel finds the same object that was added.
    */
   private PropertyChangeListener propertyListener;
   /**
    * The elements carrying propertyListener. observeModel checks it before recursing, which also
    * stops endless recursion between elements that refer to each other.
    */
   private ArrayList observedModels;
   private FocusListener focusListener;
   private ListenerRegistry listenerRegistry = new ListenerRegistry();

   /**
    * The diagram node this pane draws; null until setView and again after dispose.
    */
   NodeElement model = null;
   /**
    * The node's model element, whose Attribute, Operation and EnumerationLiteral children fill the
    * compartments.
    */
   ModelElement3 repository = null;
   /**
    * Set after a literal or attachment is created, and reset to UNSPECIFIED when the inline edit
    * that follows it finishes.
    */
   CompartmentKind creationKind = CompartmentKind.UNSPECIFIED;
   /**
    * Registered on the node in setView and removed again in setView, replaceListeners and dispose.
    */
   private ChildrenListenerType modelListener = new DiagramPropertyListener(this);

   // Display options
   private boolean attributeVisible = false;
   /**
    * The display flags below are recomputed by the update methods from the node option or the
    * diagram default, and createRenderState copies them into every RenderState.
    */
   private boolean operationVisible = true;
   private boolean enumerationVisible = false;
   private boolean inheritedVisible = false;
   private boolean stereotypeVisible = true;
   private boolean nameVisible = true;
   private boolean expanded = false;
   private boolean textShown = false;

   /**
    * One collection per row constant. A dirty collection is refilled by its renderer's
    * populateItems before its figures are read.
    */
   FigureCollection[] compartments = null;
   /**
    * Unscaled bounds of each compartment, cached by computeRowBounds. Setting an entry to null
    * makes the next paint or hit test measure that row again.
    */
   Rectangle2D[] rowBounds = null;

   /**
    * drawCompartmentLine puts the separator BOTTOM_MARGIN below the current y and starts the next
    * compartment TOP_MARGIN below the line. SPACING is the height kept for an empty compartment
    * when stereotypes show.
    */
   static final int TOP_MARGIN = 2;
   static final int BOTTOM_MARGIN = 2;
   static final double SPACING = 12.0;

   /**
    * Wraps each paint pass in beginPaint and endPaint and is invalidated on every layout.
    */
   private GlossaryLinker glossaryLinker = new ElementEditorHost(this, this);

   /**
    * Row constants index renderers, compartments and rowBounds alike, and a DiagramItem's kind
    * holds the same value.
    */
   static final int ATTRIBUTE_ROW = 0;
   static final int OPERATION_ROW = 1;
   static final int ENUMERATION_ROW = 2;

   /**
    * The drop target, drag recognizer and input handlers are kept so that dispose can detach
    * exactly these instances.
    */
   private DropTarget dropTarget;
   private DragGestureRecognizer dragRecognizer;
   private KeyListener keyHandler;
   private MouseListener mouseHandler;
   private MouseMotionListener motionHandler;

   /*-- Drag state --*/
   int highlightRow = -1;
   /**
    * The items being reordered within this node; handleDragOver fills it from the current
    * selection when a drag from this node begins.
    */
   DiagramItem[] dragItems = null;
   /**
    * The item showing the drop marker, and the insertion index computed for it; dropIndex is -1
    * when there is no valid target.
    */
   DiagramItem dropItem = null;
   int dropIndex = -1;
   /**
    * Cleared by the first left-button drag and restored on every release.
    */
   private boolean clickable = true;
   private DiagramItem hoveredItem;
   /**
    * Set when a renderer's createElement returns null; commitPendingEdit then logs the creation
    * event once, when the edit that follows ends.
    */
   boolean editPending = false;

   /*--- Text edit state ---*/
   DiagramController currentRenderer;
   DiagramEditorListeners editorComponent;
   DiagramItem editingItem;
   boolean textChanged = false;
   int dragOffset = 0;
   /**
    * When set, finishInlineEdit schedules SelectPreviousItemTask after the editor closes.
    */
   boolean pendingSelect = false;
   TextEditor2 textEditor = null;
   /**
    * True while showSyntaxError's dialog is open; the previous value is restored afterwards, so
    * nested calls keep the outer state.
    */
   boolean inModelEdit;
   /** The undo count when a new member's edit began; cancelling it undoes back to this count. */
   int undoBase;

   /**
    * Added to the measured width in computeSize and to the hit width of unselected items in isHit.
    */
   private final static int EXTRA_WIDTH = 5;
   /**
    * The compartment (a row constant) that holds the selection, or -1 when nothing is selected;
    * hasSelection tests it.
    */
   int selectedIndex = -1;
   /** Set while mouse events are forwarded to the parent component. */
   private boolean forwardingMouse = false;

   /**
    * The single selected operation that has sub-diagrams; updateEditorOverlay shows iconButton
    * next to its row.
    */
   Operation selectedOperation = null;
   IconButton iconButton = null;

   /**
    * References the item under the mouse pointer when it is pressed, in order
    * to enable multi-select actions after release rather than before.
    */
   DiagramItem pressedItem = null;

   /** Renderers by element type. */
   Hashtable renderersByType = null;
   DiagramController[] renderers = null;

   /**
    * The diagram the option listener was added to, kept so that the listener can be removed even
    * after the node reports another diagram.
    */
   Diagram2 diagram;
   PropertyChangeListener diagramListener = new DisplayOptionChangeListener(this);
   private Color localPaint;
   /**
    * Added to the classifier and its supertypes by subscribeTree and removed by unsubscribeTree.
    */
   private PropertyChangeListener modelChangeListener = new ModelChildChangeListener(this);
   private ModelListener repositoryListener = new ElementRemovalListener(this);

   static final int MIN_COUNT = 2;
   /** Becomes true only when both the view and its model element are set. */
   boolean initialized = false;

   /**
    * Set while the inline editor, a popup menu or a property window takes focus, so that the
    * pane's own focus loss does not act on the edit.
    */
   boolean suppressFocusLoss = false;
   /** Whether a drag of members that a pane started is under way. */
   static boolean dragActive = false;

   /**
    * Elements drawn with a focus frame; created on first use and set back to null when emptied.
    */
   private ArrayList highlighted;
   /**
    * The element's text when the edit began; commitEdit compares the edited text with it to detect
    * a change.
    */
   String editorText;
   /**
    * The label part of editorText that is selected when an edit starts with selectLabel.
    */
   String editorSelectedText;
   boolean inlineEditing = false;
   boolean inlineSelectAll = false;
   boolean editorBlocked = false;
   private boolean autoSizing = true;
   /**
    * paintComponent passes the inverse as showBorder, so hiding inactive items also turns off
    * hover and drop highlighting.
    */
   private boolean hideInactive = false;
   /**
    * Set when an editor refresh is requested during an inline edit; flushAfterPaint carries it out
    * when the edit ends.
    */
   private boolean pendingAfterPaint = false;

   /**
    * Property fired at the end of every paintCompartments call; AfterPaintListener instances react
    * to it.
    */
   private final static String AFTER_PAINT = "afterPaint";

   public final List<Node2> getItems()
   {
      return controller.getNodes();
   }

   public final List<ListItem2> findEntries(EntryQuery query)
   {
      return controller.queryEntries(query);
   }

   public final void setItems(List<ListItem2> items)
   {
      controller.setItems(items);
   }

   public final void refreshItems()
   {
      controller.refreshItems();
   }

   public final boolean addItem(ListItem2 element)
   {
      return controller.addEntry(element);
   }

   public final void clearItems()
   {
      controller.reset();
   }

   /**
    * The icon button is scaled before the pane so that both use the new scale on the next layout.
    */
   @Override
   public void setScale(double newScale)
   {
      if (iconButton != null)
      {
         iconButton.setScale(newScale);
      }
      super.setScale(newScale);
   }

   /**
    * Returns the pane given to the constructor, which is where inline editors are placed.
    */
   @Override
   protected JLayeredPane getLayeredPane()
   {
      return layeredPane;
   }

   /**
    * When editing is enabled this logs an event; when it is disabled the call only re-enables it.
    */
   final void ensureTextEdit()
   {
      if (textEditEnabled)
      {
         model.logEvent("lPtEtCm");
      }
      else
      {
         textEditEnabled = true;
      }
   }

   boolean isAttributeVisible()
   {
      return attributeVisible;
   }

   public boolean isTextShown()
   {
      return textShown;
   }

   boolean isOperationVisible()
   {
      return operationVisible;
   }

   boolean isEnumerationVisible()
   {
      return enumerationVisible;
   }

   boolean isInheritedVisible()
   {
      return inheritedVisible;
   }

   boolean isStereotypeVisible()
   {
      return stereotypeVisible;
   }

   boolean isNameVisible()
   {
      return nameVisible;
   }

   protected void setSelectionIndex(int selectionIndex)
   {
      this.selectionIndex = selectionIndex;
   }

   protected int getSelectionIndex()
   {
      return selectionIndex;
   }

   protected void setPropertyListener(PropertyChangeListener propertyListener)
   {
      this.propertyListener = propertyListener;
   }

   /**
    * Creates the shared NameChangeListener on first use.
    */
   protected PropertyChangeListener getPropertyListener()
   {
      if (propertyListener == null)
      {
         setPropertyListener(new NameChangeListener(this));
      }
      return propertyListener;
   }

   protected void setObservedModels(ArrayList observedModels)
   {
      this.observedModels = observedModels;
   }

   protected ArrayList getObservedModels()
   {
      if (observedModels == null)
      {
         setObservedModels(new ArrayList());
      }
      return observedModels;
   }

   /**
    * Attaches the shared property listener to an element and, recursively, to the elements its row
    * text depends on. These are an attribute's type and template binding, an operation's return
    * type and parameters, a parameter's type, a bind info's bound element and bind details, and a
    * bind detail's bind info. Already observed elements are skipped, which ends the recursion on
    * cycles such as bind info and bind details pointing at each other.
    */
   protected void observeModel(ModelElement4 modelElement)
   {
      ArrayList observedModels = getObservedModels();
      if (modelElement != null && !observedModels.contains(modelElement))
      {
         observedModels.add(modelElement);
         PropertyChangeListener listener = getPropertyListener();
         // Removing before adding leaves exactly one registration even if the element already
         // carried this listener.
         modelElement.removePropertyChangeListener(listener);
         modelElement.addPropertyChangeListener(listener);

         String tt = modelElement.getModelType();
         if ("Attribute".equals(tt))
         {
            // The casts rely on the model type string matching the class of the meta-model
            // element.
            AssociationEnd3 attribute = (AssociationEnd3)modelElement.getMetaModelElement();
            ModelElement4 target = attribute.getTypeElement();
            if (target != null)
            {
               observeModel(target);
            }
            // A null binding is allowed, because observeModel ignores null.
            observeModel((ModelElement4)attribute.getTemplateBinding());
         }
         else if ("Operation".equals(tt))
         {
            Operation operation = (Operation)modelElement.getMetaModelElement();
            ModelElement4 retType = operation.getReturnType();
            if (retType != null)
            {
               observeModel(retType);
            }
            Iterator subItr = operation.childIterator();
            if (subItr != null)
            {
               while (subItr.hasNext())
               {
                  // Only Parameter2 children are followed, so other children of the operation are
                  // not observed.
                  ModelElement3 child = (ModelElement3)subItr.next();
                  if (child instanceof Parameter2)
                  {
                     observeModel((ModelElement4)child);
                  }
               }
            }
         }
         else if ("Parameter".equals(tt))
         {
            ModelElement4 target = ((Parameter2)modelElement.getMetaModelElement()).getTypeElement();
            if (target != null)
            {
               observeModel(target);
            }
         }
         else if ("TemplateTypeBindInfo".equals(tt))
         {
            TemplateBindInfo info = (TemplateBindInfo)modelElement.getMetaModelElement();
            observeModel((ModelElement4)info.getBoundElement());
            TypeBindList classList = info.getBindings();
            if (classList != null)
            {
               Iterator mitr = classList.metaModelElementIterator();
               if (mitr != null)
               {
                  while (mitr.hasNext())
                  {
                     ModelElement3 next = (ModelElement3)mitr.next();
                     if (next instanceof TypeBindDetails)
                     {
                        observeModel((ModelElement4)next);
                     }
                  }
               }
            }
         }
         else if ("TemplateTypeBindDetails".equals(tt))
         {
            TypeBindDetails classInfo = (TypeBindDetails)modelElement.getMetaModelElement();
            observeModel((ModelElement4)classInfo.getBindInfo());
         }
      }
   }

   /**
    * Null is ignored. Elements reached only through this one keep their listener until
    * clearObservedModels.
    */
   protected void unobserveModel(ModelElement4 modelElement)
   {
      if (modelElement != null)
      {
         getObservedModels().remove(modelElement);
         modelElement.removePropertyChangeListener(getPropertyListener());
      }
   }

   /**
    * Always removes index 0, because unobserveModel shrinks the same list; iterating over the list
    * while removing from it would throw ConcurrentModificationException.
    */
   protected void clearObservedModels()
   {
      ArrayList observedModels = getObservedModels();
      while (!observedModels.isEmpty())
      {
         unobserveModel((ModelElement4)observedModels.get(0));
      }
   }

   protected void resetModels()
   {
      refreshModels(null);
   }

   /**
    * Rebuilds the observed set from scratch: everything is released, then each attribute and
    * operation child of the repository is observed with its dependencies, and the pane is
    * repainted. Without a repository it only clears and repaints.
    */
   protected void refreshModels(String eventName)
   {
      clearObservedModels();
      if (repository != null)
      {
         Iterator iterator = repository.childIterator(new String[]{
            "Attribute", "Operation"});
         if (iterator != null)
         {
            while (iterator.hasNext())
            {
               ModelElement3 child = (ModelElement3)iterator.next();
               // After an attribute matches, the loop moves on, so an element is handed to
               // observeModel once per pass.
               if (child instanceof AssociationEnd3)
               {
                  observeModel((ModelElement4)child);
                  continue;
               }
               if (child instanceof Operation)
               {
                  observeModel((ModelElement4)child);
               }
            }
         }
      }
      repaintAll();
   }

   protected void repaintAll()
   {
      repaint(0, 0, getWidth(), getHeight());
   }

   /**
    * Popups are shown by showContextMenu from the press and release handlers, so the inherited
    * hook does nothing here.
    */
   @Override
   protected void handlePopup(MouseEvent e)
   {
   }

   /**
    * The null layout lets the icon button be placed by setBounds. initialize must run here,
    * because the renderer, compartment and row bound arrays it creates are used by nearly every
    * other method.
    */
   public CompartmentPane(PaneEventHandler handler, JLayeredPane layerPane,
      Component container)
   {
      super(handler);
      this.layeredPane = layerPane;
      this.parentComponent = container;
      setLayout(null);
      addFocusListener(focusListener = new CommitOnFocusLoss(this));
      initialize();
   }

   /**
    * Refreshes the row's figures and repaints a band across the pane's full width. The band starts
    * one unit above the row. Example: scale 2 and bounds y=10, h=20 repaint y=18 with height 42,
    * so pixels 18 to 60 are covered.
    */
   void repaintRow(int index)
   {
      invalidateRow(index);
      Rectangle2D rect = rowBounds[index];
      if (rect == null)
      {
         rect = computeRowBounds(index, false);
      }
      double scale = getScale();
      repaint((int)(scale * rect.getX()),
         (int)(scale * (rect.getY() - 1.0)),
         (int)getSize().getWidth(),
         (int)(scale * (rect.getHeight() + 1.0)));
   }

   void invalidateRow(int index)
   {
      FigureCollection container = compartments[index];
      if (container != null)
      {
         container.refreshAll();
      }
   }

   /**
    * The width is used unscaled because callers pass the pane's pixel width; only y and height are
    * scaled.
    */
   void repaintRect(double totalScale, double rectWidth,
      Rectangle2D bounds)
   {
      repaint((int)(totalScale * bounds.getX()),
         (int)(totalScale * bounds.getY()),
         (int)rectWidth,
         (int)(totalScale * bounds.getHeight()));
   }

   /**
    * newbounds is grown in place to include oldBounds, so the caller's rectangle changes. The
    * repainted band reaches one unit above the union, as in repaintRow.
    */
   void repaintBounds(Rectangle2D oldBounds, Rectangle2D newbounds,
      int row)
   {
      if (oldBounds != null)
      {
         newbounds.add(oldBounds);
      }
      double scale = getScale();
      repaint((int)(scale * newbounds.getX()),
         (int)(scale * (newbounds.getY() - 1.0)),
         (int)getSize().getWidth(),
         (int)(scale * (newbounds.getHeight() + 1.0)));
   }

   /**
    * Drops the attribute and operation bounds and marks the attribute figures dirty, so the next
    * paint re-measures them; finishDrag then lets the handler update.
    */
   void resetAndRepaint()
   {
      rowBounds[ATTRIBUTE_ROW] = null;
      rowBounds[OPERATION_ROW] = null;
      compartments[ATTRIBUTE_ROW].setDirty(true);
      repaint();
      finishDrag();
   }

   void invalidateAll()
   {
      invalidateRow(ATTRIBUTE_ROW);
      invalidateRow(OPERATION_ROW);
      invalidateRow(ENUMERATION_ROW);
   }

   /**
    * Repaints the pane and refreshes the node's overlay after its rows changed, as the pane's own
    * display option updates do before they schedule the editor refresh.
    */
   void revalidateModels()
   {
      repaint();
      finishDrag();
   }

   /** The compartments' name for revalidateModels, after a row was added or removed. */
   void revalidateSize()
   {
      revalidateModels();
   }

   /**
    * Repaints the pane and tells the diagram of the selection, after the listeners selected items,
    * as the pane's own selection moves do.
    */
   void updateLayout()
   {
      repaint();
      notifySelection();
   }

   /** The compartments' name for invalidateCompartment. */
   void updateRow(int index)
   {
      invalidateCompartment(index);
   }

   /** The compartments' name for refreshEditorVisibility, the last step of their reset. */
   void updateFigure()
   {
      refreshEditorVisibility();
   }

   /** The operation compartment's names for the pane's display flags. */
   boolean showsInherited()
   {
      return isInheritedVisible();
   }

   boolean showsStereotypes()
   {
      return isStereotypeVisible();
   }

   boolean showsEnumConstants()
   {
      return isEnumerationVisible();
   }

   /** The rows' and compartments' names for getView, newRenderState and getIndicatorWidth. */
   DiagramNode getDiagramNode()
   {
      return getView();
   }

   RenderState getRenderState()
   {
      return newRenderState();
   }

   int getElementWidth(ModelElement3 element)
   {
      return getIndicatorWidth(element);
   }

   /** Whether the element is one of the highlighted ones, which rows draw with a focus frame. */
   boolean isFocusedElement(ModelElement3 element)
   {
      return isInAdditionalSet(element);
   }

   void highlightModel(ModelElement3 element)
   {
      addHighlight(element);
   }

   void unhighlightModel(ModelElement3 element)
   {
      removeHighlight(element);
   }

   /** The operation listener's name for storeRowBounds. */
   void restoreBounds(Rectangle2D oldBounds, Rectangle2D newBounds, int row)
   {
      storeRowBounds(oldBounds, newBounds, row);
   }

   /**
    * Selects the element's row in the compartment, as its renderer finds it
    * (DiagramController.selectElement); the compartments scroll to it themselves.
    */
   void selectElement(ModelElement3 element, int compartment)
   {
      renderers[compartment].selectElement(repository, element, compartment, false);
   }

   void setElementAt(ModelElement3 element, int compartment)
   {
      selectElement(element, compartment);
   }

   void markElement(ModelElement3 element, int compartment)
   {
      selectElement(element, compartment);
   }

   /** The renderers' and listeners' names for selectIndex: the compartment becomes the selected one. */
   void setCompartmentSelected(int compartment, boolean focus)
   {
      selectIndex(compartment, focus);
   }

   void selectCompartment(int compartment, boolean focus)
   {
      selectIndex(compartment, focus);
   }

   void setActiveCompartment(int compartment, boolean focus)
   {
      selectIndex(compartment, focus);
   }

   /** The compartments' and drag handler's name for repaintRect. */
   void updateBounds(double scale, double width, Rectangle2D bounds)
   {
      repaintRect(scale, width, bounds);
   }

   /** Scrolls the pane's viewport to show the bounds, at the scale, over the width. */
   void centerOn(double scale, double width, Rectangle2D bounds)
   {
      scrollRectToVisible(new Rectangle((int)(scale * bounds.getX()),
         (int)(scale * bounds.getY()), (int)width, (int)(scale * bounds.getHeight())));
   }

   /** Shows the item's row, scrolling to it when asked. */
   void revealItem(DiagramItem item, boolean scroll)
   {
      if (scroll)
      {
         centerOn(getScale(), getSize().getWidth(),
            new Rectangle2D.Double(item.x, item.y, 1.0, item.height));
      }
   }

   /** The edit's close steps (the key handler's and the focus listener's) log the pending edit. */
   static void releaseElement(CompartmentPane pane, ModelElement3 element)
   {
      pane.commitPendingEdit(element);
   }

   static void afterCommit(CompartmentPane pane, ModelElement3 element)
   {
      pane.commitPendingEdit(element);
   }

   /** While a renderer's dialog is open, the pane's focus loss commits nothing. */
   void setModalActive(boolean active)
   {
      setSuppressFocusLoss(active);
   }

   boolean isAttributesVisible()
   {
      return isAttributeVisible();
   }

   /** Whether the operation compartment shows. */
   boolean isDisplayed()
   {
      return isOperationVisible();
   }

   /** The listeners' name for scheduleEditorRefresh. */
   void refreshEditorVisibility()
   {
      scheduleEditorRefresh();
   }

   /** The listeners' name for repaintRow: reloads the row's figures and repaints it. */
   void refreshCompartment(int index)
   {
      repaintRow(index);
   }

   /** The listeners' name for invalidateRow. */
   void invalidateCompartment(int index)
   {
      invalidateRow(index);
   }

   /** The listeners' name for repaintBounds. */
   void storeRowBounds(Rectangle2D oldBounds, Rectangle2D newBounds, int row)
   {
      repaintBounds(oldBounds, newBounds, row);
   }

   /**
    * Refreshes all three figure collections and clears every cached bound before repainting, then
    * asks for an editor refresh after the next paint.
    */
   void rebuildAll()
   {
      invalidateAll();
      rowBounds[ATTRIBUTE_ROW] = null;
      rowBounds[OPERATION_ROW] = null;
      rowBounds[ENUMERATION_ROW] = null;
      repaint();
      finishDrag();
      scheduleEditorRefresh();
   }

   /**
    * Returns -1 for any other type; getItemBounds and indexOfItem check for that before indexing
    * the arrays.
    */
   private int typeIndex(String typecode)
   {
      int index = -1;
      if ("Attribute".equals(typecode))
      {
         index = ATTRIBUTE_ROW;
      }
      else if ("Operation".equals(typecode))
      {
         index = OPERATION_ROW;
      }
      else if ("EnumerationLiteral".equals(typecode))
      {
         index = ENUMERATION_ROW;
      }
      return index;
   }

   /*
    * The update methods below read the node option first and fall back to the
    * diagram default when the node option is 0. A value of 1 means shown.
    */
   private void updateEnumerationVisible(boolean isFinal)
   {
      int d = model instanceof ClassNode ? ((ClassNode)model).getEnumerationOption() : 0;
      if (d == 0)
      {
         Diagram2 diagram = model.getDiagram();
         d = diagram instanceof ClassDiagramUI
            ? ((ClassDiagramUI)diagram).getEnumerationDefault() : 2;
      }
      enumerationVisible = d == 1;
      if (!isFinal)
      {
         rowBounds[OPERATION_ROW] = null;
         repaintRow(OPERATION_ROW);
         finishDrag();
         scheduleEditorRefresh();
      }
   }

   /**
    * The node option wins unless it is 0. Without a ClassDiagramUI the fallback of 2 hides
    * inherited members.
    */
   private void updateInheritedVisible(boolean isFinal)
   {
      int d = model instanceof ClassNode ? ((ClassNode)model).getInheritedOption() : 0;
      if (d == 0)
      {
         Diagram2 diagram = model.getDiagram();
         d = diagram instanceof ClassDiagramUI
            ? ((ClassDiagramUI)diagram).getInheritedDefault() : 2;
      }
      inheritedVisible = d == 1;
      if (!isFinal)
      {
         rowBounds[OPERATION_ROW] = null;
         repaintRow(OPERATION_ROW);
         finishDrag();
         scheduleEditorRefresh();
      }
   }

   /**
    * Unlike the flags above, the fallback here is 1, so names show when neither the node nor the
    * diagram decides.
    */
   private void updateNameVisible(boolean isFinal)
   {
      int d = model instanceof ClassNode ? ((ClassNode)model).getNameOption() : 0;
      if (d == 0)
      {
         Diagram2 diagram = model.getDiagram();
         d = diagram instanceof ClassDiagramUI
            ? ((ClassDiagramUI)diagram).getNameDefault() : 1;
      }
      nameVisible = d == 1;
      if (!isFinal)
      {
         rowBounds[OPERATION_ROW] = null;
         repaintRow(OPERATION_ROW);
         finishDrag();
         scheduleEditorRefresh();
      }
   }

   /**
    * The fallback of 1 shows stereotypes when neither the node nor the diagram decides.
    */
   private void updateStereotypeVisible(boolean isFinal)
   {
      int d = model instanceof ClassNode ? ((ClassNode)model).getStereotypeOption() : 0;
      if (d == 0)
      {
         Diagram2 diagram = model.getDiagram();
         d = diagram instanceof ClassDiagramUI
            ? ((ClassDiagramUI)diagram).getStereotypeDefault() : 1;
      }
      stereotypeVisible = d == 1;
      if (!isFinal)
      {
         rowBounds[OPERATION_ROW] = null;
         repaintRow(OPERATION_ROW);
         finishDrag();
         scheduleEditorRefresh();
      }
   }

   /**
    * The fallback of 2 hides this row when neither the node nor the diagram decides. A non-final
    * update clears only the attribute bounds before repainting.
    */
   private void updateAttributeVisible(boolean isFinal)
   {
      int d = model instanceof ClassNode ? ((ClassNode)model).getAttributeOption() : 0;
      if (d == 0)
      {
         Diagram2 diagram = model.getDiagram();
         d = diagram instanceof ClassDiagramUI
            ? ((ClassDiagramUI)diagram).getAttributeDefault() : 2;
      }
      attributeVisible = d == 1;
      if (!isFinal)
      {
         rowBounds[ATTRIBUTE_ROW] = null;
         repaintRow(ATTRIBUTE_ROW);
         finishDrag();
         scheduleEditorRefresh();
      }
   }

   /**
    * The fallback of 2 leaves text hidden when neither the node nor the diagram decides.
    */
   private void updateTextShown(boolean isFinal)
   {
      int h = model instanceof ClassNode ? ((ClassNode)model).getTextOption() : 0;
      if (h == 0)
      {
         Diagram2 diagram = model.getDiagram();
         h = diagram instanceof ClassDiagramUI
            ? ((ClassDiagramUI)diagram).getTextDefault() : 2;
      }
      textShown = h == 1;
      if (!isFinal)
      {
         rowBounds[ATTRIBUTE_ROW] = null;
         repaintRow(ATTRIBUTE_ROW);
         finishDrag();
         scheduleEditorRefresh();
      }
   }

   /**
    * The fallback of 1 leaves operations showing. When state is false, the attribute bounds are
    * cleared and that row is repainted.
    */
   final void updateOperationVisible(boolean state)
   {
      int p = model instanceof ClassNode ? ((ClassNode)model).getOperationOption() : 0;
      if (p == 0)
      {
         Diagram2 diagram = model.getDiagram();
         p = diagram instanceof ClassDiagramUI
            ? ((ClassDiagramUI)diagram).getOperationDefault() : 1;
      }
      operationVisible = p == 1;
      if (!state)
      {
         rowBounds[ATTRIBUTE_ROW] = null;
         repaintRow(ATTRIBUTE_ROW);
         finishDrag();
         scheduleEditorRefresh();
      }
   }

   boolean isExpanded()
   {
      return expanded;
   }

   /**
    * Casts model to ClassNode without a check; setView calls it only for ClassNode. Without a
    * ClassDiagramUI the value comes from MergeSession's type mode, and only 1 expands the node.
    */
   public void updateExpanded()
   {
      int d = ((ClassNode)model).getExpandedOption();
      if (d == 0)
      {
         Diagram2 diagram = model.getDiagram();
         if (diagram instanceof ClassDiagramUI)
         {
            d = ((ClassDiagramUI)diagram).getExpandedDefault();
         }
         else
         {
            d = new MergeSession().getTypeMode();
         }
      }
      expanded = d == 1;
      repaint();
   }

   /**
    * Adding the Attachment stereotype is bracketed by applyStereotypeStyles and
    * revertStereotypeStyles on the same element and repository, in that order.
    */
   private void applyAttachmentStyle(ModelElement3 modelElement)
   {
      StereotypeStyleApplier styleApplier = new StereotypeStyleApplier();
      styleApplier.applyStereotypeStyles(modelElement,
         repository.getModelRepository());
      ((StereotypeProperty)modelElement.getModelPropertyByName("stereotypes"))
         .addStereotype("Attachment", repository.getModelRepository());
      styleApplier.revertStereotypeStyles(modelElement,
         repository.getModelRepository());
   }

   /**
    * Same bracketing as applyAttachmentStyle with the Property stereotype. The element must be an
    * AssociationEnd3, because it then gets a getter, a setter and private visibility.
    */
   private void applyPropertyStyle(ModelElement3 modelElement)
   {
      StereotypeStyleApplier styleApplier = new StereotypeStyleApplier();
      styleApplier.applyStereotypeStyles(modelElement,
         repository.getModelRepository());
      ((StereotypeProperty)modelElement.getModelPropertyByName("stereotypes"))
         .addStereotype("Property", repository.getModelRepository());
      styleApplier.revertStereotypeStyles(modelElement,
         repository.getModelRepository());
      AssociationEnd3 attribute = (AssociationEnd3)modelElement;
      attribute.setHasGetter(true);
      attribute.setHasSetter(true);
      attribute.setVisibility(DependencyKind.PRIVATE);
   }

   /**
    * Only dirty collections are refilled, so calling this before every paint or lookup stays cheap
    * while nothing changed.
    */
   final void refreshRenderers()
   {
      for (int i = 0, n = compartments.length; i < n; i++)
      {
         if (compartments[i].isDirty())
         {
            renderers[i].populateItems(model, repository, compartments[i]);
         }
      }
   }

   /**
    * Return the size and position of an entire compartment. Uses the computed
    * bounds of preceding rows where available.
    */
   Rectangle2D computeRowBounds(int index, boolean getSize)
   {
      // x is always 0. y is the sum of the heights of the rows above, taken from the cache or from
      // the renderer's measurement. Example: row 2 with a cached row 0 height of 30 and a measured
      // row 1 height of 45 starts at y=75.
      double x = 0.0;
      double y = 0.0;
      int rHeight = lineHeight(getFontMetrics(model.getFontStyle().getFont()));
      boolean showStereotype = isStereotypeDisplayed();
      if (index != ATTRIBUTE_ROW)
      {
         for (int i = 0; i < index; i++)
         {
            Rectangle2D r = rowBounds[i];
            y += r != null ? r.getHeight() : renderers[i].measureElement(repository,
               model, showStereotype);
         }
      }
      double width = 0.0;
      double height = 0.0;
      // The flag given to createRenderer is the inverse of getSize. computeSize asks for sizes,
      // while paint and hit tests do not.
      Dimension size =
         renderers[index].computeSize(this, rHeight, repository, model,
            DiagramController.createRenderer(this, !getSize),
            showStereotype);
      if (size != null)
      {
         width = size.getWidth();
         height = size.getHeight();
      }
      Rectangle2D.Double rect = new Rectangle2D.Double(x, y, width, height);
      // The result is cached, so a later call for a lower row reuses this height.
      rowBounds[index] = rect;
      return rect;
   }

   /**
    * The sum of ascent and descent, without leading. Example: ascent 12 and descent 3 give a
    * 15-unit line, whose baseline getBaseline puts at 12.
    */
   public static int lineHeight(FontMetrics metrics)
   {
      return metrics.getAscent() + metrics.getDescent();
   }

   /** @return distance from top of line to default text baseline. */
   public static int getBaseline(FontMetrics metrics)
   {
      return lineHeight(metrics) - metrics.getDescent();
   }

   /** The rows' names for lineHeight: the height of one text line. */
   public static int getLineHeight(FontMetrics metrics)
   {
      return lineHeight(metrics);
   }

   /**
    * Returns the full line height, not the ascent, as does fontAscent below.
    */
   static int lineAscent(FontMetrics metrics)
   {
      return lineHeight(metrics);
   }

   static int fontAscent(FontMetrics metrics)
   {
      return lineHeight(metrics);
   }

   /** The rows' names for getBaseline: the text baseline's offset from the top of its line. */
   static int lineDescent(FontMetrics metrics)
   {
      return getBaseline(metrics);
   }

   static int fontDescent(FontMetrics metrics)
   {
      return getBaseline(metrics);
   }

   static int baselineOffset(FontMetrics metrics)
   {
      return getBaseline(metrics);
   }

   /** Whether the platform is a Mac, where row texts keep their line breaks. */
   static boolean isMacLike()
   {
      return PlatformInfo.isMac();
   }

   /**
    * A point counts as inside only when the node is not collapsed, so a collapsed node's pane lets
    * mouse events through.
    */
   @Override
   public boolean contains(int _x, int _y)
   {
      return super.contains(_x, _y) && isVisibleAt((double)_x, (double)_y);
   }

   @Override
   public boolean contains(Point p)
   {
      return super.contains(p) && isVisibleAt(p.getX(), p.getY());
   }

   /**
    * The coordinates don't affect the result; only a collapsed DiagramElement makes it false.
    */
   private boolean isVisibleAt(double x, double y)
   {
      return !(model instanceof DiagramElement)
         || !((DiagramElement)model).isCollapsed();
   }

   public boolean isPaintSuppressed()
   {
      if (model != null)
      {
         return model.isPaintSuppressed();
      }
      return false;
   }

   @Override
   protected void paintComponent(Graphics g)
   {
      // While the node suppresses painting, neither the compartments nor the inherited painting
      // are drawn.
      if (isPaintSuppressed())
      {
         return;
      }
      paintCompartments(g, !hideInactive, false);
      super.paintComponent(g);
   }

   @Override
   public void doLayout()
   {
      // After layout the glossary links are recomputed, the icon button is placed again and an
      // open editor is realigned with its item.
      super.doLayout();
      glossaryLinker.invalidate();
      refreshIconButton();
      if (editorComponent != null && editorComponent.isShowing()
         && editingItem != null)
      {
         positionEditor(editingItem);
      }
   }

   public void paintCompartments(Graphics g, boolean showBorder,
      boolean showDrop)
   {
      // Until a node and its element are bound nothing is drawn, but AFTER_PAINT still fires
      // below.
      if (initialized)
      {
         refreshRenderers();
         // Bounds are filled before drawing, so hit tests made after this paint agree with what is
         // on screen.
         fillRowBounds();

         // Drops a stale compartment selection whose items are no longer selected.
         if (selectedIndex >= 0 && findRowItems(selectedIndex) == null)
         {
            selectIndex(-1, false);
         }
         boolean compartmentPainted = false;
         int n = compartments.length;
         if (n > 0)
         {
            glossaryLinker.beginPaint();
            Graphics2D g2d = (Graphics2D)g;
            AffineTransform tf = g2d.getTransform();
            double scale = getScale();
            // Renderers draw in unscaled units; the matching reverse scale at the end restores the
            // transform for the inherited painting.
            g2d.scale(scale, scale);

            FontStyle style = model.getFontStyle();
            // dim.y is the running vertical position; each drawn item and separator moves it down.
            RenderState dim = createRenderState(g2d, tf, showBorder, showDrop);

            Font normal = style.getFont();
            FontMetrics metrics = dim.metricsFor(normal);
            int lineHeight = lineHeight(metrics);
            int baseOffset = getBaseline(metrics);
            double w = getSize().getWidth();
            // The separator needs the width in local units, because the graphics are already
            // scaled.
            double w1 = w / scale;

            boolean showStereotype = isStereotypeDisplayed();
            for (int i = 0; i < n; i++)
            {
               if (i == highlightRow)
               {
                  DiagramItem.drawMarker(dim.renderingMode, g2d, w, scale,
                     dim.y, lineHeight, 0);
               }
               DiagramItem[] f = compartments[i].getFigures();
               boolean paint;
               boolean flag = false;
               // An expanded node whose renderer is still updating gets a "..." line in place of
               // its items.
               if (expanded && renderers[i].isUpdating())
               {
                  paint = true;
                  flag = true;
               }
               else
               {
                  paint = f != null;
               }
               if (paint)
               {
                  // Separators go only between painted compartments, never above the first one.
                  if (compartmentPainted)
                  {
                     // Draw partition line going all the way across the
                     // (local coordinates) width.
                     drawCompartmentLine(g2d, dim, w1);
                  }
                  else
                  {
                     compartmentPainted = true;
                  }
               }

               if (f != null)
               {
                  for (int j = 0, l = f.length; j < l; j++)
                  {
                     // paintItem is used only when borders show and the item is hovered or the
                     // handler can drop it onto this node; every other item goes through drawItem.
                     if ((f[j] != getHovered()
                        && (handler == null || !handler.canDrop(
                           f[j].element, (DiagramNode)model)))
                        || !showBorder)
                     {
                        f[j].drawItem(g2d, dim, j, f);
                     }
                     else
                     {
                        f[j].paintItem(g2d, dim, j, f);
                     }
                  }
               }
               else
               {
                  // An empty compartment still gets a separator and SPACING of height when
                  // stereotypes show and its renderer reports items.
                  if (showStereotype && renderers[i].hasItems())
                  {
                     if (compartmentPainted)
                     {
                        drawCompartmentLine(g2d, dim, w1);
                     }
                     else
                     {
                        compartmentPainted = true;
                     }
                     dim.y += SPACING;
                  }
                  // A selected compartment that turned out empty loses the selection.
                  if (i == selectedIndex)
                  {
                     selectIndex(-1, false);
                  }
               }
               if (flag)
               {
                  g2d.setFont(dim.toPlain(normal));
                  g2d.drawString("...",
                     (int)dim.x, (int)(dim.y + baseOffset));
                  dim.y += (double)lineHeight;
               }
            }

            /*--- Marker at reordering target location ---*/
            if (dropItem != null)
            {
               // The marker height is a number of lines: measured per row kind with auto-sizing,
               // measured only for attributes without it, and at least 1. Example: 3 lines at a
               // line height of 15 give a 45-unit marker.
               double dropLength = 1.0;
               if (dim.autoSizing)
               {
                  if (dropItem.kind == ATTRIBUTE_ROW)
                  {
                     dropLength =
                        AttributeCompartment.countElementLines(dim.fixedWidth,
                           dim.dynamicWidth, dim.showInitialValue,
                           dim.showVisibility, dim.showAttributeType,
                           dropItem.element, metrics,
                           model, this, dim.visibilityStyle == 1,
                           dim.attributeFocused, dim.typeVisible);
                  }
                  else if (dropItem.kind == OPERATION_ROW)
                  {
                     dropLength =
                        OperationCompartment.parameterRowHeight(dim.fixedWidth,
                           dim.dynamicWidth,
                           dim.showOperationSignature, dim.showParameterTypes,
                           dim.showVisibility,
                           dropItem.element,
                           model.getFontStyle().getFont(),
                           this, model.isParameterShown(),
                           model.isParameterKindShown(), getKindCode(model),
                           model, model.getVisibilityStyle() == 1,
                           dim.showOperationProperties, dim.showReturnType);
                  }
                  else if (dropItem.kind == ENUMERATION_ROW)
                  {
                     ModelElement3 item = dropItem.element;
                     if (item instanceof EnumerationLiteral)
                     {
                        dropLength =
                           EnumerationLiteralTool.measureLiteralWidth(dim.showVisibility,
                              model.getVisibilityStyle() == 1,
                              (EnumerationLiteral)item,
                              this, model);
                     }
                  }
               }
               else if (dropItem.kind == ATTRIBUTE_ROW)
               {
                  dropLength =
                     AttributeCompartment.countIconLines(dim.fixedWidth,
                        dim.dynamicWidth, dim.showInitialValue,
                        dim.showVisibility, dim.showAttributeType,
                        dropItem.element, metrics,
                        model, this, dim.visibilityStyle == 1,
                        dim.attributeFocused, dim.typeVisible);
               }
               if (dropLength < 1.0)
               {
                  dropLength = 1.0;
               }
               int lineWidth =
                  lineHeight(dim.metricsFor(ElementStyleResolver.getFont(
                     model, dropItem.element)));
               dropItem.drawMarkerAt(dim.renderingMode, g2d, getSize().getWidth(), scale,
                  dropItem.y, lineWidth * dropLength);
            }

            // Undoes the earlier scale rather than restoring tf, so any transform change made by
            // the renderers stays.
            g2d.scale(1.0 / scale, 1.0 / scale);
            glossaryLinker.endPaint();
         }
      }
      // Let editor determine whether text size has changed
      firePropertyChange(AFTER_PAINT, false, true);
   }

   /**
    * A state without graphics or a transform, used where rows are measured rather than drawn.
    */
   public RenderState newRenderState()
   {
      return createRenderState(null, null, false, false);
   }

   /**
    * Gathers the node's display options and the pane's flags into one RenderState that renderers
    * read while drawing or measuring.
    */
   private RenderState createRenderState(Graphics2D g2d,
      AffineTransform tf, boolean showBorder, boolean showDrop)
   {
      RenderState dim = new FontMetricsProvider(this, g2d, tf);
      dim.showBorder = showBorder;
      dim.showDrop = showDrop;
      dim.kindCode = getKindCode(model);
      dim.showParameters = model.isParameterShown();
      dim.showReturnType = model.isReturnTypeShown();
      dim.showParameterKind = model.isParameterKindShown();
      dim.graphMode = getGraphMode();
      dim.showOperationProperties = model.isOperationPropertiesShown();
      dim.showInitialValue = model.isInitialValueShown();
      dim.showOperationSignature = model.isSignatureShown();
      dim.showParameterTypes = model.isParameterTypeShown();
      dim.showVisibility = model.isVisibilityShown();
      dim.showAttributeType = model.isAttributeTypeShown();
      dim.visibilityStyle = model.getVisibilityStyle();
      dim.attributeVisible = attributeVisible;
      dim.textShown = textShown;
      dim.operationVisible = operationVisible;
      dim.enumerationVisible = enumerationVisible;
      dim.inheritedVisible = inheritedVisible;
      dim.stereotypeVisible = stereotypeVisible;
      dim.nameVisible = nameVisible;
      boolean flag = false;
      // Type visibility is checked only when attribute types show. A ClassNode decides by its own
      // value of 1, and other nodes take the diagram default.
      if (dim.showAttributeType)
      {
         flag =
            (model instanceof ClassNode) ? ((ClassNode)model).getTypeVisibility() == 1
               : ClassDiagramUI.getTypeVisibilityDefault(model.getDiagram());
      }
      dim.typeVisible = flag;
      dim.attributeFocused = AttributeCompartment.isClassDiagram(model);
      dim.scale = getScale();
      dim.renderingMode = model.getFontStyle().getRenderingMode();
      // The inverse takes 255 minus each channel, so a background of (255,240,200) gives
      // (0,15,55). Paints from the handler replace both colors.
      Color rgbReference = model.getColorScheme().getBackground();
      dim.inverseColor =
         new Color(255 - rgbReference.getRed(),
            255 - rgbReference.getGreen(), 255 - rgbReference.getBlue());
      dim.baseColor = rgbReference;
      PaintPair pair = handler.getPaints();
      if (pair != null)
      {
         dim.baseColor = pair.getSecondaryPaint();
         dim.inverseColor = pair.getPrimaryPaint();
      }
      dim.localPaint = localPaint;
      dim.pane = this;
      // A width mode of 1 makes the width dynamic and 0 fixes it; other values set neither flag.
      int widthMode = model.getWidthMode();
      if (widthMode == 1)
      {
         dim.dynamicWidth = true;
      }
      else if (widthMode == 0)
      {
         dim.fixedWidth = true;
      }
      // Drawing starts 2 units from the left and TOP_MARGIN from the top.
      dim.x = 2.0;
      dim.y = TOP_MARGIN;
      dim.autoSizing = isAutoSizing();
      // A font list is set only when highlighting applies and the style options name at least one
      // font.
      if (LinkParser.shouldHighlight(hideInactive, getView()))
      {
         String[] fontNames =
               app.settings2.OptionsRegistry.getInstance().getStyleOptions().getFontNames();
         if (fontNames != null && fontNames.length > 0)
         {
            dim.fontList = new FontList(fontNames);
         }
      }
      return dim;
   }

   /**
    * Returns 0 when the node has no diagram.
    */
   private int getGraphMode()
   {
      Diagram2 graph = model.getDiagram();
      return graph != null ? graph.getDisplayMode() : 0;
   }

   public GlossaryLinker getGlossaryLinker()
   {
      return glossaryLinker;
   }

   /** Draws the separator line below the current compartment. */
   private void drawCompartmentLine(Graphics2D g, RenderState dim, double w)
   {
      // The border stroke and color apply to the line only and are restored afterwards. Example:
      // at y=40 the line is drawn at 42, and the next compartment starts at 44.
      double ry = dim.y + BOTTOM_MARGIN;
      Stroke oldS = g.getStroke();
      BasicStroke stroke = model.getBorderStyle().getStroke();
      if (stroke != null)
      {
         g.setStroke(stroke);
      }
      Color oldC = g.getColor();
      Color newC = model.getBorderStyle().getColor();
      if (newC != null)
      {
         g.setColor(newC);
      }
      g.draw(new Line2D.Double(0.0, ry, w, ry));
      g.setStroke(oldS);
      g.setColor(oldC);
      dim.y = ry + TOP_MARGIN;
   }

   /**
    * Only a ClassNode can show stereotypes. Its mode 0 defers to the diagram default, or else to
    * the auto-layout setting (1 if on, 2 if off), and only mode 1 shows them.
    */
   boolean isStereotypeDisplayed()
   {
      boolean showStereotype = false;
      if (model instanceof ClassNode)
      {
         int stereotypeMode = ((ClassNode)model).getStereotypeMode();
         if (stereotypeMode == 0)
         {
            Diagram2 diagram = model.getDiagram();
            if (diagram instanceof ClassDiagramUI)
            {
               stereotypeMode =
                  ((ClassDiagramUI)diagram).getStereotypeModeDefault();
            }
            else
            {
               stereotypeMode =
                  AppConfig.getInstance().getSettings().isAutoLayout() ? 1 : 2;
            }
         }
         if (stereotypeMode == 1)
         {
            showStereotype = true;
         }
      }
      return showStereotype;
   }

   /**
    * All three must hold: the pane allows auto-sizing, the node auto-resizes and its display size
    * is not negative.
    */
   private boolean isAutoSizing()
   {
      return autoSizing && model.isAutoResize()
         && model.getDisplaySize() >= 0;
   }

   /** Maps class display kind values to mask values. */
   static short getKindCode(NodeElement node)
   {
      int code = node.getKind() instanceof Number ? ((Number)node.getKind()).intValue() : 0;
      int mask = 0;
      if (code == 1)
      {
         mask = 1;
      }
      else if (code == 2)
      {
         mask = 2;
      }
      return (short)mask;
   }

   /**
    * Focus is requested only when asked for and a real compartment is chosen.
    */
   void selectIndex(int indexNew, boolean getSelection)
   {
      selectedIndex = indexNew;
      if (getSelection && selectedIndex >= 0)
      {
         requestFocus();
      }
   }

   private void fillRowBounds()
   {
      for (int i = 0, n = rowBounds.length; i < n; i++)
      {
         if (rowBounds[i] == null)
         {
            computeRowBounds(i, false);
         }
      }
   }

   /**
    * Returns 0 before initialization. Otherwise it gives the scaled top of the row, so y=30 at
    * scale 1.5 gives 45. The two methods below do the same for their rows.
    */
   public int getAttributeY()
   {
      int y = 0;
      if (initialized)
      {
         if (rowBounds[ATTRIBUTE_ROW] == null)
         {
            computeRowBounds(ATTRIBUTE_ROW, false);
         }
         y = (int)(getScale() * rowBounds[ATTRIBUTE_ROW].getY());
      }
      return y;
   }

   public int getOperationY()
   {
      int y = 0;
      if (initialized)
      {
         if (rowBounds[OPERATION_ROW] == null)
         {
            computeRowBounds(OPERATION_ROW, false);
         }
         y = (int)(getScale() * rowBounds[OPERATION_ROW].getY());
      }
      return y;
   }

   public int getEnumerationY()
   {
      int y = 0;
      if (initialized)
      {
         if (rowBounds[ENUMERATION_ROW] == null)
         {
            computeRowBounds(ENUMERATION_ROW, false);
         }
         y = (int)(getScale() * rowBounds[ENUMERATION_ROW].getY());
      }
      return y;
   }

   private void initialize()
   {
      // Without a display, creating the drag source throws HeadlessException, and the pane then
      // works without drag-and-drop.
      try
      {
         DragSource dragSource = new DragSource();
         dragRecognizer =
            dragSource.createDefaultDragGestureRecognizer(
               this,
               DnDConstants.ACTION_COPY_OR_MOVE,
               new DiagramDragStarter(this));
         dragSource.addDragSourceListener(
            new DiagramDragSourceHandler(this));
         dropTarget =
            new DropTarget(this, new DiagramDropHandler(this));
      }
      catch (HeadlessException e)
      {
      }
      AttributeCompartment attributeRenderer =
         new AttributeCompartment(this);
      OperationCompartment operationRenderer =
         new OperationCompartment(this);
      EnumerationLiteralTool literalRenderer =
         new EnumerationLiteralTool(this);
      renderersByType = new Hashtable(2);
      renderersByType.put("Attribute", attributeRenderer);
      renderersByType.put("Operation", operationRenderer);
      renderersByType.put("EnumerationLiteral", literalRenderer);
      // The array order must match the row constants, because both a row index and an item's kind
      // pick the renderer here.
      renderers =
         new DiagramController[] {
      attributeRenderer, operationRenderer, literalRenderer};
      int count = renderers.length;
      // Every collection starts empty. setRepository marks them dirty, so they fill on first use.
      compartments = new FigureCollection[count];
      for (int i = 0; i < count; i++)
      {
         compartments[i] = new FigureCollection(null);
      }
      rowBounds = new Rectangle2D[count];

      addKeyListener(keyHandler = new KeyHandler(this));
      addMouseListener(mouseHandler = new MouseHandler(this));
      addMouseMotionListener(motionHandler = new MouseMotionHandler(this));
   }

   /**
    * Returns null after dispose.
    */
   public DiagramController getRenderer(String elementType)
   {
      if (renderersByType != null)
      {
         return (DiagramController)renderersByType.get(elementType);
      }
      return null;
   }

   /**
    * Returns TRUE or FALSE to accept or reject, or null when the drag was handed to a parent's
    * drop target. The transfer is read through a DropTargetDropEvent built on the drag's context
    * and location.
    */
   private Boolean canAcceptDrag(DropTargetDragEvent e)
   {
      Boolean result = Boolean.FALSE;
      try
      {
         Transferable t =
            new DropTargetDropEvent(e.getDropTargetContext(), e.getLocation(),
               0, 0).getTransferable();
         if (t.isDataFlavorSupported(ColumnDataFlavor.FLAVOR))
         {
            Object o = t.getTransferData(ColumnDataFlavor.FLAVOR);
            if (o instanceof TransferData)
            {
               TransferData data = (TransferData)o;
               // Drags from this node and drags of database tables or views are accepted at once.
               // From another node only a Class element is considered, and any other type stays
               // rejected.
               if (!data.nodeId.equals(model.getId())
                  && !"DBTable".equals(data.elementType)
                  && !"DBView".equals(data.elementType))
               {
                  if ("Class".equals(data.elementType))
                  {
                     result = Boolean.TRUE;
                     ModelElement3 child =
                        model.getDiagram().findElement(data.nodeId)
                           .getModelElement().getChildById(data.elementId);
                     // Members that cannot be changed may be copied but not moved.
                     if (!child.canModify())
                     {
                        if (e.getDropAction() != DnDConstants.ACTION_MOVE)
                        {
                           result = Boolean.TRUE;
                        }
                        else
                        {
                           result = Boolean.FALSE;
                        }
                     }
                     else
                     {
                        int index = typeIndex(child.getModelType());
                        // A member dropped into an empty compartment gets the row marker, because
                        // there is no item to draw it on.
                        if (compartments[index].getFigures() == null)
                        {
                           // Drop into an otherwise empty compartment
                           highlightRow = index;
                        }
                     }
                  }
               }
               else
               {
                  result = Boolean.TRUE;
               }
            }
         }
      }
      catch (Throwable t)
      {
         // A failure before result is set leaves FALSE, so the drag goes on to the parent.
         Logger.logError(t);
      }

      // Pass a rejected drag on to the nearest parent drop target.
      if (Boolean.FALSE == result)
      {
         Container p = getParent();
         while (p != null)
         {
            DropTarget dt = p.getDropTarget();
            if (dt != null)
            {
               dt.dragEnter(convertDragEvent(e, p));
               // Null tells the caller the parent already handled the event.
               result = null;
               break;
            }
            p = p.getParent();
         }
      }
      return result;
   }

   void handleDrop(DropTargetDropEvent e)
   {
      // The whole drop runs inside one compound edit, so its undo entries group together.
      CompoundEdit cmd = new CompoundEdit();
      cmd.begin(0);
      try
      {
         Boolean result = Boolean.FALSE;
         try
         {
            Transferable t = e.getTransferable();
            if (!t.isDataFlavorSupported(ColumnDataFlavor.FLAVOR))
            {
               // Dispatch drop event to parent target.
               Container p = getParent();
               while (p != null)
               {
                  DropTarget dt = p.getDropTarget();
                  if (dt != null)
                  {
                     dt.drop(convertDropEvent(e, p));
                     result = null;
                     break;
                  }
                  p = p.getParent();
               }
            }
            else
            {
               TransferData data =
                  (TransferData)t.getTransferData(ColumnDataFlavor.FLAVOR);

               // Undo entries are recorded only when the undo manager is enabled and not replaying
               // an undo or redo.
               UndoManager2 undoManager = UndoManager2.getInstance();
               boolean allowedUndo = false;
               if (undoManager != null && undoManager.isEnabled()
                  && !undoManager.isRunning())
               {
                  allowedUndo = true;
               }
               // A drop from this node reorders the dragged items. It needs both the element and
               // the diagram to allow changes while locked.
               if (model.getId().equals(data.nodeId))
               {
                  // Reordering within this node
                  if (dragItems != null
                     && repository.isAllowModifyForLocked()
                     && model.getDiagram().isAllowModifyForLocked())
                  {
                     int i = dragItems[0].kind;
                     renderers[i].moveMembers(repository, dropIndex,
                        compartments[i].getFigures(), dragItems);
                  }
               }
               else if ("Class".equals(data.elementType))
               {
                  ModelElement3 target = repository;
                  DiagramElement opposite =
                     model.getDiagram().findElement(data.nodeId);
                  ModelElement3 source = opposite.getModelElement();
                  ModelElement3[] items;
                  // Several ids move together; otherwise the single elementId is used.
                  if (data.elementIds != null)
                  {
                     int n = data.elementIds.length;
                     items = new ModelElement3[n];
                     for (int i = 0; i < n; i++)
                     {
                        items[i] = source.getChildById(data.elementIds[i]);
                     }
                  }
                  else
                  {
                     items = new ModelElement3[] {
                     source.getChildById(data.elementId)};
                  }
                  if (items != null && items.length > 0)
                  {
                     highlightRow = -1;
                     String whereType = items[0].getModelType();
                     int index = -1;
                     if ("Attribute".equals(whereType))
                     {
                        index =
                           applyTransfer(new AttributeTransfer(this), e,
                              cmd, undoManager, allowedUndo, target,
                              items, opposite);
                     }
                     else if ("Operation".equals(whereType))
                     {
                        index =
                           applyTransfer(new OperationTransfer(this), e, cmd,
                              undoManager, allowedUndo, target, items,
                              opposite);
                     }
                     else if ("EnumerationLiteral".equals(whereType))
                     {
                        index =
                           applyTransfer(new EnumLiteralTransfer(this), e,
                              cmd, undoManager, allowedUndo, target, items,
                              opposite);
                     }
                     // Transferred members are appended at the end of the compartment, so the last
                     // count figures are the new ones and are moved to dropIndex. Example: 5
                     // figures after adding 2 means f[3] and f[4] are moved.
                     if (index != -1 && dropIndex >= 0)
                     {
                        // Move inserted items to the drop position
                        refreshRenderers();
                        int tgt = dropIndex;
                        DiagramItem[] f = compartments[index].getFigures();
                        int count = items.length;
                        DiagramItem[] moved = new DiagramItem[count];
                        int s = f.length;
                        for (int j = 0; j < count; j++)
                        {
                           moved[j] = f[s - count + j];
                        }
                        renderers[index].moveMembers(
                           repository, tgt, f, moved);
                     }
                  }

                  // Always dispose of drop marker
                  dropIndex = -1;
                  if (dropItem != null)
                  {
                     dropItem.setPosition(0);
                     dropItem = null;
                  }
               }
               else
               {
                  // For other element types, each dragged element is mapped onto an attribute. The
                  // attribute under the pointer is used, or else a new attribute named uniquely
                  // after the dragged element's nickname.
                  cmd.addEdit(new NamedCommand(model,
                     "Associate To Enitiy", 0));
                  Point point = e.getLocation();
                  DiagramItem selectedItem =
                     findItemAt(point.getX(), point.getY(), getScale(),
                        getSize().getWidth());
                  Collection matches = new HashSet();
                  // The full id list is used only when the drop is not on an attribute; dropping
                  // on an attribute maps just data.elementId.
                  if (data.elementIds != null && data.elementIds.length != 0
                     && (selectedItem == null
                        || !"Attribute".equals(
                           selectedItem.element.getModelType())))
                  {
                     matches.addAll(Arrays.asList(data.elementIds));
                  }
                  else
                  {
                     matches.add(data.elementId);
                  }
                  Diagram2 diagram = model.getDiagram();
                  Iterator itr = diagram.findElement(data.nodeId)
                     .getModelElement().childIterator();
                  // The scan ends as soon as every id is found.
                  while (!matches.isEmpty() && itr.hasNext())
                  {
                     ModelElement3 dragged = (ModelElement3)itr.next();
                     if (matches.contains(dragged.getId()))
                     {
                        matches.remove(dragged.getId());
                        result = Boolean.TRUE;
                        ModelElement3 selectAttribute = null;
                        if (selectedItem != null)
                        {
                           selectAttribute = selectedItem.element;
                           if (!"Attribute".equals(
                              selectAttribute.getModelType()))
                           {
                              selectAttribute = null;
                           }
                        }
                        boolean mapAttribute = true;
                        if (selectAttribute == null)
                        {
                           selectAttribute =
                              repository.createChild("Attribute");
                           selectAttribute.setNameForCreate(
                              NameUtil.uniqueName(selectAttribute,
                                 dragged.getNickname()));
                           if (allowedUndo)
                           {
                              undoManager.remember(
                                 new ChangeEvent2(selectAttribute, true));
                           }
                        }
                        else
                        {
                           // Mapping onto an existing attribute happens only when the dragged
                           // element belongs to the repository's class table, if the repository
                           // has one.
                           ModelElement3 mappingSource =
                              app.model.ModelUtil.getClassTable((PackageElement)repository);
                           if (mappingSource != null)
                           {
                              ModelElement3 sourceElement =
                                 mappingSource;
                              if (sourceElement != null)
                              {
                                 mapAttribute =
                                    sourceElement == dragged.getParent();
                              }
                           }
                        }

                        if (mapAttribute)
                        {
                           CyleMex maintainer =
                              new OrmGenerator(
                                 diagram.getProject())
                                    .createFactory();
                           ModelParent parent = dragged.getParent();
                           // asPackage returns null for parents that are neither classes nor
                           // views, so those always get a class mapping as well.
                           if (asPackage(parent) != repository)
                           {
                              maintainer.addClassMapping(parent,
                                 repository);
                           }
                           maintainer.addAttributeMapping(
                              dragged, selectAttribute);
                        }
                     }
                  }
               }
            }
         }
         catch (Throwable ex)
         {
            Logger.logError(ex);
         }
         // A null result means the drop was handed on, so it is neither accepted nor rejected
         // here.
         if (result != null)
         {
            if (result)
            {
               e.acceptDrop(e.getDropAction());
            }
            else
            {
               e.rejectDrop();
            }
         }
      }
      catch (Throwable ex)
      {
         Logger.logError(ex);
      }
      finally
      {
         // forceHit is cleared whether or not the drop succeeded.
         forceHit = false;
      }
      cmd.end();
   }

   /**
    * Moves or copies members between nodes and records undo entries when allowed. Nothing changes
    * when the repository is read-only, which shows a message, or locked. A move also needs the
    * source parent to be modifiable. The renderer row is returned only when members were
    * transferred, and -1 otherwise.
    */
   private int applyTransfer(CompartmentRenderer transfer, DropTargetDropEvent e,
      CompoundEdit cmd, UndoManager2 undoManager, boolean allowedUndo,
      ModelElement3 target, ModelElement3[] items,
      DiagramElement opposite)
   {
      int row = -1;
      if (repository.canModify())
      {
         if (model.getDiagram().isAllowModifyForLocked()
            && repository.isAllowModifyForLocked())
         {
            if (e.getDropAction() == DnDConstants.ACTION_MOVE)
            {
               if (items[0].getParent().isAllowModifyForLocked())
               {
                  cmd.addEdit(new NamedCommand(model, transfer.getLabel(), 0));
                  if (allowedUndo)
                  {
                     // Entries are recorded from the last item to the first, each with its name
                     // property and its move, before the transfer runs.
                     for (int i = items.length - 1; i >= 0; i--)
                     {
                        undoManager.remember(items[i].getModelPropertyByName("name"));
                        undoManager.remember(new MoveElementEdit(items[i]));
                     }
                  }
                  transfer.applyTo(opposite, (DiagramNode)model,
                     target, items);
                  row = transfer.getSortOrder();
               }
            }
            else
            {
               cmd.addEdit(new NamedCommand(model, transfer.getTooltip(), 0));
               ModelElement3[] copies =
                  transfer.computeSelection(opposite, (DiagramElement)model,
                     target, items);
               row = transfer.getSortOrder();
               if (allowedUndo)
               {
                  for (int i = 0; i < copies.length; i++)
                  {
                     // Copies are recorded as created after they exist.
                     undoManager.remember(new ChangeEvent2(copies[i], true));
                  }
               }
            }
         }
      }
      else
      {
         CallbackRegistry.showReadOnlyMessage(parentComponent, repository);
      }
      return row;
   }

   private PackageElement asPackage(ModelParent parent)
   {
      PackageElement pkg = null;
      if ((Object)parent instanceof ClassElement)
      {
         pkg = ((ClassElement)(Object)parent).getPackage();
      }
      else if ((Object)parent instanceof DBView)
      {
         pkg = ((DBView)(Object)parent).getOwnerPackage();
      }
      return pkg;
   }

   /**
    * Accepts, rejects or forwards a drag as it moves, and keeps the drop marker and dropIndex up
    * to date. For drags from this node dropIndex ends up as an index in the list without the
    * dragged items.
    */
   void handleDragOver(DropTargetDragEvent e)
   {
      Boolean result = Boolean.FALSE;
      try
      {
         Transferable t =
            new DropTargetDropEvent(e.getDropTargetContext(), e.getLocation(),
               0, 0).getTransferable();
         if (!t.isDataFlavorSupported(ColumnDataFlavor.FLAVOR))
         {
            // Dispatch drag event to parent target
            Container p = getParent();
            while (p != null)
            {
               DropTarget dt = p.getDropTarget();
               if (dt != null)
               {
                  dt.dragOver(convertDragEvent(e, p));
                  result = null;
                  break;
               }
               p = p.getParent();
            }
         }
         else
         {
            TransferData data =
               (TransferData)t.getTransferData(ColumnDataFlavor.FLAVOR);

            if (data.nodeId.equals(model.getId()))
            {
               // When a reorder drag begins, the dragged items are the current selection.
               if (dragItems == null && selectedIndex != -1)
               {
                  dragItems = findRowItems(selectedIndex);
               }
               if (dragItems != null)
               {
                  Point point = e.getLocation();
                  DiagramItem selectedItem =
                     findItemAt(point.getX(), point.getY(), getScale(),
                        getSize().getWidth());
                  // The marker is shown only over items of the same kind as the dragged ones.
                  if (selectedItem != null
                     && selectedItem.kind != dragItems[0].kind)
                  {
                     selectedItem = null;
                  }
                  if (selectedItem != null)
                  {
                     double scale = getScale();
                     // Position 1 means above the item's middle and 2 below it. Example: an item
                     // at y=20 with height 16 at scale 1 has its middle at 28, so a pointer at 25
                     // gives 1.
                     int position = point.getY() < scale
                        * (selectedItem.y + selectedItem.height / 2.0) ? 1 : 2;
                     if (selectedItem == dropItem
                        && position == dropItem.position)
                     {
                        result = Boolean.TRUE;
                     }
                     else
                     {
                        Rectangle2D.Double redraw =
                           new Rectangle2D.Double();
                        if (dropItem != null)
                        {
                           dropItem.extendBounds(redraw);
                           dropItem.setPosition(0);
                        }
                        dropItem = selectedItem;
                        dropIndex = -1;
                        if (position == 1)
                        {
                           dropIndex = dropItem.index;
                        }
                        else
                        {
                           dropIndex = dropItem.index + 1;
                        }
                        int shift = 0;
                        // The index is lowered by one to test the slot the dragged block would
                        // leave, and a selected slot is rejected. shift then restores the index.
                        if (dropIndex > dragItems[0].index)
                        {
                           dropIndex--;
                           shift = 1;
                        }
                        if (!compartments[dragItems[0].kind].getFigures()[dropIndex].isSelected())
                        {
                           result = Boolean.TRUE;
                        }
                        else
                        {
                           result = Boolean.FALSE;
                        }
                        dropIndex += shift;
                        // Do not count the dragged items above the drop position
                        DiagramItem[] f = compartments[selectedIndex].getFigures();
                        int offset = dropIndex;
                        for (int i = 0; i < dropIndex; i++)
                        {
                           boolean selected = false;
                           for (int j = 0, n = dragItems.length;
                              !selected && j < n; j++)
                           {
                              if (dragItems[j] == f[i])
                              {
                                 selected = true;
                              }
                           }
                           if (selected)
                           {
                              offset--;
                           }
                        }
                        dropIndex = offset;
                        dropItem.setPosition(position);
                        dropItem.extendBounds(redraw);
                        // Repaints the union of the old and new marker bounds.
                        repaintRect(scale, getSize().getWidth(), redraw);
                     }
                  }
               }
            }
            else if (data.elementType.equals("Class"))
            {
               result = Boolean.TRUE;
               try
               {
                  Point point = e.getLocation();
                  DiagramItem selectedItem =
                     findItemAt(point.getX(), point.getY(), getScale(),
                        getSize().getWidth());
                  if (selectedItem != null)
                  {
                     ModelElement3 child =
                        model.getDiagram().findElement(data.nodeId)
                           .getModelElement().getChildById(data.elementId);
                     // Over an item of another member type the marker is dropped and no index is
                     // kept.
                     if (!selectedItem.element.getModelType()
                        .equals(child.getModelType()))
                     {
                        selectedItem = null;
                        dropIndex = -1;
                     }
                  }
                  if (selectedItem != null)
                  {
                     double scale = getScale();
                     int position = point.getY() < scale
                        * (selectedItem.y + selectedItem.height / 2.0) ? 1 : 2;
                     if (position == 1)
                     {
                        dropIndex = selectedItem.index;
                     }
                     else
                     {
                        dropIndex = selectedItem.index + 1;
                     }
                     selectedItem.setPosition(position);
                  }
                  else if (dropItem != null)
                  {
                     dropItem.setPosition(0);
                  }
                  dropItem = selectedItem;
                  repaint();
               }
               catch (Exception ex)
               {
                  Logger.logError(ex);
               }
            }
            else
            {
               // Other drags over this node are accepted without a marker.
               result = Boolean.TRUE;
            }
         }
      }
      catch (Throwable t)
      {
         Logger.logError(t);
      }
      if (result != null)
      {
         if (result)
         {
            e.acceptDrag(e.getDropAction());
         }
         else
         {
            e.rejectDrag();
         }
      }
   }

   /**
    * Moves the location into the parent's coordinates and keeps the context and actions.
    * convertDropEvent does the same for drops.
    */
   private DropTargetDragEvent convertDragEvent(DropTargetDragEvent e,
      Component p)
   {
      Point point = SwingUtilities.convertPoint(this,
         e.getLocation(), p);
      return new DropTargetDragEvent(
         e.getDropTargetContext(),
         point,
         e.getDropAction(),
         e.getSourceActions());
   }

   private DropTargetDropEvent convertDropEvent(DropTargetDropEvent e,
      Component p)
   {
      Point point = SwingUtilities.convertPoint(this,
         e.getLocation(), p);
      return new DropTargetDropEvent(
         e.getDropTargetContext(),
         point,
         e.getDropAction(),
         e.getSourceActions());
   }

   /**
    * A repaint happens only when the hovered item changes.
    */
   private void setHovered(DiagramItem item)
   {
      if (hoveredItem != item)
      {
         repaint();
      }
      hoveredItem = item;
   }

   private DiagramItem getHovered()
   {
      return hoveredItem;
   }

   /**
    * Leaving the pane clears only the hover highlight.
    */
   private void onMouseExit(MouseEvent e)
   {
      clearSelection();
   }

   private void onMouseMove(MouseEvent e)
   {
      if (!clickable)
      {
      }
      Point point = e.getPoint();
      // Uses the expanded hit test, so unselected items are hovered only within their drawn width.
      setHovered(findItemAt(point.getX(), point.getY(), getScale(),
         getWidth(), true));
   }

   private void onMouseDrag(MouseEvent e)
   {
      // Only the first left-button drag event is consumed, because clickable stays false until
      // release.
      if (clickable && SwingUtilities.isLeftMouseButton(e))
      {
         e.consume();
         clickable = false;
      }
      pendingDrag = false;
      // A press that missed every item went to the parent, so the rest of that gesture goes there
      // too.
      if (forwardingMouse)
      {
         parentComponent.dispatchEvent(
            SwingUtilities.convertMouseEvent(this, e, parentComponent));
      }
   }

   private void onMouseDoubleClick(MouseEvent e)
   {
      // Opens the inline editor with the label selected, only when the element can be changed.
      if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1
         && repository.canModify())
      {
         Point point = e.getPoint();
         DiagramItem target =
            findItemAt(point.getX(), point.getY(), getScale(),
               getSize().getWidth(), true);
         if (target != null)
         {
            beginEdit(target, true);
         }
      }
   }

   private void onKeyPressed(KeyEvent e)
   {
      // Nothing happens without a selection. Navigation keys are handled first and work even when
      // the element can't be changed.
      if (selectedIndex < 0 || handleNavigationKey(e, true))
      {
         return;
      }

      int key = e.getKeyCode();
      boolean consume = false;
      // Editing keys need a modifiable element. F2 edits, Delete and Insert also need the diagram
      // to allow changes while locked, and the rest go through KeyBindings with the numbers shown.
      if (repository.canModify())
      {
         if (key == KeyEvent.VK_F2)
         {
            consume = true;
            e.consume();
            openSelectedEditor();
         }
         else if (key == KeyEvent.VK_DELETE)
         {
            consume = true;
            e.consume();
            if (model.getDiagram().isAllowModifyForLocked())
            {
               deleteSelection();
            }
         }
         else if (key == KeyEvent.VK_INSERT)
         {
            consume = true;
            e.consume();
            if (model.getDiagram().isAllowModifyForLocked())
            {
               insertItem();
            }
         }
         else if (new KeyBindings().matches(219, e))
         {
            e.consume();
            addOperation();
         }
         else if (new KeyBindings().matches(218, e))
         {
            e.consume();
            addAttribute();
         }
         else if (new KeyBindings().matches(1282, e))
         {
            e.consume();
            createItemOf("Attribute", true);
         }
         else if (new KeyBindings().matches(986, e))
         {
            if (RepositoryUtils.supportsProperties(repository.getModelRepository().getOwnerProject()))
            {
               e.consume();
               getView().logEvent("1CrPp");
            }
         }
         else if (new KeyBindings().matches(227, e))
         {
            e.consume();
            if (ElementEditor.canAddLiterals(repository))
            {
               addEnumerationLiteral();
            }
         }
      }
   }

   final void addEnumerationLiteral()
   {
      // The kind is recorded after creation, so the inline edit that follows can see it.
      createItemOf("EnumerationLiteral", false, new ModelElementHolder());
      creationKind = CompartmentKind.ENUMERATION_LITERAL;
   }

   final void addAttachment()
   {
      // The holder receives the created attribute, which then gets the attachment stereotype.
      ModelElementHolder holder = new ModelElementHolder();
      createItemOf("Attribute", false, holder);
      applyAttachmentStyle(holder.getElement());
      creationKind = CompartmentKind.ATTACHMENT;
   }

   /**
    * exclusive enables control-arrow moves of the selected items. The return value tells whether
    * the key was one of the navigation keys, each of which is consumed.
    */
   private boolean handleNavigationKey(KeyEvent e, boolean exclusive)
   {
      boolean consumed = false;
      int key = e.getKeyCode();
      if (key == KeyEvent.VK_DOWN)
      {
         consumed = true;
         e.consume();
         if (!e.isShiftDown())
         {
            if (exclusive && e.isControlDown())
            {
               if (model.getDiagram().isAllowModifyForLocked())
               {
                  moveItemDown();
               }
            }
            else
            {
               moveSelectionDown();
            }
         }
         else
         {
            extendSelectionDown();
         }
      }
      else if (key == KeyEvent.VK_UP)
      {
         consumed = true;
         e.consume();
         if (!e.isShiftDown())
         {
            if (exclusive && e.isControlDown())
            {
               if (model.getDiagram().isAllowModifyForLocked())
               {
                  moveItemUp();
               }
            }
            else
            {
               moveSelectionUp();
            }
         }
         else
         {
            extendSelectionUp();
         }
      }
      else if (key == KeyEvent.VK_ENTER)
      {
         consumed = true;
         e.consume();
         editSelectedProperty();
      }
      else if (key == KeyEvent.VK_END)
      {
         consumed = true;
         e.consume();
         if (!e.isShiftDown())
         {
            if (!e.isControlDown())
            {
               moveSelectionToEnd();
            }
            else
            {
               moveSelectionToLastRow();
            }
         }
         else
         {
            extendSelectionToEnd();
         }
      }
      else if (key == KeyEvent.VK_HOME)
      {
         consumed = true;
         e.consume();
         if (!e.isShiftDown())
         {
            if (!e.isControlDown())
            {
               moveSelectionToStart();
            }
            else
            {
               moveSelectionToFirstRow();
            }
         }
         else
         {
            extendSelectionToStart();
         }
      }
      else if (key == KeyEvent.VK_A && e.isControlDown())
      {
         consumed = true;
         e.consume();
         selectAll();
      }
      return consumed;
   }

   /**
    * The property window opens inside a compound edit targeted at the node. A null element only
    * logs a warning.
    */
   private void openPropertyEditor(ModelElement3 modelElement)
   {
      if (modelElement != null)
      {
         Component root = SwingUtilities.getRoot(this);
         ElementWindowManager viewManager = ElementWindowManager.getInstance();
         DiagramView2 editor = viewManager.openElementView(modelElement, null);
         if (editor != null)
         {
            CompoundEdit cmd = new CompoundEdit();
            cmd.addEdit(new CreateCommand(
               modelElement, "Edit Property Values", 0));
            cmd.begin(0);
            editor.getController().setTarget(model);
            viewManager.showWindow(editor, root, null, null, null, false);
            cmd.end();
         }
      }
      else
      {
         Logger.logWarning("No model found");
      }
   }

   private void editSelectedProperty()
   {
      // Acts only on a single selected item. Focus loss is suppressed while the window opens,
      // restored even on failure, and focus then returns to the pane.
      DiagramItem[] f = findRowItems(selectedIndex);
      if (f != null && f.length == 1)
      {
         suppressFocusLoss = true;
         try
         {
            openPropertyEditor(f[0].element);
         }
         catch (Throwable ex)
         {
            Logger.logDebug(ex);
         }
         finally
         {
            suppressFocusLoss = false;
         }
         requestFocus();
      }
   }

   private void addOperation()
   {
      createItem("Operation");
   }

   private void addAttribute()
   {
      createItem("Attribute");
   }

   private void insertItem()
   {
      DiagramItem[] items = findRowItems(selectedIndex);
      if (items != null && items.length > 0)
      {
         // items[0].name is compared with "Attribute" to pick the flag passed on, together with
         // the selected item's element.
         if ("Attribute".equals(items[0].name))
         {
            createItemFor(items[0].element, true, true, true);
         }
         else
         {
            createItemFor(items[0].element, false, true, true);
         }
      }
   }

   private void openSelectedEditor()
   {
      DiagramItem[] f = findRowItems(selectedIndex);
      if (f != null && f.length == 1)
      {
         beginEdit(f[0], true);
      }
   }

   /**
    * Returns the scaled size of all rows plus EXTRA_WIDTH, or 0 by 0 before initialization.
    * Example: at scale 2, rows 100 wide and 60 high give 210 by 120.
    */
   public Dimension computeSize(int width)
   {
      Dimension size = new Dimension();
      if (initialized)
      {
         Dimension oldSize = null;
         // With auto-sizing the pane is sized to the requested width while measuring, so rows wrap
         // against it. The old size and empty bounds are restored afterwards, so the next paint
         // measures at the real size.
         if (isAutoSizing())
         {
            oldSize = getSize();
            setSize(width, oldSize.height);
         }

         double scale = getScale();
         Rectangle2D bounds = new Rectangle2D.Double();
         int n = rowBounds.length;
         for (int i = 0; i < n; i++)
         {
            computeRowBounds(i, true);
            bounds.add(rowBounds[i]);
         }
         size.setSize(
            scale * (bounds.getWidth() + EXTRA_WIDTH),
            scale * bounds.getHeight());
         if (oldSize != null)
         {
            size.setSize(width, size.getHeight());
            setSize(oldSize);
            for (int i = 0; i < n; i++)
            {
               rowBounds[i] = null;
            }
         }
      }
      return size;
   }

   public void createItem(String type)
   {
      createItemOf(type, false);
   }

   public void createItemOf(String type, boolean editMode)
   {
      createItemOf(type, editMode, null);
   }

   public void createItemFor(ModelElement3 modelElement,
      boolean selectMode, boolean override, boolean insertFirst)
   {
      createElementFor(modelElement, selectMode, override, false, insertFirst);
   }

   /**
    * Arguments are passed on positionally: selectMode lands in isLiteral, interfaceOperation in
    * isOperation and insertFirst in isStatic, while selectMode in createElementCore is false.
    */
   public void createElementFor(ModelElement3 modelElement,
      boolean selectMode, boolean interfaceOperation, boolean declaredStatic,
      boolean insertFirst)
   {
      createElementCore(modelElement.getModelType(), modelElement, selectMode,
         interfaceOperation, insertFirst, false, null);
   }

   private void createItemOf(String type, boolean selectMode,
      ModelElementHolder selection)
   {
      createElementCore(type, null, false, false, false, selectMode, selection);
   }

   /**
    * Creates a member through its renderer only when the pane is bound, a renderer exists for the
    * type and access control allows creation. A null result sets editPending, so the creation
    * event is logged when the edit ends.
    */
   private void createElementCore(String type, ModelElement3 original,
      boolean isLiteral, boolean isOperation, boolean isStatic,
      boolean selectMode, ModelElementHolder selection)
   {
      if (initialized)
      {
         DiagramController renderer =
            (DiagramController)renderersByType.get(type);
         if (renderer != null && AccessControl.canCreate((DiagramElement)model))
         {
            model.logEvent("qBgCrChd");
            ModelElement3 element =
               renderer.createElement(repository, original,
                  isLiteral, isOperation, isStatic, selectMode, selection);
            if (element != null)
            {
               model.logEventFor("rEdCrChd", element);
            }
            else
            {
               editPending = true;
            }
         }
      }
   }

   void editItem(DiagramItem item)
   {
      startInlineEdit(item, false);
   }

   private void beginEdit(DiagramItem item, boolean selectLabel)
   {
      startInlineEdit(item, selectLabel);
   }

   private void commitEdit(ModelElement3 modelElement, JTextComponent edit)
   {
      // When text editing is refused, the edit is dropped and text editing is turned off.
      if (!AccessControl.canEditText((DiagramElement)model))
      {
         textEditEnabled = false;
         return;
      }

      // Records only a changed text on an editable element. An unchanged text turns text editing
      // off instead.
      if (AccessControl.canEdit(modelElement)
         && !NameComparer.isSame(editorText, edit.getText()))
      {
         CompoundEdit cmd = new CompoundEdit();
         cmd.addEdit(new NamedCommand(
            (byte)0, modelElement, "Edit", 0));
         cmd.begin(0);
         String value = edit.getText();
         // A blank text records nothing, but the surrounding events and the compound edit still
         // run.
         if (value != null && !value.trim().equals(""))
         {
            model.logEvent("sBgIlEdCm");
            // The change is remembered for undo except during an inline edit or while the editor
            // is blocked.
            boolean needRemember = !inlineEditing && !editorBlocked;
            model.logEventFor("tBgIlEdCmWhPm", new ElementFlag(
               modelElement, !needRemember));
            textChanged = false;
            currentRenderer.recordChange(edit.getText(), modelElement, needRemember);
            if (inlineEditing && modelElement instanceof AssociationEnd3
               && AssociationLinks.needsRefresh((AssociationEnd3)modelElement))
            {
               onEditEnded();
            }
         }
         model.logEventFor("tEdIlEdCm", modelElement);
         cmd.end();
         model.getDiagram().logEvent("dFrDmMd");
      }
      else
      {
         textEditEnabled = false;
      }
   }

   protected void onEditEnded()
   {
   }

   private void startInlineEdit(DiagramItem item, boolean selectLabel)
   {
      // Reopening an item that is already being edited first fires focusLost on the old editor's
      // listeners, so that edit closes before the new one opens.
      if (item.highlighted && editorComponent != null
         && editorComponent.hasFocus())
      {
         FocusListener[] listeners = editorComponent.getFocusListeners();
         for (int i = 0; i < listeners.length; i++)
         {
            listeners[i].focusLost(new FocusEvent(
               editorComponent, FocusEvent.FOCUS_LOST, false));
         }
      }
      item.highlighted = true;
      ModelElement3 modelElement = item.element;
      if (inlineEditing && modelElement instanceof AssociationEnd3)
      {
         AssociationLinks.markEditing((AssociationEnd3)modelElement);
      }

      DiagramController renderNew = renderers[item.kind];
      currentRenderer = renderNew;
      updateEditorOverlay();
      editorText = renderNew.describeElement(modelElement, model, true);
      editorSelectedText = renderNew.getElementLabel(modelElement, model);

      TextEditFocusListener focusHandler =
         new TextEditFocusListener(this, modelElement, item);
      DocumentChangeListener documentListener =
         new DocumentChangeListener(this);
      InlineEditKeyHandler editKeyHandler =
         new InlineEditKeyHandler(this, item, modelElement, focusHandler);
      // Both branches build the same editor; with the feature enabled its precision is set to 2.
      if (isFeatureEnabled() && currentRenderer.supportsInlineEdit())
      {
         editorComponent =
            new DiagramEditorListeners(this, editorText, new RepositoryRefreshListener(
               this, focusHandler), documentListener, editKeyHandler);
         editingItem = item;
         ((FractionalLabel)editorComponent).setPrecision(2);
      }
      else
      {
         editorComponent =
            new DiagramEditorListeners(this, editorText, new RepositoryRefreshListener(
               this, focusHandler), documentListener, editKeyHandler);
         editingItem = item;
      }
      TextComponentHelper.configure(editorComponent);

      Font font = ElementStyleResolver.getFont(model, item.element);
      // Subtracting Font.ITALIC (2) keeps the other style bits, so BOLD plus ITALIC (3) becomes
      // BOLD (1) and the editor shows upright text.
      if (font.isItalic())
      {
         font = font.deriveFont(font.getStyle() - 2);
      }
      editorComponent.setFont(font);
      editorComponent.setText(editorComponent.getText());
      editorComponent.getDocument().addDocumentListener(documentListener);

      // The height starts at 1; positionEditor sets the real size from the item.
      editorComponent.setSize(editorComponent.getPreferredSize().width, 1);
      positionEditor(item);

      layeredPane.setLayout(null);
      layeredPane.add(editorComponent, new Integer(500));
      layeredPane.repaint();
      // Set before the editor takes focus, so the pane's focus loss does not act on the edit that
      // is starting.
      suppressFocusLoss = true;
      editorComponent.requestFocus();
      if (selectLabel)
      {
         int start = editorComponent.getText().indexOf(editorSelectedText);
         int end = start + editorSelectedText.length();
         editorComponent.select(start, end);
      }
      else
      {
         editorComponent.selectAll();
      }
      editorComponent.addFocusListener(focusHandler);
      editorComponent.addKeyListener(editKeyHandler);
      activeEditor = new ParentSizeTracker(editorComponent);

      // Grow the layered pane when the editor extends beyond its visible area.
      Rectangle rcTarget = layeredPane.getVisibleRect();
      int rightNew = rcTarget.x + rcTarget.width;
      int bottomNew = rcTarget.y + rcTarget.height;
      int rightLow = editorComponent.getX() + editorComponent.getWidth();
      int bottomLow = editorComponent.getY() + editorComponent.getHeight();
      boolean expandFlag = false;
      if (rightLow > rightNew)
      {
         expandFlag = true;
         rightNew = rightLow;
      }
      if (bottomLow > bottomNew)
      {
         expandFlag = true;
         bottomNew = bottomLow;
      }
      if (expandFlag)
      {
         Dimension size = layeredPane.getPreferredSize();
         if (rightNew < size.width)
         {
            rightNew = size.width;
         }
         if (bottomNew < size.height)
         {
            bottomNew = size.height;
         }
         layeredPane.setPreferredSize(new Dimension(rightNew, bottomNew));
      }

      textEditor =
         new ModelNameEditorSupport(this, null,
            editorComponent, editorComponent, modelElement);
      textEditor.install(layeredPane, modelElement);
      new ModelRepositoryNameProvider(this).attachPopupMenu(repository, editorComponent);
   }

   /**
    * Places the editor 2 units right of the item's scaled origin, at least 10 pixels wide. With
    * auto-sizing the height is lineScale times the line count times the line height, so 2 lines at
    * 15 give 30. The last two values are the bottom-right corner of the item's full-width band.
    */
   private void positionEditor(DiagramItem item)
   {
      double scale = getScale();
      editorComponent.setScale(scale);
      int _x = (int)(scale * (item.x + 2.0));
      int y = (int)(scale * item.y);
      int width = (int)Math.max(10.0, editorComponent.getPreferredSize()
         .getWidth() + 2.0 * scale);
      int height = 0;
      if (isAutoSizing())
      {
         height =
            (int)(item.lineScale
               * editorComponent.getText().split("\n").length
               * editorComponent.getLineHeight());
      }
      else
      {
         height = editorComponent.getPreferredSize().height;
      }
      Point point = SwingUtilities.convertPoint(this, _x, y, layeredPane);
      Rectangle r = SwingUtilities.convertRectangle(this,
         new Rectangle((int)(item.x * scale), (int)(item.y * scale),
            getWidth(), (int)(item.height * scale)), layeredPane);
      editorComponent.setBorder(null);
      editorComponent.placeAt(point.x, point.y, width, height,
         r.x + r.width, r.y + r.height);
   }

   private void finishInlineEdit(DiagramItem item, ModelElement3 modelElement,
      FocusListener editorListener)
   {
      endInlineEdit(item, modelElement, editorListener);
      // The previous item is selected after the current event, once the editor is gone.
      if (pendingSelect)
      {
         pendingSelect = false;
         SwingUtilities.invokeLater(
            new SelectPreviousItemTask(this, item));
      }
      creationKind = CompartmentKind.UNSPECIFIED;
   }

   final void showSyntaxError()
   {
      boolean cycle = inModelEdit;
      try
      {
         inModelEdit = true;
         LanguageManager translator = LanguageManager.getInstance();
         Dialogs.showMessageDialog(SwingUtilities.getRoot(layeredPane),
            translator.translate(
               "Cannot confirm edit because there are syntax errors in text"),
            translator.translate("Error"),
            JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         inModelEdit = cycle;
      }
   }

   /**
    * Focus returns to the pane before the editor component is removed, and the removal runs later
    * through invokeLater. State is cleared before flushAfterPaint, because scheduleEditorRefresh
    * defers while currentRenderer is set.
    */
   private void endInlineEdit(DiagramItem item, ModelElement3 modelElement,
      FocusListener editorListener)
   {
      closeEditor();
      inlineEditing = false;
      editorBlocked = false;
      textChanged = false;
      editorComponent.removeFocusListener(editorListener);
      requestFocus();
      SwingUtilities.invokeLater(
         new ComponentRemover(this, editorComponent));
      item.highlighted = false;
      suppressFocusLoss = false;
      commitPendingEdit(modelElement);
      currentRenderer = null;
      updateEditorOverlay();
      editorText = null;
      editorSelectedText = null;
      editorComponent = null;
      recordTextChange(modelElement, false);
      activeEditor = null;
      textEditor.uninstall();
      textEditor = null;
      flushAfterPaint();
   }

   final void closeEditor()
   {
      // The instanceof test also covers a null editor.
      if (editorComponent instanceof DiagramEditorListeners)
      {
         editorComponent.stopEditing();
      }
      editingItem = null;
   }

   /**
    * Both move methods act on the renderer of the selected compartment, so selectedIndex must be
    * valid.
    */
   private void moveItemDown()
   {
      renderers[selectedIndex].moveSelectedDown();
   }

   private void moveItemUp()
   {
      renderers[selectedIndex].moveSelectedUp();
   }

   /**
    * After a delete, the item above the first deleted one is selected, or the first item, clamped
    * to what remains. Example: deleting items 3 and 4 of 5 selects item 2. If the compartment
    * empties, selectedRow becomes -1 and paintCompartments later clears selectedIndex.
    */
   private void deleteSelection()
   {
      int nextRow = -1;
      int oldType = selectedIndex;
      DiagramItem[] selectedItems = findRowItems(selectedIndex);
      if (selectedItems != null)
      {
         int first = selectedItems[0].index;
         if (first == 0)
         {
            nextRow = 0;
         }
         else
         {
            nextRow = first - 1;
         }
      }
      if (renderers[selectedIndex].deleteSelected() && nextRow >= 0)
      {
         FigureCollection list = compartments[oldType];
         if (list.isDirty())
         {
            renderers[oldType].populateItems(model, repository, list);
         }
         DiagramItem[] items = list.getFigures();
         if (items != null)
         {
            int count = items.length;
            if (nextRow > count - 1)
            {
               nextRow = count - 1;
            }
            items[nextRow].setSelected(true);
            selectIndex(oldType, true);
            selectedRow = nextRow;
         }
         else
         {
            selectedRow = -1;
         }
         notifySelection();
      }
   }

   /**
    * Works only on clean figures and repaints just the items that changed state.
    */
   private void selectAll()
   {
      FigureCollection list = compartments[selectedIndex];
      if (!list.isDirty())
      {
         DiagramItem[] items = list.getFigures();
         if (items != null)
         {
            Rectangle2D redraw = new Rectangle2D.Double();
            for (DiagramItem item : items)
            {
               if (!item.isSelected())
               {
                  item.setSelected(true);
                  redraw.add(new Rectangle2D.Double(
                     item.x, item.y, 1.0, item.height));
               }
            }
            repaintRect(getScale(), getSize().getWidth(), redraw);
            notifySelection();
            selectedRow = 0;
         }
      }
   }

   /**
    * Selects every item after the last selected one; nothing happens when the selection already
    * ends at the last item.
    */
   private void extendSelectionToEnd()
   {
      DiagramItem[] items = findRowItems(selectedIndex);
      if (items != null)
      {
         DiagramItem[] f = compartments[selectedIndex].getFigures();
         if (f != null)
         {
            int endIndex = items[items.length - 1].index;
            int length = f.length;
            if (endIndex != length - 1)
            {
               Rectangle2D redraw = new Rectangle2D.Double();
               for (int i = endIndex + 1; i < length; i++)
               {
                  DiagramItem item = f[i];
                  item.setSelected(true);
                  redraw.add(new Rectangle2D.Double(
                     item.x, item.y, 1.0, item.height));
               }
               repaintRect(getScale(), getSize().getWidth(), redraw);
               notifySelection();
               selectedRow = length - 1;
            }
         }
      }
   }

   private void extendSelectionToStart()
   {
      DiagramItem[] items = findRowItems(selectedIndex);
      if (items != null)
      {
         DiagramItem[] f = compartments[selectedIndex].getFigures();
         if (f != null)
         {
            int start = items[0].index;
            if (start != 0)
            {
               Rectangle2D redraw = new Rectangle2D.Double();
               for (int i = 0; i < start; i++)
               {
                  DiagramItem item = f[i];
                  item.setSelected(true);
                  redraw.add(new Rectangle2D.Double(
                     item.x, item.y, 1.0, item.height));
               }
               repaintRect(getScale(), getSize().getWidth(), redraw);
               notifySelection();
               selectedRow = 0;
            }
         }
      }
   }

   /**
    * A single selected item that is already last moves to the last item of the next compartment
    * with items. Otherwise the selection collapses to the compartment's last item.
    */
   private void moveSelectionToEnd()
   {
      DiagramItem[] selection = findRowItems(selectedIndex);
      if (selection != null)
      {
         DiagramItem[] f = compartments[selectedIndex].getFigures();
         if (f != null)
         {
            int count = selection.length;
            int last = f.length - 1;
            if (count <= 1 && selection[count - 1].index == last)
            {
               // Move on to the next compartment with contents
               DiagramItem[] next = null;
               int nextIndex = -1;
               int n = compartments.length;
               for (int i = selectedIndex + 1; i < n; i++)
               {
                  DiagramItem[] g = compartments[i].getFigures();
                  if (g != null && g.length > 0)
                  {
                     next = g;
                     nextIndex = i;
                     break;
                  }
               }
               if (next != null)
               {
                  Rectangle2D redraw = new Rectangle2D.Double();
                  collectSelected(redraw);
                  int targetIndex = next.length - 1;
                  DiagramItem selectedItem = next[targetIndex];
                  selectedRow = targetIndex;
                  selectedItem.setSelected(true);
                  redraw.add(new Rectangle2D.Double(
                     selectedItem.x, selectedItem.y, 1.0, selectedItem.height));
                  selectedIndex = nextIndex;
                  repaintBounds(redraw);
               }
            }
            else
            {
               Rectangle2D redraw = new Rectangle2D.Double();
               DiagramItem selectedItem = f[last];
               if (!selectedItem.isSelected())
               {
                  selectedItem.setSelected(true);
                  redraw.add(new Rectangle2D.Double(
                     selectedItem.x, selectedItem.y, 1.0, selectedItem.height));
                  selectedRow = last;
               }
               for (int i = 0; i < count; i++)
               {
                  DiagramItem item = selection[i];
                  if (item.isSelected() && item.index != last)
                  {
                     item.setSelected(false);
                     redraw.add(new Rectangle2D.Double(
                        item.x, item.y, 1.0, item.height));
                  }
               }
               repaintRect(getScale(), getSize().getWidth(), redraw);
            }
            notifySelection();
         }
      }
   }

   /**
    * Collapses the selection to the last item of the last compartment with items.
    */
   private void moveSelectionToLastRow()
   {
      Rectangle2D.Double redraw = new Rectangle2D.Double();
      collectSelected(redraw);
      selectLastRenderer(redraw);
      repaintBounds(redraw);
      notifySelection();
   }

   private void moveSelectionToFirstRow()
   {
      Rectangle2D.Double redraw = new Rectangle2D.Double();
      collectSelected(redraw);
      selectFirstRenderer(redraw);
      repaintBounds(redraw);
      notifySelection();
   }

   /**
    * A single selected first item moves to the first item of the previous compartment with items.
    * Otherwise the selection collapses to the first item.
    */
   private void moveSelectionToStart()
   {
      DiagramItem[] selectedItems = findRowItems(selectedIndex);
      if (selectedItems != null)
      {
         int count = selectedItems.length;
         if (count <= 1 && selectedItems[0].index == 0)
         {
            // Move back to the previous compartment with contents
            DiagramItem[] previous = null;
            int previousIndex = -1;
            for (int i = selectedIndex - 1; i >= 0; i--)
            {
               DiagramItem[] f = compartments[i].getFigures();
               if (f != null && f.length > 0)
               {
                  previous = f;
                  previousIndex = i;
                  break;
               }
            }
            if (previous != null)
            {
               Rectangle2D redraw = new Rectangle2D.Double();
               collectSelected(redraw);
               DiagramItem selectedItem = previous[0];
               selectedItem.setSelected(true);
               redraw.add(new Rectangle2D.Double(
                  selectedItem.x, selectedItem.y, 1.0, selectedItem.height));
               selectedIndex = previousIndex;
               repaintBounds(redraw);
               selectedRow = 0;
            }
         }
         else
         {
            DiagramItem[] f = compartments[selectedIndex].getFigures();
            if (f != null)
            {
               Rectangle2D redraw = new Rectangle2D.Double();
               DiagramItem selectedItem = f[0];
               if (!selectedItem.isSelected())
               {
                  selectedItem.setSelected(true);
                  redraw.add(new Rectangle2D.Double(
                     selectedItem.x, selectedItem.y, 1.0, selectedItem.height));
                  selectedRow = 0;
               }
               for (int i = 0; i < count; i++)
               {
                  DiagramItem item = selectedItems[i];
                  if (item.isSelected() && item.index != 0)
                  {
                     item.setSelected(false);
                     redraw.add(new Rectangle2D.Double(
                        item.x, item.y, 1.0, item.height));
                  }
               }
               repaintRect(getScale(), getSize().getWidth(), redraw);
            }
         }
         notifySelection();
      }
   }

   /**
    * Shrinks the range from the top when selectedRow is its upper end and every item up to the end
    * is selected. Example: with 2 to 4 selected and selectedRow 2, item 2 is deselected and
    * selectedRow becomes 3. Otherwise the item after the end is added; at the compartment's end
    * the single row moves down.
    */
   private void extendSelectionDown()
   {
      DiagramItem[] items = findRowItems(selectedIndex);
      if (items != null)
      {
         DiagramItem[] f = compartments[selectedIndex].getFigures();
         if (f != null)
         {
            int vEnd = items[items.length - 1].index;
            boolean want = false;
            if (vEnd > selectedRow)
            {
               // Shrink the selection when the items up to its end are all selected.
               want = true;
               int vStart = selectedRow + 1;
               while (want && vStart <= vEnd - 1)
               {
                  want = f[vStart].isSelected();
                  vStart++;
               }
               if (want)
               {
                  f[selectedRow].setSelected(false);
                  selectedRow++;
                  repaint();
                  notifySelection();
               }
            }
            if (!want)
            {
               int length = f.length;
               if (vEnd != length - 1)
               {
                  int next = vEnd + 1;
                  DiagramItem item = f[next];
                  item.setSelected(true);
                  double scale = getScale();
                  repaint(
                     (int)(scale * item.x), (int)(scale * item.y),
                     (int)getSize().getWidth(), (int)(scale * item.height));
                  notifySelection();
                  selectedRow = next;
               }
               else
               {
                  int vStart = selectedRow + 1;
                  if (vStart < length)
                  {
                     f[selectedRow].setSelected(false);
                     f[vStart].setSelected(true);
                     repaint();
                     notifySelection();
                     selectedRow = vStart;
                  }
               }
            }
         }
      }
   }

   /**
    * Mirror of extendSelectionDown: shrinks from the bottom, or else adds the item above the
    * range. At the first item it drops the last selected item.
    */
   private void extendSelectionUp()
   {
      DiagramItem[] items = findRowItems(selectedIndex);
      if (items != null)
      {
         DiagramItem[] f = compartments[selectedIndex].getFigures();
         if (f != null)
         {
            int vStart = items[0].index;
            boolean want = false;
            if (vStart < selectedRow)
            {
               want = true;
               int vEnd = vStart + 1;
               while (want && vEnd <= selectedRow - 1)
               {
                  want = f[vEnd].isSelected();
                  vEnd++;
               }
               if (want)
               {
                  f[selectedRow].setSelected(false);
                  selectedRow--;
                  repaint();
                  notifySelection();
               }
            }
            if (!want)
            {
               if (vStart != 0)
               {
                  int previous = vStart - 1;
                  DiagramItem item = f[previous];
                  item.setSelected(true);
                  double scale = getScale();
                  repaint(
                     (int)(scale * item.x), (int)(scale * item.y),
                     (int)getSize().getWidth(), (int)(scale * item.height));
                  notifySelection();
                  selectedRow = previous;
               }
               else if (selectedRow > 0)
               {
                  int count = items.length;
                  if (count > 1)
                  {
                     items[count - 1].setSelected(false);
                     repaint();
                     notifySelection();
                     selectedRow = items[count - 2].index;
                  }
               }
            }
         }
      }
   }

   /**
    * Collapses the selection to the item above the first selected one. From the first item it
    * moves to the last item of the nearest earlier compartment with items, filling dirty
    * collections, and otherwise wraps to the last item of the last compartment.
    */
   private void moveSelectionUp()
   {
      DiagramItem[] items = findRowItems(selectedIndex);
      if (items != null)
      {
         DiagramItem[] f = compartments[selectedIndex].getFigures();
         if (f != null)
         {
            DiagramItem first = items[0];
            int start = first.index;
            if (start != 0)
            {
               first.setSelected(false);
               for (int i = items.length - 1; i >= 0; i--)
               {
                  items[i].setSelected(false);
               }
               int previous = start - 1;
               f[previous].setSelected(true);
               repaint();
               selectedRow = previous;
            }
            else
            {
               // Select the last item of a previous compartment
               boolean wrapAround = false;
               if (selectedIndex > 0)
               {
                  DiagramItem prior = null;
                  for (int i = selectedIndex - 1; prior == null && i >= 0; i--)
                  {
                     FigureCollection list = compartments[i];
                     if (list.isDirty())
                     {
                        renderers[i].populateItems(model, repository, list);
                     }
                     DiagramItem[] items1 = list.getFigures();
                     if (items1 != null)
                     {
                        int count1 = items1.length;
                        if (count1 > 0)
                        {
                           prior = items1[count1 - 1];
                        }
                     }
                  }
                  if (prior != null)
                  {
                     Rectangle2D.Double redraw = new Rectangle2D.Double(
                        prior.x, prior.y, 1.0, prior.height);
                     unselectAll(redraw);
                     prior.setSelected(true);
                     repaintRect(getScale(), getSize().getWidth(), redraw);
                     selectIndex(prior.kind, true);
                     selectedRow = prior.index;
                  }
                  else
                  {
                     wrapAround = true;
                  }
               }
               else
               {
                  wrapAround = true;
               }
               if (wrapAround)
               {
                  first.setSelected(false);
                  Rectangle2D.Double redraw = new Rectangle2D.Double();
                  collectSelected(redraw);
                  selectLastRenderer(redraw);
                  repaintRect(getScale(), getSize().getWidth(), redraw);
               }
            }
            notifySelection();
         }
      }
   }

   /**
    * Mirror of moveSelectionUp: moves to the item after the last selected one, to the first item
    * of a later compartment, or wraps to the very first item.
    */
   private void moveSelectionDown()
   {
      DiagramItem[] items = findRowItems(selectedIndex);
      if (items != null)
      {
         DiagramItem[] f = compartments[selectedIndex].getFigures();
         if (f != null)
         {
            int vEnd = items[items.length - 1].index;
            int length = f.length;
            boolean wrapAround = false;
            if (vEnd != length - 1)
            {
               Rectangle2D redraw = new Rectangle2D.Double();
               for (int i = items.length - 1; i >= 0; i--)
               {
                  DiagramItem item = items[i];
                  item.setSelected(false);
                  redraw.add(new Rectangle2D.Double(
                     item.x, item.y, 1.0, item.height));
               }
               int next = vEnd + 1;
               DiagramItem item = f[next];
               item.setSelected(true);
               redraw.add(new Rectangle2D.Double(
                  item.x, item.y, 1.0, item.height));
               repaintRect(getScale(), getSize().getWidth(), redraw);
               selectedRow = next;
            }
            else
            {
               // Select the first item of a following compartment
               int rowCount = rowBounds.length;
               if (selectedIndex < rowCount - 1)
               {
                  DiagramItem next = null;
                  int i = selectedIndex + 1;
                  while (next == null && i <= rowCount - 1)
                  {
                     FigureCollection list = compartments[i];
                     if (list.isDirty())
                     {
                        renderers[i].populateItems(model, repository, list);
                     }
                     DiagramItem[] items1 = list.getFigures();
                     if (items1 != null && items1.length > 0)
                     {
                        next = items1[0];
                        // continue skips i++, but the loop stops because next is now set.
                        continue;
                     }
                     i++;
                  }
                  if (next != null)
                  {
                     Rectangle2D.Double redraw = new Rectangle2D.Double(
                        next.x, next.y, 1.0, next.height);
                     unselectAll(redraw);
                     next.setSelected(true);
                     repaintRect(getScale(), getSize().getWidth(), redraw);
                     selectIndex(next.kind, true);
                     selectedRow = 0;
                  }
                  else
                  {
                     wrapAround = true;
                  }
               }
               else
               {
                  wrapAround = true;
               }
            }
            if (wrapAround)
            {
               Rectangle2D.Double redraw = new Rectangle2D.Double();
               collectSelected(redraw);
               selectFirstRenderer(redraw);
               repaintBounds(redraw);
            }
            notifySelection();
         }
      }
   }

   private void repaintBounds(Rectangle2D redraw)
   {
      repaintRect(getScale(), getSize().getWidth(), redraw);
   }

   /** Deselects the selected items of the current compartment, collecting their bounds. */
   private void collectSelected(Rectangle2D redraw)
   {
      DiagramItem[] items = findRowItems(selectedIndex);
      if (items != null)
      {
         for (int i = items.length - 1; i >= 0; i--)
         {
            DiagramItem item = items[i];
            item.setSelected(false);
            redraw.add(new Rectangle2D.Double(
               item.x, item.y, 1.0, item.height));
         }
      }
   }

   /**
    * Sets selectedIndex directly, without requesting focus.
    */
   private void selectFirstRenderer(Rectangle2D redraw)
   {
      DiagramItem[] next = null;
      int n = compartments.length;
      for (int i = 0; i < n; i++)
      {
         DiagramItem[] f = compartments[i].getFigures();
         if (f != null && f.length > 0)
         {
            next = f;
            selectedIndex = i;
            break;
         }
      }
      if (next != null)
      {
         DiagramItem selectedItem = next[0];
         selectedItem.setSelected(true);
         redraw.add(new Rectangle2D.Double(
            selectedItem.x, selectedItem.y, 1.0, selectedItem.height));
         selectedRow = 0;
      }
   }

   private void selectLastRenderer(Rectangle2D redraw)
   {
      DiagramItem[] next = null;
      for (int i = compartments.length - 1; i >= 0; i--)
      {
         DiagramItem[] f = compartments[i].getFigures();
         if (f != null && f.length > 0)
         {
            next = f;
            selectedIndex = i;
            break;
         }
      }
      if (next != null)
      {
         int last = next.length - 1;
         DiagramItem selectedItem = next[last];
         selectedItem.setSelected(true);
         redraw.add(new Rectangle2D.Double(
            selectedItem.x, selectedItem.y, 1.0, selectedItem.height));
         selectedRow = last;
      }
   }

   /**
    * The non-expanded hit test, used by drag and drop, treats the full pane width as the hit
    * width.
    */
   private DiagramItem findItemAt(double _x, double y, double scale,
      double scaleX)
   {
      return findItemAt(_x, y, scale, scaleX, false);
   }

   private DiagramItem findItemAt(double _x, double y, double scale,
      double scaleX, boolean expand)
   {
      DiagramItem selectedItem = null;
      // First finds the row whose scaled full-width band contains the point, measuring rows that
      // have no bounds yet.
      int group = rowBounds.length;
      int rowNew = -1;
      for (int i = 0; rowNew == -1 && i < group; i++)
      {
         Rectangle2D bounds = rowBounds[i];
         if (bounds == null)
         {
            bounds = computeRowBounds(i, false);
         }
         if (new Rectangle2D.Double(bounds.getX() * scale,
            bounds.getY() * scale, scaleX, bounds.getHeight() * scale)
               .contains(_x, y))
         {
            rowNew = i;
         }
      }

      if (rowNew >= 0)
      {
         FigureCollection figures = compartments[rowNew];
         if (!figures.isDirty())
         {
            DiagramItem[] f = figures.getFigures();
            if (f != null)
            {
               // Binary search with a null key and a distance comparator finds the item nearest to
               // y. The four indices around the result are tested. Example: a result of -4 checks
               // items 2 to 5.
               int bestIndex =
                  Collections.binarySearch(Arrays.asList(f), null,
                     new ItemDistanceComparator(this, y, scale));
               // Check the items around the search position
               int start = Math.abs(bestIndex) - 2;
               int end = Math.abs(bestIndex) + 2;
               for (int i = start; selectedItem == null && i < end; i++)
               {
                  if (i >= 0 && i < f.length
                     && isHit(f[i], rowNew, _x, y, scale, scaleX, expand))
                  {
                     selectedItem = f[i];
                  }
               }
            }
         }
         else
         {
            // A dirty compartment is not searched, so the point misses.
            Logger.logSevere("Error in getting renderer at point");
         }
      }
      return selectedItem;
   }

   private boolean isHit(DiagramItem candidate, int index,
      double _x, double y, double scale, double scaleX, boolean expand)
   {
      double hitWidth;
      // With expand, an unselected item is hit only within its drawn width plus EXTRA_WIDTH, or
      // within the full width plus EXTRA_WIDTH when the width is unknown. Example: width 40 at
      // scale 2 gives 85.
      if (expand && !candidate.isSelected())
      {
         // Unselected items are only hit within their rendered width.
         double elementWidth = renderers[index].getElementWidth(candidate.element);
         double pad;
         if (elementWidth <= 0.0)
         {
            pad = scaleX;
         }
         else
         {
            pad = elementWidth * scale;
         }
         hitWidth = pad + EXTRA_WIDTH;
      }
      else
      {
         hitWidth = scaleX;
      }
      if (candidate.containsPoint(_x, y, hitWidth, scale))
      {
         return true;
      }
      return false;
   }

   /**
    * Deselects in every compartment, not only the selected one, and clears selectedIndex without
    * requesting focus.
    */
   private void unselectAll(Rectangle2D redraw)
   {
      for (int i = 0, n = compartments.length; i < n; i++)
      {
         DiagramItem[] items = findRowItems(i);
         if (items != null)
         {
            for (DiagramItem item : items)
            {
               item.setSelected(false);
               redraw.add(new Rectangle2D.Double(
                  item.x, item.y, 1.0, item.height));
            }
         }
      }
      selectIndex(-1, false);
   }

   /**
    * Notifies only when the two lists differ in size or members. Example: [a, b] and [b, a] hold
    * the same members and cause no event.
    */
   void modelListsChanged(ArrayList<ModelElement3> itemsReturning, ArrayList<ModelElement3> itemsOld)
   {
      if (itemsReturning.size() != itemsOld.size())
      {
         notifySelection();
         return;
      }
      ArrayList holder = new ArrayList(itemsOld);
      holder.removeAll(itemsReturning);
      if (!holder.isEmpty())
      {
         notifySelection();
         return;
      }
      ArrayList reverse = new ArrayList(itemsReturning);
      reverse.removeAll(itemsOld);
      if (!reverse.isEmpty())
      {
         notifySelection();
         return;
      }
   }

   void notifySelection()
   {
      ModelElement3[] models = null;
      ModelElement3[] allModels = null;
      boolean fireEvent = true;
      // With selection mode 0 the port flags are left alone, but the event is still published.
      if (model.getSelectionMode() == 0)
      {
         fireEvent = false;
      }

      if (selectedIndex >= 0)
      {
         DiagramItem[] items = findRowItems(selectedIndex);
         if (items != null)
         {
            int count = items.length;
            ArrayList modelElements = new ArrayList(count);
            for (int i = 0; i < count; i++)
            {
               modelElements.add(items[i].element);
            }
            if (count == 1)
            {
               // Only a single selection updates the anchor used by shift-clicks.
               setSelectionIndex(items[0].index);
            }
            models = allModels =
               (ModelElement3[])modelElements.toArray(new ModelElement3[count]);
         }
      }
      // With nothing selected, an active pane reports the node's own element; an inactive one
      // reports null.
      if (models == null && isActive())
      {
         models = new ModelElement3[] {
         model.getModelElement()};
      }
      if (fireEvent)
      {
         // allModels is null without an item selection, which sets every flag to false.
         updateEndpointFlags(allModels, new TargetEndpointAccessor(this));
         updateEndpointFlags(allModels, new SourceEndpointAccessor(this));
      }
      Diagram2 graph = model.getDiagram();
      EditorEvent evt = new EditorEvent(ViewMode.Editor);
      evt.source = (DiagramElement)model;
      evt.elements = models;
      graph.publish("9SlMdCg", evt);
      updateEditorOverlay();
   }

   /** Flags the ports whose association ends refer to selected elements. */
   private void updateEndpointFlags(ModelElement3[] allModels,
      DiagramModelAccess accessor)
   {
      // Sets the flag on each ClassNode port whose link end, model or default, is one of the
      // selected elements, and clears it on the others. Ports whose link has no ends keep their
      // flag.
      Iterator ports = accessor.iterateItems((DiagramNode)model);
      if (ports != null)
      {
         while (ports.hasNext())
         {
            Object object = ports.next();
            if (object instanceof Connector)
            {
               Connector port = (Connector)object;
               AssociationLink link = (AssociationLink)port.getModelElement();
               if (link != null)
               {
                  AssociationEnd2 endpoints = (AssociationEnd2)accessor.resolveLayout(link);
                  if (endpoints != null)
                  {
                     AssociationEnd3 friendA = endpoints.getModelEnd();
                     AssociationEnd3 friendB = endpoints.getDefaultModelEnd();
                     if (friendA == null && friendB == null)
                     {
                        continue;
                     }
                     DiagramNode portNode = accessor.getDiagram(port);
                     if (portNode instanceof ClassNode)
                     {
                        ((ClassNode)portNode).getModelElement();
                        boolean flag = false;
                        if (allModels != null)
                        {
                           int n = allModels.length;
                           for (int i = 0; !flag && i < n; i++)
                           {
                              ModelElement3 item = allModels[i];
                              flag = item == friendA || item == friendB;
                           }
                        }
                        port.setProperty("4SlFrAttr", Boolean.valueOf(flag));
                     }
                  }
               }
            }
         }
      }
   }

   /** Shows or hides the icon button next to a single selected operation. */
   public void updateEditorOverlay()
   {
      // The button shows only for an active pane without an open edit, when exactly one operation
      // with sub-diagrams is selected. It is created on first need and removed when that ends.
      Operation selectNew = null;
      if (isActive() && selectedIndex == OPERATION_ROW
         && currentRenderer == null)
      {
         DiagramItem[] items = findRowItems(OPERATION_ROW);
         if (items != null && items.length == 1)
         {
            ModelElement3 modelElement = items[0].element;
            if (modelElement instanceof Operation
               && OperationElement.hasSubDiagrams(modelElement))
            {
               selectNew = (Operation)modelElement;
            }
         }
      }
      if (selectNew != selectedOperation)
      {
         selectedOperation = selectNew;
         if (selectedOperation != null)
         {
            if (iconButton == null)
            {
               ShortCutIcon icon = new ShortCutIcon(this);
               add(iconButton = new IconLabel(this, icon));
               positionIconButton();
               icon.setHost(iconButton);
               iconButton.setPreferredSize(new Dimension(
                  icon.getIconWidth(), icon.getIconHeight()));
               iconButton.addActionListener(new ShowPopupMenuAction(this));
               iconButton.setScale(getScale());
            }
            positionIconButton();
            repaint(iconButton.getBounds());
         }
         else if (iconButton != null)
         {
            remove(iconButton);
            repaint(iconButton.getBounds());
            iconButton = null;
         }
      }
   }

   public void refreshIconButton()
   {
      if (iconButton != null)
      {
         positionIconButton();
      }
   }

   private void positionIconButton()
   {
      // The button is a square the height of the item, 2 units from the right edge, left of any
      // indicator. Example: pane width 300, item height 20, scale 1 and no indicator give x=278.
      Rectangle bounds = getItemBounds(selectedOperation, new Rectangle());
      if (bounds != null)
      {
         double scale = getScale();
         bounds.y = (int)(bounds.y + 2.0 * scale);
         int height = bounds.height;
         iconButton.setBounds(
            (int)(getWidth() - height - 2.0 * scale)
               - getIndicatorWidth(selectedOperation),
            bounds.y, height, height);
      }
   }

   public int getIndicatorWidth(ModelElement3 modelElement)
   {
      int width = 0;
      // The 9-pixel indicator applies only to the first item of its compartment while the handler
      // accepts drops.
      if (handler != null && handler.isAccepting()
         && model != null && indexOfItem(modelElement) == 0)
      {
         width = 9;
      }
      return width;
   }

   /**
    * Dirty collections are skipped, because their figures are rebuilt unselected anyway.
    */
   void clearRowSelection()
   {
      for (int i = 0, n = compartments.length; i < n; i++)
      {
         FigureCollection list = compartments[i];
         if (!list.isDirty())
         {
            DiagramItem[] f = list.getFigures();
            if (f != null)
            {
               for (DiagramItem item : f)
               {
                  item.setSelected(false);
               }
            }
         }
      }
      selectIndex(-1, false);
   }

   /**
    * Returns null, never an empty array, when nothing is selected; a negative index also gives
    * null. Dirty collections are filled first.
    */
   DiagramItem[] findRowItems(int index)
   {
      if (index < 0)
      {
         return null;
      }
      DiagramItem[] items = null;
      FigureCollection list = compartments[index];
      if (list.isDirty())
      {
         renderers[index].populateItems(model, repository, list);
      }
      DiagramItem[] f = list.getFigures();
      if (f != null)
      {
         int length = f.length;
         ArrayList selection = new ArrayList(length);
         for (int i = 0; i < length; i++)
         {
            DiagramItem selectedItem = f[i];
            if (selectedItem.isSelected())
            {
               selection.add(selectedItem);
            }
         }
         int count = selection.size();
         if (count > 0)
         {
            items = new DiagramItem[count];
            selection.toArray(items);
         }
      }
      return items;
   }

   private void onMousePressed(MouseEvent e)
   {
      if (!e.isPopupTrigger())
      {
         if (SwingUtilities.isLeftMouseButton(e))
         {
            double scale = getScale();
            double scaleX = getSize().getWidth();
            Point point = e.getPoint();
            DiagramItem selectedItem = findItemAt(point.getX(),
               point.getY(), scale, scaleX, true);
            if (selectedItem != null)
            {
               // A plain click is one without control, or without meta on a Mac.
               if (!PlatformInfo.isMac() && !e.isControlDown()
                  || PlatformInfo.isMac() && !e.isMetaDown())
               {
                  // A click during an edit fires the focus undo and marks the edited item selected
                  // again before handling the new click.
                  DiagramItem edited = editingItem;
                  if (edited != null)
                  {
                     FocusUndoHelper.fireFocusUndo();
                     edited.setSelected(true);
                     notifySelection();
                  }
                  if (!e.isShiftDown())
                  {
                     // An unselected item becomes the only selection. A click on a selected item
                     // waits for release, so that a multi-selection can still be dragged.
                     if (!selectedItem.isSelected())
                     {
                        Rectangle2D.Double redraw = new Rectangle2D.Double(
                           selectedItem.x, selectedItem.y,
                           1.0, selectedItem.height);
                        unselectAll(redraw);
                        selectedIndex = selectedItem.kind;
                        selectedItem.setSelected(true);
                        repaintRect(scale, scaleX, redraw);
                        notifySelection();
                        selectedRow = selectedItem.index;
                     }
                     else
                     {
                        // Reduce a multi-selection on release rather than now
                        pressedItem = selectedItem;
                     }
                     selectIndex(selectedItem.kind, true);
                  }
                  else
                  {
                     extendRange(selectedItem, scale, scaleX);
                  }
               }
               else
               {
                  selectAndRepaint(selectedItem, scale, scaleX);
               }
            }
            else
            {
               // A press outside every item goes to the parent, and the rest of the gesture
               // follows it there.
               forwardingMouse = true;
               parentComponent.dispatchEvent(
                  SwingUtilities.convertMouseEvent(this, e, parentComponent));
            }
         }
      }
      else
      {
         showContextMenu(e);
      }
   }

   private void showContextMenu(MouseEvent e)
   {
      // A right-click on an unselected item makes it the only selection before the menu opens.
      // Focus loss is suppressed for the popup, whose listener is PopupMenuFocusListener.
      if (handler != null)
      {
         handler.onReset();
      }
      Point point = e.getPoint();
      double scale = getScale();
      double scaleX = getSize().getWidth();
      DiagramItem selectedItem =
         findItemAt(point.getX(), point.getY(), scale, scaleX, true);
      if (selectedItem != null)
      {
         if (!selectedItem.isSelected())
         {
            Rectangle2D.Double redraw = new Rectangle2D.Double(
               selectedItem.x, selectedItem.y, 1.0, selectedItem.height);
            unselectAll(redraw);
            selectedItem.setSelected(true);
            repaintRect(scale, scaleX, redraw);
            selectedIndex = selectedItem.kind;
            notifySelection();
            selectedRow = selectedItem.index;
         }
         suppressFocusLoss = true;
         int row = selectedItem.kind;
         JPopupMenu popup =
            PopupMenuFactory.getInstance().createModelElementPopup(
               selectedItem.element, (DiagramElement)model,
               createPopupContext(row));
         popup.addPopupMenuListener(new PopupMenuFocusListener(this));
         popup.show(e.getComponent(), point.x, point.y);
      }
      else
      {
         // Outside the items the handler shows its own popup.
         handler.showPopup(e.getComponent(), e.getX(), e.getY());
      }
   }

   /**
    * Collects the selected elements of every compartment, in row order and then item order.
    */
   final ArrayList<ModelElement3> collectModels()
   {
      ArrayList<ModelElement3> context = new ArrayList<ModelElement3>();
      for (int i = 0; i < compartments.length; i++)
      {
         DiagramItem[] items = findRowItems(i);
         if (items != null)
         {
            for (DiagramItem item : items)
            {
               context.add(item.element);
            }
         }
      }
      return context;
   }

   private ApplicationContext createPopupContext(int row)
   {
      return new ApplicationContext(this, null, new ItemModelsSupplier(this, row));
   }

   /** Toggles the selection of an item (control or meta click). */
   private void selectAndRepaint(DiagramItem selectedItem, double totalScale,
      double scaleX)
   {
      // A selected item is deselected on release unless a drag starts, and selectedRow points to
      // the first selected item meanwhile.
      if (selectedItem.isSelected())
      {
         // Deselection is completed on mouse release unless a drag starts.
         pendingDrag = true;
         DiagramItem[] items = findRowItems(selectedItem.kind);
         if (items == null)
         {
            selectIndex(-1, true);
            selectedRow = -1;
         }
         else
         {
            selectedRow = items[0].index;
         }
         repaint((int)(selectedItem.x * totalScale),
            (int)(selectedItem.y * totalScale),
            (int)scaleX, (int)(selectedItem.height * totalScale));
      }
      else
      {
         // Selecting in a compartment without a selection first clears the others, so the
         // selection stays inside one compartment.
         if (findRowItems(selectedItem.kind) == null)
         {
            Rectangle2D.Double redraw =
               new Rectangle2D.Double(selectedItem.x, selectedItem.y,
                  1.0, selectedItem.height);
            unselectAll(redraw);
            selectedItem.setSelected(true);
            repaintRect(totalScale, scaleX, redraw);
         }
         else
         {
            selectedItem.setSelected(true);
            repaint((int)(selectedItem.x * totalScale),
               (int)(selectedItem.y * totalScale),
               (int)scaleX, (int)(selectedItem.height * totalScale));
         }
         selectIndex(selectedItem.kind, true);
         selectedRow = selectedItem.index;
      }
      notifySelection();
   }

   /** Extends the selection from the anchor index to the clicked item (shift click). */
   private void extendRange(DiagramItem selectedItem, double totalScale,
      double scaleX)
   {
      // The anchor is the last single selected index. Example: anchor 2 and a click on 5 leave
      // exactly items 2 to 5 selected. In a compartment with no selection the clicked item becomes
      // the only one; clicking a selected item trims the selection to the range.
      boolean selectFlag = selectedItem.isSelected();
      int containerIndex = selectedItem.kind;
      DiagramItem[] items = findRowItems(containerIndex);

      if (!selectFlag)
      {
         if (items != null)
         {
            int oldRow = getSelectionIndex();
            int index = selectedItem.index;
            int minIndex = Math.min(oldRow, index);
            int maxIndex = Math.max(oldRow, index);
            for (int i = 0; i < items.length; i++)
            {
               if (items[i].index < minIndex || items[i].index > maxIndex)
               {
                  items[i].setSelected(false);
               }
            }
            // The collected rectangle is discarded; the whole pane is repainted below.
            collectRange(containerIndex, minIndex, maxIndex, new Rectangle2D.Double());
            repaint();
         }
         else
         {
            Rectangle2D.Double redraw = new Rectangle2D.Double(
               selectedItem.x, selectedItem.y, 1.0, selectedItem.height);
            unselectAll(redraw);
            selectedItem.setSelected(true);
            repaintRect(totalScale, scaleX, redraw);
         }
         selectedRow = selectedItem.index;
      }
      else
      {
         int oldRow = getSelectionIndex();
         int index = selectedItem.index;
         int minIndex = Math.min(oldRow, index);
         int maxIndex = Math.max(oldRow, index);
         for (int i = 0; i < items.length; i++)
         {
            if (items[i].index < minIndex || items[i].index > maxIndex)
            {
               items[i].setSelected(false);
            }
         }
         repaint();
      }
      selectIndex(selectedItem.kind, true);
      notifySelection();
   }

   private void collectRange(int containerIndex, int min, int max,
      Rectangle2D redraw)
   {
      FigureCollection list = compartments[containerIndex];
      if (!list.isDirty())
      {
         DiagramItem[] f = list.getFigures();
         for (int i = min; i <= max; i++)
         {
            DiagramItem item = f[i];
            if (!item.isSelected())
            {
               item.setSelected(true);
               redraw.add(new Rectangle2D.Double(
                  item.x, item.y, 1.0, item.height));
            }
         }
      }
   }

   /**
    * Finishes a press: it forwards to the parent if the press went there, completes a deferred
    * deselection, or reduces a multi-selection to the pressed item. Nothing of this happens during
    * a reorder drag. pressedItem and pendingDrag are cleared in every case.
    */
   private void handleMouseRelease(MouseEvent e)
   {
      clickable = true;
      if (!e.isPopupTrigger())
      {
         if (forwardingMouse)
         {
            forwardingMouse = false;
            parentComponent.dispatchEvent(
               SwingUtilities.convertMouseEvent(this, e, parentComponent));
         }
         else if (dragItems == null)
         {
            if (pendingDrag)
            {
               double scale = getScale();
               double scaleX = getSize().getWidth();
               Point point = e.getPoint();
               DiagramItem selectedItem =
                  findItemAt(point.getX(), point.getY(), scale, scaleX, true);
               if (selectedItem != null)
               {
                  selectedItem.setSelected(false);
                  if (findRowItems(selectedItem.kind) == null)
                  {
                     selectIndex(-1, true);
                  }
                  repaint((int)(selectedItem.x * scale),
                     (int)(selectedItem.y * scale),
                     (int)scaleX, (int)(selectedItem.height * scale));
                  notifySelection();
               }
            }
            else if (pressedItem != null)
            {
               DiagramItem[] f = findRowItems(pressedItem.kind);
               int count = f.length;
               if (count > 1)
               {
                  Rectangle2D redraw = new Rectangle2D.Double();
                  for (int i = 0; i < count; i++)
                  {
                     DiagramItem item = f[i];
                     if (item != pressedItem)
                     {
                        item.setSelected(false);
                        redraw.add(new Rectangle2D.Double(
                           item.x, item.y, 1.0, item.height));
                     }
                  }
                  repaintRect(getScale(), getSize().getWidth(), redraw);
                  notifySelection();
                  selectedRow = pressedItem.index;
               }
            }
         }
      }
      else
      {
         showContextMenu(e);
      }
      pressedItem = null;
      pendingDrag = false;
   }

   @Override
   public void setView(DiagramNode diagramNew)
   {
      // && binds tighter than ||, so a new node or the same node with another element both rebind.
      if (diagramNew != model || diagramNew != null
         && diagramNew.getModelElement() != repository)
      {
         // Listeners move from the old node and diagram to the new ones, and the renderers follow
         // the node before the element changes.
         if (model != null)
         {
            ((DiagramNode)model).removeChildrenListener(modelListener);
         }
         if (diagram != null)
         {
            diagram.removeOptionListener(diagramListener);
            diagram = null;
         }
         model = (NodeElement)diagramNew;
         for (int i = 0, n = renderers.length; i < n; i++)
         {
            renderers[i].setDiagram(model);
         }
         ModelElement3 modelReturning = null;
         if (model != null)
         {
            modelReturning = model.getModelElement();
            ((DiagramNode)model).addChildrenListener(modelListener);
            diagram = model.getDiagram();
            if (diagram != null)
            {
               diagram.addOptionListener(diagramListener);
            }
         }
         setRepository(modelReturning);
         initialized = model != null && repository != null;
      }

      // Each call reloads the display flags with isFinal true, which updates them without
      // repainting.
      if (model != null && model.getDiagram() != null)
      {
         updatePaintPair();
         if (model instanceof ClassNode)
         {
            updateExpanded();
         }
         updateAttributeVisible(true);
         updateTextShown(true);
         updateEnumerationVisible(true);
         updateInheritedVisible(true);
         updateStereotypeVisible(true);
         updateNameVisible(true);
         updateOperationVisible(true);
      }
   }

   boolean isModelDiagram()
   {
      // True for a ClassNode whose child mode is 0.
      return model instanceof ClassNode && ((ClassNode)model).getChildMode() == 0;
   }

   @Override
   public DiagramNode getView()
   {
      return (DiagramNode)model;
   }

   final void updatePaintPair()
   {
      Diagram2 diagram = model.getDiagram();
      // A contrasting color is used only on colored diagrams; otherwise null.
      localPaint = diagram != null
         ? diagram.isColored()
            ? TextUtils.contrastingColor(model.getColorScheme().getBackground()) : null
               : null;
   }

   /**
    * Unsubscribes the old element's supertype tree, repository listener, renderer entries and
    * observed members, then subscribes the new one. Every collection is marked dirty. resetModels
    * runs even when the element did not change.
    */
   private void setRepository(ModelElement3 modelNew)
   {
      if (modelNew != repository)
      {
         if (repository != null)
         {
            unsubscribeRecursive(repository);
            ModelRepository2 source = repository.getModelRepository();
            if (source != null)
            {
               source.removeListener(repositoryListener);
            }
            unobserveHierarchy(repository, new ArrayList(4));
            unobserveModel((ModelElement4)repository);
         }
         repository = modelNew;
         if (repository != null)
         {
            subscribeTree(repository, new ArrayList(4));
            ModelRepository2 source = repository.getModelRepository();
            if (source != null)
            {
               source.addListener(repositoryListener);
            }
         }
         int n = renderers.length;
         for (int i = 0; i < n; i++)
         {
            compartments[i].setDirty(true);
            rowBounds[i] = null;
         }
         initialized = model != null && repository != null;
      }
      resetModels();
   }

   /**
    * Removes the compartment elements of a classifier and its generalized or
    * realized ancestors from their renderers.
    */
   private void unobserveHierarchy(ModelElement3 modelElement, ArrayList visited)
   {
      Iterator children =
         modelElement.childIterator((String[])renderersByType.keySet()
            .toArray(new String[renderersByType.size()]));
      if (children != null)
      {
         while (children.hasNext())
         {
            ModelElement3 child = (ModelElement3)children.next();
            DiagramController renderer =
               (DiagramController)renderersByType.get(child.getModelType());
            if (renderer != null)
            {
               renderer.removeElement(child);
            }
         }
      }
      visited.add(modelElement);
      Relationship2[] relationships =
         ((Classifier)modelElement).toToRelationshipArray();
      if (relationships != null)
      {
         for (int i = relationships.length - 1; i >= 0; i--)
         {
            Relationship2 relationship = relationships[i];
            String typecode = relationship.getModelType();
            if ("Generalization".equals(typecode)
               || "Realization".equals(typecode))
            {
               Classifier superType = relationship.getSupplier();
               if (superType != null && !visited.contains(superType))
               {
                  unobserveHierarchy(superType, visited);
               }
            }
         }
      }
   }

   private void unsubscribeTree(Set<ModelElement3> visited,
      ModelElement3 modelElement)
   {
      // A supertype that is the pane's own element is not entered, and visited stops cycles.
      if (!visited.contains(modelElement))
      {
         visited.add(modelElement);
         modelElement.removePropertyChangeListener(modelChangeListener);
         Relationship2[] relationships =
            ((Classifier)modelElement).toToRelationshipArray();
         if (relationships != null)
         {
            for (int i = relationships.length - 1; i >= 0; i--)
            {
               Relationship2 next = relationships[i];
               String typecode = next.getModelType();
               if ("Generalization".equals(typecode)
                  || "Realization".equals(typecode))
               {
                  Classifier superType = next.getSupplier();
                  if (superType != null && superType != repository)
                  {
                     unsubscribeTree(visited, superType);
                  }
               }
            }
         }
      }
   }

   /**
    * Follows the same generalization and realization links as unsubscribeTree, adding the listener
    * once per classifier.
    */
   private void subscribeTree(ModelElement3 modelElement,
      ArrayList visited)
   {
      modelElement.addPropertyChangeListener(modelChangeListener);
      visited.add(modelElement);
      Relationship2[] relationships =
         ((Classifier)modelElement).toToRelationshipArray();
      if (relationships != null)
      {
         for (int i = relationships.length - 1; i >= 0; i--)
         {
            Relationship2 next = relationships[i];
            String typecode = next.getModelType();
            if ("Generalization".equals(typecode)
               || "Realization".equals(typecode))
            {
               Classifier superType = next.getSupplier();
               if (superType != null && !visited.contains(superType))
               {
                  subscribeTree(superType, visited);
               }
            }
         }
      }
   }

   final void refreshMarkers()
   {
      // Marks only the changed rows dirty and drops their bounds before repainting.
      boolean attributesChanged = model.hasAttributeChanges();
      boolean operationsChanged = model.hasOperationChanges();
      if (attributesChanged || operationsChanged)
      {
         if (attributesChanged)
         {
            rowBounds[ATTRIBUTE_ROW] = null;
            compartments[ATTRIBUTE_ROW].setDirty(true);
         }
         if (operationsChanged)
         {
            rowBounds[OPERATION_ROW] = null;
            compartments[OPERATION_ROW].setDirty(true);
         }
         if (attributesChanged || operationsChanged)
         {
            model.logEvent("pDpCmc");
         }
         repaint();
         finishDrag();
      }
   }

   @Override
   public void setActive(boolean _focus)
   {
      super.setActive(_focus);
      // Deactivating clears the selection in every compartment and publishes it; hover is cleared
      // either way.
      if (!_focus && initialized && model.getDiagram() != null)
      {
         if (hasSelection())
         {
            Rectangle2D.Double redraw = new Rectangle2D.Double();
            unselectAll(redraw);
            repaintRect(getScale(), getSize().getWidth(), redraw);
            notifySelection();
         }
         selectedRow = -1;
      }
      if (!_focus)
      {
         setHovered((DiagramItem)null);
      }
   }

   void setSuppressFocusLoss(boolean aSupp)
   {
      suppressFocusLoss = aSupp;
   }

   public void finishDrag()
   {
      // The handler must be set; dispose sets it to null.
      handler.onUpdate();
   }

   /**
    * Computes the item's frame from item heights rather than from rowBounds. Each earlier
    * compartment with items adds 4, and an empty one adds 16 when stereotypes show. Example: an
    * earlier row with two 15-unit items gives 34, so the second item after a 15-unit item starts
    * at 49 before scaling. Returns the filled holder, or null when the item is missing.
    */
   public Rectangle getItemBounds(ModelElement3 modelElement,
      Rectangle holder)
   {
      Rectangle boxItem = null;
      int row = typeIndexOf(modelElement);
      if (row != -1)
      {
         FigureCollection list = compartments[row];
         refreshRenderers();
         DiagramItem[] f = list.getFigures();
         if (f != null)
         {
            int length = f.length;
            float totalHeight = 0.0F;
            if (row > 0)
            {
               boolean showStereotype = isStereotypeDisplayed();
               for (int j = 0; j < row; j++)
               {
                  boolean hasItems = false;
                  DiagramItem[] g = compartments[j].getFigures();
                  if (g != null)
                  {
                     int count = g.length;
                     if (count > 0)
                     {
                        hasItems = true;
                        for (int k = 0; k < count; k++)
                        {
                           totalHeight = (float)(totalHeight + getItemHeight(g[k]));
                        }
                        totalHeight += 4.0F;
                     }
                  }
                  if (showStereotype && !hasItems)
                  {
                     totalHeight = (float)(totalHeight + 16.0);
                  }
               }
            }
            double scaleX = getSize().getWidth();
            for (int j = 0; boxItem == null && j < length; j++)
            {
               DiagramItem selectedItem = f[j];
               double itemHeight = getItemHeight(selectedItem);
               if (selectedItem.element == modelElement)
               {
                  boxItem = holder;
                  double scale = getScale();
                  boxItem.setFrame(0.0, totalHeight * scale, scaleX,
                     itemHeight * scale);
               }
               else
               {
                  totalHeight = (float)(totalHeight + itemHeight);
               }
            }
         }
      }
      return boxItem;
   }

   private double getItemHeight(DiagramItem selectedItem)
   {
      return selectedItem.getHeight();
   }

   private int typeIndexOf(ModelElement3 modelElement)
   {
      return typeIndex(modelElement.getModelType());
   }

   /**
    * Compares by identity and returns -1 when the element is not shown.
    */
   public int indexOfItem(ModelElement3 modelElementNew)
   {
      int itemIndex = -1;
      int index = typeIndexOf(modelElementNew);
      if (index != -1)
      {
         FigureCollection list = compartments[index];
         refreshRenderers();
         DiagramItem[] f = list.getFigures();
         if (f != null)
         {
            int length = f.length;
            for (int i = 0; itemIndex == -1 && i < length; i++)
            {
               if (modelElementNew == f[i].element)
               {
                  itemIndex = i;
               }
            }
         }
      }
      return itemIndex;
   }

   /**
    * Setting the list back to null when empty keeps isInAdditionalSet cheap.
    */
   public void removeHighlight(ModelElement3 modelElement)
   {
      if (highlighted != null)
      {
         highlighted.remove(modelElement);
         if (highlighted.isEmpty())
         {
            highlighted = null;
         }
         repaint();
      }
   }

   /**
    * Duplicates are kept, and removeHighlight removes one occurrence, so an element added twice
    * must be removed twice.
    */
   public void addHighlight(ModelElement3 modelElement)
   {
      if (highlighted == null)
      {
         highlighted = new ArrayList(2);
      }
      highlighted.add(modelElement);
      repaint();
   }

   public boolean isInAdditionalSet(ModelElement3 item)
   {
      return highlighted == null ? false : highlighted.contains(item);
   }

   /**
    * Logs the creation event once and clears the flag.
    */
   private void commitPendingEdit(ModelElement3 modelElement)
   {
      if (editPending)
      {
         editPending = false;
         model.logEventFor("rEdCrChd", modelElement);
      }
   }

   public Component getParentComponent()
   {
      return parentComponent;
   }

   /**
    * Paints synchronously with drop marks so item positions are current, then starts the edit with
    * the label selected.
    */
   void startInlineEditor(DiagramItem item, boolean selectAll)
   {
      inlineEditing = true;
      inlineSelectAll = selectAll;
      paintCompartments(getGraphics(), false, true);
      beginEdit(item, true);
   }

   private void recordTextChange(ModelElement3 modelElement, boolean definitive)
   {
      // The select-all flag is passed once and then reset.
      ChangeRecorder.record(modelElement, inlineSelectAll, definitive);
      inlineSelectAll = false;
   }

   public void setAutoSizing(boolean autoSize)
   {
      this.autoSizing = autoSize;
   }

   static boolean isFeatureEnabled()
   {
      return AppConfig.getInstance().getSettings().isFeatureEnabled();
   }

   boolean isModelBound()
   {
      return model != null && repository != null;
   }

   /**
    * Swaps the key and mouse listeners for relays, drops all motion listeners and detaches the
    * model, diagram and repository listeners. The node and its diagram must be set.
    */
   public void replaceListeners()
   {
      KeyListener[] listeners = getKeyListeners();
      for (KeyListener listener : listeners)
      {
         removeKeyListener(listener);
      }
      addKeyListener(new KeyPressRelay(this));

      MouseListener[] mouseListeners = getMouseListeners();
      for (MouseListener listener : mouseListeners)
      {
         removeMouseListener(listener);
      }
      addMouseListener(new MousePressRelay(this));

      MouseMotionListener[] motionListeners = getMouseMotionListeners();
      for (MouseMotionListener listener : motionListeners)
      {
         removeMouseMotionListener(listener);
      }

      if (repository != null)
      {
         unobserveHierarchy(repository, new ArrayList(4));
      }
      ((DiagramNode)model).removeChildrenListener(modelListener);
      if (repository != null)
      {
         unsubscribeRecursive(repository);
      }
      model.getDiagram().removeOptionListener(diagramListener);
      if (repository != null)
      {
         repository.getModelRepository().removeListener(repositoryListener);
      }
   }

   private void unsubscribeRecursive(ModelElement3 modelElement)
   {
      unsubscribeTree(new HashSet(20), modelElement);
   }

   public boolean hasSelection()
   {
      return selectedIndex >= 0;
   }

   public void setHideInactive(boolean enabled)
   {
      hideInactive = enabled;
   }

   /**
    * Clears only the hovered item; selected items stay selected.
    */
   public void clearSelection()
   {
      setHovered((DiagramItem)null);
   }

   public void deselectAllRows()
   {
      deselectAll(true);
   }

   /**
    * Does nothing without a selection; notify controls whether the change is published.
    */
   final void deselectAll(boolean notify)
   {
      if (hasSelection())
      {
         Rectangle2D.Double redraw = new Rectangle2D.Double();
         unselectAll(redraw);
         repaintRect(getScale(), getSize().getWidth(), redraw);
         if (notify)
         {
            notifySelection();
         }
         clearSelection();
      }
   }

   @Override
   public void dispose()
   {
      // Listeners are detached while the references are still valid. The fields are nulled
      // afterwards, and most methods dereference the nulled arrays, so the pane is not usable
      // after this.
      if (selectedOperation != null)
      {
         selectedOperation = null;
      }
      if (repository != null)
      {
         unsubscribeRecursive(repository);
         ModelRepository2 source = repository.getModelRepository();
         if (source != null)
         {
            source.removeListener(repositoryListener);
         }
      }
      if (model != null)
      {
         ((DiagramNode)model).removeChildrenListener(modelListener);
      }
      if (diagram != null)
      {
         diagram.removeOptionListener(diagramListener);
      }
      for (int i = 0, n = renderers.length; i < n; i++)
      {
         renderers[i].onStart();
      }
      repository = null;
      clearObservedModels();
      listenerRegistry.release();
      listenerRegistry = null;
      super.dispose();
      rowBounds = null;
      compartments = null;
      modelChangeListener = null;
      renderersByType = null;
      renderers = null;
      model = null;
      modelListener = null;
      diagramListener = null;
      currentRenderer = null;
      editorText = null;
      layeredPane = null;
      highlighted = null;
      hoveredItem = null;
      observedModels = null;
      repositoryListener = null;
      parentComponent = null;
      dropItem = null;
      pressedItem = null;
      dragItems = null;
      propertyListener = null;
      localPaint = null;
      editorComponent = null;
      handler = null;
      handler = null;
      if (dropTarget != null)
      {
         dropTarget.setComponent(null);
      }
      dropTarget = null;
      removeFocusListener(focusListener);
      focusListener = null;
      if (dragRecognizer != null)
      {
         dragRecognizer.setComponent(null);
      }
      dragRecognizer = null;
      removeKeyListener(keyHandler);
      keyHandler = null;
      removeMouseListener(mouseHandler);
      mouseHandler = null;
      removeMouseMotionListener(motionHandler);
      motionHandler = null;
   }

   /**
    * Adds one record per shown item, with the frame from getItemBounds and the width replaced by
    * the renderer's element width. Each record gets its own copy, because bounds is reused.
    */
   public void collectBounds(ArrayList models)
   {
      if (compartments != null)
      {
         int n = compartments.length;
         Rectangle bounds = new Rectangle();
         for (int category = 0; category < n; category++)
         {
            FigureCollection list = compartments[category];
            refreshRenderers();
            DiagramItem[] f = list.getFigures();
            if (f != null)
            {
               for (DiagramItem item : f)
               {
                  ModelElement3 itemModelElement = item.element;
                  getItemBounds(itemModelElement, bounds);
                  bounds.width =
                     (int)renderers[category].getElementWidth(itemModelElement);
                  BoundsRecord record = new BoundsRecord();
                  record.setElement(itemModelElement);
                  record.setBounds(new Rectangle(bounds));
                  models.add(record);
               }
            }
         }
      }
   }

   /**
    * Converts the point into pane coordinates and sets the hover to the matching item, or to null
    * when the filter refuses its type; includeTexts selects matchesAny.
    */
   public ModelElement3 findModelAt(MouseEvent e, ItemFilter filter,
      boolean includeTexts)
   {
      ModelElement3 modelElement = null;
      if (e != null && filter != null)
      {
         Point point = e.getPoint();
         Point pointNormalized =
            SwingUtilities.convertPoint(e.getComponent(), point, this);
         DiagramItem hovered = findItemAt(
            pointNormalized.getX(), pointNormalized.getY(),
            getScale(), getSize().getWidth(), true);
         if (hovered != null)
         {
            ModelElement3 candidate = hovered.element;
            String typecode = candidate.getModelType();
            if (includeTexts ? filter.matchesAny(typecode) : filter.matches(typecode))
            {
               modelElement = candidate;
            }
            else
            {
               hovered = null;
            }
         }
         setHovered(hovered);
      }
      return modelElement;
   }

   /**
    * Skipped while undo or redo runs. During an inline edit it is deferred to flushAfterPaint;
    * otherwise an AfterPaintListener is added for the next paint.
    */
   public void scheduleEditorRefresh()
   {
      if (handler != null)
      {
         UndoManager2 undoManager = UndoManager2.getInstance();
         if (undoManager == null || !undoManager.isRunning())
         {
            if (currentRenderer != null)
            {
               pendingAfterPaint = true;
            }
            else
            {
               addAfterPaintListener();
            }
         }
      }
   }

   private void addAfterPaintListener()
   {
      addPropertyChangeListener(AFTER_PAINT, new AfterPaintListener(this));
   }

   final void flushAfterPaint()
   {
      if (pendingAfterPaint)
      {
         pendingAfterPaint = false;
         addAfterPaintListener();
      }
   }

   /**
    * Refreshes one element's figure in the collection at the given row index.
    */
   public void addRowElement(ModelElement3 element, int index)
   {
      if (element != null)
      {
         FigureCollection figures = compartments[index];
         if (figures != null)
         {
            figures.refreshFigure(element);
         }
      }
   }

   public void refreshRenderer(int category)
   {
      FigureCollection figures = compartments[category];
      if (figures != null)
      {
         figures.refreshAll();
      }
   }

   /**
    * Refreshes all three collections but keeps the cached bounds, unlike rebuildAll.
    */
   public void resetRows()
   {
      invalidateAll();
      repaint();
   }

   // ----- the handlers of the pane's listeners (MouseHandler, MouseMotionHandler, KeyHandler,
   // KeyPressRelay, MousePressRelay, DiagramDropHandler, ShowPopupMenuAction) and of its inline
   // editor (TextEditFocusListener, DiagramPropertyListener) reach its private steps here -----

   static void handleClicked(CompartmentPane pane, MouseEvent e)
   {
      pane.onMouseDoubleClick(e);
   }

   static void handlePressed(CompartmentPane pane, MouseEvent e)
   {
      pane.onMousePressed(e);
   }

   static void handleMousePressed(CompartmentPane pane, MouseEvent e)
   {
      pane.onMousePressed(e);
   }

   static void handleReleased(CompartmentPane pane, MouseEvent e)
   {
      pane.handleMouseRelease(e);
   }

   static void handleMouseReleased(CompartmentPane pane, MouseEvent e)
   {
      pane.handleMouseRelease(e);
   }

   static void handleExited(CompartmentPane pane, MouseEvent e)
   {
      pane.onMouseExit(e);
   }

   static void handleDragged(CompartmentPane pane, MouseEvent e)
   {
      pane.onMouseDrag(e);
   }

   static void handleMoved(CompartmentPane pane, MouseEvent e)
   {
      pane.onMouseMove(e);
   }

   static void handleKeyPressed(CompartmentPane pane, KeyEvent e)
   {
      pane.onKeyPressed(e);
   }

   static boolean handleKeyPress(CompartmentPane pane, KeyEvent e, boolean exclusive)
   {
      return pane.handleNavigationKey(e, exclusive);
   }

   static Boolean acceptDrag(CompartmentPane pane, DropTargetDragEvent e)
   {
      return pane.canAcceptDrag(e);
   }

   static ApplicationContext buildPopupGroup(CompartmentPane pane, int row)
   {
      return pane.createPopupContext(row);
   }

   static void startEdit(CompartmentPane pane, DiagramItem item, boolean selectLabel)
   {
      pane.beginEdit(item, selectLabel);
   }

   static void commitText(CompartmentPane pane, ModelElement3 element, JTextComponent edit)
   {
      pane.commitEdit(element, edit);
   }

   static boolean isMac()
   {
      return isMacLike();
   }

   static void createMember(CompartmentPane pane, String type, boolean selectMode,
      ModelElementHolder selection)
   {
      pane.createItemOf(type, selectMode, selection);
   }

   static void createElement(CompartmentPane pane, String type, ModelElement3 original,
      boolean isLiteral, boolean isOperation, boolean isStatic, boolean selectMode,
      ModelElementHolder selection)
   {
      pane.createElementCore(type, original, isLiteral, isOperation, isStatic, selectMode,
         selection);
   }

   static int findCompartmentIndex(CompartmentPane pane, String type)
   {
      return pane.typeIndex(type);
   }

   /** A new member created as a property: the Property stereotype, a getter and a setter. */
   static void refreshProperty(CompartmentPane pane, ModelElement3 element)
   {
      pane.applyPropertyStyle(element);
   }

   /** A new member created as an attachment: the Attachment stereotype. */
   static void refreshAttachment(CompartmentPane pane, ModelElement3 element)
   {
      pane.applyAttachmentStyle(element);
   }

   static void cancelEdit(CompartmentPane pane, DiagramItem item, ModelElement3 element,
      FocusListener editorListener)
   {
      pane.finishInlineEdit(item, element, editorListener);
   }

   /** The listeners' names for createItem and createItemOf. */
   void addMember(String type)
   {
      createItem(type);
   }

   void addMember(String type, boolean editMode)
   {
      createItemOf(type, editMode);
   }

   /** How the types of members show, as the diagram's type display option gives it. */
   static short typeDisplayOf(Diagram2 diagram)
   {
      return (short)diagram.getTypeDisplay();
   }

   static short getTypeFlag(Diagram2 diagram)
   {
      return typeDisplayOf(diagram);
   }

   /** The node's element changed: the pane follows the new element. */
   static void refreshFor(CompartmentPane pane, ModelElement3 element)
   {
      pane.setRepository(element);
   }

   /** The edit's close steps record the text change of the element. */
   static void recordChange(CompartmentPane pane, ModelElement3 element, boolean definitive)
   {
      pane.recordTextChange(element, definitive);
   }

   /** The editor's text changed: it is placed and sized again over its item. */
   static void applyText(CompartmentPane pane, String text)
   {
      if (pane.editingItem != null && text != null)
      {
         pane.positionEditor(pane.editingItem);
      }
   }

   static void openPropertyEditor(CompartmentPane pane, ModelElement3 element)
   {
      pane.openPropertyEditor(element);
   }

   static void resetRow(CompartmentPane pane, int index)
   {
      pane.invalidateRow(index);
   }

   /*
    * The display options' names for the update methods: the operations' and the parameters' code
    * details, the operations' parameters and return type, the attributes' code details, property
    * modifiers and type.
    */
   static void updateOperationCodeDetails(CompartmentPane pane, boolean isFinal)
   {
      pane.updateEnumerationVisible(isFinal);
   }

   static void updateParameterCodeDetails(CompartmentPane pane, boolean isFinal)
   {
      pane.updateInheritedVisible(isFinal);
   }

   static void updateOperationParameters(CompartmentPane pane, boolean isFinal)
   {
      pane.updateNameVisible(isFinal);
   }

   static void updateOperationReturnType(CompartmentPane pane, boolean isFinal)
   {
      pane.updateStereotypeVisible(isFinal);
   }

   static void updateAttributeCodeDetails(CompartmentPane pane, boolean isFinal)
   {
      pane.updateAttributeVisible(isFinal);
   }

   static void updateAttributePropertyModifiers(CompartmentPane pane, boolean isFinal)
   {
      pane.updateTextShown(isFinal);
   }

   void updateAttributeType(boolean isFinal)
   {
      updateOperationVisible(isFinal);
   }

   /** Whether the operations' parameters show in their signatures. */
   boolean showsSignatureParameters()
   {
      return isNameVisible();
   }

   /** Unselects every item, adding the area to repaint to the bounds. */
   static void unselectItems(CompartmentPane pane, Rectangle2D redraw)
   {
      pane.unselectAll(redraw);
   }

   static DiagramItem findItemAt(CompartmentPane pane, double x, double y, double scale,
      double width, boolean exact)
   {
      return pane.findItemAt(x, y, scale, width, exact);
   }

   /** A new generalization or realization: the pane listens to the supertype's tree too. */
   static void addRelatedItems(CompartmentPane pane, ModelElement3 element, ArrayList visited)
   {
      pane.subscribeTree(element, visited);
   }

   /**
    * A fresh set per call; the walk still stops at the pane's own element.
    */
   static void removeRelatedItems(CompartmentPane pane, ModelElement3 element)
   {
      pane.unsubscribeTree(new HashSet(4), element);
   }
}
