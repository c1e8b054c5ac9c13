/*
 * Builds a context menu of actions followed by a font-size slider bound to a FontSizeController;
 * the slider's listener writes each new size back to that controller.
 */
package app.search;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import app.awt.FontSizeController;
import app.i18n.LanguageManager;
import toolbar.action.BaseAction;

/**
 * Menu panel for setting size
 */
public class SizeSettingsPanel extends ContextMenuModel
{
   /**
    * Source of the font size.
    */
   FontSizeController sizeSource;
   
   /**
    * Create a panel for the specified size source and actions.
    */
   public SizeSettingsPanel(FontSizeController sizeSource, BaseAction[] actions)
   {
      super(actions);
      this.sizeSource = sizeSource;
   }
   
   /**
    * Populate menu with the actions followed by a size slider.
    */
   @Override
   protected void populate(MenuSink menuPopupMenu)
   {
      // The actions come first, then a separator and the slider panel.
      super.populate(menuPopupMenu);
      JPanel sizePanel = new JPanel(new BorderLayout());
      JLabel sizeLabel = new JLabel();
      JPanel sizeSubPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel tmp1 = new JLabel(LanguageManager.getInstance().translate("Current Size:"));
      sizeSubPanel.add(tmp1);
      sizeSubPanel.add(sizeLabel);

      sizePanel.setOpaque(false);
      sizeSubPanel.setOpaque(false);
      
      int size = sizeSource.getFontSize();
      sizeLabel.setText(String.valueOf(size));
      // The slider runs from 8 to 72, so the start value is clamped: a size of 100 starts the knob
      // at 72 while the label still reads 100.
      int sliderSize = Math.max(Math.min(size, 72), 8);
      JSlider slider = new JSlider(8, 72, sliderSize);
      // The listener gets the label so it can show each new value.
      slider.addChangeListener(new SizeSliderListener(this, slider, sizeLabel));
      sizePanel.add(slider, BorderLayout.NORTH);
      sizePanel.add(sizeSubPanel, BorderLayout.SOUTH);
      menuPopupMenu.addSeparator();
      menuPopupMenu.addComponent(sizePanel);
   }
}
