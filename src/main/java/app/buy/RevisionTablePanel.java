/*
 * Base for the revision tables: a tree table in a scroll pane wrapped by an OverlayPane, with a
 * footer supplied by the subclass below it. Shared icons mark a row's kind of change, and a static
 * map gives their translated tooltips. The constructor calls createFooter, so an override runs
 * before the subclass's own fields are initialized and must not rely on them.
 */
package app.buy;

import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.TreeTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

import app.i18n.LanguageManager;
import app.sync2.ModelProvider;
import app.util.UiScale;
import app.altalix.IconLoader;

public abstract class RevisionTablePanel extends JPanel{
	
	protected static final ImageIcon modifiedIcon = IconLoader.load("icons/teamworkserver/TWRevision/TableModified.png");
	protected static final ImageIcon movedIcon = IconLoader.load("icons/teamworkserver/TWRevision/TableMoved.png");
	protected static final ImageIcon movedModifiedIcon = IconLoader.load("icons/teamworkserver/TWRevision/TableMovedModified.png");
	protected static final ImageIcon addedIcon = IconLoader.load("icons/teamworkserver/TWRevision/TableAdded.png");
	protected static final ImageIcon removedIcon = IconLoader.load("icons/teamworkserver/TWRevision/TableRemoved.png");
	
	/**
	 * Keyed by the icon instances above. ImageIcon does not override equals, so only these exact
	 * objects find a label.
	 */
	protected static final Map<ImageIcon, String> iconLabels = new HashMap<ImageIcon, String>();
	
	  //localized tooltips for icons
    static{
    	LanguageManager lang = LanguageManager.getInstance();
    	iconLabels.put(modifiedIcon, lang.translate("Modified"));
    	iconLabels.put(movedIcon, lang.translate("Moved"));
    	iconLabels.put(movedModifiedIcon, lang.translate("Moved and Modified"));
    	iconLabels.put(addedIcon, lang.translate("Added"));
    	iconLabels.put(removedIcon, lang.translate("Removed"));
    	
    	//register renderer to display tooltip for icon cells
    	CellRendererManager.registerRenderer(Icon.class, new IconTooltipRenderer());
    }
    
    protected TreeTable table;
	protected ModelProvider context;
    protected OverlayPane scrollHolder;

	
	public RevisionTablePanel(ModelProvider context){
		this.context = context;
		
		setOpaque(false);
		setBorder(BorderFactory.createLineBorder(Styles.MID_GRAY, UiScale.getInstance().scale(1)));
		
		this.setLayout(new BorderLayout());
        initTable();
	}
	    
    // ---------- main table ------------
    private void initTable(){
        // Its sortable model turns sorting off for icon columns.
        table = new IconTreeTable(this);
        table.setFont(Styles.BASE_FONT);
        table.setRowHeight(UiScale.getInstance().scale(30));
        JTableHeader header = table.getTableHeader();
        Dimension headerSize = header.getPreferredSize();
        // Keeps the computed width and sets only the header's height.
        header.setPreferredSize(new Dimension(headerSize.width, UiScale.getInstance().scale(26)));
        
        table.setShowTreeLines(false);
        table.setShowSortOrderNumber(false);
        table.getTableHeader().setReorderingAllowed(false);
        
        JScrollPane scroll = new JScrollPane(table);
        //the scrollHolder is an overlayPane
        scrollHolder = new OverlayPane(scroll);
        add(scrollHolder, BorderLayout.CENTER);
        
        add(createFooter(), BorderLayout.SOUTH);
    }
    
    protected void addContent(JComponent component){
    	scrollHolder.addPopup(component);
    }
    
    protected void addFooter(JComponent component){
    	scrollHolder.addPopup(component);
    }
    
    protected abstract JComponent createFooter();
    

	public void refresh(){
		// Covers the table with a loading panel sized to the overlay pane's current size; validate
		// lays it out and repaint requests drawing.
		LoadingPanel loadingPanel = new LoadingPanel();
        loadingPanel.setSize(scrollHolder.getSize());
        
        scrollHolder.setPopupComponent(loadingPanel);
        
        validate();
        repaint();
	}
}
