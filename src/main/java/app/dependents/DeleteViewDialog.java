package app.dependents;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.format.panel.ButtonBar;
import app.format.panel.ButtonManager;
import app.format.panel.ViewDialogModel;
import app.format.panel.ViewModel;

public class DeleteViewDialog extends BaseDialog2
{
	final MasterViewDeleter owner;

	public DeleteViewDialog(MasterViewDeleter owner,
		Component xDialogParent,
		ModelElement3 xModel,
		DeleteResult xResult)
	{
		super();
		this.owner = owner;
		initialize(xDialogParent,
			xModel,
			xResult);
	}

	protected void initialize(Component xDialogParent,
		ModelElement3 xModel,
		DeleteResult xResult)
	{
		setComponent(xDialogParent);
		setModelElement(xModel);

		setResult(xResult);
		xResult.setAction('\u0004');
		xResult.setOption('\u0000');
		xResult.setConfirmed(true);

		setReturnCode(2);

		buildLayout();
	}

	protected void buildLayout()
	{
		LanguageManager xLanguageManager = LanguageManager.getInstance();

		ModelElement3 xModel = getModelElement();

		JLabel xLabelIcon = getIconLabel();
		JTextArea xLabelMessage = getMessageArea();
		JRadioButton xRadioDeleteMaster = getDeleteMasterRadio();
		JRadioButton xRadioDeleteAll = getDeleteAllRadio();
		AbstractButton vpButtonYes = getDefaultButton();
		JButton vpButtonYesToAll = getYesButton();
		JButton vpButtonShowViews = getShowViewsButton();

		// prepare controls
		xLabelIcon.setIcon(UIManager.getIcon("OptionPane.questionIcon"));

		xLabelMessage.setOpaque(false);
		xLabelMessage.setEditable(false);

		String strModelName = xModel.getNickname();

		if (strModelName == null)
		{
			xLabelMessage.setText(xLanguageManager.translate("You are going to delete the master view\nPlease select an appropriate action:"));
		}
		else
		{
			xLabelMessage.setText(xLanguageManager.formatOne("You are going to delete the master view of \"{0}\"\nPlease select an appropriate action:",
				strModelName));
		}

		xRadioDeleteMaster.setText(xLanguageManager.translate("Delete the master view but keep the model element"));
		xRadioDeleteMaster.setSelected(true); // by default
		xRadioDeleteAll.setText(xLanguageManager.translate("Delete the master view and the model element (ALL associated views will be deleted)"));

		ButtonGroup bgRadioGroup = new ButtonGroup();
		bgRadioGroup.add(xRadioDeleteMaster);
		bgRadioGroup.add(xRadioDeleteAll);

		vpButtonYes.setText(xLanguageManager.translate("Yes"));
		vpButtonYes.setMnemonic('Y');
		vpButtonYes.addActionListener(new KeepModelListener(this));

		setCloseListener(new CancelDialogListener(this));

		vpButtonYesToAll.setText(xLanguageManager.translate("Yes to All"));
		vpButtonYesToAll.setMnemonic('A');
		vpButtonYesToAll.addActionListener(new YesToAllListener(this));

		vpButtonShowViews.setText(xLanguageManager.translate("Show Views"));
		vpButtonShowViews.setMnemonic('S');
		vpButtonShowViews.addActionListener(new ShowViewsListener(this));

		ButtonManager xButtonManager = new ButtonManager();
		xButtonManager.addButton(vpButtonYes);
		xButtonManager.addButton(vpButtonYesToAll);
		xButtonManager.addButton(vpButtonShowViews);

		// button bar
		Container xButtonBar = new Container();
		xButtonBar.setLayout(new FlowLayout(FlowLayout.CENTER,
			6,
			0));
		xButtonBar.add(vpButtonYes);
		xButtonBar.add(vpButtonYesToAll);
		xButtonBar.add(vpButtonShowViews);
		JButton vpButtonCancel = new JButton("Cancel");
		xButtonBar.add(vpButtonCancel);
		vpButtonCancel.setMnemonic('c');
		vpButtonCancel.addActionListener(new CancelButtonListener(this));

		setCancelButton(vpButtonCancel);

		ButtonBar xBB = new ButtonBar();
		xBB.addButton(vpButtonYes);
		xBB.addButton(vpButtonYesToAll);
		xBB.addButton(vpButtonShowViews);
		xBB.addButton(vpButtonCancel);
		xBB.setButtonWidth(75);

		setLayout(new GridBagLayout());
		setBorder(new EmptyBorder(10,
			10,
			10,
			10));

		// first row
		add(xLabelIcon,
			new GridBagConstraints(0,
				0,
				1,
				1,
				0.0D,
				0.0D,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				new Insets(
					0,
					0,
					0,
					10),
				0,
				0));
		add(xLabelMessage,
			new GridBagConstraints(1,
				0,
				1,
				1,
				1.0D,
				0.0D,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0,
					0,
					0,
					0),
				0,
				0));
		add(Box.createHorizontalStrut(xLabelIcon.getPreferredSize().width),
			new GridBagConstraints(2,
				0,
				1,
				1,
				0.0D,
				0.0D,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(0,
					0,
					0,
					0),
				0,
				0));

