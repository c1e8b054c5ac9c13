/*
 * Lets the user pick an edge router and edit its options: a combo of two translated labels selects
 * which of two child panels a card layout shows. A RouterTypeListener on the combo switches the
 * card through getActiveSettings and showSettings and fires the image path from buildLayout. The
 * panel also listens to both child panels, and onChange passes their changes on. The chosen router
 * is kept in a MarkerStyle as a symbol character, 'n' for organic and 'o' for orthogonal. Each
 * child panel reloads and flushes its own settings.
 */
package app.layout.settings;

import java.awt.CardLayout;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.settings.style.MarkerStyle;

/**
 * Edge router settings panel.
 */
public class EdgeRouterSettings extends LayoutPanel implements LayoutChangeListener {

    private MarkerStyle routerModel;
    
    /**
     * Maps each translated combo label to its image resource path and is filled in buildUi.
     */
    private Hashtable routerImages = new Hashtable();

    public EdgeRouterSettings() {
        super(LanguageManager.getInstance().translate("Edge Router"));
        buildUi();
    }
    
    private JComboBox routerCombo = new JComboBox();
    private JPanel cardPanel = new JPanel();
    private OrganicEdgeRouterPanel organicSettings = new OrganicEdgeRouterPanel();
    private OrthogonalEdgeRouterPanel orthogonalSettings = new OrthogonalEdgeRouterPanel();
    
    private static final String ORGANIC_LABEL = LanguageManager.getInstance().translate("Organic");
    private static final String ORTHOGONAL_LABEL = LanguageManager.getInstance().translate("Orthogonal");

    private void buildUi() {
        
        routerCombo.addItem(ORGANIC_LABEL);
        routerCombo.addItem(ORTHOGONAL_LABEL);
        
        addRow(new JLabel(LanguageManager.getInstance().translate("Router Type")), routerCombo);
        addRow(null, cardPanel);
        
        cardPanel.setLayout(new CardLayout());
        // Card keys are these fixed untranslated names, separate from the translated combo labels.
        // showSettings looks a card up by the panel's name, so the two must stay equal.
        organicSettings.setName("Organic");
        orthogonalSettings.setName("Orthogonal");
        cardPanel.add(organicSettings.getName(), organicSettings);
        cardPanel.add(orthogonalSettings.getName(), orthogonalSettings);
        
        // Added after the items, so filling the combo does not reach the listener.
        routerCombo.addItemListener(new RouterTypeListener(this));
        
        routerImages.put(ORGANIC_LABEL, "layout/JALTATOR/dialog/organic_router.gif");
        routerImages.put(ORTHOGONAL_LABEL, "layout/JALTATOR/dialog/orthogonal_router.gif");
        
        organicSettings.addListener(this);
        orthogonalSettings.addListener(this);
        
        routerCombo.setSelectedItem(ORGANIC_LABEL);
     }
    
    /**
     * Returns the path stored for the selected label, or null if the label has no entry.
     */
    public String buildLayout() {
        String selSymbol = (String)routerCombo.getSelectedItem();
        
        String image = (String)routerImages.get(selSymbol);
        
        return image;
    }
    
    /**
     * Falls back to the organic panel for any selection that matches neither label.
     */
    public LayoutPanel getActiveSettings() {
        String sel = (String)routerCombo.getSelectedItem();
        
        if(ORGANIC_LABEL.equals(sel)) {
            return this.organicSettings;
        } else if(ORTHOGONAL_LABEL.equals(sel)) {
            return this.orthogonalSettings;
        } else {
            return organicSettings;
        }
    }
    
    /**
     * Get the code that identifies the selected routing algorithm.
     */
    public char getRouterCode() {
        String sel = (String)routerCombo.getSelectedItem();

        if(ORGANIC_LABEL.equals(sel)) {
            return 'n';
        } else if(ORTHOGONAL_LABEL.equals(sel)) {
            return 'o';
        } else {
            return '?';
        }
    }
  
    @Override
    public Object getSettings() {
        saveToModel();
        return routerModel;
    }

    @Override
    public void setSettings(Object model) {
        // Other types are ignored without a log entry, and the previous model is kept.
        if(model instanceof MarkerStyle) {
            this.routerModel = (MarkerStyle) model;
            loadFromModel();
        }
    }

    @Override
    public void saveToModel() {
        routerModel.setSymbol(getRouterCode());
    }

    @Override
    public void loadFromModel() {
        if(routerModel == null ) return;
        
        // Any symbol other than 'n' or 'o' selects the organic router, matching the fallback in
        // getActiveSettings.
        switch(routerModel.getSymbol())  
        {
        case 'n':
            routerCombo.setSelectedItem(ORGANIC_LABEL);
            break;

        
        case 'o':
            routerCombo.setSelectedItem(ORTHOGONAL_LABEL);
            break;

        default:
            routerCombo.setSelectedItem(ORGANIC_LABEL);
            break;
        }
    }

    /**
     * Forwards a child's change key to this panel's listeners, then copies this panel's layout key
     * into both children.
     */
    public void onChange(String layoutKey) {
        fireChange(layoutKey);
        //pass the current layout key on to the child panels
        this.organicSettings.setLayoutKey(this.getLayoutKey());
        this.orthogonalSettings.setLayoutKey(this.getLayoutKey());
    }

    /**
     * The children reload first, then the router choice is read from the current MarkerStyle. A
     * combo change caused by that load re-shows the matching card through the listener.
     */
    @Override
    public void reloadFromDocument() {
        organicSettings.reloadFromDocument();
        orthogonalSettings.reloadFromDocument();
        loadFromModel();
    }
    
    /**
     * Flushes only the child panels. The router symbol reaches the MarkerStyle through
     * saveToModel, which getSettings runs.
     */
    @Override
    public void flushEdits() {
        orthogonalSettings.flushEdits();
        organicSettings.flushEdits();
    }
    
    void showSettings(LayoutPanel panel) {
        CardLayout cl = (CardLayout)cardPanel.getLayout();
        cl.show(cardPanel, panel.getName());
    }
}
