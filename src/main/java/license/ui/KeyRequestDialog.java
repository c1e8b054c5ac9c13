/*
 * Shows a modal proxy settings dialog through confirm. It loads the shared ProxySettings into a
 * LoginProxyPanel, saves them back on OK and reports whether the user cancelled. The OK and Cancel
 * buttons lead to onOk and onCancel, which both end in closeDialog.
 */
package license.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import resources.ProxySettings;

public class KeyRequestDialog
    extends BaseDialog2 {

    /**
     * 中部面板，用户设定代理服务器的设置。
     */
    private LoginProxyPanel mainPanel = new LoginProxyPanel();

    /**
     * 底部取消按钮。
     */
    private JButton cancelButton = new JButton();

    /**
     * 底部确定按钮。
     */
    private JButton okButton = new JButton();

    /**
     * 底部面板，其中放置 <code>okButton</code> 和 <code>cancelButton</code>
     * 两个按钮。
     */
    private JPanel buttonPanel = new JPanel();

    /**
     * Starts true and is cleared only by onCancel, so confirm returns true for any close that does
     * not go through onCancel.
     */
    private boolean confirmed = true;

    /**
     * 显示代理服务器设置对话框。
     * @param component Component 父视窗
     * @return boolean 用户是否按下了确定按钮
     */
    public static boolean confirm(Component component) {
        KeyRequestDialog dialog = new KeyRequestDialog();
        //寻找父视窗。如果父视窗为空，则新建一个窗口，通过调整窗口出现的位置，使得对话框可以单独居中显示。
        DialogWindow dialogWindow = DialogWindow.forOwner(component, true, 4);
        // Stays null unless a helper frame has to be created, which tells the code after
        // showDialog whether there is a frame to dispose.
        JFrame frame = null;
        // When no dialog window can be found for the component, a visible off-screen frame serves
        // as the owner so the dialog can still be shown.
        if (dialogWindow == null) {
            frame = new JFrame("Connecting the Academic License Server");
            //将新建窗口移到屏幕外。
            frame.setLocation( -200, -200);
            frame.setVisible(true);
            dialogWindow = DialogWindow.forOwner(frame, true, 4);
        }
        dialogWindow.setContent(dialog);
        dialogWindow.showDialog();
        //如果有新建窗口，则将其隐藏。
        if (frame != null) {
            // The helper frame is disposed once the dialog has closed.
            frame.dispose();
        }
        // Read after showDialog returns, so it reflects which button handler ran.
        return dialog.confirmed;
    }

    /**
     * 私有的构造器。
     */
    private KeyRequestDialog() {
        // A failure while building the UI is printed, and the constructor still goes on to load
        // the settings.
        try {
            initUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载设置。
        loadSettings();
    }

    private final int width = 680;
    private final int height = 500;


    /**
     * Copies every ProxySettings field into the panel and calls updateProxyFields once all values
     * are set, then applies the 680 by 500 size.
     */
    private void loadSettings() {
        ProxySettings settings = ProxySettings.getInstance();
        mainPanel.setUseProxy(settings.isUseProxy());
        mainPanel.setProxyHost(settings.getHost());
        mainPanel.setProxyPort(settings.getPort());
        mainPanel.setUserName(settings.getUserName());
        mainPanel.setPassword(settings.getPassword());
        mainPanel.setUserLogin(settings.isUserLogin());

        setDefaultButton(okButton);
        setCancelButton(cancelButton);
        mainPanel.updateProxyFields();
        setDialogSize(this.width, this.height);
    }

    /**
     * The store takes a set user name as the login flag, so unticking login clears the stored
     * user name and password.
     */
    private void saveSettings() {
        ProxySettings settings = ProxySettings.getInstance();
        settings.setUseProxy(mainPanel.isUseProxy());
        settings.setHost(mainPanel.getProxyHost());
        settings.setPort(mainPanel.getProxyPort());
        if (mainPanel.isUserLogin()) {
            settings.setUserName(mainPanel.getUserName());
            settings.setPassword(mainPanel.getPassword());
        } else {
            settings.setUserName(null);
            settings.setPassword(null);
        }
        settings.save();
    }

    /**
     * 初始化用户界面。
     * @throws Exception 如果错误，抛出异常。
     */
    private void initUi() throws Exception {
        this.setLayout(new BorderLayout(0, 0));
        okButton.setText("OK");
        //设置OK按钮的助记符。
        okButton.setMnemonic('O');
        cancelButton.setText("Cancel");
        cancelButton.setMnemonic('C');
        this.add(mainPanel, BorderLayout.CENTER);
        this.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);

        //设置OK按钮的Action。
        okButton.addActionListener(new ClosePanelListener(this));
        cancelButton.addActionListener(new DelegatingActionListener(this));
    }

    /**
     * 处理确定事件。
     */
    final void onOk() {
        // Settings are saved before the dialog closes, so the stored values are current when
        // confirm returns true.
        saveSettings();
        closeDialog();
    }

    /**
     * 处理取消事件。
     */
    final void onCancel() {
        // confirmed is cleared before closing so confirm sees false once showDialog returns.
        confirmed = false;
        closeDialog();
    }


}
