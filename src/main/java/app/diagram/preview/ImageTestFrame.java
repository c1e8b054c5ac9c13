/*
 * Standalone frame that places image panels in a flow layout and fills each with an image read
 * from a fixed file. main shows the frame before loading, so the panels first paint empty and
 * paint again as their observers report decoded data.
 */
package app.diagram.preview;

import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFrame;

public class ImageTestFrame extends JFrame
{
   private ImagePanel[] panels = new ImagePanel[1];

   public ImageTestFrame()
   {
      getContentPane().setLayout(new FlowLayout());
      for (int i = 0; i < panels.length; i++)
      {
         panels[i] = new ImagePanel();
         getContentPane().add(panels[i]);
      }

      setBounds(20, 20, 400, 400);
      setDefaultCloseOperation(EXIT_ON_CLOSE);
   }
	
	long startTime = System.currentTimeMillis();
   public void loadImages()
   {
      startTime = System.currentTimeMillis();
      for (int i = 0; i < panels.length; i++)
      {
         byte[] imageBytes;
         try
         {
            FileInputStream fis = new FileInputStream(new File("D:/sample/JALTATORProjects/screenpainter.jpg"));
            // The buffer is sized from available() and filled in one read. Any failure is printed,
            // and that panel keeps no image.
            imageBytes = new byte[fis.available()];
            fis.read(imageBytes);
            fis.close();

            // Toolkit.createImage decodes the bytes asynchronously, so the pixels may arrive after
            // setImage returns.
            Image image = Toolkit.getDefaultToolkit().createImage(imageBytes);
            panels[i].setImage(image);
         }
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

   public static void main(String[] args)
   {
      ImageTestFrame testFrame = new ImageTestFrame();
      testFrame.show();

      testFrame.loadImages();
   }
}
