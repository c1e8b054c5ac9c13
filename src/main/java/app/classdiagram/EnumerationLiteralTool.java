/*
 * Drives the enumeration-literal compartment of a diagram node. It rebuilds the row items from the
 * owner's literals, measures row heights and label widths, and locates a literal's row rectangle.
 * It also creates, renames, deletes and moves literals with undo records. populateItems and
 * getBounds walk the same filtered and sorted literal list, so a computed rectangle matches the
 * row order. Shown literals and the constraints reached from them get lazily created listeners,
 * each also recorded in listenerRegistry so the same instance can be removed later. attachElement
 * and detachElement answer model changes by clearing cached bounds and marking the rows dirty.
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

import app.model.ModelElement3;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.model.PackageElement2;
import app.model.Stereotype2;
import app.model.StereotypeSet;
import app.model.ValueSpecification;
import app.model.EnumerationLiteral;
import app.diagram.Diagram2;
import app.dependents.AnnotatedEntry;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.actions.ActionRegistry;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.edit.RenameEdit;
import app.command.CreateCommand;
import app2.changes.DiagramElementChange;
import app.styles.ElementStyle;
import app.restore.DiagramRestoreAction;
import app.dialog.Dialogs;
import app.editor.ElementEditor;
import app.listeners.ListenerRegistry;
import app.i18n.LanguageManager;
import app.colors.ElementStyleResolver;
import app.undo4.UndoManager2;
import model.children.ChildrenSynchronizer;

/**
 * Display mode rules used throughout: mode 0 shows no literals, every other mode shows them, and
 * mode 2 also drops literals whose id appears in the diagram's excluded ids (see isNotExcluded).
 */
public class EnumerationLiteralTool extends DiagramController
{

    /**
     * Created once by getLiteralListener and shared by every shown literal; detachLiteral and the
     * hidden branch of populateItems remove this same instance, so it must stay the one that was
     * added.
     */
    private PropertyChangeListener literalListener = null;
    /**
     * Listener on the element reached from a constraint's value specification; created lazily by
     * getElementListener.
     */
    PropertyChangeListener elementListener;

    /**
     * Mirrors each listener add and remove done on a model object, keyed by the listener and that
     * object.
     */
    ListenerRegistry listenerRegistry = new ListenerRegistry();
    /**
     * controller for enumeration literals
     */
    final TaggedValueListener literalController = new RefreshCompartment(this, this, listenerRegistry);

    /**
     * Listener on each constraint's ValueSpecification, created lazily by getConstraintListener.
     */
    PropertyChangeListener constraintListener;
    
    /**
     * Listener on each PackageElement2 constraint itself, created lazily by
     * getConstraintPropertyListener.
     */
    private PropertyChangeListener constraintPropertyListener;

    EnumerationLiteralTool(CompartmentPane view)
    {
        super(view);
    }

    @Override
    protected void clearState()
    {
        // Resets the diagram's reorder scope to 0; setReorderScope writes the same diagram
        // setting.
        diagram.setReorderScope(0);
    }

    /**
     * Call me to delete the currently selected literals
     */
    @Override
    boolean deleteSelected()
    {
        // A null row selection means there is nothing to act on, so the method reports false and
        // touches nothing.
        DiagramItem[] selected = view.findRowItems(2);
        if (selected == null)
        {
            return false;
        }
        int start = selected.length;
        // confirmChange is given the selection and its count; a false answer leaves the model
        // untouched and is returned as is.
        boolean deleted = confirmChange(selected, start);
        if (deleted)
        {
            // Undo actions are sized for the selection, collected during the loop and executed
            // together once every selected literal is deleted.
            ActionRegistry undoActions = new ActionRegistry(start);
            UndoManager2 undo = UndoManager2.getCurrent();
            CompoundEdit edit = new CompoundEdit();
            edit.addEdit(new AnnotatedEntry(diagram, "Delete Enumeration Literal(s)", 0));
            // The compound edit is opened before the loop and closed after execute, so all
            // deletions and their undo actions fall under the label added just above.
            edit.open(0);
            for (DiagramItem item : selected)
            {
                ModelElement3 element = item.element;
                // The undo action for a literal is created before that literal is deleted.
                undoActions.add(undo.createAction(new ChangeEvent2(element, false)));
                element.delete(null);
            }
            undo.execute(undoActions);
            edit.close();
        }
        return deleted;
    }

