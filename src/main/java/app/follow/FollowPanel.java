/*
 * Builds a rounded strip holding a follow toggle, a white panel of follower icons headed by a menu
 * button, and an arrow button that shows or hides that panel. The constructor wires the listeners
 * and then applies the static StoryDetailsPane.showFollowers flag through setFollowing, so each
 * new panel opens expanded or collapsed as last chosen. rebuildLabels fills the follower panel
 * from the controller's target once the event bus has a current user, and selects the follow
 * button when that user is among the followers.
 */
package app.follow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import app.editor2.StoryDetailsPane;
import app.events.EventBus;
import app.events.EventKey;
import app.events.EventKind;
import app.i18n.Translator;
import app.icons.ArrowDirection;
import app.icons.ArrowIcon;
import app.icons.MenuIcon;
import app.model.MemberInfo;
import app.data.ReferenceSource;
import app.model.ReferenceUtils;
import app.util.UiScale;
import app.model.ModelUtil;
import app.ui.BorderFactory2;
import app.ui.ComponentFactory;

public class FollowPanel {
	final JPanel root;
	final JToggleButton followButton;
	final JPanel labelPanel;
	private final AbstractButton actionButton;
	/**
	 * Maps each follower's id to its icon label; rebuildLabels clears and refills it together with
	 * the panel.
	 */
	final Map<Integer, JLabel> labelsById = new HashMap<Integer, JLabel>();
	private final ArrowIcon toggleIcon;

	final StoryDetailsPane model;
	boolean following=false;
	
