/*
 * Holds the state of one toolbar button as a PreferenceItem. Each setter stores its value and then
 * calls notifyUpdate so views bound to the item can follow. The selected flag is exposed as a
 * Boolean through getValue and setValue. Selection changes and refresh are forwarded to the
 * ActionHandler, given in the constructor or later through setHandler.
 */
package app.diagram11;

import app.config.ActionHandler;
import ui.model.PreferenceItem;

import javax.swing.Icon;

/** 
* notifica alteracoes nos seus valores.
* Seus valores afetam os botoes de ferramentas
**/
public class BarItemModel extends PreferenceItem {
    
    /**
     * Called on selection changes and refresh without a null check, so it must be set before
     * either happens.
     */
    private ActionHandler handler;
    
    private boolean enabled = true;
    private boolean selected = false;
    private String text = null;
    private String tooltip = null;
    private Icon icon = null;
    private char mnemonic = 0;
    
    public BarItemModel(ActionHandler handler) {
        this.handler = handler;
    }
    
    public BarItemModel() {}
    
    public void setHandler(ActionHandler handler) {
        this.handler = handler;
    }
    
    public void setEnabled(boolean enb) {
        this.enabled = enb;
        notifyUpdate();
    }
    
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Object getValue() {
        return (selected ? Boolean.TRUE : Boolean.FALSE);
    }
    
    @Override
    public void setValue(Object value) {
        // Non-Boolean values are ignored, and repeating the current value sends nothing;
        // setValue(Boolean.TRUE) on an unselected item notifies views first, then calls
        // selectionChanged.
        if (value instanceof Boolean) {
            Boolean b = (Boolean)value;
            if (selected!=b.booleanValue()) {
                selected = b.booleanValue();
                notifyUpdate();
                handler.selectionChanged();
            }
        }
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public void setText(String text) {
        this.text = text;
        notifyUpdate();
    }

    /**
     * Reports the item's text; the value given to setTooltip is served by getDescription.
     */
    @Override
    public String getTooltip() {
        return text;
    }

    @Override
    public void refresh() {
        handler.refresh();
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        notifyUpdate();
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    
    public void setMnemonic(char mnemonic) {
        this.mnemonic = mnemonic;
        notifyUpdate();
    }

    @Override
    public char getMnemonic() {
        return mnemonic;
    }
    
    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
        notifyUpdate();
    }


    @Override
    public String getDescription() {
        return tooltip;
    }
}
