package app.ui.compact;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenuItem;

import org.junit.Test;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.vsnet.VsnetMenuItemUI;

public class CompactMenuItemUITest {

    @Test
    public void compactItemIsTwoPixelsShorterThanTheVsnetOne() {
        LookAndFeelFactory.installJideExtension(LookAndFeelFactory.VSNET_STYLE);
        JMenuItem item = new JMenuItem("Open");
        item.setUI(new VsnetMenuItemUI());
        int vsnet = item.getPreferredSize().height;
        item.setUI((CompactMenuItemUI) CompactMenuItemUI.create(item));
        assertEquals(vsnet - 2, item.getPreferredSize().height);
    }
}
