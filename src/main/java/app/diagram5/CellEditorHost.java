package app.diagram5;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.SwingUtilities;

import app.project.Project2;
import app.model.Classifier2;
import app.model.TaggedValue;

/**
 * CellEditorHost serves as a container, factory, and manager for
 * Editor objects associated with an AbstractElementList instance.
 */
class CellEditorHost
{
    // most recently configured data binding
    private AbstractElementList context;
    /**
     * Key handler bound together with the context by configure; replaced only through setModel.
     */
    private KeyEventHandler model;

    // editors
    private InlineTextField inlineField;
    private TextEditor tableEditor;
    private CompletionEditor listEditor;
    private PopupEditor comboEditor;
    private InlineEditor integerFormatter;
    private InlineEditor decimalFormatter;
    private BooleanEditor checkBoxEditor;

    /**
     * Binding is done through configure so a subclass that overrides it sees the same path as
     * later rebinding.
     */
    public CellEditorHost(AbstractElementList context, KeyEventHandler model)
    {
        configure(context, model);
    }

    protected void configure(AbstractElementList context, KeyEventHandler model)
    {
        setContext(context);
        setModel(model);
    }

    protected void setContext(AbstractElementList context)
    {
        this.context = context;
    }

    public AbstractElementList getContext()
    {
        return context;
    }

    protected void setModel(KeyEventHandler model)
    {
        this.model = model;
    }

    public KeyEventHandler getModel()
    {
        return model;
    }

    /**
     * Requires a context to be set; a null context throws here.
     */
    protected Project2 getDataModel()
    {
        return getContext().getProject();
    }

    // retrieve an editor

    protected void setInlineField(InlineTextField inlineField)
    {
        this.inlineField = inlineField;
    }

    /**
     * Each editor is created on first request and then reused, so one instance serves every cell
     * of the same kind.
     */
    protected InlineTextField getInlineField()
    {
        if (inlineField == null) {
            setInlineField(new InlineTextField(this));
        }

        return inlineField;
    }

    protected void setTableEditor(TextEditor tableEditor)
    {
        this.tableEditor = tableEditor;
    }

    protected TextEditor getTableEditor()
    {
        if (tableEditor == null) {
            setTableEditor(new TextEditor(this));
        }

        return tableEditor;
    }

    protected void setListEditor(CompletionEditor listEditor)
    {
        this.listEditor = listEditor;
    }

    protected CompletionEditor getListEditor()
    {
        if (listEditor == null) {
            setListEditor(new CompletionEditor(this));
        }

        return listEditor;
    }

    protected void setComboEditor(PopupEditor comboEditor)
    {
        this.comboEditor = comboEditor;
    }

    /**
     * The combo editor captures the project at creation time; a later change of context does not
     * rebuild it.
     */
    protected PopupEditor getComboEditor()
    {
        if (comboEditor == null) {
            setComboEditor(new PopupEditor(this, getDataModel()));
        }

        return comboEditor;
    }

    protected void setIntegerFormatter(InlineEditor integerFormatter)
    {
        this.integerFormatter = integerFormatter;        
    }

    /**
     * Zero fraction digits both ways, so 3.7 is shown as "4" under the default half-even rounding
     * of DecimalFormat.
     */
    protected InlineEditor getIntegerFormatter()
    {
        if (integerFormatter == null) {
            DecimalFormat format = new DecimalFormat();
            format.setMinimumFractionDigits(0);
            format.setMaximumFractionDigits(0);
            setIntegerFormatter(new InlineEditor(this, format));
        }

        return integerFormatter;
    }

    protected void setDecimalFormatter(InlineEditor decimalFormatter)
    {
        this.decimalFormatter = decimalFormatter;
    }

    /**
     * Minimum 0 and unbounded maximum fraction digits: 2.50 renders as "2.5" and 3.0 as "3".
     */
    protected InlineEditor getDecimalFormatter()
    {
        if (decimalFormatter == null) {
            DecimalFormat format = new DecimalFormat();
            format.setMinimumFractionDigits(0);
            format.setMaximumFractionDigits(Integer.MAX_VALUE);
            setDecimalFormatter(new InlineEditor(this, format));
        }

        return decimalFormatter;
    }

