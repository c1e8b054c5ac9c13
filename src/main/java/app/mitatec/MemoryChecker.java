/*
 * Checks at startup whether the JVM's maximum heap is close to 1 GB and, if it is not, asks
 * through a modal dialog whether to start anyway or to rewrite the netbeans_default_options line
 * of ../etc/netbeans.conf with -J-Xmx1024m. checkMaxMemory drives the flow: it builds the warning
 * text with substitutePlaceholders, gets the user's choice from showMemoryDialog, and on
 * ConfigOnly calls rewriteDefaultOptions. The dialog's OK and Cancel listeners share a one-element
 * boolean array with showMemoryDialog to report which button closed it. A static flag remembers a
 * successful rewrite, so later checks in the same process refuse to continue until restart.
 */
package app.mitatec;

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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import app.config2.ProductEnvironment;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import app.altalix.IconLoader;
import app.ui.ComponentFactory;

public class MemoryChecker {
    
    /**
     * Set only after rewriteDefaultOptions returns without throwing, and never reset, because the
     * new heap size can only apply to a fresh process.
     */
    private static boolean modified = false;
    
    public static boolean isModified() {
        return modified;
    }
    
    /**
     * Check the -Xmx value and ensure user runs the product with a reasonable memory
     * (1G is recommended). Option dialog will be shown if:
     *  1) The current -Xmx is less than about 1G;
     *  Return false if user wants to quit NetBeans to increase the -Xmx manually 
     *  or does not confirm to modify the -Xmx. 
     *  No config file -> return true
     *  Modified already -> false
     *  Otherwise -> depend on current maxMemory, Config/Cancel/StartAnyway
     * @return true iff startup may go on.
     */
    public static boolean checkMaxMemory() {
        Frame mainWindow = ProjectFileHelper.getInstance().getMainFrame();
        // Tested before the file and heap checks, so a process whose config was already rewritten
        // stops even though its own heap is unchanged.
        if (modified) {
            JOptionPane.showMessageDialog(
                    mainWindow,
                    "\"etc/netbeans.conf\" is modified. Please restart NetBeans.",
                    "Memory Requirement",
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        // Resolved against the working directory, so etc is looked for in that directory's parent;
        // when the file is absent the check is skipped and startup proceeds.
        File etcDir = new File("../etc");
        File config = new File(etcDir, "netbeans.conf");
        if (!config.exists()) return true;
        
        long max = Runtime.getRuntime().maxMemory();
        // Slack subtracted from 1 GB is the larger of 100 MB and 30% of 1 GB; 30% is about 307 MB,
        // so that branch always wins here, giving (long)(2^30 * 0.3f) = 322122560 bytes.
        long allowanceForCompactingGC = 100  * 1024 * 1024;
        if (1024 * 1024 * 1024 * 0.3 > allowanceForCompactingGC) {
            allowanceForCompactingGC = (long) (1024 * 1024 * 1024 * 0.3f);
        }
        
        // With that allowance this is 1073741824 - 322122560 = 751619264 bytes, about 717 MB; a
        // reported maximum at or above it passes with no dialog, so a heap somewhat under the 1 GB
        // recommendation is still accepted.
        long expected = 1024 * 1024 * 1024 - allowanceForCompactingGC;
        
        if (max < expected) {
            // Example: a maxMemory of 536870912 bytes is shown as 512 MB, while the recommendation
            // is always shown as 1024 regardless of expected.
            DialogChoice ops = showMemoryDialog(mainWindow,
                    substitutePlaceholders(
"The current maximum memory is set to ${current} MB. However, we recommend "+
"you to set to ${expected} MB instead, otherwise ${product.name} may not be able to "+
"run properly. You can set the maximum memory to run NetBeans by modifying "+
"${NetBeans-Installation}/etc/netbeans.config (define -J-Xmx${expected}m in \"netbeans_default_options\")."+
" Would you like to start ${product.name} with the current memory setting?",
                            new Placeholder("current", String.valueOf(max / 1024 / 1024)),
                            new Placeholder("expected", String.valueOf(1024)),
                            new Placeholder("product.name", ProductEnvironment.getProductDisplayName())));
            switch(ops) {
                // Requests -Xmx of 1 GB and, only if no MaxPermSize option exists yet, 256 MB of
                // perm space; startup stops whether the rewrite succeeds or throws, because the
                // running JVM keeps its current heap limit.
                case ConfigOnly: //Config only
                    try {
                        //Modify -Xmx
                        rewriteDefaultOptions(config, 1024 * 1024 * 1024, 256 * 1024 * 1024);
                        // Reached only when the rewrite did not throw, so after a failure a later
                        // check shows the dialog again instead of the restart notice.
                        modified = true;
                        JOptionPane.showMessageDialog(
                                mainWindow,
                                "\"etc/netbeans.conf\" is modified. Please restart NetBeans.",
                                "Memory Requirement",
                                JOptionPane.INFORMATION_MESSAGE);
                    } catch (Throwable e) {
                        Logger.logError(e);
                        JOptionPane.showMessageDialog(
                                mainWindow,
                                "Cannot modify " + config.getAbsolutePath() + "\n" +
                                "Reason: \n" + e.getLocalizedMessage(),
                                "Memory Requirement",
                                JOptionPane.ERROR_MESSAGE);

                    }
                    //Stop immediately
                    return false;
                case StartAnyway: //Anyway
                    //Run like normal, do nothing
                    return true;
                case Cancel: //Cancel/Close, default
                    //Irregular option, stop too.
                default:
                    return false;
            }
        }
        return true;
    }
    
    /**
     * Rewrite the netbeans_default_options in netbeans.conf: its -J-Xmx and
     * -J-XX:MaxPermSize options.
     * @param config     The file object point to etc/netbeans.conf
     * @param mx        -J-Xmx
     * @param maxPerm   -J-XX:MaxPermSize
     */
    private static void rewriteDefaultOptions(File config, long mx, long maxPerm) throws IOException {
        //Write out to a byte array first
        ByteArrayOutputStream mem = new ByteArrayOutputStream();
        // Output is collected in memory and the file is reopened for writing only after it has
        // been fully read and closed, so FileOutputStream cannot truncate it mid-read, and a
        // missing options line leaves it untouched.
        PrintWriter writer = new PrintWriter(mem);
        BufferedReader r = new BufferedReader(new FileReader(config));
        // Local flag, separate from the static field of the same name: it records whether any
        // options line was found and rewritten.
        boolean modified = false;
        try {
            String prefix = "netbeans_default_options=\"";
            String postfix = "\"";
            String line = r.readLine();
            while (line != null) {
                // The prefix test uses the untrimmed line, so an indented options line is copied
                // as is; the length test rejects a line whose only quote is the prefix's own,
                // which would otherwise make the substring below start past its end.
                if (line.startsWith(prefix) && line.trim().endsWith(postfix)
                        && line.trim().length() >= prefix.length() + postfix.length()) {
                    // Every matching line is rewritten, not only the first.
                    modified = true;
                    StringBuffer record = new StringBuffer();
                    String mxOption = "-J-Xmx";
                    String maxPermOption = "-J-XX:MaxPermSize=";
                    boolean gotMx = false;
                    boolean gotMaxPerm = false;
                    String t = line.trim();
                    // Text between the quotes; for netbeans_default_options="-J-Xms32m -J-Xmx512m"
                    // this is -J-Xms32m -J-Xmx512m.
                    String value = t.substring(prefix.length(), t.length() - postfix.length());
                    // Splitting on single spaces yields empty tokens for runs of spaces; each
                    // token is re-appended with one space after it, so inner spacing survives and
                    // only the ends are trimmed.
                    String[] options = value.split(" ");
                    for (String opt : options) {
                        if (opt.startsWith(mxOption)) {
                            // Each -J-Xmx token is replaced by the new size in megabytes, which
                            // for mx of 1 GB gives -J-Xmx1024m.
                            record.append(mxOption).append(mx / 1024 / 1024).append("m");
                            gotMx = true;
                        } else if (opt.startsWith(maxPermOption)) {
                            // An existing MaxPermSize is kept unchanged; maxPerm is used only when
                            // none is present.
                            record.append(opt);
                            gotMaxPerm = true;
                        } else {
                            record.append(opt);
                        }
                        record.append(" ");
                    }
                    // Missing options go after all existing ones, Xmx before MaxPermSize.
                    if (!gotMx) {
                        //Append it
                        record.append(mxOption).append(mx / 1024 / 1024).append("m");
                        record.append(" ");
                    }
                    if (!gotMaxPerm) {
                        record.append(maxPermOption).append(maxPerm / 1024 / 1024).append("m");
                        record.append(" ");
                    }
                    //Save it
                    String updatedOptions = record.toString().trim();
                    // Continuing the example, the written line is
                    // netbeans_default_options="-J-Xms32m -J-Xmx1024m -J-XX:MaxPermSize=256m".
                    writer.println(prefix + updatedOptions + postfix);
                } else {
                    // Other lines keep their text, but println writes the platform line separator,
                    // so line endings may change.
                    writer.println(line);
                }
                line = r.readLine();
            }
            
        } finally {
            r.close();
        }
        // Thrown before the file is opened for writing, so the config stays as it was;
        // checkMaxMemory shows this message to the user.
        if (!modified) {
            throw new IOException("netbeans_default_options not found in " + config.getAbsolutePath());
        }
        //Write it down
        writer.flush();
        OutputStream out = new FileOutputStream(config);
        try {
            out.write(mem.toByteArray());
        } finally {
            out.close();
        }
    }
    
    /**
     * Show the memory warning dialog.
     * @param message
     * @return ConfigOnly or StartAnyway when confirmed, Cancel otherwise.
     */
    private static DialogChoice showMemoryDialog(Frame mainWindow, String message) {
        // An array so the OK and Cancel listeners can set the result this method reads after the
        // modal dialog returns; it starts false, so closing the window from its frame counts as
        // Cancel.
        final boolean[] confirmed = new boolean[]{false};
        
        // The warning icon on the left
        JLabel leftIcon = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
        
        // The warning message on the right
        JTextArea textArea = ComponentFactory.createTextArea(message);
        
        // Restart option
        JRadioButton configOnly = new JRadioButton("Configure \"etc/netbeans.conf\" only (Restart NetBeans by myself)");
        JRadioButton startAnyway = new JRadioButton("Start Anyway");
        JButton helpButton = new JButton(IconLoader.load("icons/toolbar/Help.png"));
        helpButton.setContentAreaFilled(false);
        helpButton.setBorder(BorderFactory.createEmptyBorder());
        ButtonGroup startGroup = new ButtonGroup();
        startGroup.add(configOnly);
        startGroup.add(startAnyway);
        // Config only is preselected, so pressing OK without touching the radio buttons returns
        // ConfigOnly.
        configOnly.setSelected(true);
        
        // The OK and Cancel button
        JButton okButton = new JButton("OK");
        JButton cancelButton = new JButton("Cancel");
        // Gives OK the same preferred size as Cancel so the two buttons match.
        okButton.setPreferredSize(cancelButton.getPreferredSize());
        
        //-------------------------------------------------------------------------
        // The top container
        JPanel messagePanel = new JPanel();
        GridBagLayout layout1 = new GridBagLayout();
        messagePanel.setLayout(layout1);
        GridBagConstraints con1 = new GridBagConstraints();
        con1.anchor = GridBagConstraints.NORTHWEST;
        layout1.setConstraints(leftIcon, con1);
        // setConstraints copies the constraints, so changing con1 after the icon's call leaves the
        // icon with the NORTHWEST anchor only; the text area alone gets horizontal weight, fill
        // and a 5-pixel gap from the icon.
        con1.weightx = 1.0;
        con1.fill = GridBagConstraints.BOTH;
        con1.insets.left = 5;
        layout1.setConstraints(textArea, con1);
        messagePanel.add(leftIcon);
        messagePanel.add(textArea);
        
        // The restart options
        JPanel opPanel = new JPanel();
        opPanel.setBorder(BorderFactory.createTitledBorder("Perform"));
        GridBagLayout layout2 = new GridBagLayout();
        opPanel.setLayout(layout2);
        GridBagConstraints con2 = new GridBagConstraints();
        con2.anchor = GridBagConstraints.WEST;
        layout2.setConstraints(configOnly, con2);
        // REMAINDER makes the help button end the first row, so Config only sits beside its help
        // icon and Start Anyway is alone on the next row.
        con2.gridwidth = GridBagConstraints.REMAINDER;
        con2.weightx = 1.0;
        layout2.setConstraints(helpButton, con2);
        layout2.setConstraints(startAnyway, con2);
        opPanel.add(configOnly);
        opPanel.add(helpButton);
        opPanel.add(startAnyway);
        
        
        //-----------------------------------------------------------------------
        JPanel allComps = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        allComps.setLayout(layout);
        GridBagConstraints con = new GridBagConstraints();
        // Constraints are set in a different order from the adds; each component keeps the state
        // con had at its own setConstraints call, while cells follow add order: message row,
        // options row, then OK and Cancel sharing the last row.
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.anchor = GridBagConstraints.EAST;
        con.insets.left = 5;
        layout.setConstraints(cancelButton, con);
        con.gridwidth = 1;
        // OK takes the row's spare width and is anchored east, which pushes both buttons to the
        // right edge.
        con.weightx = 1.0;
        con.insets.left = 0;
        layout.setConstraints(okButton, con);
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.fill = GridBagConstraints.BOTH;
        con.insets.bottom = 10;
        layout.setConstraints(messagePanel, con);
        // Only the options panel gets vertical weight, so extra dialog height goes below the
        // message.
        con.weighty = 1.0;
        con.fill = GridBagConstraints.HORIZONTAL;
        con.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(opPanel, con);
        allComps.add(messagePanel);
        allComps.add(opPanel);
        allComps.add(okButton);
        allComps.add(cancelButton);
        allComps.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JDialog dialog = new JDialog(mainWindow);
        dialog.setTitle("Memory Requirement");
        dialog.setContentPane(allComps);
        dialog.setSize(540, 270);
        // Centers the dialog on the main window; for a window at x 100 that is 1000 wide, the
        // 540-wide dialog lands at x 100 + 500 - 270 = 330.
        dialog.setLocation(
                mainWindow.getX() + (mainWindow.getWidth() / 2) - (dialog.getWidth() / 2),
                mainWindow.getY() + (mainWindow.getHeight() / 2) - (dialog.getHeight() / 2));
        
        helpButton.addActionListener(new RestartHelpListener(dialog));
        okButton.addActionListener(new OkListener(confirmed, dialog));
        cancelButton.addActionListener(new CancelListener(confirmed, dialog));
        
        // Modal, so setVisible(true) blocks until a listener hides the dialog or the window is
        // closed, and only then is confirmed read.
        dialog.setModal(true);
        dialog.setVisible(true);
        
        if (confirmed[0]) {
            if (configOnly.isSelected()) {
                return DialogChoice.ConfigOnly;
            } else {
                return DialogChoice.StartAnyway;
            }
        } else {
            return DialogChoice.Cancel;
        }
    }
    
	/**
	 * Placeholders are applied in argument order, so text inserted by one is searched by later
	 * ones; each key is quoted so the dot in product.name matches only a dot, and each value is
	 * escaped so $ or backslash is inserted as text.
	 */
	private static String substitutePlaceholders(String str, Placeholder... placeholders) {
		for (Placeholder p : placeholders){
			str = str.replaceAll("\\$\\{" + quoteLiteral(p.key) + "\\}", escapeReplacement(p.value));
		}
		return str;
	}

	/**
	 * Wraps s in regex literal quoting; a key without \E, such as product.name, becomes
	 * \Qproduct.name\E.
	 */
	private static String quoteLiteral(String s) 
	{
		final String ESC = "\\E";
		final String QUO = "\\Q";
	    int slashEIndex = s.indexOf(ESC);
	    if (slashEIndex == -1) return QUO + s + ESC;

	    StringBuilder sb = new StringBuilder(s.length() * 2);
	    sb.append(QUO);
	    int current = 0;
	    // When s contains \E, the quoted span is closed before each occurrence and reopened after
	    // it, with current moving past its two characters.
	    while ((slashEIndex = s.indexOf(ESC, current)) != -1) {
	        sb.append(s.substring(current, slashEIndex));
	        current = slashEIndex + 2;
	        sb.append(ESC + "\\\\" + ESC + QUO);
	    }
	    sb.append(s.substring(current, s.length()));
	    sb.append(ESC);
	    return sb.toString();
	}

	// Escapes backslashes and dollar signs for use as a regex replacement.
	private static String escapeReplacement(String s) {
	    // Returns s itself when it holds neither character.
	    if (s.indexOf('\\') == -1 && s.indexOf('$') == -1)
	        return s;
	    StringBuffer sb = new StringBuffer();
	    // Example: a product name A$B becomes A\$B, so replaceAll inserts the dollar sign rather
	    // than reading it as a group reference.
	    for (int i=0; i<s.length(); i++) {
	        char c = s.charAt(i);
	        if (c == '\\') {
	            sb.append('\\');
	            sb.append('\\');
	        } else if (c == '$') {
	            sb.append('\\');
	            sb.append('$');
	        } else {
	            sb.append(c);
	        }
	    }
	    return sb.toString();
	}
    
}