    /**
     * Move one Or more members down
     */
    @Override
    void moveSelectedDown()
    {
        // Works on a copy of the compartment's element order and passes the reordered list to
        // reorderMembers; nothing happens with no selection, no rows, or when the last selected
        // row is already the bottom one.
        DiagramItem[] selected = view.findRowItems(2);
        if (selected != null)
        {
            DiagramItem[] items = view.compartments[2].getFigures();
            if (items != null)
            {
                int len = selected.length;
                int items_len = items.length;
                // Only the last selected entry is tested against the bottom, which relies on the
                // selection being in ascending index order.
                if (selected[len - 1].index != (items_len - 1))
                {
                    ArrayList rec = new ArrayList(items_len);
                    for (DiagramItem item : items)
                    {
                        rec.add(item.element);
                    }
                    ModelElement3 temp;
                    // Swaps run from the lowest selected row upward so each row moves into a slot
                    // no earlier swap has touched. Example: rows 1 and 2 of a, b, c, d, e
                    // selected: swapping 2 and 3, then 1 and 2, gives a, d, b, c, e; top-down
                    // order would instead carry b to row 3 and c to row 1.
                    for (int ii = len - 1; ii >= 0; ii--)
                    {
                        int old_pos = selected[ii].index;
                        int new_pos = old_pos + 1;
                        temp = (ModelElement3) rec.get(old_pos);
                        rec.set(old_pos, (ModelElement3) rec.get(new_pos));
                        rec.set(new_pos, temp);
                    }
                    reorderMembers(items_len, rec, selected, 2);
                }
            }
        }
    }

    /**
     * Move one or more members up
     */
    @Override
    void moveSelectedUp()
    {
        DiagramItem[] selected = view.findRowItems(2);
        if (selected != null)
        {
            // Moving up is refused when the first selected row is already at index 0; this again
            // assumes ascending selection order.
            if (selected[0].index != 0)
            {
                DiagramItem[] items = view.compartments[2].getFigures();
                if (items != null)
                {
                    int len = selected.length;
                    int items_len = items.length;
                    ArrayList rec = new ArrayList(items_len);
                    for (DiagramItem item : items)
                    {
                        rec.add(item.element);
                    }
                    ModelElement3 temp;
                    int[] new_pos_lst = new int[len];
                    // Mirror of moveSelectedDown with swaps running top-down: for a, b, c, d with
                    // rows 2 and 3 selected, swapping 2 and 1, then 3 and 2, gives a, c, d, b,
                    // lifting both by one and dropping b to row 3.
                    for (int ii = 0; ii < len; ii++)
                    {
                        int old_pos = selected[ii].index;
                        int new_pos = old_pos - 1;
                        new_pos_lst[ii] = new_pos;
                        temp = (ModelElement3) rec.get(old_pos);
                        rec.set(old_pos, (ModelElement3) rec.get(new_pos));
                        rec.set(new_pos, temp);
                    }
                    reorderMembers(items_len, rec, selected, 2);
                }
            }
        }
    }

    @Override
    void attachElement(Diagram2 options, ModelElement3 element)
    {
        // Drops the cached bounds of row 2 and marks its figures dirty so they are rebuilt rather
        // than reused, then invalidates and revalidates the view.
        view.rowBounds[2] = null;
        view.compartments[2].setDirty(true);
        view.invalidateCompartment(2);
        view.revalidateModels();
        diagram.logAction("pDpCmc");
    }

    @Override
    void detachElement(Diagram2 options, ModelElement3 element)
    {
        // Listeners are removed first so the detached literal stops notifying this tool, then row
        // 2 is invalidated, repainted and revalidated.
        removeElement(element);
        view.rowBounds[2] = null;
        view.compartments[2].setDirty(true);
        diagram.logAction("pDpCmc");
        view.repaint();
        view.revalidateModels();
    }

    @Override
    void removeElement(ModelElement3 element)
    {
        // Non-literal elements pass through without any change.
        if (element instanceof EnumerationLiteral)
        {
            detachLiteral((EnumerationLiteral) element);
        }
    }

    /**
     * Stops listening to the given literal.
     */
    private void detachLiteral(EnumerationLiteral value)
    {
        // Removes the shared literal listener from both the literal and the registry, matching the
        // pair added in populateItems.
        value.removePropertyChangeListener(literalListener);
        listenerRegistry.remove(literalListener, value);
    }

