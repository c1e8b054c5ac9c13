/*
 * Abstract wizard page with a fixed frame: a 150-pixel-wide west column holding an icon label, a
 * CardLayout center panel for step content, and a bottom bar of Back, Next, Finish and Cancel
 * buttons aligned to the right. Widgets are created lazily by their getters, and initLayout builds
 * the panels before it adds the buttons to the ButtonBar. Back and Finish start hidden.
 * updateButtons makes Next the default button and Cancel the escape button of the enclosing
 * DialogWindow, so the page must already sit inside one.
 */
package app.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.navigation.NavigationList;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

/**
 * Wizard page
 */
public abstract class WizardBasePanel extends BaseDialog2
{
   /**
    * Spacing passed to the ButtonBar that groups the four navigation buttons.
    */
   public static final int GAP = 75;
   private ButtonBar buttonGroup = new ButtonBar();
   private JPanel westPanel = null;
   private JPanel centerPanel = null;
   private JPanel buttonPanel = null;
   private JButton backButton = null;
   private JButton nextButton = null;
   private JButton finishButton = null;
   private JButton cancelButton = null;
   /**
    * Navigation list supplied to the constructor and returned unchanged by getWizard.
    */
   private NavigationList wizard = null;
   private JLabel iconLabel = null;

   public WizardBasePanel(NavigationList wiz)
   {
      super();
      wizard = wiz;
      // Runs inside the constructor, so a subclass override of getWestPanel or getCenterPanel runs
      // before that subclass's own fields are initialised.
      initLayout();
   }

   private void initLayout()
   {
      BorderLayout layout = new BorderLayout();
      this.setLayout(layout);
      this.setSize(570, 489);
      // Insets of 10 top, 5 left, 6 bottom and 5 right.
      this.setBorder(BorderFactory.createEmptyBorder(10,5,6,5));
      layout.setHgap(2);
      layout.setVgap(1);
      this.add(getWestPanel(), BorderLayout.WEST);
      this.add(getCenterPanel(), BorderLayout.CENTER);
      this.add(getButtonPanel(), BorderLayout.SOUTH);
      // Depends on getButtonPanel above having created the four buttons; if these calls came first
      // they would add null to the ButtonBar.
      buttonGroup.add(backButton);
      buttonGroup.add(nextButton);
      buttonGroup.add(finishButton);
      buttonGroup.add(cancelButton);
      buttonGroup.setGap(GAP);
   }

   protected JPanel getWestPanel()
   {
      if (westPanel == null)
      {
         // Created only here, which is why setIcon depends on the constructor having built the
         // west panel.
         iconLabel = new JLabel();
         westPanel = new JPanel();
         westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.Y_AXIS));
         // BorderLayout honours only the width in the west region and stretches the height, so the
         // 10 has no effect.
         westPanel.setPreferredSize(new Dimension(150, 10));
         westPanel.setBorder(null);
         iconLabel.setText("");
         westPanel.add(iconLabel, null);
      }
      return westPanel;
   }

   protected JPanel getCenterPanel()
   {
      if (centerPanel == null)
      {
         centerPanel = new JPanel();
         // CardLayout shows one child at a time, so content added here is switched between rather
         // than stacked.
         centerPanel.setLayout(new CardLayout());
      }
      return centerPanel;
   }

   private JPanel getButtonPanel()
   {
      if (buttonPanel == null)
      {
         FlowLayout layout = new FlowLayout();
         buttonPanel = new JPanel();
         buttonPanel.setLayout(layout);
         layout.setAlignment(FlowLayout.RIGHT);
         layout.setHgap(6);
         layout.setVgap(5);
         // A one-pixel white line along the top edge only, separating the buttons from the page
         // content.
         buttonPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
         buttonPanel.add(getBackButton(), null);
         buttonPanel.add(getNextButton(), null);
         buttonPanel.add(getFinishButton(), null);
         buttonPanel.add(getCancelButton(), null);
      }
      return buttonPanel;
   }

   protected JButton getBackButton()
   {
      if (backButton == null)
      {
         backButton = new JButton();
         // The text is translated once, when the button is created; a later change of language
         // does not relabel it.
         backButton.setText("< " + LanguageManager.getInstance().translate("Back"));
         backButton.setVisible(false);
         // Back gets Alt+B and Next gets Alt+N; Finish and Cancel have no mnemonic.
         backButton.setMnemonic(KeyEvent.VK_B);
      }
      return backButton;
   }

   protected JButton getNextButton()
   {
      if (nextButton == null)
      {
         nextButton = new JButton();
         nextButton.setText(LanguageManager.getInstance().translate("Next") + " >");
         nextButton.setMnemonic(KeyEvent.VK_N);
      }
      return nextButton;
   }

   protected JButton getFinishButton()
   {
      if (finishButton == null)
      {
         finishButton = new JButton();
         finishButton.setText(LanguageManager.getInstance().translate("Finish"));
         finishButton.setVisible(false);
      }
      return finishButton;
   }

   protected JButton getCancelButton()
   {
      if (cancelButton == null)
      {
         cancelButton = new JButton();
         cancelButton.setText(LanguageManager.getInstance().translate("Cancel"));
      }
      return cancelButton;
   }

   protected NavigationList getWizard()
   {
      return wizard;
   }

   public void updateButtons()
   {
      // Throws ClassCastException if the top-level ancestor is not a DialogWindow, and
      // NullPointerException if the page has not yet been added to a window.
      DialogWindow frame = (DialogWindow)this.getTopLevelAncestor();
      frame.setDefaultButton(nextButton);
      frame.setEscapeButton(cancelButton);
   }

   public void setIcon(ImageIcon icon)
   {
      // A null icon is ignored, so the previous icon stays visible.
      if(icon != null)
         iconLabel.setIcon(icon);
   }

   public void setStepIcon(ImageIcon icon)
   {
      // Delegates to setIcon, so a null icon is ignored here as well.
      setIcon(icon);
   }
}
