/*
 * Turns a property change from ExplorerEvents into a show call on the frame's PaneManager. Only
 * events with the property name "1SwPnById" are handled; all others are ignored.
 */
package app.core2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.util.Logger;

class PaneVisibilityListener implements PropertyChangeListener {
    final AppContext context;

    PaneVisibilityListener(AppContext context) {
        this.context = context;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if("1SwPnById".equals(evt.getPropertyName())){
            try{
                // A non-String value throws ClassCastException, which the catch logs, so that
                // event shows nothing.
                String value = (String)evt.getNewValue();
                // Names are matched exactly and case-sensitively, and each maps to one PaneManager
                // show method.
                if("EvneRenView".equals(value)){
                    this.context.frame.getPanes().showEvneRenView();
                }else if("ModelTreeView".equals(value)){
                    this.context.frame.getPanes().showModelTreeView();
                }else if("ClassRepository".equals(value)){
                    this.context.frame.getPanes().showClassRepository();
                }else if("Property".equals(value)){
                    this.context.frame.getPanes().showProperty();
                }else if("Preview".equals(value)){
                    this.context.frame.getPanes().showPreview();
                }else if("Documentation".equals(value)){
                    this.context.frame.getPanes().showDocumentation();
                }else if("LogicalView".equals(value)){
                    this.context.frame.getPanes().showLogicalView();
                }else if("StencilPane".equals(value)){
                    this.context.frame.getPanes().showStencilPane();
                }else if("ORM".equals(value)){
                    this.context.frame.getPanes().showOrm();
                }else if("MessagePane".equals(value)){
                    this.context.frame.getPanes().showMessagePane();
                }else if("TeamworkFiles".equals(value)){
                    this.context.frame.getPanes().showTeamworkFiles();
                }else{
                    Logger.logWarning("Unknown pane would be shown: " + value);
                }
            }catch(Exception ex){
                Logger.logException(ex);
            }
        }
    }
}
