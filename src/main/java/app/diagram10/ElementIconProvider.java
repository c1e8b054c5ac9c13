/*
 * Supplies the image for an element whose path is the fromModel marker and whose value is a model
 * element, taking the icon from the model. Stereotypes use the file named by their iconPath
 * property, and other types use a predefined icon. For HTML output (document type 0) the icon
 * bytes and a caption holding the file name are stored on the element; for PDF output the image
 * itself is returned. Any other path or value, and any exception while loading, falls back to the
 * inherited image.
 */
package app.diagram10;

import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.ImageIcon;

import report.html.DiagramHelper;
import app.project.IconProvider;
import app.model.ModelElement3;
import document.bit.ImageElement;
import app.util.Logger;
import app.util.ResourceLoader2;

/**
 * 
 * This class provides an icon for an element. The icon is either taken from the model
 * or user defined.
 *
 */
public class ElementIconProvider extends ImageElement {
    
    /** name of the icon source that takes the icon from the model */ 
    public static final String FROM_MODEL_SOURCE = "fromModel";
    
    
    @Override
    public Image getImage2() {
        
        // resource is set to an icon from the model
        if (FROM_MODEL_SOURCE.equals(getPath()) && (getValue() != null)) {
            Object obj = getValue();

            if (obj instanceof ModelElement3) {
                try {
                    // document is generated for HTML (document type 0)
                    if (DocumentGenerator2.getCurrentDocumentType() == 0) {
                        // icon is defined in model
                        if (((ModelElement3) obj).getModelType().equals("Stereotype")) {

                            String path = ((ModelElement3) obj).getModelPropertyAsString("iconPath");
                            setCaption(getFileName(path));
                            
                            byte[] data = DiagramHelper.readBytes(new FileInputStream(new File(path)));
                            setImageData(data);
                            setImage(new ImageIcon(data).getImage());
                            return new ImageIcon(data).getImage();
                        
                        } else {
                            // icon is predefined
                            String path = IconProvider.getInstance().getIconPath((ModelElement3) obj);
                            setCaption(getFileName(path));
                            byte[] data = DiagramHelper.readBytes(ResourceLoader2.getInstance().getStream(path));
                            setImageData(data);
                            return null;
                        }
                    
                    } else {
                        
                        // document is generated for PDF, get image directly
                        if (((ModelElement3) obj).getModelType().equals("Stereotype")) {
                            String path = ((ModelElement3) obj).getModelPropertyAsString("iconPath");
                            byte[] data = DiagramHelper.readBytes(new FileInputStream(new File(path)));
                            Image loadImg = new ImageIcon(data).getImage();
                        
                            // With a set absolute size, both sides are multiplied by one factor
                            // taken from the longer side, so the aspect ratio is kept. Without a
                            // set size the image is returned at its own size.
                            if ((getAbsHeight() > 0) && (getAbsWidth() > 0)) {
                                int w = loadImg.getWidth(null);
                                int h = loadImg.getHeight(null);
                            
                                float percent = 100;
                                if (w >= h)
                                    percent = getAbsWidth() / w;
                                else
                                    percent = getAbsHeight() / h;
                            
                                return loadImg.getScaledInstance((int) (w * percent), (int) (h * percent), Image.SCALE_FAST);
                            } else {
                                return loadImg;
                            }
                        }
                        else {
                            // In PDF output, non-stereotype icons come from the shared image
                            // provider, looked up by model type rather than read from a file.
                            return DocumentGenerator.getImageProvider().getIcon(((ModelElement3) obj).getModelType());
                        }   
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    return super.getImage2();
                }
            } else {
                return super.getImage2();
            }
        } else {
            // user defined icon
            return super.getImage2();
        }
    }
    
    
    @Override
    public boolean hasImage() {
        // Calls getImage2, so in HTML mode this also stores the image data and caption as a side
        // effect.
        if ((getImage2() != null) || (getImageData() != null))
            return true;
        
        return false;
    }
    
    
    /**
     * Returns the part after the last slash or, failing that, after the last platform separator.
     * Example: "icons/actor.png" gives "actor.png". A separator found only at index 0, as in
     * "/actor.png", does not count as a split point, so such a path is returned whole.
     */
    private String getFileName(String path) {
        if (path != null) {
            int idx = path.lastIndexOf("/");
            if (idx > 0)
                return path.substring(idx + 1);
        
            idx = path.lastIndexOf(File.separator);
            if (idx > 0)
                return path.substring(idx + 1);
            else
                return path;
        
        } else {
            return null;
        }
    }
}
