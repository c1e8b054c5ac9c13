package app.dependents;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import app.access.AccessControl;
import app.undo.CompoundEdit;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.dialog.Dialogs;
import app.undo4.UndoManager2;

/**
 * Action object for setting the model element property of the selected diagram
 * elements.
 * 
 * @see SetModelPropertyAction#actionPerformed ,
 * @see ModelElement#setModelPropertyAsCompositeMetaModelElement ,
 * @see ModelPropertyListener
 */
public class SetModelPropertyAction implements ActionListener {
    /**
     * The wrapper menu which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * The client property key under which the model property name is stored.
     */
    private String property;

    /**
     * The label for the annotation.
     */
    private String label;

    /**
     * Handlers for the action.
     */
    private ModelPropertyListener handler;

    /**
     * Constructs the SetModelPropertyAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     * @param  prop   The client property key holding the model property name.
     * @param  label  The user visible label for this action.
     * @param  handler   The handler for this action.
     */
    SetModelPropertyAction(DiagramMenuBuilder owner, String prop,
            String label, ModelPropertyListener handler) {
        this.owner = owner;
        this.property = prop;
        this.label = label;
        this.handler = handler;
    }
    
    /**
     * Walks up through menu items, menus and popups to the component that opened the popup, so the
     * dialog is placed over the diagram rather than over a menu that closes.
     */
    private Component findRootComponent(Component invoker) {
        if (invoker instanceof JMenuItem) {
            return (findRootComponent(invoker.getParent()));
        } else if (invoker instanceof JMenu) {
            return (findRootComponent(invoker.getParent()));
        } else if (invoker instanceof JPopupMenu) {
            // Jumps from a popup to its invoker, since a popup's parent chain leaves the component
            // that opened it.
            return (findRootComponent(((JPopupMenu)invoker).getInvoker()));
        } else {
            return (invoker);
        }        
    }

    /**
     * Handles the action event, by cycling through the selected diagram elements
     * and set their corresponding model elements the selected UML model element
     * as their model property specified by the current property.
     * 
     * @param  e  The ActionEvent sent to the listener.
     */
    public void actionPerformed(ActionEvent e) {
        // Ask before clearing an already set gateway type.
        if ("".equals(e.getActionCommand())) {
            // An empty command means unspecified; only the gateway type property asks for
            // confirmation before clearing.
            String prop = (String)owner.getClientProperty(property);
            if ("gatewayType".equals(prop)) {
                DiagramElement[] elements = owner.element.getDiagram().
                        getSelectedElements();
                int size = elements.length;
                Class cls = owner.element.getClass();
                for (int i=0; i<size; i++) {
                    DiagramElement elem = elements[i];
                    // Only elements of exactly the popup element's class are considered;
                    // subclasses do not match.
                    if (elem.getClass() == cls) {
                        ModelElement3 modelElem = elem.getModelElement();
                        // The question is raised only when a gateway figure actually has a gateway
                        // type set.
                        if ((modelElem instanceof GatewayFigure)
                                && (modelElem.
                                getModelPropertyAsCompositeMetaModelElement(prop) != null)) {
                            LanguageManager lm = LanguageManager.getInstance();
                            String title = lm.translate("Gateway Type");
                            String msg = lm.translate("Are you sure you want to set gateway type as unspecified?");
                            
                            Component invoker = null;
                            if (e.getSource() instanceof Component) {
                                Component source = (Component)e.getSource();
                                invoker = findRootComponent(source);
                            }
                            
                            int res = Dialogs.confirm(invoker,
                                                      msg,
                                                      title,
                                                      JOptionPane.YES_NO_OPTION);
                            // One confirmation covers the whole selection: yes leaves the loop and
                            // proceeds, anything else aborts without changes.
                            if (res == JOptionPane.YES_OPTION) {
                                break;
                            }
                            else {
                                return;
                            }
                        }
                    }
                }
            }
        }
        CompoundEdit compound = new CompoundEdit();
        // The entry is added and the mode set before any change so every property update belongs
        // to this edit.
        compound.add(new AnnotatedEntry(
                owner.element,
                label,
                1));
        compound.setMode(0);
        DiagramElement[] elements = owner.element.getDiagram().
                getSelectedElements();
        String cmd = e.getActionCommand();
        int size = elements.length;
        // The property name is read from the client property and then cleared, so it applies to
        // this one invocation only.
        String prop = (String)owner.getClientProperty(property);
        owner.putClientProperty(property, null);
        Class cls = owner.element.getClass();
        for (int i=0; i<size; i++) {
            DiagramElement elem = elements[i];
            // Elements of other classes or not modifiable by access control are skipped silently.
            if ((elem.getClass() == cls) && AccessControl.isModifiable(elem)) {
                ModelElement3 modelElem = elem.getModelElement();
                // An empty command sets the property to null; otherwise the command is looked up
                // as an element in the model repository.
                ModelElement3 selected = ("".equals(cmd))? null:
                        modelElem.
                                getModelRepository().
                                findElement(cmd, true);
                UndoManager2 undoManager = UndoManager2.getCurrent();
                // The old value is remembered only when an undo manager exists, is enabled and is
                // not replaying.
                if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                    undoManager.remember(modelElem.getModelPropertyByName(prop));
                }
                // The handler is called on both sides of the set, with the same property and
                // value.
                handler.beforeSet(modelElem, prop, selected);        
                modelElem.setModelPropertyAsCompositeMetaModelElement(prop, selected);
                handler.afterSet(modelElem, prop, selected);        
            }
        }
        compound.end();
    }
}
