/*
 * Warns when the JVM's maximum heap is below the recommended 768 MB and, on request, rewrites
 * IntelliJ IDEA's vmoptions file or files. confirmMemorySettings picks platform file names and
 * returns true when neither file exists or memory suffices. Otherwise it shows a modal dialog from
 * showMemoryDialog, whose OK and Cancel listeners report the choice through a shared boolean
 * array. The ConfigOnly choice calls updateVmOptions for each existing file and sets a static
 * flag, so later calls only repeat the restart notice. formatMessage, quoteLiteral and
 * escapeReplacement fill the ${name} placeholders in the warning text.
 */
package app.umlutil;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import app.ui.ComponentFactory;
import app.config2.ProductEnvironment;
import app.util.Logger;
import app.util.PlatformInfo;
import app.altalix.IconLoader;

/**
 * 检测IntelliJ IDEA的最大内存是否满足要求.
 * <p/>
 * idea.vmoptions必须存在，而且maxMemory低于推荐值时，才会进行提醒.
 */
public class MemoryRequirementChecker {

    /**
     * Set once the vmoptions files have been rewritten and never reset, because the new heap size
     * takes effect only after a restart.
     */
    private static boolean memoryWarningShown = false;

    public MemoryRequirementChecker() {
    }

    /**
     * @return 是否允许继续
     */
    public static boolean confirmMemorySettings() {

        JFrame frame = IdeContext.getInstance().getActiveFrame();

        // After a successful rewrite, every call returns false, which blocks continuation until
        // IDEA is restarted.
        if (memoryWarningShown) {
            JOptionPane.showMessageDialog(frame, "\"bin/idea.vmoptions\"(s) is modified. Please restart IntelliJ IDEA.",
                                          "Memory Requirement", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        final File vmOptionsFileMain;
        final File vmOptionsFileOptional;
        final String fileName;
        // These file names are relative, so they resolve against the working directory; fileName
        // is only the label shown to the user.
        if (PlatformInfo.isWindows()) {
            fileName = "idea(64).exe.vmoptions";
            vmOptionsFileMain = new File("idea.exe.vmoptions");
            vmOptionsFileOptional = new File("idea64.exe.vmoptions");
        }
        else if (PlatformInfo.isMacOs()) {
            fileName = "idea(64).vmoptions";
            vmOptionsFileMain = new File("idea.vmoptions");
            vmOptionsFileOptional = new File("idea64.vmoptions");
        }
        else {
            fileName = "idea.vmoptions";
            vmOptionsFileMain = new File("idea.vmoptions");
            vmOptionsFileOptional = new File("idea64.vmoptions");
        }
        // If neither vmoptions file is present, the check is skipped and the caller may continue.
        if (!vmOptionsFileMain.exists() && !vmOptionsFileOptional.exists()) {
            return true;
        }

        // Runtime.maxMemory reports the heap limit in bytes.
        final long maxMemory = Runtime.getRuntime().maxMemory();
        long expectedMemory = 768 * 1024 * 1024;

        // tolerance: 100 MB, or 15% of the expected memory if that is larger
        long tolerance = 100 * 1024 * 1024;
        if (1.2079595519999999E08 > tolerance) {
            tolerance = 120795960L;
        }
        // Threshold traced: 805,306,368 − 120,795,960 = 684,510,408 bytes, about 652.8 MB. So a
        // 640 MB maximum heap (671,088,640 bytes) warns, but a 700 MB heap passes.
        expectedMemory -= tolerance;

        final boolean lowerMemory = maxMemory < expectedMemory;

        if (lowerMemory) {
            // ${current} is maxMemory in whole MB by integer division, so 536,870,912 bytes gives
            // "512"; ${expected} appears twice and both occurrences are replaced.
            final String message = formatMessage("The current maximum memory is set to ${current} MB. However, we recommend you to set to ${expected} MB instead, otherwise ${product.name} may not be able to run properly. You can set the maximum memory to run IntelliJ IDEA by modifying ${IntelliJ IDEA-Installation}/bin/" + fileName + " (define -Xmx${expected}m). Would you like to start ${product.name} with the current memory setting?",
                                                 new NamedValue("current", String.valueOf(maxMemory / 1024 / 1024)),
                                                 new NamedValue("expected", String.valueOf(768)),
                                                 new NamedValue("product.name", ProductEnvironment.getProductDisplayName()));

            // Cancel, closing the dialog window and any unexpected value all return false.
            switch (showMemoryDialog(fileName, frame, message)) {
            case Cancel:
                return false;
            case ConfigOnly:
                try {
                    if (vmOptionsFileMain.exists()) {
                        // Writes -Xmx768m to each file that exists, and adds -XX:MaxPermSize=256m
                        // only where that option is absent.
                        updateVmOptions(vmOptionsFileMain, 768 * 1024 * 1024, 256 * 1024 * 1024);
                    }
                    if (vmOptionsFileOptional.exists()) {
                        updateVmOptions(vmOptionsFileOptional, 768 * 1024 * 1024, 256 * 1024 * 1024);
                    }
                    memoryWarningShown = true;
                    JOptionPane.showMessageDialog(frame, "\"bin/idea.vmoptions\"(s) is modified. Please restart IntelliJ IDEA.",
                                                  "Memory Requirement", JOptionPane.INFORMATION_MESSAGE);
                    // Returns false even on success, so the caller stops until the user restarts
                    // IDEA.
                    return false;
                }
                catch (Throwable e) {
                    Logger.logThrowable(e);
                    JOptionPane.showMessageDialog(frame, "Cannot modify " + vmOptionsFileMain.getAbsolutePath() +
                                                  " or " + vmOptionsFileOptional.getAbsolutePath() + "\n" +
                                                  "Reason: \n" + e.getLocalizedMessage(),
                                                  "Memory Requirement", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            case StartAnyway:
                return true;
            default:
                return false;
            }
        }
        return true;
    }

    private static void updateVmOptions(File vmOptionsFile, long heapSizeMemory, long permSizeMemory) throws IOException {
        // Builds the whole new content in memory first and closes the reader before the
        // FileOutputStream opens and truncates the same file; writing while reading would lose the
        // unread lines.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PrintWriter writer = new PrintWriter(out);
        final BufferedReader reader = new BufferedReader(new FileReader(vmOptionsFile));
        try {
            final String heapSizeMemoryOption = "-Xmx";
            final String permSizeMemoryOption = "-XX:MaxPermSize=";

            boolean foundHeapSizeMemory = false;
            boolean foundPermSizeMemory = false;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Every line starting with -Xmx is replaced, so duplicates all take the new value;
                // MaxPermSize lines are only noted and kept as they are.
                if (line.startsWith(heapSizeMemoryOption)) {
                    foundHeapSizeMemory = true;
                    writer.println(heapSizeMemoryOption + heapSizeMemory / 1024 / 1024 + "m");
                }
                else if (line.startsWith(permSizeMemoryOption)) {
                    foundPermSizeMemory = true;
                    writer.println(line);
                }
                else {
                    writer.println(line);
                }
            }
            // Missing options are appended after the last original line; for example, 256 MB
            // becomes "-XX:MaxPermSize=256m".
            if (!foundHeapSizeMemory) {
                writer.println(heapSizeMemoryOption + heapSizeMemory / 1024 / 1024 + "m");
            }
            if (!foundPermSizeMemory) {
                writer.println(permSizeMemoryOption + permSizeMemory / 1024 / 1024 + "m");
            }
        }
        finally {
            reader.close();
        }
        // Flushes the PrintWriter into the byte buffer; without it, buffered text would be missing
        // from toByteArray.
        writer.flush();

        // make sure the file has a real chance to be closed
        final OutputStream fileOutputStream = new FileOutputStream(vmOptionsFile);
        try {
            fileOutputStream.write(out.toByteArray());
        }
        finally {
            fileOutputStream.close();
        }
    }

    private static MemoryChoice showMemoryDialog(String fileName, Frame frame, String message) {
        // The one-element array lets the listeners, which hold final references to it, report OK
        // (true) or Cancel (false) back here after the modal dialog closes.
        final boolean result[] = new boolean[]{false};

        //对话框描述
        final JLabel infoLabel = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
        final JTextArea contentArea2 = ComponentFactory.createTextArea(message);

        //选项
        final JRadioButton button1 = new JRadioButton("Configure " + fileName + " only (Restart IntelliJ IDEA by myself)");
        final JRadioButton button2 = new JRadioButton("Start Anyway");

        //选项介绍
        final JButton quesitonButton = new JButton(IconLoader.getIcon("icons/toolbar/Help.png"));
        quesitonButton.setContentAreaFilled(false);
        quesitonButton.setBorder(BorderFactory.createEmptyBorder());

        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(button1);
        buttonGroup.add(button2);

        // The configure option is preselected, so pressing OK without touching the radio buttons
        // yields ConfigOnly.
        button1.setSelected(true);

        //确定和取消
        final JButton okButton = new JButton("OK");
        final JButton cancelButton = new JButton("Cancel");
        // Gives OK the Cancel button's preferred size so both buttons match.
        okButton.setPreferredSize(cancelButton.getPreferredSize());

        //messagePanel
        final JPanel messagePanel = new JPanel();
        final GridBagLayout messageLayout = new GridBagLayout();
        messagePanel.setLayout(messageLayout);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // GridBagLayout.setConstraints stores a copy, so later changes to the same constraints
        // object do not affect components already registered.
        messageLayout.setConstraints(infoLabel, constraints);
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets.left = 5;
        messageLayout.setConstraints(contentArea2, constraints);
        messagePanel.add(infoLabel);
        messagePanel.add(contentArea2);

        //选项面版
        final JPanel performPanel = new JPanel();
        performPanel.setBorder(BorderFactory.createTitledBorder("Perform"));
        final GridBagLayout performLayout = new GridBagLayout();
        performPanel.setLayout(performLayout);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        performLayout.setConstraints(button1, constraints);
        // REMAINDER ends the row after the help button, which puts "Start Anyway" alone on the
        // next row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        performLayout.setConstraints(quesitonButton, constraints);
        performLayout.setConstraints(button2, constraints);
        performPanel.add(button1);
        performPanel.add(quesitonButton);
        performPanel.add(button2);

        //布局
        final JPanel panel = new JPanel();
        final GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        constraints = new GridBagConstraints();
        // messagePanel and performPanel each take a full row. On the last row OK has weightx 1 and
        // is anchored east, so it absorbs the spare width and OK and Cancel sit together at the
        // right.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets.left = 5;
        layout.setConstraints(cancelButton, constraints);
        constraints.gridwidth = 1;
        constraints.weightx = 1;
        constraints.insets.left = 0;
        layout.setConstraints(okButton, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets.bottom = 10;
        layout.setConstraints(messagePanel, constraints);
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(performPanel, constraints);

        //添加控件到布局
        panel.add(messagePanel);
        panel.add(performPanel);
        panel.add(okButton);
        panel.add(cancelButton);

        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        final JDialog dialog = new JDialog(frame);
        dialog.setTitle("Memory Requirement");
        dialog.setContentPane(panel);
        dialog.setSize(540, 270);
        // Centres the dialog over frame: a 1280×800 frame at (0,0) places the 540×270 dialog at
        // (370, 265).
        dialog.setLocation(frame.getX() + frame.getWidth() / 2 - dialog.getWidth() / 2,
                           frame.getY() + frame.getHeight() / 2 - dialog.getHeight() / 2);

        //添加事件
        quesitonButton.addActionListener(new RestartInfoListener(dialog, fileName));
        okButton.addActionListener(new ConfirmListener(result, dialog));
        cancelButton.addActionListener(new CancelListener(result, dialog));

        dialog.setModal(true);
        // Blocks here, since the dialog is modal, until a listener hides it or the user closes it.
        // Closing leaves result[0] false, so the outcome is Cancel.
        dialog.setVisible(true);

        if (result[0]) {
            if (button1.isSelected()) {
                return MemoryChoice.ConfigOnly;
            }
            else {
                return MemoryChoice.StartAnyway;
            }
        }
        return MemoryChoice.Cancel;
    }

    private static String formatMessage(String message, NamedValue... namedValues) {
        String ret = message;
        for (NamedValue namedValue : namedValues) {
            // The name is quoted so characters such as the dot in "product.name" match literally.
            // The value is escaped so a '$' or '\' in it is not read as a group reference.
            ret = ret.replaceAll("\\$\\{" + quoteLiteral(namedValue.name) + "\\}",
                                 escapeReplacement(namedValue.value));
        }

        return ret;
    }

    /**
     * If s does not contain a <code>\E</code> this method returns
     * <code>"\Q" + s + "\E"</code>. Otherwise, <code>\</code> will replace
     * <code>\E</code> instances with <code>\E\\E\Q</code>. In either case these
     * enclosing <code>\Q" + s + "\E"</code> are added.
     */
    private static String quoteLiteral(String s) {
        final String closingQuote = "\\E";
        // Fast path: a name without "\E" is just wrapped, so "current" becomes "\Qcurrent\E".
        if (s.indexOf(closingQuote) == -1) {
            return "\\Q" + s + "\\E";
        }
        final StringBuilder retval = new StringBuilder(s.length() * 2);

        retval.append("\\Q");
        int i = 0;
        while (true) {
            int j = s.indexOf(closingQuote, i);
            if (j == -1) {
                break;
            }
            // Each embedded "\E" closes the quote, then matches an escaped backslash and a literal
            // E, then reopens the quote; tracing "a\Eb" gives "\Qa\E\\E\Qb\E".
            retval.append(s.substring(i, j)).append("\\E\\\\E\\Q"); /*--------------*
             *     "\\E"                 *
             * +   "\\\\"                *
             * +   "E"                   *
             * +   "\\Q";                *
             *--------------*/
            i = j + 2;
        }
        retval.append(s.substring(i, s.length()));
        retval.append("\\E");

        return retval.toString();
    }

    private static String escapeReplacement(String s) {
        // Values with neither character are returned unchanged; otherwise "$5" becomes "\$5" and a
        // backslash is doubled.
        if (s.indexOf('\\') == -1 && s.indexOf('$') == -1) {
            return s;
        }
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
            final char c = s.charAt(i);
            if (c == '\\') {
                sb.append('\\').append('\\');
            }
            else if (c == '$') {
                sb.append('\\').append('$');
            }
            else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
