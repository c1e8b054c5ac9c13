/*
 * Lays out three components fixed at construction: the center one at its preferred size, recorded
 * once when the layout is created and clipped to the container's inner area, and vertically
 * centered. The left and right ones each get half the leftover width and the full inner height.
 * Adding and removing components does nothing, so the layout only ever places these three.
 */
package app.classifier.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Layout manager which places a center component at its preferred size
 * (limited to the available space) and splits the remaining width between
 * a left and a right component.
 */
class CenteredPairLayout implements LayoutManager
{

    //
    // Fields
    //

    private final Component leftComponent;
    private final Component rightComponent;
    private final Component centerComponent;
    private final Dimension centerSize;


    //
    // Constructors
    //

    public CenteredPairLayout (MetaModelElementCollectionPropertyEditor owner, Component leftComponent, Component rightComponent, Component centerComponent)
    {
        this.owner = owner;
        this.leftComponent = leftComponent;
        this.rightComponent = rightComponent;
        this.centerComponent = centerComponent;
        Dimension preferredSize = centerComponent.getPreferredSize();
        // Later changes to the center's preferred size are not seen, because layout and preferred
        // size both read this recorded copy.
        centerSize = new Dimension(preferredSize.width, preferredSize.height);
    }


    public void addLayoutComponent (String name, Component component)
    {
    }


    public void removeLayoutComponent (Component component)
    {
    }

    final MetaModelElementCollectionPropertyEditor owner;

    /**
     * Layout the left component, the right component, and the center component.
     */
    public void layoutContainer (Container container)
    {
        Component left = this.leftComponent;
        Component right = this.rightComponent;
        Component center = this.centerComponent;
              
        Dimension size = container.getSize();
        Dimension prefSize = center.getPreferredSize();
        prefSize.width = this.centerSize.width;
        prefSize.height = this.centerSize.height;
        
        // The insets are subtracted from the size, and their left and top offsets are added to
        // every location below.
        Insets insets = container.getInsets();
        if(insets != null) {
        	size.width -= (insets.left + insets.right);
        	size.height -= (insets.top + insets.bottom);
        } else {
        	insets = new Insets(0, 0, 0, 0);
        }
        
        // Clipping keeps the center inside the inner area, so the side widths computed below never
        // go negative.
        if(prefSize.width > size.width) {
        	prefSize.width = size.width;
        }
        
        if(prefSize.height > size.height) {
        	prefSize.height = size.height;
        }

        // For an inner width of 300 and a center width of 100, each side gets 100. The right side
        // starts at insets.left + 200. With an odd leftover of 201, each side gets 100 and one
        // pixel stays unused.
        int sideWidth = (size.width - prefSize.width) / 2;
        left.setSize(sideWidth, size.height);
        right.setSize(sideWidth, size.height);

        left.setLocation(insets.left + 0, insets.top + 0);
        right.setLocation(insets.left + sideWidth + prefSize.width, insets.top + 0);
        
        center.setSize(prefSize);
        // Vertical centering only matters for the center, since the sides always use the full
        // inner height.
        center.setLocation(insets.left + sideWidth, insets.top + (size.height - prefSize.height) / 2);
    }


    /**
     * Return minimum size, which is the minimum size of the center component.
     */
    public Dimension minimumLayoutSize (Container container)
    {
        // This ignores the side components, so a container at its minimum width leaves them zero
        // width.
        return this.centerComponent.getMinimumSize();
    }


    /**
     * Return preferred size.
     */
    public Dimension preferredLayoutSize (Container container)
    {
        return this.centerSize;
    }

}