    /**
     * Returns only the height of the literal rows: the sum over shown literals of line height
     * times the number of lines each label needs, plus 4 when anything was counted. Example: two
     * shown literals of one line each at line height 15 give 15 + 15 + 4 = 34; mode 0 gives 0.
     */
    @Override
    double measureElement(ModelElement3 owner, Diagram2 options, boolean num_flag)
    {
        double dim_height = 0;
        // When unsetAlternateLayout returns true the wide and tall text options are read and lines
        // are counted by measureLiteralWidth; otherwise the flags keep false and true and
        // measureLiteral counts lines.
        boolean use_italic = diagram.unsetAlternateLayout();
        boolean with_icon = false;
        boolean is_tall = true;
        if (use_italic)
        {
            with_icon = options.isWideText();
            is_tall = options.isTallText();
        }
        int norm_mode = options.getMode();
        if (0 != norm_mode)
        {
            Iterator children = literalIterator(owner);
            boolean has_results = children.hasNext();
            if (has_results)
            {
                do
                {
                    EnumerationLiteral child = (EnumerationLiteral) children.next();
                    if (isNotExcluded(norm_mode, child, owner, options))
                    {
                        Font font = ElementStyleResolver.getFont((app.elements.StyledElement) options, child);
                        // Subtracting Font.ITALIC drops italic and keeps
                        // bold, so rows are measured upright.
                        if (font.isItalic())
                        {
                            font = font.deriveFont(font.getStyle() - Font.ITALIC);
                        }
                        int item_height = CompartmentPane.lineHeight(view.getFontMetrics(font));
                        if (use_italic)
                        {
                            int items = measureLiteralWidth(with_icon, is_tall, child, view, options);
                            dim_height += (item_height * items);
                        } else
                        {
                            int items = measureLiteral(options, with_icon, is_tall, child);
                            dim_height += (item_height * items);
                        }
                    }
                } while (children.hasNext());
            } else if (num_flag && ElementEditor.isSupported(owner))
            {
                dim_height += 12;
            }

        }

        // The 4-unit padding is added only to a non-zero height, so an empty compartment stays at
        // 0.
        if (dim_height != 0)
        {
            dim_height += 4;
        }
        return dim_height;
    }

    private int measureLiteral(
            Diagram2 chart_options,
            boolean item_wide_text,
            boolean check_tallness,
            EnumerationLiteral child)
    {
        // The helper builds its text with item_wide_text as use_italic and check_tallness as
        // with_icon; countLines also receives item_wide_text.
        LabelLineCounter lst = new LiteralLabelSizer(this, item_wide_text, check_tallness, child);

        return lst.countLines(false, item_wide_text, child, chart_options, view);
    }

    /**
     * Like measureElement but also tracks the widest label and returns null instead of a zero
     * size. Height sums line height times line count per shown literal, adds max_height when the
     * view has a selection while updating, then adds 4; width is the largest measureFontWidth
     * result. Example: labels 40 and 55 wide, one line each at height 14, no selection: 55 by 32.
     */
    @Override
    Dimension computeSize(
            Component comp,
            int max_height,
            ModelElement3 owner,
            Diagram2 options,
            FontMetricsProvider2 renderer,
            boolean num_flag)
    {
        Dimension dim = null;
        double max_width = 0;
        double dim_height = 0;
        int norm_mode = options.getMode();
        if (0 != norm_mode)
        {
            Iterator children = literalIterator(owner);
            boolean item_wide_text = options.isWideText();
            boolean check_tallness = options.isTallText();
            // use_italic first holds whether any literal exists and, only then, is replaced by
            // unsetAlternateLayout(), which picks the line-counting helper below.
            boolean use_italic = children.hasNext();
            if (use_italic)
            {
                use_italic = diagram.unsetAlternateLayout();
                do
                {
                    EnumerationLiteral child = (EnumerationLiteral) children.next();
                    if (isNotExcluded(norm_mode, child, owner, options))
                    {
                        Font font = ElementStyleResolver.getFont((app.elements.StyledElement) options, child);
                        if (font.isItalic())
                        {
                            font = font.deriveFont(font.getStyle() - Font.ITALIC);
                        }
                        FontMetrics fm = renderer.getFontMetrics(font);
                        int item_height = CompartmentPane.lineHeight(fm);
                        // Width is measured with the renderer's metrics and the upright font,
                        // while line counts below go through the view.
                        double item_width = measureFontWidth(item_wide_text, check_tallness, child, font, renderer, options);
                        if (item_width > max_width)
                        {
                            max_width = item_width;
                        }
                        if (use_italic)
                        {
                            int items = measureLiteralWidth(item_wide_text, check_tallness, child, view, options);
                            dim_height += (item_height * items);
                        } else
                        {
                            int items = measureLiteral(options, item_wide_text, check_tallness, child);
                            dim_height += (item_height * items);
                        }
                    }
                } while (children.hasNext());
            } else if (num_flag && ElementEditor.isSupported(owner))
            {
                dim_height += 12;
            }

        }

        // populateItems sets updating to true exactly when it hid a literal; with a selection
        // present in that state, max_height is added to the height.
        if (view.hasSelection() && isUpdating())
        {
            dim_height += max_height;
        }
        // Nothing counted means no Dimension, so callers receive null.
        if (dim_height > 0)
        {
            dim_height += 4;
            dim = new Dimension();
            dim.setSize(max_width, dim_height);
        }
        return dim;
    }

