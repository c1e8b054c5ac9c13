/*
 * Adds sequence diagram presentation settings to the diagram property source.
 * addTaggedValueProperties creates the rows, and name-keyed read, existence and write checks
 * handle their values, each trying the inherited behaviour first. Boolean settings map to
 * ComponentDescriptor getters and setters, while the lifeline presentation and default message
 * type go through their choice editors. Each Boolean write is recorded in the command history
 * before its setter runs.
 */
package app.diagram2;

import app.ui.property.DefaultMessageTypeChoice;
import app.ui.property.LifeLinePresentationEditor;
import app.diagram.ComponentDescriptor;
import app.model.helpers.ModelFilter;
import app.ui.undo.CommandHistory;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class SequenceDiagramProperties2 extends DiagramPropertySource {

    public SequenceDiagramProperties2(PropertyPanel panel) {
        super(panel);
    }

    /**
     * The inherited value wins when it is non-null; otherwise the name picks a setting.
     * "Presentation options" and unknown names give null. The diagram must be a
     * ComponentDescriptor, because the cast comes before any name check.
     */
    @Override
    protected Object doGetValue(String name) {
        ComponentDescriptor elem = (ComponentDescriptor) diagram;
        Object result = super.doGetValue(name);
        if (result != null) {
            return result;
        } else if ("Presentation options".equals(name)) {
            return null;
        } else if ("Show sequence numbers".equals(name)) {
            return new Boolean(elem.isShowSequenceNumbers());
        } else if ("Show messages operation signature".equals(name)) {
            return new Boolean(elem.isShowMessagesOperationSignature());
        } else if ("Show parameter names in message operation signature"
                .equals(name)) {
            return new Boolean(
                    elem.isShowParameterNamesInMessageOperationSignature());
        } else if ("Show arguments in messages operation signature"
                .equals(name)) {
            return new Boolean(elem.isShowArgumentsInMessagesOperationSignature());
        } else if ("LifeLine presentation option".equals(name)) {
            // Each read returns a new editor object bound to the diagram.
            return new LifeLinePresentationEditor(elem);
        } else if ("Show activations".equals(name)) {
            return new Boolean(elem.isShowActivations());
        } else if ("Default message type".equals(name)) {
            return new DefaultMessageTypeChoice(elem);
        }

        return null;
    }

    /**
     * Claims the same names that doGetValue and doSetValue handle, including "Presentation
     * options", which has no value of its own. Anything else gives false once the inherited check
     * fails.
     */
    @Override
    protected boolean doHasValue(String name) {
        if (super.doHasValue(name)) {
            return true;
        } else if ("Presentation options".equals(name)) {
            return true;
        } else if ("Show sequence numbers".equals(name)) {
            return true;
        } else if ("Show messages operation signature".equals(name)) {
            return true;
        } else if ("Show parameter names in message operation signature"
                .equals(name)) {
            return true;
        } else if ("Show arguments in messages operation signature"
                .equals(name)) {
            return true;
        } else if ("LifeLine presentation option".equals(name)) {
            return true;
        } else if ("Show activations".equals(name)) {
            return true;
        } else if ("Default message type".equals(name)) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see app.diagram2.DiagramPropertySource#populateProperties(app.diagram2.PropertySource)
     */
    @Override
    protected void populateProperties(PropertySource parent) {
        super.populateProperties(parent);

    }

    /**
     * Creates the seven setting rows ahead of the inherited tagged-value rows. None of these rows
     * has a value holder of its own.
     */
    @Override
    protected void addTaggedValueProperties(ParentProperty parent,
                                            PropertyFactory factory) {
        // "Default message type" gets its row here, as it is read and written below.
        factory.createProperty(parent, "Show sequence numbers", "", "Boolean");
        factory.createProperty(parent,
                "Show messages operation signature", "", "Boolean");
        factory.createProperty(parent,
                "Show parameter names in message operation signature", "",
                "Boolean");
        factory.createProperty(parent,
                "Show arguments in messages operation signature", "", "Boolean");
        factory.createProperty(parent,
                               "LifeLine presentation option",
                               "",
                               "StringSelection");
        factory.createProperty(parent, "Show activations", "", "Boolean");
        factory.createProperty(parent,
                               "Default message type",
                               "",
                               "StringSelection");
        super.addTaggedValueProperties(parent, factory);
    }

    /**
     * When the model filter reports unfiltered, nothing is written and false is returned.
     * Otherwise the inherited write gets the first try, and a name it rejects picks the setting to
     * change. "Presentation options" is accepted without any change, and unknown names return
     * false.
     */
    @Override
    protected boolean doSetValue(String name, Object value) {
        ModelFilter filter = ModelFilter.getInstance();
        if (filter.isUnfiltered()) {
            return false;
        }
        ComponentDescriptor elem = (ComponentDescriptor) diagram;

        if (super.doSetValue(name, value)) {
            return true;
        } else if ("Presentation options".equals(name)) {
            return true;
        } else if ("Show sequence numbers".equals(name)) {
            // The setting is recorded under its bean-style name with a boolean type before the
            // setter changes it. The value must be a Boolean, or the cast throws.
            CommandHistory.getInstance().record(elem, "showSequenceNumbers",
                    boolean.class);
            elem.setShowSequenceNumbers(((Boolean) value).booleanValue());
            return true;
        } else if ("Show messages operation signature".equals(name)) {
            CommandHistory.getInstance().record(elem,
                    "showMessagesOperationSignature", boolean.class);
            elem.setShowMessagesOperationSignature(((Boolean) value));
            return true;
        } else if ("Show parameter names in message operation signature"
                .equals(name)) {
            CommandHistory.getInstance().record(elem,
                    "showParameterNamesInMessageOperationSignature",
                    boolean.class);
            elem.setShowParameterNamesInMessageOperationSignature(((Boolean) value)
                    .booleanValue());
            return true;
        } else if ("Show arguments in messages operation signature"
                .equals(name)) {
            CommandHistory.getInstance().record(elem,
                    "showArgumentsInMessagesOperationSignature", boolean.class);
            elem.setShowArgumentsInMessagesOperationSignature(((Boolean) value));
            return true;
        } else if ("LifeLine presentation option".equals(name)) {
            // Not recorded here. The chosen string goes to a new LifeLinePresentationEditor bound
            // to the diagram.
            new LifeLinePresentationEditor(elem).setValue((String) value);
            return true;
        } else if ("Show activations".equals(name)) {

            CommandHistory.getInstance().record(elem, "showActivations",
                    boolean.class);
            elem.setShowActivations(((Boolean) value));
            return true;
        }else if ("Default message type".equals(name)) {
            // Follows the same pattern for the default message type, through a new
            // DefaultMessageTypeChoice bound to the diagram.
            new DefaultMessageTypeChoice(elem).setValue((String)value);
            return true;
        }
        return false;
    }
}