		// radio buttons
		add(xRadioDeleteMaster,
			new GridBagConstraints(0,
				2,
				GridBagConstraints.REMAINDER,
				1,
				1.0D,
				0.0D,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0,
					0,
					0,
					0),
				0,
				0));

		// radio buttons
		add(xRadioDeleteAll,
			new GridBagConstraints(0,
				3,
				GridBagConstraints.REMAINDER,
				1,
				1.0D,
				0.0D,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0,
					0,
					0,
					0),
				0,
				0));

		// horizontal button bar
		add(xButtonBar,
			new GridBagConstraints(0,
				5,
				GridBagConstraints.REMAINDER,
				1,
				1.0D,
				0.0D,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(0,
					0,
					0,
					0),
				0,
				0));

		// overall
		setDialogTitle(xLanguageManager.translate("Delete"));
		setResizable(false);
	}

	private Component component;

	protected void setComponent(Component component)
	{
		this.component = component;
	}

	public Component getComponent()
	{
		return component;
	}

	private ModelElement3 modelElement;

	protected void setModelElement(ModelElement3 modelElement)
	{
		this.modelElement = modelElement;
	}

	public ModelElement3 getModelElement()
	{
		return modelElement;
	}

	private DeleteResult result;

	protected void setResult(DeleteResult result)
	{
		this.result = result;
	}

	public DeleteResult getResult()
	{
		return result;
	}

	private JLabel iconLabel;

	protected void setIconLabel(JLabel jLabelIcon)
	{
		iconLabel = jLabelIcon;
	}

	protected JLabel getIconLabel()
	{
		if (iconLabel == null)
		{
			setIconLabel(new JLabel());
		}
		return iconLabel;
	}

	private JTextArea messageArea;

	protected void setMessageArea(JTextArea jLabelMessage)
	{
		messageArea = jLabelMessage;
	}

	protected JTextArea getMessageArea()
	{
		if (messageArea == null)
		{
			setMessageArea(new JTextArea());
		}
		return messageArea;
	}

	private JRadioButton deleteMasterRadio;

	protected void setDeleteMasterRadio(JRadioButton jRadioDeleteMaster)
	{
		deleteMasterRadio = jRadioDeleteMaster;
	}

	protected JRadioButton getDeleteMasterRadio()
	{
		if (deleteMasterRadio == null)
		{
			setDeleteMasterRadio(new JRadioButton());
		}
		return deleteMasterRadio;
	}

	private JRadioButton deleteAllRadio;

	protected void setDeleteAllRadio(JRadioButton jRadioDeleteAll)
	{
		deleteAllRadio = jRadioDeleteAll;
	}

	protected JRadioButton getDeleteAllRadio()
	{
		if (deleteAllRadio == null)
		{
			setDeleteAllRadio(new JRadioButton());
		}
		return deleteAllRadio;
	}

	@Override
	public AbstractButton getDefaultButton()
	{
		AbstractButton vpButtonYes = super.getDefaultButton();
		if (vpButtonYes == null)
		{
			vpButtonYes = new JButton();
			setDefaultButton(vpButtonYes);
		}
		return vpButtonYes;
	}

	private JButton yesButton;

	protected void setYesButton(JButton jButtonYes)
	{
		yesButton = jButtonYes;
	}

	protected JButton getYesButton()
	{
		if (yesButton == null)
		{
			setYesButton(new JButton());
		}
		return yesButton;
	}

	private JButton showViewsButton;

	protected void setShowViewsButton(JButton xButtonShowViews)
	{
		showViewsButton = xButtonShowViews;
	}

	protected JButton getShowViewsButton()
	{
		if (showViewsButton == null)
		{
			setShowViewsButton(new JButton());
		}
		return showViewsButton;
	}

	private BaseDialog2 viewDialog;

	protected void setViewDialog(BaseDialog2 viewDialog)
	{
		this.viewDialog = viewDialog;
	}

	protected BaseDialog2 getViewDialog()
	{
		if (viewDialog == null)
		{
			ModelElement3 xModel = getModelElement();
			ViewModel data = new ViewModel();
			ViewDialogModel xNewDialog = new ViewDialogModel(this,
				xModel,
				data);
			xNewDialog.getDefaultButton().setVisible(false);

			setViewDialog(xNewDialog);
		}
		return viewDialog;
	}

	@Override
	public void onShown()
	{
		AbstractButton vpButtonYes = getDefaultButton();
		initFocus();
		vpButtonYes.requestFocus();
	}

	protected void applyRadioSelection(DeleteResult xResult)
	{
		JRadioButton xRadioDeleteMaster = getDeleteMasterRadio();
		JRadioButton xRadioDeleteAll = getDeleteAllRadio();

		if (xRadioDeleteMaster.isSelected())
		{
			xResult.setAction('3');
		}
		else if (xRadioDeleteAll.isSelected())
		{
			xResult.setAction('2');
		}
	}

	protected void onYes()
	{
		DeleteResult xResult = getResult();
		applyRadioSelection(xResult);
		xResult.setOption('\u0000');
		xResult.setConfirmed(true);
		setReturnCode(0);
		closeDialog();
	}

	protected void onYesToAll()
	{
		DeleteResult xResult = getResult();
		applyRadioSelection(xResult);
		xResult.setOption('\u0001');
		xResult.setConfirmed(true);
		setReturnCode(0);
		closeDialog();
	}

	protected void onShowViews()
	{
		BaseDialog2 vpDialog = getViewDialog();
		DialogWindow vpModalWindow = DialogWindow.create(this,
			true,
			2);
		vpModalWindow.setTitle(LanguageManager.getInstance().translate("Show Views"));
		vpModalWindow.setContent(vpDialog);
		vpModalWindow.fitToContent();
		vpModalWindow.showWindow();
	}

	protected void onCancel()
	{
		DeleteResult xResult = getResult();
		xResult.setAction('\u0004');
		xResult.setOption('\u0000');
		xResult.setConfirmed(true);
		setReturnCode(2);
		closeDialog();
	}

}
