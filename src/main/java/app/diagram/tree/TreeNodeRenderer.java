/*
 * A tree cell renderer that draws each row as an icon label west of a text label, returning one
 * reused component for every row. Colours come from the selection state, tree focus, an open menu
 * selection path and look type 6. Text and icon come from ModelTreeNode. Project nodes get an
 * identifier and an optional file path appended, group nodes may be bold, abstract elements are
 * italic, and some nodes without a model element are red. Finally, line breaks and two marker
 * characters in the text become spaces when the single-line option is off.
 */
package app.diagram.tree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

import app.config.AppSettings;
import app.settings2.OptionsRegistry;
import app.widgets.TextLabel;
import app.model.ModelElement3;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

public class TreeNodeRenderer extends JComponent implements TreeCellRenderer {
    private TextLabel iconLabel;
    private TextLabel textLabel;

    private Font plainFont;
    private Font boldFont;

    /**
     * A one-pixel empty border is used for rows without focus and for every row under look type 6.
     */
    private EmptyBorder noFocusBorder = new EmptyBorder(1, 1, 1, 1);

    public TreeNodeRenderer() {
        iconLabel = new TextLabel();
        textLabel = new TextLabel();
        textLabel.setHorizontalAlignment(SwingConstants.LEFT);
        textLabel.setOpaque(true);
        this.setLayout(new BorderLayout());
        this.add("West", iconLabel);
        this.add("Center", textLabel);
        this.setBackground(null);
        this.plainFont = UIManager.getFont("Tree.font");
        if(!AppSettings.getInstance().isVpideMode()){
        	// The style is added to the plain font's style; in SDE VP mode Font.PLAIN (0) is
        	// added, so the "bold" font keeps the plain style.
        	this.boldFont = this.plainFont.deriveFont(this.plainFont.getStyle()
        			+(AppSettings.getInstance().isSdeVpActive() ? Font.PLAIN: Font.BOLD));
        } else {
        	// In VP IDE mode Font.BOLD is always added.
        	this.boldFont = this.plainFont.deriveFont(this.plainFont.getStyle()
        			+Font.BOLD);
        }
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, 
    		boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Color background, foreground;
        int looktype = OptionsRegistry.getInstance().getGeneralOptions().getLookType();
        // Look type 6 always shows selected rows in selection colours and never draws the focus
        // border.
        boolean looktypeb= looktype == 6;
        MenuElement[] selPath = MenuSelectionManager.defaultManager().getSelectedPath();
        // A non-empty menu selection path, such as an open popup menu, keeps selected rows in
        // selection colours even when the tree has no focus.
        boolean normalselcolor =  ((selPath != null) && selPath.length>0);
        if (selected) {
        	if(looktypeb){
        		background = UIManager.getColor("Tree.selectionBackground");
        		foreground = UIManager.getColor("Tree.selectionForeground");
        	}else{
        		if ((tree.hasFocus()) || (normalselcolor)) {
	                background = UIManager.getColor("Tree.selectionBackground");
	                foreground = UIManager.getColor("Tree.selectionForeground");
	            }
	            else {
	                // A selected row in an unfocused tree gets the panel background with normal
	                // text colour.
	                background = UIManager.getColor("Panel.background");
	                foreground = UIManager.getColor("Tree.textForeground");
	            }
        	}
        }
        else {
            background = UIManager.getColor("Tree.textBackground");
            foreground = UIManager.getColor("Tree.textForeground");
        }
        Border border = hasFocus && !looktypeb?
            UIManager.getBorder("List.focusCellHighlightBorder"): 
            noFocusBorder;
        textLabel.setBackground(background);
        textLabel.setForeground(foreground);
        textLabel.setBorder(border);
        Icon icon = null;
        String text = null;

        // set plain as default
        textLabel.setFont(plainFont);

        if (value instanceof ModelTreeNode) {
            text = ((ModelTreeNode) value).getDisplayName();
            icon = ((ModelTreeNode) value).getIcon(expanded);
        }

        if (value instanceof ProjectNode) {
            DiagramModel2 model = ((ProjectNode) value).getModel();
            String pid = null;
			// the node's own project (a referenced project's node shows its own), as EvneRen.getProjectIdentifier resolves the tree's
			if (tree instanceof EvneRen && ((EvneRen) tree).getActionHandler() != null && model.getProject() != null && model.getProject().isStored()) {
				pid = ((EvneRen) tree).getActionHandler().resolveProjectPath(model.getProject());
			}
			// The identifier is appended only when non-empty, so "Model" with id "lib" becomes
			// "Model [lib]".
			if (pid!=null && pid.length()>0) {
				text = text + " [" +pid+ "]";
			}
            // When the show-path option is on, the absolute VP file path is appended in its own
            // brackets after any identifier.
            if (OptionsRegistry.getInstance().getProjectTreeOptions().isShowPath() && model.getProject()!=null) {
            	File file = model.getProject().getVpFile();
            	if (file != null) {
            		text += " [" + file.getAbsolutePath() +"]";
            	}
            }
        }
        else if (value instanceof GroupNode) {
        	// Group nodes are bold unless VP is active and the mode is 'i'.
        	if((!AppSettings.getInstance().isVpActive() || AppSettings.getInstance().getMode()!='i'))
        		textLabel.setFont(boldFont);
		}
        // abstract elements other than notes and callouts are shown in italics
        else if (value instanceof DiagramElementNode) {
            DiagramNode de = ((DiagramElementNode) value).getElement();
            if (de.getModelElement()!=null) {
                ModelElement3 element = de.getModelElement();
                if(!("NOTE".equals(element.getModelType())) && !("Callout".equals(element.getModelType()))) {
                    // Italic is added to the current font style, keeping its name and size.
                    if(element.getModelPropertyAsBoolean("abstract")) {
                    	Font f = textLabel.getFont();
                    	textLabel.setFont(new Font(f.getName(), f.getStyle() | Font.ITALIC, f.getSize()));
                    }
                }
            } else {
            	// The red foreground applies only when the element has no model element and the
            	// display text is exactly "No Model Element".
            	if ("No Model Element".equals(text)) {
            		textLabel.setForeground(Color.RED);
            	}
            }
        }
        // Newlines and the characters U+FFFD and U+00B6 become spaces only when the single-line
        // option is off.
        if (!OptionsRegistry.getInstance().getProjectTreeOptions().isSingleLine()) {
        	if(text != null)
        		text = text.replace('\n', ' ').replace('\uFFFD', ' ').replace('\u00B6', ' ');
        }
        textLabel.setText(text);
        iconLabel.setIcon(icon);
        // The same component is returned for every row, so every property that varies must be set
        // on each call.
        return this;
    }
}
