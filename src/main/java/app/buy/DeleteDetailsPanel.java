/*
 * Builds the bubble shown for a removed diagram element: a bold header, the element's name with
 * its type icon, and a Restore button that fires the given listener. Without a listener no button
 * is added.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.project.IconProvider;
import app.i18n.LanguageManager;
import app.diagram.DiagramElement;
import app.util.UiScale;
import app.altalix.IconLoader;

public class DeleteDetailsPanel extends BubblePanel {

	
	public DeleteDetailsPanel(DiagramElement owner, ActionListener listener) {
		super(owner);
		
        setLayout(new BorderLayout());
        
        // ----- header
        JLabel header = new JLabel(LanguageManager.getInstance().translate("Delete Details"));
        header.setIcon(IconLoader.load("icons/teamworkserver/TWRevision/TableRemoved.png"));
        header.setFont(header.getFont().deriveFont(Font.BOLD));
		header.setForeground(java.awt.Color.WHITE);
        add(header, BorderLayout.NORTH);
        
        // ----- label
        String name = owner.getName();
        // A null or blank name falls back to the translated "Unnamed" plus the type name from
        // IconProvider.
        if(name == null || name.trim().length()==0){
        	name = LanguageManager.getInstance().translate("Unnamed") + " " + IconProvider.getInstance().getTypeName(owner.getType());
        }
        JLabel label = new JLabel(name);
        label.setIcon(IconProvider.getInstance().getTypeIcon(owner.getType()));
		label.setForeground(java.awt.Color.WHITE);
        label.setBorder(UiScale.getInstance().createEmptyBorder(20,20,10,20));
        add(label, BorderLayout.CENTER);
        // ----- buttons
        if(listener != null){
	        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
	        buttons.setOpaque(false);
	        
	        JButton revertButton = new JButton("<- "+LanguageManager.getInstance().translate("Restore"));
	        revertButton.addActionListener(listener);
	        buttons.add(revertButton);
  
	        add(buttons, BorderLayout.SOUTH);
        }
        
        // Width is fixed to Styles.WIDE_WIDTH while the height is the one the BorderLayout
        // computes from the parts added above, so this must run last.
        setPreferredSize(new Dimension(Styles.WIDE_WIDTH,getPreferredSize().height));
	}
}
