/*
 * Builds the bubble that summarizes an element's changes as a tabbed pane. It has a "Diagram" tab
 * for the ConnectorItem and a "Model" tab for the DetailItem, each labelled with its item count
 * and left out when that count is zero. The tab pane is created during construction, so the
 * selection methods below work on any built instance; OverlayEntry uses them to keep a pair of
 * these panels on the same tab. A Revert button wired to the reloader is added only when reverting
 * is asked for, there is something to revert and a reloader exists.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import app.i18n.LanguageManager;
import app.model.ConnectorItem;
import app.diff.DetailItem;
import app.model.ModelItem;
import app.model.StatefulItem;
import app.model.AttributeHolder;
import app.model.RelationHolder;
import app.diff.ChangeState;
import app.sync2.ModelProvider;
import app.diagram.DiagramElement;
import app.util.UiScale;

public class DiffSummaryPanel extends BubblePanel {

	private JTabbedPane tabs;
	private ModelProvider context;
	
	public DiffSummaryPanel(DiagramElement owner, ConnectorItem diagram, DetailItem model, ModelProvider context, Reloadable callbacks, int position, boolean revert, ActionListener reloader) {
		super(owner);
		// Must be set before createTabs runs, because createTabs hands context to the detail
		// panels.
		this.context = context;
		
        setLayout(new BorderLayout());
        
        // ----- header
        JLabel header = new JLabel(LanguageManager.getInstance().translate("Modification Summary"));
        header.setFont(header.getFont().deriveFont(Font.BOLD));
		header.setForeground(java.awt.Color.WHITE);
        add(header, BorderLayout.NORTH);
        
        // ----- tabs
        add(createTabs(diagram, model, callbacks, position, revert, reloader!=null), BorderLayout.CENTER);
        
        // ----- buttons
        if(revert && (diagram != null || model != null) && reloader != null){
	        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
	        buttons.setOpaque(false);
	        
	        JButton revertButton = new JButton(LanguageManager.getInstance().translate("Revert"));
	        revertButton.addActionListener(reloader);
	        buttons.add(revertButton);
	        
	        add(buttons, BorderLayout.SOUTH);
        }
        
        setPreferredSize(new Dimension(Styles.WIDE_WIDTH,getPreferredSize().height));
	}
	
	private java.awt.Component createTabs(ConnectorItem diagram, DetailItem model, Reloadable callbacks, int position, boolean revert, boolean reloader){
		tabs = new JTabbedPane();
		tabs.setOpaque(false);
		tabs.setBorder(UiScale.getInstance().createEmptyBorder(5, 0, 5, 0));
		
		
		// BottomBorderTabbedPaneUI.installUI reads this once, so it is put before setUI. The
		// bottom line shows under the same condition that adds the Revert button, minus the
		// reloader check.
		tabs.putClientProperty("paintBottom", (revert && (diagram != null || model != null)));
		tabs.setUI(new BottomBorderTabbedPaneUI());
		if(diagram != null){
			int total = countItems(diagram);
			if(total > 0){
				JComponent panel = ElementDetailsPanel.createPanel(getOwner(), diagram, context, callbacks, position, revert, true, false);
				tabs.addTab(LanguageManager.getInstance().translate("Diagram") + " (" + total + ")", panel);
			}
		}
		if(model != null){
			int total = countItems(model);
			
			if(total > 0){
				// Only the model tab gets the reloader flag; the diagram tab always gets false.
				JComponent panel = ElementDetailsPanel.createPanel(getOwner(), model, context, callbacks, position, revert, false, reloader);
				tabs.addTab(LanguageManager.getInstance().translate("Model") + " (" + total + ")", panel);
			}
		}
		
		if(tabs.getTabCount() == 0){
			// add empty model tab if none was added
			JPanel panel = new JPanel();
			panel.setOpaque(false);
			tabs.addTab(LanguageManager.getInstance().translate("Model") + " (0)", panel);
		}
		
		Dimension size = tabs.getPreferredSize();
		// Keeps the pane at least 200 scaled pixels wide; the height stays as computed.
		if(size.width < UiScale.getInstance().scale(200)){
			tabs.setPreferredSize(new Dimension(UiScale.getInstance().scale(200),size.height));
		}
		
		return tabs;
	}
	
	/**
	 * Counts changes, attributes and relations according to the interfaces the item implements;
	 * for a ConnectorItem, changes on ignored properties are left out. For example, a
	 * ConnectorItem with 3 changes, 1 of them ignored, and 2 attributes gives 4.
	 */
	private int countItems(ModelItem item){
		int count = 0;
		if(item instanceof StatefulItem){
			if(item instanceof ConnectorItem){
				//ownerItem is Diagram
				ChangeState[] stateArray = ((StatefulItem)item).getChanges();
				for(ChangeState change : stateArray){
					if(!ModelCopier.isIgnoredProperty(change.getProperty(), item)){
						count++;
					}
				}
			}else{
				ChangeState[] stateArray = ((StatefulItem)item).getChanges();
				count += stateArray.length;
			}
		}
		if(item instanceof AttributeHolder){
			count += ((AttributeHolder)item).getAttributes().length;
		}
		if(item instanceof RelationHolder){
			count += ((RelationHolder)item).getRelations().length;
		}
		
		return count;
	}
	
	
	public void addTabChangeListener(ChangeListener listener){
		tabs.addChangeListener(listener);
	}
	
	public void selectTab(int index){
		tabs.setSelectedIndex(index);
	}
	
	public int selectedTab(){
		return tabs.getSelectedIndex();
	}
	
	/**
	 * With both tabs present this selects Model; with a single tab nothing changes.
	 */
	public void selectSecondTab(){
		if(tabs.getTabCount() > 1) tabs.setSelectedIndex(1);
	}

}
