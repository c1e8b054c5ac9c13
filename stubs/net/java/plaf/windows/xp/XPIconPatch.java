package net.java.plaf.windows.xp;

import javax.swing.plaf.metal.MetalIconFactory;

import net.java.plaf.DefaultsPatch;

/**
 * Stand-in for the winlaf library's tree icon patch of the XP theme, which no registry serves.
 */
public class XPIconPatch extends DefaultsPatch {

    public XPIconPatch() {
        super(true, "Tree.expandedIcon", MetalIconFactory.getTreeControlIcon(false), "Tree.collapsedIcon",
                MetalIconFactory.getTreeControlIcon(true));
    }
}
