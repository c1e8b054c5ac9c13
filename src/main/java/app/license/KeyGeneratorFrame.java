package app.license;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Frame that manages a list of key files.
 * It adds basic function to key list as: 
 * - Load key list(key files)
 * - Remove key from the list
 * - Generate key
 * - Exit application
 */
public class KeyGeneratorFrame extends JFrame 
{

	private JList keyList;
	
	/** Import key dialog to get key(s) file */
	private JFileChooser fileChooser;
	
	private JFileChooser exportChooser;
	
	private Vector keyFiles = new Vector();
	private KeyGenerator keyGenerator;	
	
    public static void main(String args[])
	{
		new KeyGeneratorFrame();
	}

	public KeyGeneratorFrame()
	{
		keyGenerator = new KeyGenerator();
		buildLayout();

		setTitle("Generate key");
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		int width = 400;
		int height = 500;

		setSize(width, height);

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int dw = dim.width;
		int dh = dim.height;
		setLocation((dw / 2) - (width / 2), (dh / 2) - (height / 2));
		setVisible(true);
	}

	public void buildLayout()
	{
		//create panel to hold component
		JPanel panel = new JPanel();		
		
		// set border for the panel
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(8, 8, 8, 8);
		CompoundBorder border = BorderFactory.createCompoundBorder(etchedBorder,emptyBorder);
		panel.setBorder(border);
		panel.setLayout(new BorderLayout());		
				
		// set border for the list
		keyList = new JList(keyFiles);		
		keyList.setPreferredSize(new Dimension(200, 500));
		JScrollPane jscp = new JScrollPane(keyList);
		jscp.setBorder(BorderFactory.createEtchedBorder());
		
		// add keyList into the center of main panel
		panel.add(jscp, BorderLayout.CENTER);
				
		// Create various buttons
		JButton addButton = new JButton("Add");
		addButton.addActionListener(new AddKeyListener(this));
		JButton removeButton = new JButton("Remove");
		removeButton.addActionListener(new RemoveKeyListener(this));
		JButton generateButton = new JButton("Generate");
		generateButton.addActionListener(new GenerateKeyListener(this));
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new CloseFrameListener(this));
		
		// create a panel to hold buttons_panel
		JPanel buttonPanel = new JPanel();
		// set border
		buttonPanel.setBorder(BorderFactory.createEtchedBorder());
		// set size
		buttonPanel.setPreferredSize(new Dimension(40,40));
		// set layout				
		GridLayout gridLayout = new GridLayout(1,0);
		buttonPanel.setLayout(gridLayout);
		
		//add button to the panel
		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);
		buttonPanel.add(generateButton);
		buttonPanel.add(closeButton);
		
		//add buttions_panel into main_panel
		panel.add(buttonPanel,BorderLayout.SOUTH);
		
		// add panel to the the frame
		getContentPane().add(panel);
	}
	
	private static String keyExtension = ".vpl";
	//import key or list of key file
	final void importKeys()
	{
		fileChooser = new JFileChooser("d:\\vphttp_Testing\\20_testkeys");
		fileChooser.setMultiSelectionEnabled(true);
		
		BaseMenu vplFilter = new BaseMenu(keyExtension, "VPL key (*.vpl)");
		
		fileChooser.addChoosableFileFilter(vplFilter);
		fileChooser.setFileFilter(vplFilter);
		

		int returnVal = fileChooser.showOpenDialog(null);
		if (returnVal== JFileChooser.APPROVE_OPTION)
		{
			//get and store key files into temporary vector
			File[] files = fileChooser.getSelectedFiles();
			
			//get and add each file into the key file list			
			if(files != null){
				int numKeys = files.length;
				keyFiles.clear();
				
				for(int i=0;i<numKeys;i++){
					
					if(files[i].getPath().indexOf(keyExtension)!= -1){
						keyFiles.add(files[i].toString());
					}else{
						JOptionPane.showMessageDialog(null, "Invalid key imported");
					}
					//must update keyList
					keyList.updateUI();
				}
			}
		}
	}
	//remove selected key from List
	final void removeSelectedKeys(){
		//get an array of object containing key being selected
		Object[] objs = keyList.getSelectedValues();
		
		//remove the each element in the objs array from the keyFiles		
		for(int i=0;i<objs.length;i++)
			keyFiles.remove(objs[i]);
		
		keyList.updateUI();
	}
	final void generateKeys(){
		try
		{
			for(int i=0;i<keyFiles.size();i++){
				File kf = new File((String)keyFiles.elementAt(i));
				if(kf!=null)
					generateKey(kf);
			}
			JOptionPane.showMessageDialog(this, "Generate key success");
		}
		catch (Exception ex)
		{
			JOptionPane.showMessageDialog(this, "Error occur when generating key");
		}
	}
	
	final void exitApplication(){
		System.exit(0);
	}

	private static String floatingKeyExtension = ".vfl";
	private void generateKey(File keyFile){
	}
}
