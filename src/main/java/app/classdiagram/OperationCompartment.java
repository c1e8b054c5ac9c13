/*
 * Maintains the operations compartment (slot 1) of a class figure: which operations it shows, how
 * big their rows are, the row items it displays, and the model listeners that keep it current.
 * populateItems takes the operations from operationIterator and filters them with
 * isShownOperation. For shown operations it attaches listeners to each operation, its return type
 * and that type's parents, constraints, exceptions, references and detail objects; for hidden
 * operations it detaches those. Every attachment is also recorded in listenerRegistry, and the
 * remove methods detach the same lazily created listener instances. measureElement, computeSize
 * and operationBounds apply the same filter and sort order as populateItems, so measured rows line
 * up with displayed items. createElement, deleteSelected and the move methods change the model
 * through the undo manager.
 */
package app.classdiagram;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.model.ValueSpecification;
import app.model.ElementList;
import app.model.PackageElement2;
import app.model.ReturnTypeInfo;
import app.model.ParameterInfo;
import app.model.FeatureScope;
import app.model.CompositeElement;
import app.model.CodeDetail;
import app.model.ParameterDetail;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.MetaElementCollectionListener;
import app.model.DiagramOwner;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.model.Operation;
import v.model.Parameter2;
import app.model.ExternalReference;
import app.model.StereotypeSet;
import app.model.Stereotype2;
import app.model.ModelProperty2;
import model.elements.ActionScriptCodeDetail;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.Diagram2;
import app.dependents.RenameGuard;
import app.dependents.AnnotatedEntry;
import app.resolve.FeatureResolver;
import app.listeners.ListenerRegistry;
import app.undo4.UndoManager2;
import app.undo.CompoundEdit;
import app.actions.ActionRegistry;
import app.undo.ChangeEvent2;
import app.undo.UndoRename;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.colors.ElementStyleResolver;
import app.base.ModelFacade;
import model.children.ChildrenSynchronizer;
import app2.changes.DiagramElementChange;
import app.styles.ElementStyle;
import app.restore.DiagramRestoreAction;

/**
 * Overrides DiagramController hooks for the compartment in slot 1 of the CompartmentPane held in
 * view; most layout calls below pass that slot number or use compartments[1] and rowBounds[1].
 */
public class OperationCompartment extends DiagramController {
   /**
    * Records each (listener, target) pair added by this compartment so it can be dropped again;
    * every add method below registers here and every remove method unregisters, always with the
    * same listener instance.
    */
   ListenerRegistry listenerRegistry;
   /**
    * Built in the constructor from this compartment and the registry; populateItems attaches it to
    * every operation it shows.
    */
   final TaggedValueListener controller;
   /**
    * Each listener field below starts null and is created on first use by its getter, after which
    * one instance serves every target of its kind, so a later remove call with the field detaches
    * exactly what was added.
    */
   private PropertyChangeListener propertyListener;
   PropertyChangeListener ownerListener;
   private PropertyChangeListener parameterListener;
   private PropertyChangeListener operationListener;
   private MetaElementCollectionListener exceptionsListener;
   private PropertyChangeListener visibilityListener;
   private PropertyChangeListener returnTypeListener;
   private PropertyChangeListener stereotypeListener;
   private PropertyChangeListener multiplicityListener;
   private PropertyChangeListener taggedValueListener;
   private PropertyChangeListener defaultValueListener;
   private PropertyChangeListener typeListener;
   private MetaElementCollectionListener elementsListener;
   PropertyChangeListener exceptionListener;
   private PropertyChangeListener constraintListener;
   PropertyChangeListener ownerNameListener;

   /**
    * Lets the base class move the members, then re-lays out the view so the rows show the new
    * order.
    */
   @Override
   protected void moveMembers(ModelElement3 owner, int sourceIndex, DiagramItem[] sourceFigures, DiagramItem[] targetFigures) {
      super.moveMembers(owner, sourceIndex, sourceFigures, targetFigures);
      this.view.updateLayout();
   }

   /**
    * Same pattern as moveMembers: base reorder first, then a layout pass on the view.
    */
   @Override
   void reorderMembers(int size, ArrayList elements, DiagramItem[] targetFigures, int index) {
      super.reorderMembers(size, elements, targetFigures, index);
      this.view.updateLayout();
   }

   /**
    * Name checks go to the element facade's shared validator rather than a rule of this
    * compartment.
    */
   @Override
   protected boolean validateName(String name) {
      return ModelFacade.getInstance().getElementFacade().getNameValidator().isValid(name);
   }

   /**
    * Runs the base start step first, then clears the registry and drops the reference to it.
    */
   @Override
   protected void onStart() {
      super.onStart();
      this.listenerRegistry.clear();
      this.listenerRegistry = null;
   }

   /**
    * Returns only the Operation members of the owner's features. When changesOnly is true the
    * resolver is asked for FeatureScope.ALL, otherwise only DECLARED features; callers pass the
    * diagram's inherited-shown flag here. A null owner gives an empty iterator, and a null feature
    * collection gives an empty list, so callers never need to check for null.
    */
   private Iterator operationIterator(CompositeElement owner, boolean changesOnly) {
      Iterator result;
      if (owner != null) {
         // A fresh table is used as the resolver's scope on each call, so no state carries over
         // between lookups.
         Hashtable scope = new Hashtable();
         ModelElementCollection features = FeatureResolver.getInstance().resolve(scope, owner, changesOnly ? FeatureScope.ALL : FeatureScope.DECLARED, false);
         ArrayList operations = new ArrayList();
         if (features != null) {
            Iterator iter = features.metaModelElementIterator();

            while(iter.hasNext()) {
               Object element = iter.next();
               if (element instanceof Operation) {
                  operations.add((Operation)element);
               }
            }
         }

         result = operations.iterator();
      } else {
         result = new EmptyIterator(this);
      }

      return result;
   }

   @Override
   String describeElement(ModelElement3 element, Diagram2 diagram, boolean useEuropeanNotation) {
      return ModelFacade.getInstance().getElementFacade().describe(element, true, true, true, true, true, useEuropeanNotation);
   }

   @Override
   String getElementLabel(ModelElement3 element, Diagram2 diagram) {
      return element.getName();
   }

   /**
    * The registry must exist before the ResetTask is built, because the task is given the same
    * registry instance.
    */
   OperationCompartment(CompartmentPane view) {
      super(view);
      this.listenerRegistry = new ListenerRegistry();
      this.controller = new ResetTask(this, this, this.listenerRegistry);
      this.propertyListener = null;
      this.ownerListener = null;
      this.parameterListener = null;
      this.operationListener = null;
   }

   @Override
   public String getDisplayName() {
      return "Operation";
   }

   /**
    * Decides whether one operation gets a row. With kind 2 only operations whose visibility is
    * "public" pass. An operation whose parent is not the owner is treated as inherited and passes
    * only when its visibility is "protected" or "public". When the diagram's show type is 3,
    * operations whose id is listed in the hidden ids are dropped. Example: kind 1, an inherited
    * operation with "private" visibility gives false; the same operation with "protected" gives
    * true.
    */
   static boolean isShownOperation(int kind, ModelElement3 operation, ModelElement3 owner, Diagram2 diagram) {
      boolean result = true;
      if (kind == 2 && !"public".equals(operation.getModelPropertyAsStringSelection("visibility"))) {
         result = false;
      }

      if (result) {
         // Parent identity, not name, decides inheritance, so an operation declared on a
         // superclass of the owner always goes through the visibility rule.
         if (operation.getParent() != owner) {
            boolean inherited = true;
            String visibility = operation.getModelPropertyAsStringSelection("visibility");
            if (!"protected".equals(visibility) && !"public".equals(visibility)) {
               inherited = false;
            }

            result = inherited;
         }

         // The hidden-id list is only consulted in show mode 3; other modes ignore it even when it
         // is set.
         if (result && diagram.getShowOperationType() == 3) {
            String[] names = diagram.getHiddenOperationIds();
            if (names != null) {
               String id = operation.getId();

               // The scan runs from the end and stops at the first id that matches, since result
               // then turns false.
               for(int i = names.length - 1; result && i >= 0; --i) {
                  if (id.equals(names[i])) {
                     result = false;
                  }
               }
            }
         }
      }

      return result;
   }

