package app.toolbar;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JButton;

import org.junit.Test;

public class ToolBarPanelTest {

    private static ToolBarPanel panelOfThreeGroups() {
        ToolBarPanel panel = new ToolBarPanel();
        panel.setCompact(true);
        panel.setFlat(true);
        for (int i = 0; i < 3; i++) {
            JButton group = new JButton();
            group.setPreferredSize(new Dimension(50, 20));
            panel.add(group);
        }
        panel.setSize(120, 100);
        return panel;
    }

    @Test
    public void groupsThatDoNotFitWrapOntoTheNextRow() {
        ToolBarPanel panel = panelOfThreeGroups();
        panel.setAutoWrap(true);
        assertEquals(40, panel.getPreferredSize().height);
        panel.doLayout();
        assertEquals(0, panel.getComponent(1).getY());
        assertEquals(20, panel.getComponent(2).getY());
        assertEquals(0, panel.getComponent(2).getX());
    }
}
