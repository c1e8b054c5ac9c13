/*
 * Line-counting helper for one literal, used by EnumerationLiteralTool.measureLiteral; its text
 * comes from buildLabel with the stored flags and it offers no icon. It also holds the tool that
 * created it.
 */
package app.classdiagram;

import javax.swing.Icon;

import app.model.EnumerationLiteral;

class LiteralLabelSizer extends LabelLineCounter
{

    final boolean useItalic;
    final boolean withIcon;
    final EnumerationLiteral literal;
    final EnumerationLiteralTool outer;

    LiteralLabelSizer(EnumerationLiteralTool outer, boolean use_italic, boolean with_icon, EnumerationLiteral child)
    {
        this.outer = outer;
        this.useItalic = use_italic;
        this.withIcon = with_icon;
        this.literal = child;
    }

    @Override
    protected String getText()
    {
        return EnumerationLiteralTool.buildLabel(useItalic, withIcon, literal);
    }

    @Override
    protected Icon getIcon()
    {
        return null;
    }
}
