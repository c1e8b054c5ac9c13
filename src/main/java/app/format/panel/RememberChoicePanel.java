/*
 * A "remember my choice" checkbox with a ChoiceHintPanel below it that appears only while the box
 * is checked. RememberCheckListener calls setHintVisible on each click. That method shows or hides
 * the hint and grows or shrinks the target window to match.
 */
package app.format.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;

public class RememberChoicePanel extends JComponent {
	
	private JCheckBox rememberCheckBox;
	private ChoiceHintPanel hintPanel;
	private JComponent target;
	
	private Dimension hintSize;
	
	public RememberChoicePanel(JComponent target, boolean isProjectScope, String[] hints) {
		this(target, isProjectScope, hints, -1);
	}
	
	public RememberChoicePanel(JComponent target, boolean isProjectScope, String[] hints, int insertNewline) {
		this(target, null, isProjectScope, hints, insertNewline);
	}
	
	public RememberChoicePanel(JComponent target, String optional, boolean isProjectScope, String[] hints) {
		this(target, optional, isProjectScope, hints, -1);
	}
	
	public RememberChoicePanel(JComponent target, String optional, boolean isProjectScope, String[] hints, int insertNewline) {
		this.target = target;
		
		setLayout(new BorderLayout());
		
		rememberCheckBox = new JCheckBox(LanguageManager.getInstance().translate("Remember my choice and don't ask again"));
		rememberCheckBox.setBorder(new EmptyBorder(10, 0, 10, 0));
		rememberCheckBox.addActionListener(new RememberCheckListener(this));
		add(rememberCheckBox, BorderLayout.NORTH);
		
		hintPanel = new ChoiceHintPanel(optional, isProjectScope, hints, insertNewline);
		hintPanel.setVisible(false);
		add(hintPanel, BorderLayout.CENTER);
		
		// Measured once while the hint is hidden; setHintVisible uses this size for every later
		// resize.
		hintSize = hintPanel.getPreferredSize();
	}
		
	public void setCheckText(String checkText) {
		rememberCheckBox.setText(checkText);
	}
	
	/**
	 * adjust is the height the hint now adds minus the height it already took. With a 60 px hint,
	 * going from hidden to shown gives +60, shown to hidden gives -60, and no change gives 0. A
	 * BaseDialog2 target re-measures itself instead. A null target falls back to the hint's root
	 * pane, which is then kept. Showing the hint also widens the target to fit the hint plus the
	 * target's insets; hiding never narrows it.
	 */
	protected void setHintVisible(boolean visible) {
				
		boolean isVisible = hintPanel.isVisible();
		
		int adjust = 0;
		
		if (isVisible) {
			adjust -= hintSize.height;
		}
		
		if (visible) {
			adjust += hintSize.height;
		}
		
		hintPanel.setVisible(visible);
		
		if (target instanceof BaseDialog2) {
			((BaseDialog2)target).refreshSize();
		} else {
			if (target == null) {
				target = hintPanel.getRootPane();
			}
			
			if (target != null) {
				Dimension targetSize = target.getSize();
				targetSize.height += adjust;
				if (visible) {
					targetSize.width = Math.max(
							targetSize.width,
							hintSize.width + target.getInsets().left + target.getInsets().right);
				}
				target.setSize(targetSize);
			}
		}
	}
		
	public boolean isRemembered() {
		return rememberCheckBox.isSelected();
	}
}
