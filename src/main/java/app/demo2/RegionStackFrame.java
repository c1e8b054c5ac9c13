/*
 * Runs a demo window that keeps a stack of regions. Each SplitPanel holds the older stack as its
 * top component and a scrolled widget as its bottom one. The popup menu, built again on each
 * trigger, calls addRegion or removeRegion through the listener classes, and regionCount has to
 * match the depth of the chain that findRegion walks.
 */
package app.demo2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.split.SplitPanel;

public class RegionStackFrame extends JFrame
{
    private JPanel panel;
    SplitPanel topRegion;
    private MouseListener popupListener = new PopupTriggerListener(this);
    private int regionCount;
    private ActionListener addListener = new AddRegionListener(this);


    public RegionStackFrame()
    {
        super("State Test");

        setSize(400, 400);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // With no layout manager, the panel is placed only by its setBounds call.
        getContentPane().setLayout(null);

        panel = new JPanel();

        panel.addMouseListener(popupListener);
        panel.setBorder(BorderFactory.createLineBorder(Color.black));
        panel.setLayout(new BorderLayout());
        panel.setBounds(40, 40, 200, 140);
        getContentPane().add(panel);

        this.topRegion = new SplitPanel();
        // The count starts at 2, so "Remove Regions" stays disabled until one region has been
        // added.
        regionCount = 2;

        panel.add(BorderLayout.CENTER, topRegion);


        setVisible(true);
    }

    public static void main(String[] args)
    {
        RegionStackFrame model = new RegionStackFrame();
    }

    void showPopupMenu(MouseEvent e)
    {
        JPopupMenu popup = new JPopupMenu();

        JMenuItem menuItem1 = new JMenuItem("Add Region");
        menuItem1.addActionListener(addListener);
        popup.add(menuItem1);

        JMenu menu = new JMenu("Remove Regions");
        popup.add(menu);

        // Items are shown as "Region: 1".."Region: n", and each passes its zero-based index as
        // pos.
        if(regionCount <= 2)
            menu.setEnabled(false);
        else
        {
            for(int i=0; i<regionCount; i++)
            {
                final int count = i;
                JMenuItem region = new JMenuItem("Region: " + (i+1));
                menu.add(region);
                region.addActionListener(new RemoveRegionListener(this, count));
            }

        }

        popup.show(e.getComponent(), e.getX(), e.getY());
    }

    private SplitPanel findRegion(int pos)
    {
        SplitPanel region = null;
        SplitPanel p = this.topRegion;

        // topRegion has index regionCount-1, and each step down through getTopComponent lowers it
        // by one. For example, with regionCount 3 and pos 0, the walk goes 2, 1, 0 and returns the
        // innermost panel.
        int count = regionCount - 1;

        while(region == null && p != null)
        {
            if(count == pos)
                region = p;
            else
            {
                Component c = p.getTopComponent();
                // An empty top slot with pos 0 means the walk has reached the innermost panel, so
                // that panel is taken as region 0.
                if(c == null && pos == 0)
                    region = p;
                else
                {
                    p = (SplitPanel) c;

                    count--;
                }
            }
        }


        return region;
    }

    final void removeRegion(int pos)
    {
        SplitPanel r = findRegion(pos);

        if(r != null)
        {
            if(r == topRegion)
            {
                panel.remove(topRegion);

                // The panel's top component, which is the rest of the stack, becomes the new
                // outermost region.
                topRegion = (SplitPanel) r.getTopComponent();

                panel.add(topRegion);

                panel.revalidate();
                panel.repaint();
            }
            else
            {
                // the enclosing split panel sits three containers above the region
                SplitPanel parent = (SplitPanel) r.getParent().getParent().getParent();

                Component top,	bottom;

                top = r.getTopComponent();
                bottom = r.getBottomComponent();

                // Region 0 is kept by its bottom component, and any other region by its top
                // component.
                parent.setTopComponent(pos == 0 ? bottom : top);
                parent.repaint();
            }

            regionCount--;
        }

    }

    final void addRegion()
    {
        SplitPanel splitter = new SplitPanel();
        splitter.setTopComponent(topRegion);

        JComponent comp = null;

        // The widget depends on the count before it is incremented: at count 2 it is a JList, at 3
        // a JTree and at 4 a JLabel.
        if(regionCount%3 ==0)
            comp = new JTree();
        
        else if(regionCount%3 == 1)
            comp = new JLabel("Hello");
        else if(regionCount%3 == 2)
            comp = new JList<>(new Object[] {"Hello", "World"});

        JScrollPane sp = new JScrollPane(comp);
        sp.setBorder(null);
        splitter.setBottomComponent(sp);

        panel.add(BorderLayout.CENTER, splitter);

        topRegion = splitter;


        // Each added region makes the panel 60 pixels taller.
        panel.setSize(panel.getWidth(), panel.getHeight() + 60);

        // The splitter is sized only after the pending layout work has run, so the height that is
        // read reflects the revalidated panel.
        SwingUtilities.invokeLater(new RepaintRunnable(this, splitter));

        panel.revalidate();

        // The count is incremented last because the widget choice above depends on the old value.
        regionCount++;
    }
}
