/*
 * A raw Comparator over ribbon band resize policies. compare casts both arguments to
 * RibbonBandResizePolicy and delegates to compareWidths, which measures each policy at the stored
 * width hint.
 */
package app.diagram11;

import java.util.Comparator;

import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

/**
 * Orders resize policies by their preferred width, widest first.
 */
final class ResizePolicyComparator implements Comparator
{
    final int widthHint;

    ResizePolicyComparator(int widthHint)
    {
        this.widthHint = widthHint;
    }

    public int compareWidths(RibbonBandResizePolicy rp1, RibbonBandResizePolicy rp2)
    {
        // Second width minus first. For example, widths 300 and 200 give 200 - 300 = -100, so the
        // 300-wide policy sorts first.
        return rp2.getPreferredWidth(widthHint, 4) - rp1.getPreferredWidth(widthHint, 4);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return this.compareWidths((RibbonBandResizePolicy) o1, (RibbonBandResizePolicy) o2);
    }
}
