package app.garnelix;

import java.awt.Font;

import app.editor.FontChangeListener;
import app.settings2.OptionsRegistry;

	class FontSizeListener2 implements FontChangeListener
{
    final UseCaseEditorPanel owner ;
    
    FontSizeListener2 (UseCaseEditorPanel owner)
    {
        this.owner = owner ;
    }
    
    public void onFontChanged(Font font, Font oldFont, Font lastFont)
    {
        // Stores the new size itself, in both the model property and the diagram default, as the
        // panel opens its font model at the stored size. For example, 14 stores 14.
        int fontSize = font.getSize() ;
        
        owner.model.setModelPropertyAsInt("proceduresEditorFontSize", fontSize) ;
        
        OptionsRegistry.getInstance().getDiagramOptions().setDefaultFontSize(fontSize) ;
    }
}
