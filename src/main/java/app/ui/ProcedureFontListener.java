package app.ui;

import java.awt.Font;

import app.editor.FontChangeListener;
import app.settings2.OptionsRegistry;

//---------------------------------------------------------------------------
class ProcedureFontListener implements FontChangeListener
{
    final ProcedurePanel owner;
    //-----------------------------------------------------------------------
    ProcedureFontListener(ProcedurePanel p_owner)
    {
        owner = p_owner;
    }
    //-----------------------------------------------------------------------
    public void onFontChanged(Font provisional, Font initial, Font current)
    {
        if (owner.currentDiagram != null)
        {
            Font font = owner.fontModel.getDefaultFont();
            // The offset from the default font is stored, not an absolute size. Example: default 12
            // and provisional 14 give 2. It is saved per diagram and as the global default.
            int fontDelta
                = provisional.getSize() - font.getSize();
            owner.currentDiagram.setModelPropertyAsInt(
                "proceduresEditorFontSize", fontDelta);
            OptionsRegistry.getInstance().getOptions().setProcedureFontSize(fontDelta);
        }
    }
}
