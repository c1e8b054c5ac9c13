/*
 * Builds a help card with an icon and a translated caption stacked on the left. On the right it
 * shows a translated title, a wrapping description and a video tutorial link. The constructor
 * nests two GridBag containers inside the panel and keeps the icon, title, description and link in
 * fields, so update can swap their contents without rebuilding the layout. All three panels are
 * non-opaque, so the parent's background shows through.
 */
package app.search;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import app.controls.VideoLinkLabel;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.ui.ComponentFactory;

public class HelpPanel extends JPanel
{
   private final JLabel iconLabel;
   private final JLabel titleLabel;
   private final JTextArea descriptionArea;
   private final VideoLinkLabel videoLink;
   
   public HelpPanel(String iconResource, String title, String description, String videoUrl)
   {
      LanguageManager languageMgr = LanguageManager.getInstance();

      JLabel iconLabel = new JLabel(IconLoader.load(iconResource));
      JLabel nameLabel = new JLabel(languageMgr.translate("UeXceler"));
      JLabel titleLabel = new JLabel(languageMgr.translate(title));

      // WrappedTextArea caps its preferred width at 660 and grows its height to fit the wrapped
      // lines.
      JTextArea textView = new WrappedTextArea(this);
      ComponentFactory.apply(textView, description);

      VideoLinkLabel videoLink = new VideoLinkLabel(languageMgr.translate("Video tutorial"), videoUrl);
      videoLink.setIcon(IconLoader.load("icons/JALTATOR/toolbar/UeXceler/LinkArrow.png"));

      JPanel nameContainer = new JPanel();
      GridBagLayout layout = new GridBagLayout();
      nameContainer.setLayout(layout);
      GridBagConstraints gc = new GridBagConstraints();
      gc.anchor = GridBagConstraints.NORTH;
      gc.insets.bottom = 6;
      gc.gridwidth = GridBagConstraints.REMAINDER;
      // GridBagLayout copies the constraints on each setConstraints call, so later changes to gc
      // affect only the components set after them.
      layout.setConstraints(iconLabel, gc);
      gc.weighty = 1.0;
      // With weighty 1 the caption row takes the spare height, so the icon and the caption stay
      // packed at the top.
      layout.setConstraints(nameLabel, gc);
      nameContainer.add(iconLabel);
      nameContainer.add(nameLabel);

      JPanel messageContainer = new JPanel();
      layout = new GridBagLayout();
      messageContainer.setLayout(layout);
      gc = new GridBagConstraints();
      gc.anchor = GridBagConstraints.WEST;
      gc.weightx = 1.0;
      gc.gridwidth = GridBagConstraints.REMAINDER;
      layout.setConstraints(videoLink, gc);
      // The link row keeps no bottom inset, title and description get 15 pixels below them, and
      // only the description fills its cell.
      gc.insets.bottom = 15;
      layout.setConstraints(titleLabel, gc);
      gc.fill = GridBagConstraints.BOTH;
      layout.setConstraints(textView, gc);
      // Each component ends its row (REMAINDER), so the add order stacks title, description and
      // link from top to bottom.
      messageContainer.add(titleLabel);
      messageContainer.add(textView);
      messageContainer.add(videoLink);

      HelpPanel panel = this;
      layout = new GridBagLayout();
      panel.setLayout(layout);
      gc = new GridBagConstraints();
      gc.anchor = GridBagConstraints.CENTER;
      gc.gridwidth = GridBagConstraints.REMAINDER;
      gc.anchor = GridBagConstraints.WEST;
      gc.insets.right = 30;
      gc.insets.top = 30;
      gc.insets.bottom = 20;
      gc.weighty = 1.0;
      gc.gridwidth = 1;
      gc.fill = GridBagConstraints.VERTICAL;
      // Only the left column gets explicit constraints; the message container takes the defaults
      // and lands in the next column.
      layout.setConstraints(nameContainer, gc);
      panel.add(nameContainer);
      panel.add(messageContainer);

      panel.setOpaque(false);
      nameContainer.setOpaque(false);
      messageContainer.setOpaque(false);
      nameLabel.setFont(nameLabel.getFont().deriveFont(15.0f));

      titleLabel.setFont(titleLabel.getFont().deriveFont(18.0f));
      titleLabel.setForeground(new Color(53, 94, 0));
      // The title's width of 660 matches the description's wrap width, and its height follows the
      // caption label's.
      titleLabel.setPreferredSize(new Dimension(660, nameLabel.getPreferredSize().height));
      textView.setFont(textView.getFont().deriveFont(16.0f));
      videoLink.setFont(videoLink.getFont().deriveFont(16.0f));
      videoLink.setForeground(new Color(0, 108, 175));
      
      this.iconLabel = iconLabel;
      this.titleLabel = titleLabel;
      descriptionArea = textView;
      this.videoLink = videoLink;
   }
   
   /**
    * Only the contents change; the fonts and colours set in the constructor stay.
    */
   public void update(String iconResource, String title, String description, String videoUrl){
      this.iconLabel.setIcon(IconLoader.load(iconResource));
      this.titleLabel.setText(title);
      this.descriptionArea.setText(description);
      this.videoLink.setUrl(videoUrl);
   }
}