	public FollowPanel(StoryDetailsPane spd){
		this.model=spd;

		final JToggleButton button=new JToggleButton(Translator.translate("Follow"));
		ComponentFactory.styleButton(button);
		button.addItemListener(new FollowItemListener(this));
		
		final JButton labelButton=new JButton(new MenuIcon(10));
		labelButton.setForeground(MenuIcon.defaultColor());
		ComponentFactory.styleButton(labelButton);
				
		final JPanel labelPanel=new JPanel();
		
		final ArrowIcon icon=new ArrowIcon(16, ArrowDirection.DOWN);
		final JButton 	toggleButton=new JButton(icon);		
		ComponentFactory.styleButton(toggleButton);
		
		// Opacity is turned off so Swing does not expect the panel to fill its whole rectangle;
		// the colours set here are only stored for painting.
		final JPanel root=new RoundedPanel(this);
		root.setForeground(Color.decode("#9b9b9b"));
		root.setBackground(Color.decode("#dbd9d9"));
		root.setOpaque(false);
		
		button.setFont(button.getFont().deriveFont(UiScale.getInstance().scaleFloat(12f)));
		toggleButton.setBorder(BorderFactory2.matteBorder(0,1,0,0,Color.decode("#9b9b9b")));
		
		labelPanel.setBackground(Color.white);
		labelPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory2.matteBorder(1,0,1,0,Color.decode("#c5c5c5")),
				BorderFactory2.matteBorder(0,1,0,0,Color.decode("#9b9b9b"))
				));
		toggleButton.setForeground(Color.decode("#9b9b9b"));
		labelButton.setForeground(Color.decode("#9b9b9b"));
				
		button.setRolloverEnabled(false);
		button.addMouseListener(new HoverListener(this));
		button.setBorder(BorderFactory2.emptyBorder(0,5,0,5));
		
		// Sizes the button to the wider of its two captions plus insets, so the strip does not
		// jump when the text toggles. With "Follow" at 38 px, "Unfollow" at 50 px and the 5 px
		// side borders, the width is 60.
		final FontMetrics fm=button.getFontMetrics(button.getFont());
		int w=Math.max(fm.stringWidth(Translator.translate("Follow")), fm.stringWidth(Translator.translate("Unfollow")));
		final Insets ins=button.getInsets();
		if(ins!=null){
			w=w+ins.left+ins.right;
		}
		button.setPreferredSize(new Dimension(w, button.getPreferredSize().height));
		
		GridBagLayout layout=new GridBagLayout();
		root.setLayout(layout);
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.CENTER;
		gc.fill=GridBagConstraints.VERTICAL;
		gc.weighty=1.0;
		// GridBagLayout copies the constraints on each setConstraints call, so the label panel and
		// button keep no right inset while the arrow button alone gets the scaled 1 px one.
		layout.setConstraints(labelPanel, gc);
		layout.setConstraints(button, gc);
		gc.insets.right=UiScale.getInstance().scale(1);
		layout.setConstraints(toggleButton, gc);
		
		final GridBagLayout labelLayout=new GridBagLayout();
		labelPanel.setLayout(labelLayout);
		gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.CENTER;
		gc.insets.left=UiScale.getInstance().scale(10);
		gc.insets.right=UiScale.getInstance().scale(10);
		labelLayout.setConstraints(labelButton, gc);
		
		// Children are added in this order because the relative grid positions place them left to
		// right.
		root.add(button);
		root.add(labelPanel);
		root.add(toggleButton);
		labelPanel.add(labelButton);
		
		this.root=root;
		this.followButton=button;
		this.actionButton=labelButton;
		this.labelPanel=labelPanel;
		this.toggleIcon=icon;
		
		toggleButton.addActionListener(new ToggleListener(this));
		labelButton.addActionListener(new MenuOpenListener(this));
		button.addActionListener(new ToggleSelectionListener(this));
		
		setFollowing(StoryDetailsPane.showFollowers);
	}
	
	public Component getComponent(){
		return root;
	}
	
	public void setEnabledState(boolean enabled){
		followButton.setEnabled(enabled);
		actionButton.setEnabled(enabled);
	}
	
	
	/**
	 * Points the arrow up while the follower panel is shown and down while it is hidden.
	 */
	final void setFollowing(final boolean enabled){
		boolean enable=enabled;
		if(enabled){
			toggleIcon.setDirection(ArrowDirection.UP);
		}
		else{
			toggleIcon.setDirection(ArrowDirection.DOWN);
		}
		
		labelPanel.setVisible(enable);
		// The flag is static, so every panel created later starts in this state.
		StoryDetailsPane.showFollowers=enabled;
	}
	
	/**
	 * Registers a one-shot listener first, then rebuilds immediately only if the current user is
	 * already published, and removes the listener then; the shared flag tells the listener whether
	 * it still has work to do.
	 */
	public void rebuildLabels() {
		// One-element array shared with the listener, so it can see that the immediate rebuild
		// already ran.
		final boolean[] updated={false};
		final RefreshOnceListener listener=new RefreshOnceListener(this, updated);
		EventBus.getInstance().addListener(EventKey.CURRENT_USER, listener);
		
		final boolean installed=EventBus.getInstance().isAvailable(EventKey.CURRENT_USER);
		if(installed){
			EventBus.getInstance().removeListener(EventKind.CHANGED, listener);
			updated[0]=true;
			final Integer active=getCurrentUserId();
			final MemberInfo[] followers;
			final ReferenceSource controller=model.getController();
			followers=ReferenceUtils.getFollowers(controller.getTarget(), controller.getProject().getWorkspace());
			
			// removeAll also drops the menu button, so it is added back first to stay leftmost.
			labelPanel.removeAll();
			labelsById.clear();
			boolean selected=false;
			
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.CENTER;
			gc.insets.left=UiScale.getInstance().scale(10);
			gc.insets.right=UiScale.getInstance().scale(10);
			labelPanel.add(actionButton, gc);
			
			gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.insets.right=UiScale.getInstance().scale(10);
			
			// With no followers only the menu button remains and the follow button ends up
			// deselected.
			if(followers!=null){
				for(final MemberInfo mi : followers){
					if(ReferenceUtils.idsEqual(mi.getId(),active)){
						selected=true;
					}
					
					final JLabel label=new JLabel();
					label.setToolTipText(mi.getName());
					label.setIcon(ModelUtil.createIcon(mi, UiScale.getInstance().scale(16)));
					labelPanel.add(label, gc);
					// If an id appears twice, both labels stay in the panel but the map keeps only
					// the later one.
					labelsById.put(mi.getId(), label);
				}
			}
			// Changing the selection fires the item listener, which updates the caption to match.
			followButton.setSelected(selected);
			
			// The children changed, so the panel must lay out again for the new labels to appear.
			labelPanel.revalidate();
		}
	}

	/**
	 * Returns the id only when the bus value matches a member of the workspace; a missing value or
	 * unknown member gives null.
	 */
	final Integer getCurrentUserId(){
		final Integer value=EventBus.getInstance().getValue(EventKey.CURRENT_USER);
		if(value!=null){
			final MemberInfo mi=model.getProject().getWorkspace().getMembers().findById(value);
			if(mi!=null){
				return mi.getId();
			}
			
		}
		return null;
	}
}
