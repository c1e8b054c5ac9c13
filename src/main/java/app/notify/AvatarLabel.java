package app.notify;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import app.teamwork3.SelritiaClient;
import app.layout.PaddedIcon;
import app.scroll.ListItem;

/**
 * Label that shows one user's padded avatar icon, with the user's name as its tooltip.
 */
public class AvatarLabel extends JLabel implements ListItem  
{
    private SelritiaClient imageSource;

    private Integer userId;
    private String name;

    private int size;
    private int offsetX;
    private int offsetY;

    /**
     * size is the avatar edge in pixels. The offsets become the PaddedIcon padding.
     */
    public AvatarLabel(SelritiaClient imageSource, int size, int offsetX, int offsetY) 
    {
        this.imageSource = imageSource;

        this.size = size;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setUser(Integer id, String name) 
    {
       this.userId = id;
       this.name = name;

       // A null id clears both the icon and the tooltip.
       if (id == null) 
       {
           this.setIcon(null);
           this.setToolTipText(null);
       } 
       else 
       {
            ImageIcon icon = imageSource.getAttachmentIcon(id, name, size);

            // The icon is replaced only when the image source returns one; otherwise the label
            // keeps its previous icon.
            if (icon != null)
                this.setIcon(new PaddedIcon(icon, offsetX, offsetY));

            this.setToolTipText(name);
       }
    }

    public Integer getUserId() {
        return userId;
    }
}