    /**
     * Only mode 2 filters: a literal is dropped when its id equals any excluded id, and the scan
     * stops at the first match. Any other mode, or a null excluded list, keeps every literal.
     */
    private static boolean isNotExcluded(int mode, EnumerationLiteral child, ModelElement3 owner, Diagram2 options)
    {
        boolean result = true;
        if (result && (2 == mode))
        {
            String[] excluded = options.getExcludedIds();
            if (null != excluded)
            {
                String id = child.getId();
                for (int ii = excluded.length - 1; result && ii >= 0; ii--)
                {
                    if (id.equals(excluded[ii]))
                    {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Static counterpart of measureLiteral that needs no tool instance; the LiteralLabelWidth
     * helper gets both flags for buildLabel, while countLines is given false for both of its
     * flags.
     */
    static int measureLiteralWidth(
            boolean use_italic,
            boolean with_icon,
            EnumerationLiteral child, CompartmentPane pane, Diagram2 options)
    {
        LabelLineCounter lst = new LiteralLabelWidth(use_italic, with_icon, child);
        return lst.countLines(false, false, child, options, pane);

    }

    /**
     * Creates a new literal under owner inside an undoable create edit, optionally copies
     * stereotypes, value, position and style from a literal parent, offers to show hidden
     * literals, and schedules selection of the new row. Returns null when the row will be selected
     * later, and the new literal only when the mode 2 exclusion list filters it out.
     */
    @Override
    ModelElement3 createElement(
            ModelElement3 owner,
            ModelElement3 parent,
            boolean attach_meta,
            boolean attach_value,
            boolean reorder,
            boolean insert_after,
            ModelElementHolder ret)
    {
        EnumerationLiteral result = null;
        String prefix = "literal";
        String attr_name = prefix;
        // Picks the first free name: literal, then literal2, literal3 and so on; with literal and
        // literal2 already taken, the loop stops at literal3.
        for (int ii = 2; null != owner.getChildByName("EnumerationLiteral", attr_name); ii++)
        {
            StringBuffer attr_name_sb = new StringBuffer(prefix);
            attr_name_sb.append(ii);
            attr_name = attr_name_sb.toString();
        }
        ModelRepository2 factory = owner.getModelRepository();
        EnumerationLiteral child
                = (EnumerationLiteral) factory.createInstance("EnumerationLiteral", true);
        // The holder receives the literal right after construction, before it is named or added to
        // owner.
        if (ret != null)
        {
            ret.setElement(child);
        }
        // The creation is remembered and pending events cleared before naming, initChild and
        // addChild run, all inside this compound edit.
        CompoundEdit edit = new CompoundEdit();
        edit.addEdit(new CreateCommand(diagram, "Create Enumeration Literal", 0));
        edit.open(0);
        UndoManager2 undo = UndoManager2.getCurrent();
        undo.remember(new ChangeEvent2(child, true));
        undo.clearEvents();
        child.setNameForCreate(attr_name);
        DiagramNode node = (DiagramNode) diagram;
        node.initChild(child);
        owner.addChild(child);
        edit.close();
        // The copying below runs only when parent is itself a literal; any non-null parent is
        // still used for the style copy further down.
        if (parent instanceof EnumerationLiteral)
        {
            EnumerationLiteral mother = (EnumerationLiteral) parent;
            if (attach_meta)
            {
                // Only Stereotype2 entries the new literal does not already have are added, so
                // duplicates are skipped.
                StereotypeSet set = child.getStereotypeSet();
                Iterator metas = mother.getStereotypeSet().metaModelElementIterator();
                if (null != metas)
                {
                    while (metas.hasNext())
                    {
                        ModelElement3 meta = (ModelElement3) metas.next();
                        if (meta instanceof Stereotype2)
                        {
                            if (!set.containsMetaModelElement(meta))
                            {
                                set.addMetaModelElement(meta);
                            }
                        }
                    }
                }
            }
            if (attach_value)
            {
                child.setOwnedValue(mother.getOwnedValue());
            }
            if (reorder)
            {
                // Rebuilds the owner's child order without the new literal and reinserts it right
                // after parent. Example: a, p, b, new becomes a, p, new, b. If parent is not among
                // the children, modified stays false and the order is left as it was.
                ModelElement3[] children = owner.toChildrenArray();
                ModelElementList ordering = new ModelElementList();
                boolean modified = false;
                for (int ii = 0; ii < children.length; ii++)
                {
                    if (children[ii] != child)
                    {
                        ordering.addMetaModelElement(children[ii]);
                        if (children[ii] == parent)
                        {
                            ordering.addMetaModelElement(child);
                            modified = true;
                        }
                    }
                }
                if (modified)
                {
                    owner.reorderChildren(ordering);
                }
            }
        }
        // The mode is read once here; the visibility check at the end uses this value even if the
        // dialog below changes the option.
        int local_mode = diagram.getMode();
        if (0 == local_mode)
        {
            LanguageManager loc = LanguageManager.getInstance();
            if (/*
                     * question about changing from hidden to show all
                     */
                    (Dialogs.confirm(SwingUtilities.getRoot(view),
                    loc.translate(
                            "Enumeration literals are set to hide all currently, "
                            + "do you want to show enumeration literals?"),
                    loc.translate("Enumeration literals are Hidden"),
                    JOptionPane.YES_NO_OPTION)) == JOptionPane.YES_OPTION)
            {
                // The option change is recorded for undo before setOption(1) applies it.
                undo.addAction(undo.createAction(new DiagramElementChange((DiagramElement) diagram, "showEnumerationLiteralType", int.class)), true);
                diagram.setOption(1);
            }
        }
        if (child != null && parent != null)
        {
            // A style stored for parent has its background, foreground and font copied onto the
            // style fetched for the new literal, with a restore action remembered first when undo
            // is enabled and not running.
            ElementStyle style = ((app.elements.StyledElement) diagram).getStyle(parent.getId(), false);
            if (style != null)
            {
                CompoundEdit editst = new CompoundEdit();
                editst.open(1);
                if (undo != null && undo.isEnabled() && !undo.isRunning())
                {
                    undo.remember(new DiagramRestoreAction(diagram));
                }
                ElementStyle childStyle = ((app.elements.StyledElement) diagram).getStyle(child.getId(), true);
                childStyle.setBackground(style.getBackground());
                childStyle.setForeground(style.getForeground());
                childStyle.setFont(style.getFont());
                editst.close();
            }
        }
        // isNotExcluded only rejects in mode 2, so in every other mode selection is scheduled on
        // the event thread through invokeLater and null is returned.
        if (isNotExcluded(local_mode, child, owner, diagram))
        {
            Runnable scroll = new LiteralCreateTask(this, owner, child, insert_after);
            SwingUtilities.invokeLater(scroll);       
        } else
        {
            result = child;
        }
        return result;
    }

    /**
     * Collects the enumeration literals owned by the given element.
     */
    private Iterator<EnumerationLiteral> literalIterator(ModelElement3 owner)
    {
        // Copies the owner's literal children into a list so callers iterate a snapshot; a null
        // owner or a null child iterator yields an empty iterator, and non-literal entries are
        // skipped. 50 is only the initial capacity.
        ArrayList ord_list = new ArrayList(50);
        if (owner != null)
        {
            Iterator ft = owner.childIterator("EnumerationLiteral");
            if (ft != null)
            {
                while (ft.hasNext())
                {
                    Object elem = ft.next();
                    if (elem instanceof EnumerationLiteral)
                    {
                        ord_list.add((EnumerationLiteral) elem);
                    }
                }
            }
        }
        return ord_list.iterator();
    }

    private PropertyChangeListener getLiteralListener()
    {
        // Created once so every literal shares one instance that can later be removed by
        // reference.
        if (literalListener == null)
        {
            literalListener = new ClassifierPropertyListener(this);
        }
        return literalListener;
    }

    /**
     * call me when you wish to release interest in a constraint
     */
    void detachConstraint(PackageElement2 extended)
    {
        // Reverses attachConstraint along the same chain, constraint, then its current value
        // specification, then that value's element, removing each listener from the object and
        // from the registry.
        extended.removePropertyChangeListener(constraintPropertyListener);
        listenerRegistry.remove(constraintPropertyListener, extended);
        ValueSpecification ext_plug = extended.getValue();
        if (ext_plug != null)
        {
            detachConstraintSet(ext_plug);
        }
    }

    /**
     * call me when you wish to release interest in a constraint
     */
    private void detachConstraintSet(ValueSpecification constraintSet)
    {
        constraintSet.removePropertyChangeListener(constraintListener);
        listenerRegistry.remove(constraintListener, constraintSet);
        ModelElement3 constraint = constraintSet.getLiteral();
        if (constraint != null)
        {
            detachConstraintElement(constraint);
        }
    }

    private void detachConstraintElement(ModelElement3 element)
    {
        element.removePropertyChangeListener(elementListener);

        listenerRegistry.remove(elementListener, element);

    }

    void refreshLiterals()
    {
        view.refreshCompartment(2);
    }

    private void markLiteral(ModelElement3 element)
    {
        view.markElement(element, 2);
    }

    /**
     * Marks the literal, then centres the view on its row rectangle at the current scale; when
     * getBounds returns null, only the mark happens.
     */
    void scrollToLiteral(EnumerationLiteral lit)
    {
        markLiteral(lit);
        FontMetricsProvider2 computer = DiagramController.createRenderer(view, true);
        Rectangle2D bounds = getBounds(lit, computer, view.isStereotypeDisplayed());
        if (bounds != null)
        {
            double toScale = view.getScale();
            view.centerOn(toScale, view.getSize().getWidth(), bounds);
        }
    }

    void attachConstraint(PackageElement2 extended)
    {
        // Listeners are attached along a chain: the constraint, its value specification if any,
        // and that value's element if any; each is added to the model object and recorded in
        // listenerRegistry.
        PropertyChangeListener responder = getConstraintPropertyListener();
        extended.addPropertyChangeListener(responder);
        listenerRegistry.add(responder, extended);
        ValueSpecification ext_plug = extended.getValue();
        if (ext_plug != null)
        {
            attachConstraintSet(ext_plug);
        }
    }

    private void attachConstraintSet(ValueSpecification constraintSet)
    {
        PropertyChangeListener responder = getConstraintListener();
        constraintSet.addPropertyChangeListener(responder);
        listenerRegistry.add(responder, constraintSet);
        ModelElement3 constraint = constraintSet.getLiteral();
        if (constraint != null)
        {
            attachConstraintElement(constraint);
        }
    }

    private void attachConstraintElement(ModelElement3 constraint)
    {
        PropertyChangeListener responder = getElementListener();
        constraint.addPropertyChangeListener(responder);
        listenerRegistry.add(responder, constraint);
    }

    final PropertyChangeListener getConstraintListener()
    {
        // Created once and shared by every value specification this tool listens to.
        if (constraintListener == null)
        {
            constraintListener = new ValuePropertyListener(this);
        }
        return constraintListener;
    }

    final PropertyChangeListener getElementListener()
    {
        // Created once and shared by every constraint value element this tool listens to.
        if (elementListener == null)
        {
            elementListener = new NamePropertyListener(this);
        }
        return elementListener;
    }

    void resetEditor()
    {
        // Marks the figures at CompartmentPane.ENUMERATION_ROW dirty and clears row 2's cached
        // bounds, then invalidates and revalidates as attachElement does.
        FigureCollection figure_rec = view.compartments[CompartmentPane.ENUMERATION_ROW];
        figure_rec.setDirty(true);
        view.rowBounds[2] = null;
        view.invalidateCompartment(2);
        view.revalidateModels();
    }

    private PropertyChangeListener getConstraintPropertyListener()
    {
        if (constraintPropertyListener == null)
        {
            // Created once and shared by every constraint this tool listens to.
            constraintPropertyListener = new SpecificationPropertyListener(this);
        }
        return constraintPropertyListener;
    }

    /**
     * Rebuilds the row items of records from the owner's literals. Shown literals get the
     * controller, the shared listener and constraint listeners; literals hidden by mode 2 lose
     * them and set the updating flag. The shown list is sorted when the sort mode is non-zero, and
     * existing items are reused by element so only new literals get a ComputedLabelBounds. Mode 0
     * or no shown literal leaves figures null.
     */
    @Override
    void populateItems(Diagram2 options, ModelElement3 owner, FigureCollection records)
    {
        int norm_mode = options.getMode();
        DiagramItem[] new_items = null;
        boolean revalidate = false;
        if (0 != norm_mode)
        {

            Iterator children = literalIterator(owner);

            int len_guess = 50;

            ArrayList ord_list = new ArrayList(len_guess);
            // The repository is fetched once in the loop header and reused for every
            // constraintsIterator call.
            for (ModelRepository2 factory = owner.getModelRepository(); children.hasNext();)
            {
                EnumerationLiteral child = (EnumerationLiteral) children.next();
                
                if (isNotExcluded(norm_mode, child, owner, options))
                {
                    this.literalController.attachTo(child);
                    PropertyChangeListener responder = getLiteralListener();
                    child.addPropertyChangeListener(responder);
                    listenerRegistry.add(responder, child);
                    
                    ord_list.add(child);

                    Iterator conc = child.constraintsIterator(factory);
                    if (conc != null)
                    {
                        while (conc.hasNext())
                        {
                            Object constraint = conc.next();
                            // Only PackageElement2 constraints are attached, each through the full
                            // listener chain.
                            if (constraint instanceof PackageElement2)
                            {
                                attachConstraint((PackageElement2) constraint);
                            }
                        }
                    }
                } else
                {
                    //skip hidden elements
                    revalidate = true;
                    // A hidden literal must not keep notifying this tool, so its shared listener
                    // and every constraint chain are removed, and revalidate records that
                    // something was hidden.
                    child.removePropertyChangeListener(literalListener);
                    listenerRegistry.remove(literalListener, child);
                    Iterator conc = child.constraintsIterator(factory);
                    if (conc != null)
                    {
                        while (conc.hasNext())
                        {
                            Object constraint = conc.next();
                            if (constraint instanceof PackageElement2)
                            {
                                detachConstraint((PackageElement2) constraint);
                            }
                        }
                    }
                }
            }
            int ord_len = ord_list.size();
            if (ord_len > 0)
            {
                DiagramItem[] extant = records.getFigures();
                Hashtable extant_map;
                if (extant != null)
                {
                    // Existing items are keyed by element so a rebuild keeps the same DiagramItem
                    // for a literal still shown; items whose literal is no longer listed are not
                    // carried over.
                    extant_map = new Hashtable(extant.length);
                    for (DiagramItem figure : extant)
                    {
                        extant_map.put(figure.element, figure);
                    }
                } else
                {
                    extant_map = new Hashtable(0);
                }
                // Sorting needs at least two entries and a non-zero sort mode; otherwise the
                // owner's child order is kept.
                if (ord_len > 1)
                {
                    int sort_mode = options.getSortMode();
                    if (sort_mode != 0)
                    {
                        Collections.sort(ord_list, new ElementComparator(sort_mode));
                    }
                }
                //convert list to array with aligned index
                EnumerationLiteral[] ord = new EnumerationLiteral[ord_len];
                ord_list.toArray(ord);
                //reuse existing items, create the missing ones
                new_items = new DiagramItem[ord_len];
                for (int ii = 0; ii < ord_len; ii++)
                {

                    EnumerationLiteral entry = ord[ii];
                    DiagramItem item = (DiagramItem) extant_map.get(entry);
                    if (item != null)
                    {
                        new_items[ii] = item;
                    } else
                    {
                        new_items[ii] = new ComputedLabelBounds(this, entry, owner);
                    }
                }
            }

        }
        // The figures are replaced wholesale and marked clean; setUpdating receives true only if
        // some literal was hidden in this pass.
        records.figures = new_items;
        records.setDirty(false);
        setUpdating(revalidate);
    }

    @Override
    public String getDisplayName()
    {
        return "EnumerationLiteral";
    }

    @Override
    protected void initReorder(ModelElement3 owner, ChildrenSynchronizer children)
    {
        children.loadChildren(owner, "EnumerationLiteral");
    }

    /**
     * Reads the diagram's sort mode, while setReorderScope writes the diagram's reorder scope.
     */
    @Override
    public int getReorderScope()
    {
        return diagram.getSortMode();
    }

    /**
     * Both labels are the owner's nickname, whatever the options or num_flag.
     */
    @Override
    String describeElement(ModelElement3 owner, Diagram2 options, boolean num_flag)
    {
        return owner.getNickname();
    }

    @Override
    String getElementLabel(ModelElement3 owner, Diagram2 options)
    {
        return owner.getNickname();
    }

    @Override
    public void setReorderScope(int mode)
    {
        diagram.setReorderScope(mode);
    }

    /**
     * Builds a row's text from EnumLiteralFigure.buildDisplayText; when use_italic is true and a
     * stereotype label exists, the label is put in front with one space. Example: label T and text
     * N give T N; a null label leaves N unchanged.
     */
    static String buildLabel(boolean use_italic, boolean with_icon, EnumerationLiteral child)
    {
        String name = EnumLiteralFigure.buildDisplayText(with_icon, child);
        if (use_italic)
        {
            String str_tag = StereotypeFormatter.buildStereotypeLabel(child);
            if (str_tag != null)
            {
                StringBuffer tag_buf = new StringBuffer(str_tag);
                tag_buf.append(' ');
                tag_buf.append(name);
                name = tag_buf.toString();
            }
        }
        return name;
    }

    /*
     * Measure the width of the label of the specified literal.
     */
    private static double measureFontWidth(
            boolean use_italic,
            boolean with_icon,
            EnumerationLiteral child,
            Font font, FontMetricsProvider2 renderer,
            Diagram2 options)
    {
        // Width comes from LiteralFontLabel.estimateWidth with the given font and renderer; both
        // boolean arguments to estimateWidth are false, as the flags only shape the label text.
        LabelWidthCalculator lst = new LiteralFontLabel(use_italic, with_icon, child);

        return lst.estimateWidth(false, false, child, renderer, options, font);
    }

    /**
     * Any name is accepted.
     */
    @Override
    protected boolean validateName(String value)
    {
        return true;
    }

    /**
     * Applies the typed value as nickname when use_nick is true, otherwise as name. An undo
     * record, a RenameEdit for the nickname or the name property otherwise, is remembered before
     * the setter only when a current manager exists, is enabled and is not running; the setter
     * runs in every case.
     */
    @Override
    protected void recordChange(String value, ModelElement3 active, boolean use_nick)
    {
        /*
         * take user input and apply it to the active element. Includes support for
         * undo.
         */
        if (use_nick)
        {
            UndoManager2 undo = UndoManager2.getCurrent();
            if (undo != null)
            {
                if (undo.isEnabled())
                {
                    if (!undo.isRunning())
                    {
                        undo.remember(new RenameEdit(active));
                    }
                }
            }
            active.setNickname(value);
        } else
        {
            UndoManager2 undo = UndoManager2.getCurrent();
            if (undo != null)
            {
                if (undo.isEnabled())
                {
                    if (!undo.isRunning())
                    {
                        undo.remember(active.getModelPropertyByName("name"));
                    }
                }
            }
            active.setName(value);
        }
    }

    /**
     * Computes the literal's row rectangle. It rebuilds the same shown, sorted order as
     * populateItems, takes the literal's index, and sets y to index times font height plus 2, e.g.
     * index 3 at height 14 gives 44. Width comes from measureFontWidth, x is 0 and height is one
     * font height; null in mode 0 or when the literal is not shown.
     */
    Rectangle2D getBounds(
            EnumerationLiteral element,
            FontMetricsProvider2 metrics,
            boolean wrap)
    {
        Rectangle2D.Double bounds = null;
        int norm_mode = diagram.getMode();
        if (0 != norm_mode)
        {
            ModelElement3 owner = diagram.getOwnerElement();
            Iterator children = literalIterator(owner);
            int len_guess = 50;
            ArrayList ord_list = new ArrayList(len_guess);
            while (children.hasNext())
            {
                EnumerationLiteral child = (EnumerationLiteral) children.next();
                if (isNotExcluded(norm_mode, child, owner, diagram))
                {
                    ord_list.add(child);
                }
            }
            int ord_len = ord_list.size();
            if (ord_len > 0)
            {
                if (ord_len > 1)
                {
                    int sort_mode = diagram.getSortMode();
                    if (sort_mode != 0)
                    {
                        Collections.sort(ord_list, new ElementComparator(sort_mode));
                    }
                }
                int sel_index = ord_list.indexOf(element);
                if (sel_index >= 0)
                {
                    Font font = ElementStyleResolver.getFont((app.elements.StyledElement) diagram, element);
                    if (font.isItalic())
                    {
                        font = font.deriveFont(font.getStyle() - Font.ITALIC);
                    }
                    FontMetrics fm = view.getFontMetrics(font);
                    int font_height = fm.getHeight();
                    double x = 0;
                    double y = (sel_index * font_height + 2);
                    double width = measureFontWidth(diagram.isWideText(), diagram.isTallText(), element, font, metrics, diagram);
                    double height = font_height;

                    // Heights measured by renderers 0 and 1 are added to y so the rectangle sits
                    // below what they measure.
                    for (int ii = 0; ii < 2; ii++)
                    {
                        y += view.renderers[ii].measureElement(owner, diagram, wrap);
                    }

                    bounds = new Rectangle2D.Double(x, y, width, height);
                }
            }
        }
        return bounds;
    }

    /**
     * Width of the literal's row rectangle, or 0 for non-literals and for literals getBounds
     * cannot place.
     */
    @Override
    public double getElementWidth(ModelElement3 element)
    {
        double width = 0;
        Rectangle2D bounds = null;
        if (element instanceof EnumerationLiteral)
        {
            FontMetricsProvider2 computer = DiagramController.createRenderer(view, true);
            bounds = getBounds((EnumerationLiteral) element, computer, view.isStereotypeDisplayed());
        }
        if (bounds != null)
        {
            width = bounds.getWidth();
        }
        return width;
    }

    /**
     * Reordering is allowed only while literals are shown, that is mode not 0.
     */
    @Override
    protected boolean allowsReorder()
    {
        return diagram.getMode() != 0;
    }

    /**
     * Commit also requires the diagram's owner element to be supported by ElementEditor.
     */
    @Override
    protected boolean canCommit()
    {
        boolean valid = super.canCommit();
        if (valid)
        {
            ModelElement3 active = diagram.getOwnerElement();
            valid = (ElementEditor.isSupported(active));
        }
        return valid;
    }
}
