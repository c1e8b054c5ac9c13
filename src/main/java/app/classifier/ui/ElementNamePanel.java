package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.SwingUtilities;

import app.dependents.Context;
import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.field.EditableTextField;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Panel which shows the name of the element whose property is being edited.
 */
public class ElementNamePanel extends BaseTextEditor
{

    //
    // Fields
    //

    EditableTextField textField;


    //
    // Constructor
    //

    /**
     * Construct a new JPanel with appropriate subcomponents and listeners.
     */
    public ElementNamePanel (PropertyEditor editor, ModelRepository2 rep, ModelElement3 element)
    {
        super(editor, rep, element);

        // Build the panel from its components.
        buildLayout();

        // Synchronize the view state to the model state.
        refreshFromValue();
    }

    /**
     * Build the panel by placing a label on the left and a text field to its
     * right.
     */
    private void buildLayout ()
    {
        setLayout(new BorderLayout());
        add(BorderLayout.WEST, this.label);
        add(BorderLayout.CENTER, createTextField());
    }


    /**
     * Create a text field with the appropriate characteristics for use in this
     * dialog.
     */
    private Component createTextField ()
    {
        this.textField = new EditableTextField();
        // A small preferred width lets the BorderLayout center stretch the field without asking
        // for much room.
        this.textField.setPreferredSize(new Dimension(10, 20));
        // The field is read-only; isModified and saveValue rely on the user never editing it.
        this.textField.setEditable(false);
        this.label.setLabelFor(this.textField);
        return this.textField;
    }


    //
    // BaseTextEditor methods
    //

    /**
     * Cause the component used in editing to be focused.
     */
    @Override
    public void focusLater ()
    {
        SwingUtilities.invokeLater(new FocusSelectTask(this));
    }


    /**
     * Cause the panel to reflect its selected element's current state.
     */
    @Override
    public void refreshFromValue ()
    {
        String newText = currentText();
        // A null result leaves the field's previous text unchanged instead of clearing it.
        if (newText != null)
        {
            this.textField.setText(newText);
            // Moving the caret to 0 shows the start of a long name rather than its end.
            this.textField.setCaretPosition(0);
        }
    }


    //
    // Editor methods
    //

    /**
     * Validate the current state of the editor.
     * @param context the context of the validation.
     * @return TRUE always; the name shown here is never invalid.
     */
    @Override
    public boolean isValid (Context context)
    {
        return true;
    }

    /**
     * Save pending changes; this editor has none.
     * @param notifier a forwarding notifier which will be closed by the caller.
     */
    @Override
    public void saveValue (ForwardingNotifier notifier)
    {
    }


    /**
     * Determine whether this editor has pending modifications.
     * @return TRUE iff a change has been made which has not yet been
     * reflected in the Model.
     */
    @Override
    public boolean isModified ()
    {
        // This editor never makes changes.
        return false;
    }


    //
    // Application-specific services
    //

    /**
     * Flag is true iff the nickname text is replaced by some string.
     */
    private boolean textOverridden = false;

    /**
     * Text to be displayed for nickname, if any.
     */
    private String overrideText;

    /**
     * The element whose name is shown.
     */
    private ModelElement3 element;

    /**
     * Determine whether the text displayed by this panel is coming from the
     * element, or from some user-supplied string.
     * @return TRUE iff the text is being overridden.
     */
    public boolean isTextOverridden ()
    {
        return this.textOverridden;
    }


    /**
     * Cause this panel to display a given string instead of the actual name
     * of the element displayed.
     * @param text the new text to display.
     */
    public void setOverrideText (String text)
    {
        this.overrideText = text;
        this.textOverridden = true;
        refreshFromValue();
    }


    /**
     * Return the current name of the element being edited.  If the name should
     * be overridden, or is not available, return the override; otherwise,
     * return the element's current name.
     * @return The text string to display when the panel is updated.
     */
    public String currentText ()
    {
        String name = null;
        try
        {
            // Any failure, such as a missing property or parent, is swallowed and treated as no
            // name.
            name = this.editedProperty.getParent().getNickname();
        }
        catch (Exception e)
        {
        }

        // The override wins when set, and it is also the fallback when no name is found, even if
        // not set.
        if (name == null || this.textOverridden)
        {
            name = this.overrideText;
        }

        return name;
    }


    /**
     * Return the element being edited, either the parent of the edited
     * property or the element installed by setElement().
     * @return The element being edited, or the one installed by setElement().
     */
    public ModelElement3 getElement ()
    {
        ModelElement3 result = null;
        if (this.editedProperty != null)
        {
            result = this.editedProperty.getParent();
        }

        // The element given to setElement is only used when the edited property has no parent.
        if (result == null)
        {
            result = this.element;
        }

        return result;
    }


    /**
     * Install the element to be shown.  If no override name is already set,
     * this method will set the override to be the element's nickname.
     * @param element the element to show.
     */
    public void setElement (ModelElement3 element)
    {
        this.element = element;

        // Use the current name if no name was specified.
        if (!this.textOverridden && this.element != null)
        {
            // Captures the nickname at this moment, so later renames of the element are not shown.
            // Callers need to call refreshFromValue to display it.
            this.overrideText = this.element.getNickname();
            this.textOverridden = true;
        }
    }
}