   /**
    * Sums the height of all shown operation rows for the given owner element. Each operation's
    * height is its row height times its number of lines. Detailed mode counts parameter rows,
    * plain mode counts signature text lines. Zero is returned when the show type is 0 or nothing
    * produces height.
    */
   @Override
   double measureElement(ModelElement3 element, Diagram2 diagram, boolean renderingText) {
      double d = 0.0;
      boolean detailedOperations = this.diagram.isDetailedOperations();
      boolean alignLeft = false;
      boolean alignRight = false;
      boolean abstractOps = false;
      boolean staticOps = false;
      boolean derivedOps = false;
      boolean exceptions = true;
      boolean tags = false;
      boolean multiplicity = false;
      boolean metaTypes = false;
      short typeUrls = 0;
      boolean enumerations = false;
      // Outside detailed mode the flags keep their defaults: exceptions on, everything else off,
      // and type display 0.
      if (detailedOperations) {
         int align = diagram.getAlignment();
         // Alignment 1 sets the right flag and 0 the left flag; any other value leaves both false.
         if (align == 1) {
            alignRight = true;
         } else if (align == 0) {
            alignLeft = true;
         }

         abstractOps = diagram.isParameterNamesShown();
         staticOps = diagram.isAbstractShown();
         derivedOps = diagram.isStaticShown();
         exceptions = diagram.isExceptionsShown();
         metaTypes = diagram.isMetaTypesShown();
         tags = this.diagram.isTagsShown();
         multiplicity = this.diagram.isMultiplicityShown();
         typeUrls = CompartmentPane.typeDisplayOf(this.diagram);
         enumerations = this.diagram.isEnumerationsShown();
      }

      // Show type 0 hides every operation, so no rows are measured and the result stays 0.
      int op = diagram.getShowOperationType();
      if (op != 0) {
         Iterator operations = this.operationIterator((CompositeElement)element, diagram.isInheritedShown());
         if (operations.hasNext()) {
            do {
               ModelElement3 operation = (ModelElement3)operations.next();
               if (isShownOperation(op, operation, element, diagram)) {
                  Font font = ElementStyleResolver.getFont((app.elements.StyledElement) diagram, operation);
                  // An italic font is replaced by the same font without the italic bit
                  // (Font.ITALIC is 2), so rows are measured with the upright variant.
                  if (font.isItalic()) {
                     font = font.deriveFont(font.getStyle() - 2);
                  }

                  // Row height comes from the view's metrics for the element's resolved font, so
                  // operations with different styles can have different row heights.
                  FontMetrics fm = this.view.getFontMetrics(font);
                  int rowHeight = CompartmentPane.lineHeight(fm);
                  if (detailedOperations) {
                     d += (double)(rowHeight * parameterRowHeight(alignLeft, alignRight, abstractOps, staticOps, derivedOps, operation, font, this.view, tags, multiplicity, typeUrls, diagram, exceptions, metaTypes, enumerations));
                  } else {
                     int i = this.measureOperationText(diagram, alignRight, abstractOps, staticOps, derivedOps, exceptions, tags, multiplicity, metaTypes, typeUrls, enumerations, operation);
                     d += (double)(rowHeight * i);
                  }
               }
            } while(operations.hasNext());
         } else if (renderingText) {
            d += 12.0;
         }
      }

      // The 4-unit padding is added only when something was measured. Example: three one-line
      // operations with a row height of 15 give 45 + 4 = 49, while an empty compartment stays at
      // 0.
      if (d != 0.0) {
         d += 4.0;
      }

      return d;
   }

   /**
    * Builds the signature text for one operation and returns how many lines it wraps into; the
    * caller multiplies this by the row height.
    */
   private int measureOperationText(Diagram2 diagram, boolean alignExact, boolean paramNameVisible, boolean abstractOps, boolean staticOps, boolean exceptions, boolean tags, boolean multiplicity, boolean metaTypes, short typeUrls, boolean enumerations, ModelElement3 operation) {
      OperationSignatureText text = new OperationSignatureText(this, alignExact, paramNameVisible, abstractOps, staticOps, operation, tags, multiplicity, typeUrls, exceptions, metaTypes, enumerations);
      return text.countLines(diagram, operation, false);
   }

   /**
    * Returns the compartment's width and height, or null when there is nothing to show. Width is
    * the widest single operation row; height is summed the same way as in measureElement. Metrics
    * come from the supplied provider rather than the view, so sizing can be done off screen.
    */
   @Override
   Dimension computeSize(Component view, int expoDefaultLineHeight, ModelElement3 element, Diagram2 diagram, FontMetricsProvider2 frc, boolean renderingText) {
      Dimension dim = null;
      double width = 0.0;
      double height = 0.0;
      int op = diagram.getShowOperationType();
      if (op != 0) {
         Iterator operations = this.operationIterator((CompositeElement)element, diagram.isInheritedShown());
         boolean alignCenter = false;
         boolean alignRight = false;
         int align = diagram.getAlignment();
         if (align == 1) {
            alignRight = true;
         } else if (align == 0) {
            alignCenter = true;
         }

         boolean paramNameVisible = diagram.isParameterNamesShown();
         boolean abstractOps = diagram.isAbstractShown();
         boolean staticOps = diagram.isStaticShown();
         boolean exceptions = diagram.isExceptionsShown();
         boolean detailedOperations = this.diagram.isDetailedOperations();
         boolean tags = false;
         boolean multiplicity = false;
         boolean metaTypes = this.diagram.isMetaTypesShown();
         short typeUrls = 0;
         boolean enumerations = this.diagram.isEnumerationsShown();
         // Tags, detailed multiplicity and type display are only used for height in detailed mode;
         // the width measurement below reads the diagram's flags directly.
         if (detailedOperations) {
            tags = this.diagram.isTagsShown();
            multiplicity = this.diagram.isMultiplicityDetailed();
            typeUrls = (short)this.diagram.getTypeDisplay();
         }

         if (operations.hasNext()) {
            // These view options are read once before the loop and reused for every operation's
            // width.
            boolean enumConstants = this.view.showsEnumConstants();
            boolean inherited = this.view.showsInherited();
            boolean signatureParams = this.view.showsSignatureParameters();
            boolean stereotypes = this.view.showsStereotypes();

            do {
               ModelElement3 operation = (ModelElement3)operations.next();
               if (isShownOperation(op, operation, element, diagram)) {
                  Font font = ElementStyleResolver.getFont((app.elements.StyledElement) diagram, operation);
                  if (font.isItalic()) {
                     font = font.deriveFont(font.getStyle() - 2);
                  }

                  FontMetrics fm = frc.getFontMetrics(font);
                  int rowHeight = CompartmentPane.lineHeight(fm);
                  double w = measureOperationWidth(alignCenter, alignRight, paramNameVisible, abstractOps, staticOps, operation, font, view, diagram.isTagsShown(), diagram.isMultiplicityShown(), CompartmentPane.typeDisplayOf(this.diagram), frc, exceptions, metaTypes, enumerations, enumConstants, signatureParams, stereotypes, inherited, diagram);
                  // Keeps the running maximum, so one long signature widens the whole compartment.
                  if (w > width) {
                     width = w;
                  }

                  if (detailedOperations) {
                     height += (double)(rowHeight * parameterRowHeight(alignCenter, alignRight, paramNameVisible, abstractOps, staticOps, operation, font, this.view, tags, multiplicity, typeUrls, diagram, exceptions, metaTypes, enumerations));
                  } else {
                     int i = this.measureOperationText(diagram, alignRight, paramNameVisible, abstractOps, staticOps, exceptions, tags, multiplicity, metaTypes, typeUrls, enumerations, operation);
                     height += (double)(rowHeight * i);
                  }
               }
            } while(operations.hasNext());
         } else if (renderingText) {
            height += 12.0;
         }
      }

      // While the view is expanded and the last populate pass saw hidden operations, one extra
      // default line height is added.
      if (this.view.isExpanded() && this.isUpdating()) {
         height += (double)expoDefaultLineHeight;
      }

      // Example: a widest row of 180 and a height of 45 give a dimension of 180 by 49; a height of
      // 0 gives null, not an empty dimension.
      if (height > 0.0) {
         dim = new Dimension();
         dim.setSize(width, height + 4.0);
      }

      return dim;
   }