    protected void setCheckBoxEditor(BooleanEditor checkBoxEditor)
    {
        this.checkBoxEditor = checkBoxEditor;
    }

    protected BooleanEditor getCheckBoxEditor()
    {
        if (checkBoxEditor == null) {
            setCheckBoxEditor(new BooleanEditor(this));
        }

        return checkBoxEditor;
    }

    /**
     * Retrieve the editor for use on a particular entry
     *
     * @param param EditorNode whose edit state is to be rendered
     * @param format DocFormatter indicating documentation disposition
     * @return Editor implementation
     */
    public Editor selectEditor(EditorNode param, DocFormatter format)
    {
        // A node with a descriptor always gets the completion editor, whatever its kind.
        if (param.getDescriptor() != null) {
            return getListEditor();
        }

        // Kinds 0 and 10 share the inline field; -1 and any kind not listed yield no editor.
        switch (param.getKind())
        {
        case -1:
            return null;

        case 0:
            return getInlineField();
            
        case 4:
            return getTableEditor();

        case 2:
            return getListEditor();

        case 3:
            return getComboEditor();

        case 5:
            return getIntegerFormatter();

        case 6:
            return getDecimalFormatter();

        case 7:
            return getCheckBoxEditor();

        case 10:
            return getInlineField();
        }

        return null;
    }

    /**
     * Parses the whole text as the number editors show it (a DecimalFormat, so "1,234" is 1234), and
     * throws when anything is left over.
     */
    private static Number parseWhole(String text, boolean integerOnly) throws ParseException
    {
        DecimalFormat format = new DecimalFormat();
        format.setParseIntegerOnly(integerOnly);
        ParsePosition position = new ParsePosition(0);
        Number number = format.parse(text, position);
        if (number == null || position.getIndex() != text.length())
            throw new ParseException(text, position.getIndex());
        return number;
    }

    /**
     * Returns true when the caller may apply the value directly; false when the cell is read-only,
     * the name is taken, a numeric entry does not parse, or the change was handed to a deferred task.
     */
    protected boolean validateEdit(Component context, EditorNode cell, Object value)
    {
        if (!cell.isEditable()) {
            return false;
        }

        // Assumes the diagram node's model element is a Classifier2; any other type throws
        // ClassCastException.
        Classifier2 owner = (Classifier2) getContext().getDiagramNode().getModelElement();
        TaggedValue descriptor = cell.getModel();

        if (value instanceof String) {
            Project2 model = owner.getModelRepository().getProject();
            v.cgk.Lookup lookup = new v.cgk.LookupBuilder(model, owner).build();
            // Name checks apply only to string values and only when the lookup targets this cell's
            // tagged value, or the cell has none.
            if (lookup != null && (descriptor == null || lookup.getTarget() == descriptor)) {
                // reject a name that is not available
                if (!v.cgi.Dispatcher.isNameFree(context, (String) value)) {
                    return false;
                }

                String modelName = (String) value;

                // decide how the new name is applied
                int commit = v.cgi.Dispatcher.resolve(context, owner, descriptor, modelName);
                switch (commit) {
                     case 2: {
                         // the change is applied later by a deferred task; no direct edit
                         SwingUtilities.invokeLater(new BoundTask(this, context, modelName));
                         return false;
                     }

                     case 1: {
                         // continue with a normal edit
                         break;
                     }

                    default: {
                         // the change is applied later by a deferred task; no direct edit
                         SwingUtilities.invokeLater(new DelegatingTask(this, context, modelName));
                         return false;
                    }
                }
            }
        }

        // The parse results below are discarded; kinds 5 and 6 reject text that does not parse
        // and accept null.
        int kind = cell.getKind();

        // verify integer value
        if (5 == kind) {
            if (value instanceof String) {
                try {
                    parseWhole((String) value, true);
                } catch (Exception e) {
                    // the value is not a valid integer
                    return false;
                }
            } else if (value == null) {
                // cancel
            }

            return true;
        }

        // verify fractional value
        if (6 == kind) {
            if (value instanceof String) {
                try {
                    parseWhole((String) value, false);
                } catch (Exception e) {
                    // the value is not a valid number
                    return false;
                }
            } else if (value == null) {
                // cancel
            }

            return true;
        }

        return true;
    }

}
