/*
 * Adds a text holder's location and text to the generic object fields. The location is stored as a
 * Point2D.Double and wrapped in a new PointValue on load.
 */
package app.persistence;

import app.geometry.PointValue;
import app.text.TextHolder;
import java.awt.geom.Point2D;

/**
 * TextBoxPersister class  persist TextBox element by saving into and loading from file
 *
 */
public class TextBoxPersister extends ObjectPersistence {

    private final TextHolder textBox;
    public static final String TEXT_TAG="text";
    private static final String LOCATION_TAG = "Location";
  
    public TextBoxPersister(TextHolder textBox) {
        super(textBox);
        this.textBox=textBox;
    }
    @Override
    protected void saveFields(PersistenceNode parent,TempImageStore imageStore){
        super.saveFields(parent, imageStore);
        // The location is stored as a double-precision point, with the text written as a plain
        // string beside it.
        Point2D.Double p =PointValue.toPoint2D(textBox.getLocation());
        parent.setPoint(LOCATION_TAG, p);
        parent.setString(TEXT_TAG,textBox.getText());        
    }
    @Override
    protected void loadFields(PersistenceNode node,TempImageStore imageStore ){
        super.loadFields(node,imageStore);
        Point2D.Double pt = node.getPoint(LOCATION_TAG);
        textBox.setLocation(new PointValue(pt));
        textBox.setText(node.getString(TEXT_TAG));        
    }

}