   /**
    * Builds a row model for the operation with the given flags and asks it for its estimated width
    * in the given font.
    */
   private static double measureOperationWidth(boolean paramAlignCenter, boolean paramAlignRight, boolean paramNameVisible, boolean abstractOps, boolean staticElems, ModelElement3 operation, Font font, Component view, boolean tags, boolean multiplicity, short typeUrls, FontMetricsProvider2 frc, boolean stereotypes, boolean enumerations, boolean enumConstants, boolean inherited, boolean signatureParams, boolean exceptions, boolean showDefault, Diagram2 diagram) {
      OperationRow row = new OperationRow(operation, paramNameVisible, typeUrls, paramAlignRight, abstractOps, staticElems, tags, multiplicity, stereotypes, enumerations, enumConstants, inherited, signatureParams, exceptions, showDefault);
      return row.estimateWidth(paramAlignCenter, false, operation, frc, diagram, font);
   }

   /**
    * Composes the single-line text of an operation. The facade builds the base signature,
    * receiving the type display value only when the matching flag is set and -1 otherwise. The
    * throws list is then appended, controlled by the abstractOps argument. When tags is set, a
    * stereotype label, if one exists, is put in front with one space.
    */
   static String formatOperation(boolean paramNameVisible, boolean stereotypeVisible, boolean alignExact, boolean tags, ModelElement3 operation, boolean multiplicity, boolean metaTypes, short typeUrls, boolean enumerations, boolean exceptions, boolean abstractOps, boolean staticElems, boolean stereotypeTypeUrls, boolean paramTags, boolean values) {
      String operationString = ModelFacade.getInstance().getElementFacade().formatOperation(operation, paramNameVisible, stereotypeTypeUrls ? typeUrls : (short)-1, paramTags ? typeUrls : (short)-1, paramTags && alignExact && stereotypeVisible, stereotypeVisible, multiplicity, metaTypes, enumerations, exceptions, true, staticElems, values);
      operationString = appendExceptions(operation, abstractOps, operationString);
      if (tags) {
         String stereotypeString = StereotypeFormatter.buildStereotypeLabel(operation);
         // A null label means nothing to prefix, and the string is left as it was.
         if (stereotypeString != null) {
            operationString = (new StringBuffer(stereotypeString)).append(' ').append(operationString).toString();
         }
      }

      return operationString;
   }

   /**
    * Appends the throws list as " {exceptions=A, B}". Each exception is shown by the name of the
    * element it references, or by its raw text when it references nothing. If the flag
    * is off, or the list is null or empty, the input string is returned unchanged.
    */
   static String appendExceptions(ModelElement3 operation, boolean exceptions, String preset) {
      String operationString = preset;
      if (exceptions) {
         // The cast requires the element to be an Operation; any other element type fails here.
         Operation operation2 = (Operation)operation;
         ModelElementCollection exceptionList = operation2.getExceptions();
         if (exceptionList != null) {
            Iterator throwsClause = exceptionList.metaModelElementIterator();
            if (throwsClause != null && throwsClause.hasNext()) {
               StringBuffer sb = (new StringBuffer(operationString)).append(" {exceptions=");

               while(throwsClause.hasNext()) {
                  ValueSpecification exception = (ValueSpecification)throwsClause.next();
                  ModelElement3 ref = exception.getReferencedElement();
                  if (ref != null) {
                     sb.append(NameUtil.qualifiedName(ref, false, false));
                  } else {
                     sb.append(exception.getText());
                  }

                  // The separator is added only when more exceptions follow, so the list never
                  // ends with ", ".
                  if (throwsClause.hasNext()) {
                     sb.append(", ");
                  }
               }

               sb.append('}');
               operationString = sb.toString();
            }
         }
      }

      return operationString;
   }

   @Override
   public double getElementWidth(ModelElement3 operation) {
      FontMetricsProvider2 frc = DiagramController.createRenderer(this.view, true);
      Rectangle2D rect = this.operationBounds(operation, frc, this.view.isStereotypeDisplayed());
      return rect != null ? rect.getWidth() : 0.0;
   }

   /**
    * Builds a parameter row model and returns the number of lines it takes; measureElement and
    * computeSize multiply this by the row height in detailed mode.
    */
   static int parameterRowHeight(boolean alignCenter, boolean alignRight, boolean name, boolean stereotype, boolean typeUrls, ModelElement3 operation, Font font, CompartmentPane view, boolean multiplicity, boolean metaTypes, short boxStyle, Diagram2 diagram, boolean exceptions, boolean enumerations, boolean enumConstants) {
      ParameterRow params = new ParameterRow(operation, alignRight, name, stereotype, typeUrls, multiplicity, metaTypes, boxStyle, exceptions, enumerations, enumConstants, view);
      return params.countLines(alignCenter, false, operation, diagram, view);
   }

   @Override
   void attachElement(Diagram2 diagram, ModelElement3 element) {
      this.view.rowBounds[1] = null;
      this.view.compartments[1].setDirty(true);
      this.view.invalidateCompartment(1);
      this.view.revalidateSize();
      this.diagram.notifyChanged("pDpCmc");
   }

   @Override
   void detachElement(Diagram2 diagram, ModelElement3 element) {
      this.removeElement(element);
      Rectangle2D boundaries = this.view.rowBounds[1];
      this.view.rowBounds[1] = null;
      this.view.compartments[1].setDirty(true);
      this.diagram.notifyChanged("pDpCmc");
      this.view.repaint();
      this.view.revalidateSize();
      this.view.refreshEditorVisibility();
   }

   @Override
   void removeElement(ModelElement3 element) {
      this.removeListeners(element, true);
   }

