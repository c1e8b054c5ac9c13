/*
 * Supplies one literal's label for width estimation in measureFontWidth: getText delegates to
 * EnumerationLiteralTool.buildLabel with the stored flags, and getIcon returns null, so only text
 * counts.
 */
package app.classdiagram;

import javax.swing.Icon;

import app.model.EnumerationLiteral;

final class LiteralFontLabel extends LabelWidthCalculator
{

    final boolean useItalic;
    final boolean withIcon;
    final EnumerationLiteral literal;

    LiteralFontLabel(boolean use_italic, boolean with_icon, EnumerationLiteral child)
    {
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
