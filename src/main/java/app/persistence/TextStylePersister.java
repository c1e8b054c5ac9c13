/*
 * Saves a text style's font through FontPersister into a Font child, plus its font color. On load
 * it builds a new Font and sets it, with the color, onto the same style.
 */
package app.persistence;

import app.text.TextStyle;
import java.awt.Color;
import java.awt.Font;

/**
 * TextStylePersister class persist TextStyle element by saving into and loading from file
 * 
 */
public class TextStylePersister extends ObjectPersistence{
    private final TextStyle textStyle;
    public static final String FONT_FORMAT_TAG="FontFormat";
    public static final String FONT_COLOR_TAG="fontColor";

    public TextStylePersister(TextStyle textStyle) {
        super(textStyle);
        this.textStyle=textStyle;
    }
    @Override
    protected void saveFields(PersistenceNode node,TempImageStore imageStore){
        super.saveFields(node, imageStore);
        FontPersister persist = new FontPersister(textStyle.getFont());
        persist.save(node, imageStore);
        Color col=textStyle.getFontColor();
        node.setColor(FONT_COLOR_TAG, col);
    }
    @Override
    protected void loadFields(PersistenceNode node,TempImageStore imageStore ){
        super.loadFields(node,imageStore);
        Color col=node.getColor(FONT_COLOR_TAG);
        textStyle.setFontColor(col);
        // A no-argument FontPersister starts with no font; getFont gives a font only after load
        // has run.
        FontPersister fPersist =new FontPersister();
        // FontPersister.load reads from the node it is given, so the Font child is looked up here
        // first.
        PersistenceNode fNode=node.createChild(FontPersister.FONT_TAG);
        fPersist.load(fNode,imageStore);
        Font f=fPersist.getFont();
        textStyle.setFont(f);
    }
      
}