   /**
    * Detaches everything populateItems may have attached to one operation. Both the shown-state
    * and hidden-state property listeners are removed, since either may be present. After them come
    * the exception and reference collections, the return type with its parent chain, and, when
    * strict, each parameter.
    */
   private void removeListeners(ModelElement3 element, boolean strict) {
      // Both calls run for every element because populateItems swaps these two listeners depending
      // on whether the operation is shown.
      element.removePropertyChangeListener(this.propertyListener);
      this.listenerRegistry.unregister(this.propertyListener, element);
      element.removePropertyChangeListener(this.operationListener);
      this.listenerRegistry.unregister(this.operationListener, element);
      Operation operation = (Operation)element;
      ModelElementCollection exceptions = operation.getExceptions();
      if (exceptions != null) {
         this.removeExceptionsListeners(exceptions);
      }

      ModelElementCollection extRefExceptions = operation.getModelPropertyAsCompositeMetaModelElementCollection("references");
      if (extRefExceptions != null) {
         this.unobserveElements(extRefExceptions);
      }

      ModelElement4 owner = operation.getReturnType();
      if (owner != null) {
         owner.removePropertyChangeListener(this.ownerListener);
         this.listenerRegistry.unregister(this.ownerListener, owner);
         if (owner instanceof ModelElement3) {
            ModelElement3 parent = (ModelElement3)owner;
            this.removeOwnerListeners(parent.getParent());
         }
      }

      // The parameter listener is only ever created by getParameterListener, which populateItems
      // calls for the first parameter it meets. A null field therefore means no parameter was ever
      // given that listener, and the parameter walk is skipped.
      if (strict && this.parameterListener != null) {
         Iterator parameters = element.childIterator("Parameter");
         if (parameters != null) {
            while(parameters.hasNext()) {
               ModelElement3 parameter = (ModelElement3)parameters.next();
               this.removeParameterListeners(parameter);
            }
         }
      }

   }

   /**
    * Mirrors the parameter part of populateItems. It drops the parameter's own listener, the
    * default-value and multiplicity detail listeners, and the owner listener on the parameter type
    * and on all of that type's parents.
    */
   void removeParameterListeners(ModelElement3 element) {
      element.removePropertyChangeListener(this.parameterListener);
      this.listenerRegistry.unregister(this.parameterListener, element);
      Parameter2 p = (Parameter2)element;
      ParameterInfo info = p.getParameterInfo();
      if (info != null) {
         this.removeDefaultValueListener(info);
      }

      ParameterDetail detail = p.getParameterDetail();
      if (detail != null) {
         this.removeMultiplicityListener(detail);
      }

      this.listenerRegistry.unregister(this.parameterListener, element);
      ModelElement4 owner = ((Parameter2)element).getTypeElement();
      if (owner != null) {
         owner.removePropertyChangeListener(this.ownerListener);
         this.listenerRegistry.unregister(this.ownerListener, owner);
         if (owner instanceof ModelElement3) {
            ModelElement3 parent = (ModelElement3)owner;
            this.removeOwnerListeners(parent.getParent());
         }
      }

   }

   /**
    * Walks from the given element up through getParent, attaching and registering the shared owner
    * listener at each level. The walk stops after an element that is not a ModelElement3, or when
    * a parent is null. Example: a type nested in a package inside a model gets the listener on the
    * package and the model when called with the type's parent.
    */
   void addOwnerListeners(ModelElement4 owner) {
      while(owner != null) {
         PropertyChangeListener ownerListener = this.getOwnerListener();
         owner.addPropertyChangeListener(ownerListener);
         this.listenerRegistry.register(ownerListener, owner);
         if (owner instanceof ModelElement3) {
            ModelElement3 parentOwner = (ModelElement3)owner;
            owner = parentOwner.getParent();
         } else {
            owner = null;
         }
      }

   }

   /**
    * Mirror of addOwnerListeners: removes the owner listener from the element and from each parent
    * until getParent returns null.
    */
   final void removeOwnerListeners(ModelElement3 owner) {
      while(owner != null) {
         owner.removePropertyChangeListener(this.ownerListener);
         this.listenerRegistry.unregister(this.ownerListener, owner);
         owner = owner.getParent();
      }

   }

   /**
    * Lazy creation keeps a single owner listener, so the removal loops above detach the same
    * instance that was added.
    */
   final PropertyChangeListener getOwnerListener() {
      if (this.ownerListener == null) {
         this.ownerListener = new ParentChangeListener(this);
      }

      return this.ownerListener;
   }

   /**
    * Returns the one parameter listener; its creation here is what later lets removeListeners tell
    * whether parameters were ever observed.
    */
   final PropertyChangeListener getParameterListener() {
      if (this.parameterListener == null) {
         this.parameterListener = new TypeChangeListener(this);
      }

      return this.parameterListener;
   }

   final void removeOwnerListenersOf(ModelElement3 element) {
      this.removeOwnerListeners(element);
   }

   private void attachOwner(ModelElement4 owner) {
      this.addOwnerListeners(owner);
   }

   /** The type listener's name for attachOwner: the new default value's owner chain is listened to. */
   static void attachOwnerOf(OperationCompartment compartment, ModelElement4 owner) {
      compartment.attachOwner(owner);
   }

   /**
    * This listener is attached to operations that are shown; getOperationListener supplies the one
    * used for hidden operations.
    */
   private PropertyChangeListener getPropertyListener() {
      if (this.propertyListener == null) {
         this.propertyListener = new ModelChangeListener2(this);
      }

      return this.propertyListener;
   }

   /**
    * Does nothing while the view is not displayed, so no row layout is redone off screen.
    */
   final void refreshIfVisible() {
      if (this.view.isDisplayed()) {
         this.view.invalidateCompartment(1);
         this.view.refreshEditorVisibility();
      }

   }

   private PropertyChangeListener getTypeListener() {
      if (this.typeListener == null) {
         this.typeListener = new UrlChangeListener(this);
      }

      return this.typeListener;
   }

   /**
    * The getter runs before the field is read for the registry, so the field is never null when it
    * is registered.
    */
   void addExternalReferenceListener(ExternalReference target) {
      target.addPropertyChangeListener(this.getTypeListener());
      this.listenerRegistry.register(this.typeListener, target);
   }

   void removeExternalReferenceListener(ExternalReference target) {
      target.removePropertyChangeListener(this.typeListener);
      this.listenerRegistry.unregister(this.typeListener, target);
   }

   private MetaElementCollectionListener getElementsListener() {
      if (this.elementsListener == null) {
         this.elementsListener = new ClassifierChildListener(this);
      }

      return this.elementsListener;
   }

   /**
    * Listens to the collection itself for added or removed members, and attaches the type listener
    * to each member that is an ExternalReference; other members are skipped.
    */
   void observeElements(ModelElementCollection target) {
      target.addMetaModelElementCollectionListener(this.getElementsListener());
      this.listenerRegistry.register(this.elementsListener, target);
      Iterator iter = target.metaModelElementIterator();
      if (iter != null) {
         while(iter.hasNext()) {
            Object element = iter.next();
            if (element instanceof ExternalReference) {
               this.addExternalReferenceListener((ExternalReference)element);
            }
         }
      }

   }

   /**
    * Detaches the collection listener and the type listener from each ExternalReference member
    * currently in the collection.
    */
   void unobserveElements(ModelElementCollection target) {
      target.removeMetaModelElementCollectionListener(this.elementsListener);
      this.listenerRegistry.unregister(this.elementsListener, target);
      Iterator iter = target.metaModelElementIterator();
      if (iter != null) {
         while(iter.hasNext()) {
            Object element = iter.next();
            if (element instanceof ExternalReference) {
               this.removeExternalReferenceListener((ExternalReference)element);
            }
         }
      }

   }

