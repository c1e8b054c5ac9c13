/*
 * Builds a Swing panel that shows a byte array as an image, rendered HTML, plain text or a "not
 * available" label. The constructor stores the name, bytes and title, then calls buildUi, which
 * asks createPreview for the body. When bytes exist, it adds a header with the formatted size and
 * a save button. That button calls back into saveAs through SaveActionListener, which writes the
 * same bytes to a file the user picks.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dialog.Dialogs;
import teamwork.filetype.ContentType;
import teamwork.filetype.ContentTypeDetector;
import app.text.BasePanel;
import app.i18n.LanguageManager;
import docx.parser.HtmlParserCallback;
import app.util.Logger;

/**
 * UI component to preview the content of a file.
 */
public class FilePreviewPanel extends JPanel {
  private final byte[] content;
  private Component preview;
  private final String title;
  private final String fileName;

  /**
   * Create preview panel for a file.
   * @param fileName File name need to preview.
   * @param content Content of the file.
   */
  public FilePreviewPanel(String fileName, byte[] content) {
    this(fileName, content, null);
  }

  /**
   * Create preview panel for a file with title.
   * @param fileName File name need to preview.
   * @param content Content of the file.
   * @param title Title to display in border
   */
  public FilePreviewPanel(String fileName, byte[] content, String title) {
    this.fileName = fileName;
    this.content = content;
    this.title = title;
    // Must run after all fields are set, because createPreview and the header read content,
    // fileName and title.
    this.buildUi();
  }

  /**
   * Construct UI component.
   */
  protected void buildUi() {
    app.i18n.LanguageManager lng = app.i18n.LanguageManager.getInstance();
    setLayout(new BorderLayout());
    if (title != null) {
      setBorder(BorderFactory.createTitledBorder(title));
    }
    // The preview is built before the header, but the header is added to the NORTH region and the
    // preview to the default CENTER region.
    preview = createPreview();
    if (content != null) {
      JLabel sizeLabel =
          new JLabel(lng.translate("File size") + ": " + formatSize(content.length));
      JButton btnSave = new JButton(lng.translate("Save file as..."));
      btnSave.addActionListener(new SaveActionListener(this));

      JPanel header = new JPanel(new BorderLayout());
      header.add(sizeLabel, BorderLayout.WEST);
      header.add(btnSave, BorderLayout.EAST);

      this.add(header, BorderLayout.NORTH);
    }
    this.add(preview);
  }

  /**
   * Create preview component to detect binary to build proper preview component.
   */
  protected Component createPreview() {
    if (content == null) {
      return new JLabel("<" + LanguageManager.getInstance().translate("none") + ">");
    }

    // Image types are decided from the bytes themselves, not from the file name. If decoding
    // throws, the failure is logged and the bytes fall through to the text checks.
    ContentType ct = ContentTypeDetector.detect(content);
    if (ct == ContentType.PNG ||
        ct == ContentType.JPEG || ct == ContentType.GIF ||
        ct == ContentType.BMP) {
      try {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(content));
        return new JScrollPane(new JLabel(new ImageIcon(img)));
      } catch (Throwable ex) {
        Logger.logMessage("Cannot read image");
        Logger.logException(ex);
      }
    }

    boolean isText = false;
    if (fileName != null) {
      // The extension check ignores case, so "Notes.TXT" counts as text.
      String lower = fileName.toLowerCase();
      isText = lower.endsWith(".prop") || lower.endsWith(".txt") ||
          lower.endsWith(".html") || lower.endsWith(".htm") || lower.endsWith(".xml") ||
          lower.endsWith(".sql");
    }

    if (!isText) {
      // check if the content doesn't contains more than ASCII characters
      // so it will be considered as text file
      try {
        // The bytes count as text when decoding them as US-ASCII and as UTF-8 gives equal strings,
        // which holds for pure ASCII bytes. A decoding error leaves isText false.
        isText =
            new String(content, Charset.forName("US-ASCII")).equals(new String(content,
                                                                               "UTF8"));
      } catch (Throwable ex) {
      }
    }

    if (isText) {
      // prevent huge text from being displayed
      if (content.length > 1024 * 1024) {
        JLabel msg = new JLabel(app.i18n.LanguageManager.getInstance()
                                                      .translate("Huge file content doesn't support content preview"));
        msg.setVerticalAlignment(JLabel.TOP);
        return msg;
      }

      // Decodes with the platform default charset.
      String s = new String(content);
      // HTML is rendered read-only in a BasePanel; all other text goes into a non-editable text
      // area.
      if (isHtmlDocument(s)) {
        BasePanel comp =
          new app.text.BasePanel(new HtmlParserCallback(),
                                              new docx.engine.HtmlParserOptions());
        comp.setEditingEnabled(false);
        comp.setHtml(s);

        return new JScrollPane(comp);
      }

      JTextArea ta = new JTextArea(s);
      ta.setEditable(false);
      return new JScrollPane(ta);
    }

    JLabel empty =
      new JLabel("<" + app.i18n.LanguageManager.getInstance()
                                             .translate("Preview is not available") + ">");
    empty.setHorizontalAlignment(JLabel.CENTER);
    return empty;
  }

  protected boolean isHtmlDocument(String s) {
    // A plain substring test that ignores case: "<HEAD>" matches, but "<head lang=x>" does not.
    return s.toLowerCase().contains("<head>");
  }

  protected void saveAs() {
    // The dialog starts at the file name inside the user's home directory.
    File dest =
      app.dialog5.FileDialogs.saveFile(this,
                                                               new File(System.getProperty("user.home"),
                                                                        fileName).getAbsolutePath(),
                                                               0, null);
    boolean doSave = true;
    app.i18n.LanguageManager lng = app.i18n.LanguageManager.getInstance();
    // A null result means no destination was chosen, so nothing is written.
    if (dest == null) {
      return;
    }

    if (dest.exists()) {
      int ans =
        Dialogs.showConfirm(this, "File \"" +
                                                 dest.getAbsolutePath() +
                                                 "\" is already exists, do you want to overwrite it?",
                                        lng.translate("Overwrite"), JOptionPane.OK_CANCEL_OPTION);
      // Any answer other than OK cancels the save.
      doSave = ans == JOptionPane.OK_OPTION;
    }

    if (doSave) {
      // An existing read-only file is reported instead of written.
      if (dest.exists() && !dest.canWrite()) {
        Dialogs.showMessage(this,
                                      lng.translate("No permission to write file."));
      } else {
        FileOutputStream o = null;

        try {
          o = new FileOutputStream(dest);
          o.write(content);
        } catch (Throwable ex) {
          Logger.logException(ex);
          Dialogs.showMessage(this,
                                        lng.translate("Error occur during export file."));
        } finally {
          // The stream is closed even when the write fails. A close error is only logged.
          if (o != null) {
            try {
              o.close();
            } catch (Throwable ex2) {
              Logger.logException(ex2);
            }
          }
        }
      }
    }
  }

  /**
   * Format of file size to readable string.
   */
  public static final String formatSize(int size) {
    // Integer division truncates: 1023 gives "1023B", 1536 gives "1KB", and 5,000,000 gives 4882
    // KB and so "4MB".
    if (size < 1024) {
      return String.valueOf(size) + "B";
    }
    long sizeK = size / 1024;
    if (sizeK < 1024) {
      return sizeK + "KB";
    }
    return sizeK / 1024 + "MB";
  }
}
