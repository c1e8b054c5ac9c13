/*
 * Builds the ten Swing actions for aligning, one per ALIGN_ code, each pointing back to this
 * object. createActions stores the manager and relativeTo in fields that every AlignAction reads
 * only when fired. Calling it again on the same instance therefore changes what earlier actions
 * use too. Icons come from IconResolver, and mnemonics are stored under a custom key rather than
 * Action.MNEMONIC_KEY.
 */
package v.align;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import app.icons.IconResolver;
import app.altalix.IconIds;

public class AlignActions {

	public static final String DISPLAY_MNEMONIC_KEY = "displayMnemonic";
	
	/**
	 * Read by AlignAction at fire time; null until createActions first runs.
	 */
	AlignmentManager manager;
	int relativeTo;
	
	public  Action[] createActions(AlignmentManager manager,int relativeTo){

		this.manager = manager;
		this.relativeTo = relativeTo;
		
		// Sized for exactly the ten entries below, so adding an ALIGN_ code means growing this
		// array as well.
		Action ret[] = new Action[10];
		
		int index = 0;
		ret[index++] = createAction("Left",KeyEvent.VK_L,AlignActionCodes.ALIGN_LEFT,"icons/JALTATOR/toolbar/AlignLeft.png");
		ret[index++] = createAction("Right",KeyEvent.VK_R,AlignActionCodes.ALIGN_RIGHT,"icons/JALTATOR/toolbar/AlignRight.png");
		ret[index++] = createAction("Horizontal Center",KeyEvent.VK_H,AlignActionCodes.ALIGN_HORIZONTAL_CENTER,"icons/JALTATOR/toolbar/AlignJustifyHorizontal.png");
		ret[index++] = createAction("Right to Left Anchor ",KeyEvent.VK_G,AlignActionCodes.ALIGN_RIGHT_TO_LEFT_ANCHOR,IconIds.ICON_RIGHT_TO_LEFT_ANCHOR);
		ret[index++] = createAction("Left to Right Anchor ",KeyEvent.VK_F,AlignActionCodes.ALIGN_LEFT_TO_RIGHT_ANCHOR,IconIds.ICON_LEFT_TO_RIGHT_ANCHOR);
		ret[index++] = createAction("Top",KeyEvent.VK_T,AlignActionCodes.ALIGN_TOP,"icons/JALTATOR/toolbar/AlignTop.png");
		ret[index++] = createAction("Bottom",KeyEvent.VK_B,AlignActionCodes.ALIGN_BOTTOM,"icons/JALTATOR/toolbar/AlignBottom.png");
		ret[index++] = createAction("Vertical Center",KeyEvent.VK_V,AlignActionCodes.ALIGN_VERTICAL_CENTER,"icons/JALTATOR/toolbar/AlignJustifyVertical.png");
		ret[index++] = createAction("Bottom to Top Anchor ",KeyEvent.VK_M,AlignActionCodes.ALIGN_BOTTOM_TO_TOP_ANCHOR,IconIds.ICON_BOTTOM_TO_TOP_ANCHOR);
		ret[index++] = createAction("Top to Bottom Anchor ",KeyEvent.VK_O,AlignActionCodes.ALIGN_TOP_TO_BOTTOM_ANCHOR,IconIds.ICON_TOP_TO_BOTTOM_ANCHOR);
		
		return ret;
	}

	private Action createAction(String name, int key,int actionCode,String iconResource) {
		
		Action ac = new AlignAction(this,name,actionCode);

		// A null icon leaves SMALL_ICON unset rather than storing null.
		ImageIcon icon = IconResolver.resolveIcon(iconResource);
		if (icon != null) {
			ac.putValue(Action.SMALL_ICON, icon);
		}
		// A key of 0 means no mnemonic; DISPLAY_MNEMONIC_KEY is not the standard Swing mnemonic
		// key, so whatever shows the action must read it itself.
		if(key != 0){
			ac.putValue(DISPLAY_MNEMONIC_KEY,new Integer(key));
		}
		
		return ac;
		
	}
	

}