   void removeReturnTypeListener(ActionScriptCodeDetail returnType) {
      // Uses the field directly, so it detaches the instance previously created by
      // addReturnTypeListener.
      returnType.removePropertyChangeListener(this.returnTypeListener);
      this.listenerRegistry.unregister(this.returnTypeListener, returnType);
   }

   void addReturnTypeListener(ActionScriptCodeDetail returnType) {
      // Same getter-then-field order as the other add methods, so the registered listener is the
      // attached one.
      returnType.addPropertyChangeListener(this.getReturnTypeListener());
      this.listenerRegistry.register(this.returnTypeListener, returnType);
   }

   private PropertyChangeListener getReturnTypeListener() {
      if (this.returnTypeListener == null) {
         this.returnTypeListener = new FinalPropertyListener(this);
      }

      return this.returnTypeListener;
   }

   void removeStereotypeListener(CodeDetail stereotype) {
      stereotype.removePropertyChangeListener(this.stereotypeListener);
      this.listenerRegistry.unregister(this.stereotypeListener, stereotype);
   }

   void addStereotypeListener(CodeDetail stereotype) {
      // Code details of shown operations get this listener in populateItems; hidden ones lose it
      // there.
      stereotype.addPropertyChangeListener(this.getStereotypeListener());
      this.listenerRegistry.register(this.stereotypeListener, stereotype);
   }

   private PropertyChangeListener getStereotypeListener() {
      if (this.stereotypeListener == null) {
         this.stereotypeListener = new JavaModifierListener(this);
      }

      return this.stereotypeListener;
   }

   void removeTaggedValueListener(ReturnTypeInfo tagged) {
      tagged.removePropertyChangeListener(this.taggedValueListener);
      this.listenerRegistry.unregister(this.taggedValueListener, tagged);
   }

   void addTaggedValueListener(ReturnTypeInfo tagged) {
      // Attached in populateItems to the return type info of each shown operation.
      tagged.addPropertyChangeListener(this.getTaggedValueListener());
      this.listenerRegistry.register(this.taggedValueListener, tagged);
   }

   private PropertyChangeListener getTaggedValueListener() {
      if (this.taggedValueListener == null) {
         this.taggedValueListener = new ModifierListener(this);
      }

      return this.taggedValueListener;
   }

   void removeMultiplicityListener(ParameterDetail multiplicity) {
      multiplicity.removePropertyChangeListener(this.multiplicityListener);
      this.listenerRegistry.unregister(this.multiplicityListener, multiplicity);
   }

   void addMultiplicityListener(ParameterDetail multiplicity) {
      // Attached to the detail object of every parameter populateItems visits, shown operation or
      // not.
      multiplicity.addPropertyChangeListener(this.getMultiplicityListener());
      this.listenerRegistry.register(this.multiplicityListener, multiplicity);
   }

   /**
    * Asks the view to rebuild the row contents of slot 1.
    */
   void refresh() {
      this.view.refreshCompartment(1);
   }

   private PropertyChangeListener getMultiplicityListener() {
      if (this.multiplicityListener == null) {
         this.multiplicityListener = new JavaFinalListener(this);
      }

      return this.multiplicityListener;
   }

   void removeDefaultValueListener(ParameterInfo value) {
      value.removePropertyChangeListener(this.defaultValueListener);
      this.listenerRegistry.unregister(this.defaultValueListener, value);
   }

   void addDefaultValueListener(ParameterInfo value) {
      // Attached to the info object of every parameter populateItems visits.
      value.addPropertyChangeListener(this.getDefaultValueListener());
      this.listenerRegistry.register(this.defaultValueListener, value);
   }

   private PropertyChangeListener getDefaultValueListener() {
      if (this.defaultValueListener == null) {
         this.defaultValueListener = new ParameterModifierListener(this);
      }

      return this.defaultValueListener;
   }

   /**
    * Detaches the collection listener and then each member's value listener, along with the name
    * listener on whatever element each member references.
    */
   void removeExceptionsListeners(ModelElementCollection exceptions) {
      exceptions.removeMetaModelElementCollectionListener(this.exceptionsListener);
      this.listenerRegistry.unregister(this.exceptionsListener, exceptions);
      Iterator iterator = exceptions.metaModelElementIterator();
      if (iterator != null) {
         while(iterator.hasNext()) {
            ValueSpecification exception = (ValueSpecification)iterator.next();
            this.removeExceptionListener(exception);
         }
      }

   }

   /**
    * Attaches a collection listener for membership changes and a value listener to each current
    * exception; each exception's referenced element also gets the name listener.
    */
   void addExceptionsListeners(ModelElementCollection exceptions) {
      MetaElementCollectionListener childListener = this.getExceptionsListener();
      exceptions.addMetaModelElementCollectionListener(childListener);
      this.listenerRegistry.register(childListener, exceptions);
      Iterator iterator = exceptions.metaModelElementIterator();
      if (iterator != null) {
         while(iterator.hasNext()) {
            ValueSpecification exception = (ValueSpecification)iterator.next();
            this.addExceptionListener(exception);
         }
      }

   }

   private MetaElementCollectionListener getExceptionsListener() {
      if (this.exceptionsListener == null) {
         this.exceptionsListener = new ParameterContainerListener(this);
      }

      return this.exceptionsListener;
   }

   /**
    * Drops the constraint's own listener and the listeners on its specification value, if any.
    */
   void removeReferenceListener(PackageElement2 constraint) {
      constraint.removePropertyChangeListener(this.constraintListener);
      this.listenerRegistry.unregister(this.constraintListener, constraint);
      ValueSpecification value = constraint.getSpecification();
      if (value != null) {
         this.removeExceptionListener(value);
      }

   }

   /**
    * When the value references an element, that element's name listener is removed as well,
    * matching addExceptionListener.
    */
   void removeExceptionListener(ValueSpecification expression) {
      expression.removePropertyChangeListener(this.exceptionListener);
      this.listenerRegistry.unregister(this.exceptionListener, expression);
      ModelElement3 reference = expression.getReferencedElement();
      if (reference != null) {
         this.removeOwnerNameListener(reference);
      }

   }

   private void removeOwnerNameListener(ModelElement3 reference) {
      reference.removePropertyChangeListener(this.ownerNameListener);
      this.listenerRegistry.unregister(this.ownerNameListener, reference);
   }

   /**
    * A constraint is observed directly and through its specification value, so edits to either
    * part refresh the compartment.
    */
   void addConstraintListener(PackageElement2 constraints) {
      PropertyChangeListener constraintListener = this.getConstraintListener();
      constraints.addPropertyChangeListener(constraintListener);
      this.listenerRegistry.register(constraintListener, constraints);
      ValueSpecification value = constraints.getSpecification();
      if (value != null) {
         this.addExceptionListener(value);
      }

   }

   /**
    * A value that references an element also puts the name listener on that element, so renaming
    * it updates the displayed text.
    */
   void addExceptionListener(ValueSpecification expression) {
      PropertyChangeListener exceptionListener = this.getExceptionListener();
      expression.addPropertyChangeListener(exceptionListener);
      this.listenerRegistry.register(exceptionListener, expression);
      ModelElement3 reference = expression.getReferencedElement();
      if (reference != null) {
         this.addOwnerNameListener(reference);
      }

   }

   private void addOwnerNameListener(ModelElement3 reference) {
      PropertyChangeListener ownerNameListener = this.getOwnerNameListener();
      reference.addPropertyChangeListener(ownerNameListener);
      this.listenerRegistry.register(ownerNameListener, reference);
   }

