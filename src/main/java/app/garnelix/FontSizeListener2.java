package app.garnelix;

import java.awt.Font;

import app.editor.FontChangeListener;
import app.editor.FontHolder;
import app.settings2.OptionsRegistry;

	class FontSizeListener2 implements FontChangeListener
{
    final UseCaseEditorPanel owner ;
    final FontHolder fontModel ;
    
    FontSizeListener2 (UseCaseEditorPanel owner, FontHolder fontModel)
    {
        this.owner = owner ;
        this.fontModel = fontModel ;
    }
    
    public void onFontChanged(Font font, Font oldFont, Font lastFont)
    {
        Font base = fontModel.getFont() ;
        int fontSize = font.getSize() ;
        
        int oldSize = base.getSize() ;
        
        // Stores the new size minus the holder's base size. For example, 14 against a base of 12
        // stores 2, in both the model property and the diagram default.
        fontSize -= oldSize ;
        
        owner.model.setModelPropertyAsInt("proceduresEditorFontSize", fontSize) ;
        
        OptionsRegistry.getInstance().getDiagramOptions().setDefaultFontSize(fontSize) ;
    }
}