   private PropertyChangeListener getOperationListener() {
      // Listener put on operations that are not shown, in place of the property listener shown
      // operations get.
      if (this.operationListener == null) {
         this.operationListener = new NameListener(this);
      }

      return this.operationListener;
   }

   private void select(ModelElement3 element) {
      // Selects the element within slot 1 of the view.
      this.view.selectElement(element, 1);
   }

   final void revealOperation(ModelElement3 element) {
      // Selects the operation, then centers the view on its row using the current scale and view
      // width; nothing is scrolled when the operation has no row.
      this.select(element);
      FontMetricsProvider2 provider = DiagramController.createRenderer(this.view, true);
      Rectangle2D rect = this.operationBounds(element, provider, this.view.isStereotypeDisplayed());
      if (rect != null) {
         this.view.centerOn(this.view.getScale(), this.view.getSize().getWidth(), rect);
      }

   }

   /**
    * Computes the rectangle of one operation's row. The shown operations are collected and sorted
    * the same way populateItems orders them, so the element's list index matches its row. The
    * result is null when operations are hidden, the element is not shown, or the list is empty.
    */
   Rectangle2D operationBounds(ModelElement3 element, FontMetricsProvider2 frc, boolean detailedOperations) {
      Rectangle2D.Double result = null;
      int op = this.diagram.getShowOperationType();
      if (op != 0) {
         ModelElement3 owner = this.diagram.getOwnerElement();
         Iterator operations = this.operationIterator((CompositeElement)this.diagram.getOwnerElement(), this.diagram.isInheritedShown());
         ArrayList operationList = new ArrayList(20);

         while(operations.hasNext()) {
            ModelElement3 item = (ModelElement3)operations.next();
            if (isShownOperation(op, item, this.diagram.getOwnerElement(), this.diagram)) {
               operationList.add(item);
            }
         }

         int n = operationList.size();
         if (n > 0) {
            if (n > 1) {
               // A sort order of 0 keeps model order; any other value sorts with
               // ElementComparator, exactly as in populateItems.
               int reorderScope = this.diagram.getOperationSortOrder();
               if (reorderScope != 0) {
                  Collections.sort(operationList, new ElementComparator(reorderScope));
               }
            }

            int i = operationList.indexOf(element);
            if (i >= 0) {
               boolean alignCenter = false;
               boolean alignRight = false;
               int align = this.diagram.getAlignment();
               if (align == 1) {
                  alignRight = true;
               } else if (align == 0) {
                  alignCenter = true;
               }

               Font font = this.getDisplayFont(element);
               FontMetrics fm = this.view.getFontMetrics(font);
               int rowHeight = fm.getHeight();
               double x = 0.0;
               // The row is placed by index times this element's row height plus 2. Example: index
               // 2 with a row height of 14 gives y = 30 before the offset below.
               double y = (double)(i * rowHeight + 2);
               double w = measureOperationWidth(alignCenter, alignRight, this.diagram.isParameterNamesShown(), this.diagram.isAbstractShown(), this.diagram.isStaticShown(), element, font, this.view, this.diagram.isTagsShown(), this.diagram.isMultiplicityShown(), CompartmentPane.typeDisplayOf(this.diagram), frc, this.diagram.isExceptionsShown(), this.diagram.isMetaTypesShown(), this.diagram.isEnumerationsShown(), this.view.showsEnumConstants(), this.view.showsSignatureParameters(), this.view.showsStereotypes(), this.view.showsInherited(), this.diagram);
               double h = (double)rowHeight;

               // Offset by the height of the compartments above this one
               for(int c = 0; c < 1; ++c) {
                  // Only compartment 0 lies above this one, so its measured height is added once
                  // to y.
                  y += this.view.renderers[c].measureElement(owner, this.diagram, detailedOperations);
               }

               result = new Rectangle2D.Double(x, y, w, h);
            }
         }
      }

      return result;
   }

   @Override
   boolean deleteSelected() {
      // Deletes the selected operations as one undoable group. Each deletion is recorded per
      // operation and grouped under a single description.
      DiagramItem[] labels = this.view.findRowItems(1);
      if (labels == null) {
         return false;
      }
      int n = labels.length;
      boolean edit = this.confirmChange(labels, n);
      if (edit) {
         CompoundEdit undoEdit = new CompoundEdit();
         undoEdit.begin(0);
         ActionRegistry reg = new ActionRegistry(n);
         UndoManager2 undoMgr = UndoManager2.getCurrent();

         for(int i = 0; i < n; ++i) {
            ModelElement3 operation = labels[i].element;
            // The change event is captured before delete runs, so the recorded action still holds
            // the operation's state for undo.
            reg.add(undoMgr.createAction(new ChangeEvent2(operation, false)));
            Operation op = (Operation)operation;
            op.delete(null);
         }

         // All per-operation actions are stored as one undoable step carrying the "Delete
         // Operation(s)" description, and pending events are then cleared.
         UndoRename redo = (UndoRename)undoMgr.remember(reg);
         redo.setDescription(new AnnotatedEntry(this.diagram, "Delete Operation(s)", 0));
         undoMgr.clearEvents();
         undoEdit.end();
      }

      return edit;
   }

   @Override
   void moveSelectedDown() {
      DiagramItem[] selection = this.view.findRowItems(1);
      if (selection != null) {
         DiagramItem[] list = this.view.compartments[1].getFigures();
         if (list != null) {
            int n = selection.length;
            int max = list.length;
            if (selection[n - 1].index != max - 1) {
               ArrayList elements = new ArrayList(max);

               for(int i = 0; i < max; ++i) {
                  elements.add(list[i].element);
               }

               // Going backward is required: a forward pass would swap b down into c's place and
               // then move it again.
               for(int i = n - 1; i >= 0; --i) {
                  int h = selection[i].index;
                  int j = h + 1;
                  ModelElement3 p = (ModelElement3)elements.get(h);
                  elements.set(h, (ModelElement3)elements.get(j));
                  elements.set(j, p);
               }

               this.reorderMembers(max, elements, selection, 1);
            }
         }
      }

   }

   @Override
   void moveSelectedUp() {
      DiagramItem[] selection = this.view.findRowItems(1);
      if (selection != null && selection[0].index != 0) {
         DiagramItem[] list = this.view.compartments[1].getFigures();
         if (list != null) {
            int n = selection.length;
            int max = list.length;
            ArrayList elements = new ArrayList(max);

            for(int i = 0; i < max; ++i) {
               elements.add(list[i].element);
            }

            int[] positions = new int[n];
            int i = 0;

            while(true) {
               if (i >= n) {
                  this.reorderMembers(max, elements, selection, 1);
                  break;
               }

               int h = selection[i].index;
               int j = h - 1;
               positions[i] = j;
               ModelElement3 p = (ModelElement3)elements.get(h);
               elements.set(h, (ModelElement3)elements.get(j));
               elements.set(j, p);
               ++i;
            }
         }
      }

   }

   @Override
   ModelElement3 createElement(ModelElement3 owner, ModelElement3 template, boolean move, boolean copyTagged, boolean copyConstraints, boolean reorder, ModelElementHolder holder) {
      ModelElement3 result = null;
      String baseName = "operation";
      String name = baseName;
      // Picks the first free name: "operation", then "operation2", "operation3" and so on.
      // Example: with "operation" and "operation2" taken, the loop yields "operation3".
      if (owner.getChildByName("Operation", name) != null) {
         int suffix = 2;

         do {
            StringBuffer sb = new StringBuffer(baseName);
            sb.append(suffix++);
            name = sb.toString();
         } while(owner.getChildByName("Operation", name) != null);
      }

      Operation newOperation = (Operation)owner.getModelRepository().create("Operation", true);
      if (holder != null) {
         holder.setElement(newOperation);
      }

      UndoManager2 undoMgr = UndoManager2.getCurrent();
      // Creation is recorded for undo before the name is set and the element is added, and pending
      // events are then cleared.
      UndoRename undoable = (UndoRename)undoMgr.remember(new ChangeEvent2(newOperation, true));
      undoable.setDescription(new AnnotatedEntry(this.diagram, "Create Operation", 0).build());
      undoMgr.clearEvents();
      newOperation.setNameForCreate(name);
      ((DiagramNode)this.diagram).initChild(newOperation);
      owner.addChild(newOperation);
      if (template instanceof Operation) {
         Operation operation = (Operation)template;
         if (move) {
            StereotypeSet stereotypes = newOperation.getStereotypes();
            // Only Stereotype2 entries not already on the new operation are copied, so duplicates
            // are not added.
            Iterator existing = operation.getStereotypes().metaModelElementIterator();

            while(existing.hasNext()) {
               ModelElement3 next = (ModelElement3)existing.next();
               if (next instanceof Stereotype2 && !stereotypes.containsMetaModelElement(next)) {
                  stereotypes.addMetaModelElement(next);
               }
            }
         }

         if (copyTagged) {
            // Copies visibility, concurrency and the query, abstract, static, leaf, synchronized
            // and native flags one by one from the template.
            newOperation.setVisibility(operation.getVisibility());
            newOperation.setConcurrency(operation.getConcurrency());
            newOperation.setQuery(operation.isQuery());
            newOperation.setAbstract(operation.isAbstract());
            newOperation.setStatic(operation.isStatic());
            newOperation.setLeaf(operation.isLeaf());
            newOperation.setSynchronized(operation.isSynchronized());
            newOperation.setNative(operation.isNative());
         }

         if (copyConstraints) {
            // Place the new operation right after the template in the owner's children
            ModelElement3[] childArray = owner.toChildrenArray();
            ModelElementList rearranged = new ModelElementList();
            boolean insertedFlag = false;

            for(int i = 0; i < childArray.length; ++i) {
               if (childArray[i] != newOperation) {
                  rearranged.addMetaModelElement(childArray[i]);
                  if (childArray[i] == template) {
                     rearranged.addMetaModelElement(newOperation);
                     insertedFlag = true;
                  }
               }
            }

            // When the template is not among the owner's children, no insertion happened and the
            // child order is left untouched.
            if (insertedFlag) {
               owner.reorderChildren(rearranged);
            }
         }
      }

      int op = this.diagram.getShowOperationType();
      // With every operation hidden, the user is asked whether to show them; on yes, the property
      // change is recorded for undo and the show type is set to 1.
      if (0 == op) {
         LanguageManager lmgr = LanguageManager.getInstance();
         if (Dialogs.showConfirmDialog(SwingUtilities.getRoot(this.view), lmgr.translate("Operations are set to hide all currently, do you want to show operations?"), lmgr.translate("Operations are Hidden"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            undoMgr.addAction(undoMgr.createAction(new DiagramElementChange((DiagramElement)this.diagram, "showOperationType", int.class)), true);
            this.diagram.setShowOperationType(1);
         }
      }

      if (newOperation != null && template != null) {
         // Only an existing style of the template is copied; the new operation's style is created
         // by the true argument of getStyle.
         ElementStyle oldOperationFigure = ((app.elements.StyledElement) this.diagram).getStyle(template.getId(), false);
         if (oldOperationFigure != null) {
            CompoundEdit edit = new CompoundEdit();
            edit.begin(1);
            // A restore action is remembered only while recording and not in an undo pass, so
            // undoing does not record new steps.
            if (undoMgr != null && undoMgr.isRecording() && !undoMgr.isUndoing()) {
               undoMgr.remember(new DiagramRestoreAction(this.diagram));
            }

            ElementStyle operationFigure = ((app.elements.StyledElement) this.diagram).getStyle(newOperation.getId(), true);
            operationFigure.setBackground(oldOperationFigure.getBackground());
            operationFigure.setForeground(oldOperationFigure.getForeground());
            operationFigure.setFont(oldOperationFigure.getFont());
            edit.end();
         }
      }

      // op holds the show type read before the dialog above, and the visibility check is made with
      // that value.
      if (isShownOperation(op, newOperation, owner, this.diagram)) {
         SwingUtilities.invokeLater(new RefreshTask(this, owner, newOperation, reorder));
      } else {
         result = newOperation;
      }

      return result;
   }

   private PropertyChangeListener getConstraintListener() {
      if (this.constraintListener == null) {
         this.constraintListener = new SpecificationListener(this);
      }

      return this.constraintListener;
   }

   /** The listeners' name for resetLayout, as AttributeCompartment.clearSelection does it for attributes. */
   void clearSelection() {
      resetLayout();
   }

   /**
    * Marks the operation compartment dirty, drops its cached bounds and redoes size and figure,
    * forcing a full re-measure on the next layout.
    */
   void resetLayout() {
      this.view.compartments[CompartmentPane.OPERATION_ROW].setDirty(true);
      this.view.rowBounds[1] = null;
      this.view.invalidateCompartment(1);
      this.view.revalidateSize();
      this.view.updateFigure();
   }

   final PropertyChangeListener getExceptionListener() {
      if (this.exceptionListener == null) {
         this.exceptionListener = new ValueListener(this);
      }

      return this.exceptionListener;
   }

   final PropertyChangeListener getOwnerNameListener() {
      if (this.ownerNameListener == null) {
         this.ownerNameListener = new NameListener2(this);
      }

      return this.ownerNameListener;
   }

   @Override
   protected void recordChange(String propName, ModelElement3 element, boolean selected) {
      if (!ModelFacade.getInstance().getElementFacade().isRenameHandled(propName, element, selected)) {
         RenameGuard dmGuard = null;
         if (selected) {
            dmGuard = new RenameGuard(element);
         }

         super.recordChange(propName, element, selected);
         ModelElement3 owner = this.diagram.getOwnerElement();
         String nickname = owner.getNickname();
         // When the operation's nickname equals the owner's nickname and the operation has no
         // return type or return type name, it is treated as a constructor. Its name and its
         // names under each nickname are then synced from the owner.
         if (element.getNickname().equals(nickname)) {
            Operation operation = (Operation)element;
            if (operation.getReturnType() == null) {
               String operationDoc = operation.getReturnTypeName();
               if (operationDoc == null || operationDoc.length() == 0) {
                  ModelRepository2 repository = owner.getModelRepository();
                  element.setName(owner.getName());
                  for (String topic : repository.getNicknameTable().getNames()) {
                     element.setNickPropertyValue(topic, "name", owner.getNickname(topic));
                  }
               }
            }
         }

         if (dmGuard != null) {
            dmGuard.release();
         }
      }

   }

   @Override
   void populateItems(Diagram2 diagram, ModelElement3 element, FigureCollection components) {
      int op = diagram.getShowOperationType();
      boolean paramChanged = false;
      DiagramItem[] list = null;
      if (op != 0) {
         Iterator operations = this.operationIterator((CompositeElement)element, diagram.isInheritedShown());
         ArrayList operationList = new ArrayList(20);
         ModelRepository2 repository = element.getModelRepository();

         while(operations.hasNext()) {
            Operation operation = (Operation)operations.next();
            if (isShownOperation(op, operation, element, diagram)) {
               // The hidden-state listener is removed before the shown-state one is added, so an
               // operation never carries both after this pass.
               this.controller.attachTo(operation);
               operation.removePropertyChangeListener(this.operationListener);
               this.listenerRegistry.unregister(this.operationListener, operation);
               PropertyChangeListener propChangeListener = this.getPropertyListener();
               operation.addPropertyChangeListener(propChangeListener);
               this.listenerRegistry.register(propChangeListener, operation);
               // The return type and every parent above it are observed, so renaming the type or
               // one of its containers refreshes the signature text.
               ModelElement4 owner = operation.getReturnType();
               if (owner != null) {
                  propChangeListener = this.getOwnerListener();
                  owner.addPropertyChangeListener(propChangeListener);
                  this.listenerRegistry.register(propChangeListener, owner);
                  if (owner instanceof ModelElement3) {
                     ModelElement3 ownerElement = (ModelElement3)owner;
                     this.addOwnerListeners(ownerElement.getParent());
                  }
               }

               operationList.add(operation);
               Iterator cIter = ((DiagramOwner)operation).constraintsIterator(repository);

               while(cIter.hasNext()) {
                  this.addConstraintListener((PackageElement2)cIter.next());
               }

               ModelElementCollection exceptions = operation.getExceptions();
               if (exceptions != null) {
                  this.addExceptionsListeners(exceptions);
               }

               ModelElementCollection extRefExceptions = operation.getModelPropertyAsCompositeMetaModelElementCollection("references");
               if (extRefExceptions != null) {
                  this.observeElements(extRefExceptions);
               }

               CodeDetail stereotype = operation.getCodeDetail();
               if (stereotype != null) {
                  this.addStereotypeListener(stereotype);
               }

               ReturnTypeInfo taggedValue = operation.getReturnTypeInfo();
               if (taggedValue != null) {
                  this.addTaggedValueListener(taggedValue);
               }
            } else {
               // A hidden operation loses its detail, constraint, exception and reference
               // listeners but keeps one property listener, so it can be noticed again if it
               // becomes visible.
               CodeDetail stereotype = operation.getCodeDetail();
               if (stereotype != null) {
                  this.removeStereotypeListener(stereotype);
               }

               ReturnTypeInfo taggedValue = operation.getReturnTypeInfo();
               if (taggedValue != null) {
                  this.removeTaggedValueListener(taggedValue);
               }

               // Any hidden operation sets this flag, which becomes the updating state read by
               // computeSize.
               paramChanged = true;
               operation.removePropertyChangeListener(this.propertyListener);
               this.listenerRegistry.unregister(this.propertyListener, operation);
               PropertyChangeListener propChangeListener = this.getOperationListener();
               operation.addPropertyChangeListener(propChangeListener);
               this.listenerRegistry.register(propChangeListener, operation);
               // Only a return type stored as a model element has a listener chain to detach;
               // other forms of the property are skipped.
               ModelProperty2 rt = (ModelProperty2)(Object)operation.getModelPropertyByName("returnType");
               if (rt.isMetaModelElement()) {
                  ModelElement3 type = rt.getMetaModelElementValue();
                  type.removePropertyChangeListener(this.ownerListener);
                  this.listenerRegistry.unregister(this.ownerListener, type);
                  this.removeOwnerListeners(type.getParent());
               }

               Iterator cIter = ((DiagramOwner)operation).constraintsIterator(repository);

               while(cIter.hasNext()) {
                  this.removeReferenceListener((PackageElement2)cIter.next());
               }

               ModelElementCollection exceptions = operation.getExceptions();
               if (exceptions != null) {
                  this.removeExceptionsListeners(exceptions);
               }

               ModelElementCollection extRefExceptions = operation.getModelPropertyAsCompositeMetaModelElementCollection("references");
               if (extRefExceptions != null) {
                  this.unobserveElements(extRefExceptions);
               }
            }

            // Parameters are observed for shown and hidden operations alike.
            Iterator parameters = operation.childIterator("Parameter");
            if (parameters != null) {
               while(parameters.hasNext()) {
                  Parameter2 parameter = (Parameter2)parameters.next();
                  ParameterInfo info = parameter.getParameterInfo();
                  if (info != null) {
                     this.addDefaultValueListener(info);
                  }

                  ParameterDetail detail = parameter.getParameterDetail();
                  if (detail != null) {
                     this.addMultiplicityListener(detail);
                  }

                  PropertyChangeListener propChangeListener = this.getParameterListener();
                  parameter.addPropertyChangeListener(propChangeListener);
                  this.listenerRegistry.register(propChangeListener, parameter);
                  ModelElement4 owner = parameter.getTypeElement();
                  if (owner != null) {
                     propChangeListener = this.getOwnerListener();
                     owner.addPropertyChangeListener(propChangeListener);
                     this.listenerRegistry.register(propChangeListener, owner);
                     if (owner instanceof ModelElement3) {
                        ModelElement3 ownerElement = (ModelElement3)owner;
                        this.addOwnerListeners(ownerElement.getParent());
                     }
                  }

                  // A parameter's default type gets the owner listener along its whole parent
                  // chain through attachOwner.
                  owner = parameter.getDefaultType();
                  if (owner != null) {
                     this.attachOwner(owner);
                     this.listenerRegistry.register(this.ownerListener, owner);
                  }
               }
            }
         }

         int n = operationList.size();
         if (n > 0) {
            // Existing items are indexed by element, so an operation that keeps its row reuses the
            // same item object instead of a new one.
            DiagramItem[] elements = components.getFigures();
            Hashtable existingTable;
            if (elements != null) {
               int count = elements.length;
               existingTable = new Hashtable(count);

               for(int k = 0; k < count; ++k) {
                  DiagramItem next = elements[k];
                  existingTable.put(next.element, next);
               }
            } else {
               existingTable = new Hashtable(0);
            }

            // Sorting happens only when there are at least two operations and the sort order is
            // not 0.
            if (n > 1) {
               int reorderScope = diagram.getOperationSortOrder();
               if (reorderScope != 0) {
                  Collections.sort(operationList, new ElementComparator(reorderScope));
               }
            }

            ModelElement3[] array = new ModelElement3[n];
            operationList.toArray(array);
            list = new DiagramItem[n];

            for(int i = 0; i < n; ++i) {
               ModelElement3 element2 = array[i];
               DiagramItem component = (DiagramItem)existingTable.get(element2);
               if (component != null) {
                  list[i] = component;
               } else {
                  // Operations without an existing item get a new label element tied to this
                  // compartment and the owner.
                  list[i] = new OperationLabelElement(this, element2, element);
               }
            }
         }
      }

      // When operations are hidden or none is shown, the figure list becomes null; either way the
      // collection is marked clean.
      components.figures = list;
      components.setDirty(false);
      this.setUpdating(paramChanged);
   }

   @Override
   protected void clearState() {
      this.diagram.setOperationSortOrder(0);
   }

   @Override
   protected void initReorder(ModelElement3 element, ChildrenSynchronizer synchronizer) {
      synchronizer.loadChildren(element, "Operation");
   }

   @Override
   public int getReorderScope() {
      return this.diagram.getOperationSortOrder();
   }

   @Override
   public void setReorderScope(int scope) {
      this.diagram.setOperationSortOrder(scope);
   }

   @Override
   protected boolean allowsReorder() {
      return this.diagram.getShowOperationType() != 0;
   }
}
