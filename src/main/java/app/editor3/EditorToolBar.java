/*
 * Edits a ModelTree through toolbar buttons. The constructor builds the buttons and wires each one
 * to a small listener that calls back into a package-private method here, while a
 * TreeSelectionHandler enables only the add and delete buttons that suit the current selection.
 * Each add method reads the selected node, prompts for a name, creates an element through the
 * controller's element holder, attaches it to the selected parent and sets its state and
 * visibility. The mode character fixed at construction picks between the 'm' and 'M' state codes
 * in applyMode, toggleState, markDeleted, applyVisibility and notifyRename. Every add method ends
 * with tree.updateUI, whether or not anything was added.
 */
package app.editor3;

import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.tree.TreePath;

import app.codegen7.ModelLookup;
import app.base3.CyraVio;
import app.codesync.CodeElementHolder;
import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SynchBase;
import app.model3.SyncableField;
import app.util.ResourceLoader2;

public class EditorToolBar extends JToolBar
{

	/**
	 * The constructor attaches no listener to the Total Sync button, so this is the only way to
	 * give it one.
	 */
	public void addTotalSyncListener(ActionListener listener)
	{
		this.totalSyncButton.addActionListener(listener);
	}
	
	/**
	 * Returns the last component of the selection path, or null when nothing is selected. Callers
	 * cast the result to ModelElement2, and a null then fails their instanceof tests, so they add
	 * nothing.
	 */
	final Object getSelectedNode()
	{
		Object out = null;
		
		TreePath path = tree.getSelectionPath();
		
		if (path != null)
		{
			out = path.getLastPathComponent();
		}
		
		return out;
	}
	
	//randomString variables
	private static final Random random = new Random();
	
	/**
	 * The add and delete buttons are package-private so TreeSelectionHandler can switch them. All
	 * of them start disabled.
	 */
	JButton packageButton;
	
	JButton classButton;
	
	JButton extendButton;
	
	JButton implementButton;
	
	JButton attributeButton;
	
	JButton methodButton;
	
	JButton parameterButton;
	
	
	JButton deleteButton;
	
	private JButton refreshButton;
	/**
	 * Package-private so SyncToggleListener can read its selected state and swap its icon and
	 * tooltip.
	 */
	JToggleButton syncButton;
	private JButton totalSyncButton;
	private JButton consumeButton;
	private JButton updateCodeButton;
	private JButton updateUmlButton;
	
	//tree
	ModelTree tree;
	
	//controller
	CyraVio controller;

	//mode
	private char mode;
	
	//random upper or lower case ASCII letter
	private static char randomLetter()
	{
		// nextInt(26) gives 0 to 25. Adding 65 maps that into 'A'..'Z' and adding 97 into
		// 'a'..'z', so a value of 2 becomes 'C' or 'c' depending on the coin flip.
		int rawValue = random.nextInt(26);
		
		if (random.nextBoolean())
		{
			return (char) (rawValue + 65);
		}
		
		else
		{
			return (char) (rawValue + 97);
		}
	}
	
	/**
	 * Appends len letters, each with its case chosen independently. A len of zero or less skips
	 * the loop and returns an empty string.
	 */
	public static String randomString(int len)
	{
		StringBuffer buffer = new StringBuffer();
		
		for (int c = 0; c < len; c++)
		{
			buffer.append(randomLetter());
		}
		
		return buffer.toString();
	}
	
	/**
	 * Shows a modal input dialog with typeName as both message and title. It returns null on
	 * cancel or on whitespace-only input; otherwise it returns the text as typed, untrimmed, so "
	 * Foo " keeps its spaces.
	 */
	private String promptName(String typeName)
	{
		String out = JOptionPane.showInputDialog
		(
			null,
			typeName,
			typeName,
			JOptionPane.QUESTION_MESSAGE
		);
		
		if (out != null)
		{
			if (out.trim().length() == 0)
			{
				out = null;
			}
		}
		
		return out;
	}
	
	/**
	 * Looks up the element holder from the controller's IDE project on every call. The add methods
	 * create their elements through it.
	 */
	private CodeElementHolder getFactory()
	{
		return controller.getIdeProject().getElementHolder();
	}
	
	public EditorToolBar(CyraVio controller, ModelTree tree, char mode)
	{
		this.controller = controller;
		
		this.tree = tree;
		
		this.mode = mode;
		
		// Registered before any button exists. Until the first selection event, the add and delete
		// buttons stay disabled as set below.
		tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionHandler(this));
		
		refreshButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/toolbar/Refresh.gif"));
		
		refreshButton.setToolTipText("Refresh");
		
		refreshButton.addActionListener(new RefreshListener(this));
		
		add(refreshButton);
		
		syncButton = new JToggleButton(ResourceLoader2.getInstance().getIcon("icons/VPIDE/debug/Run.gif"));
		
		syncButton.setToolTipText("Start Synchronize");
		
		syncButton.addActionListener(new SyncToggleListener(this));
		
		totalSyncButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/JALTATOR/diagram/GenericModel.gif"));
		
		totalSyncButton.setToolTipText("Total Sync");
		
		add(totalSyncButton);
		
		addSeparator();
		
		consumeButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/toolbar/Home.gif"));
		
		this.consumeButton.setToolTipText("Consume State");
		
		this.consumeButton.addActionListener(new ConsumeListener(this));
		
		add(this.consumeButton);
		
		updateCodeButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/JALTATOR/toolbar/TutorialOpen.gif"));
		
		updateCodeButton.setToolTipText("Update Code Signature");
		
		updateCodeButton.addActionListener(new UpdateCodeListener(this));
		
		add(updateCodeButton);
		
		updateUmlButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/application16.gif"));
		
		updateUmlButton.setToolTipText("Update Uml Signature");
		
		updateUmlButton.addActionListener(new UpdateUmlListener(this));
		
		add(updateUmlButton);
		
		addSeparator();
        
		packageButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/class/Package.gif"));
		
		packageButton.setToolTipText("Add Package");
		
		packageButton.addActionListener(new AddPackageListener(this));
		
		packageButton.setEnabled(false);
		
		add(packageButton);
        
		classButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/class/Class.gif"));
		
		classButton.setToolTipText("Add Class");
		
		classButton.addActionListener(new AddClassListener(this));
		
		classButton.setEnabled(false);
		
		add(classButton);
        
		extendButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/class/Extends.gif"));
		
		extendButton.setToolTipText("Add Extend");
		
		extendButton.addActionListener(new AddExtendListener(this));
		
		extendButton.setEnabled(false);
		
		add(extendButton);
        
		implementButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/JALTATOR/diagram/Realization.gif"));
		
		implementButton.setToolTipText("Add Implement");
		
		implementButton.addActionListener(new AddImplementListener(this));
		
		implementButton.setEnabled(false);
		
		add(implementButton);
        
		attributeButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/class/Attribute.gif"));
		
		attributeButton.setToolTipText("Add Attribute");
		
		attributeButton.addActionListener(new AddAttributeListener(this));
		
		attributeButton.setEnabled(false);
		
		add(attributeButton);
        
		methodButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/class/Method.gif"));
		
		methodButton.setToolTipText("Add Method");
		
		methodButton.addActionListener(new AddMethodListener(this));
		
		methodButton.setEnabled(false);
		
		add(methodButton);
        
		parameterButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/class/PublicAttribute.gif"));
		
		parameterButton.setToolTipText("Add Parameter");
		
		parameterButton.addActionListener(new AddParameterListener(this));
		
		parameterButton.setEnabled(false);
		
		add(parameterButton);
        
		deleteButton = new JButton(ResourceLoader2.getInstance().getIcon("icons/toolbar/Delete.gif"));
		
		deleteButton.setToolTipText("Delete");
		
		deleteButton.addActionListener(new DeleteListener(this));
		
		deleteButton.setEnabled(false);
		
		add(deleteButton);
	}
	
	/**
	 * Acts only when a Namespace2 is selected. Any other selection, a cancelled dialog or a blank
	 * name leads straight to the repaint.
	 */
	final void addPackage()
	{
		ModelElement2 parent = (ModelElement2) getSelectedNode();
		
		if (parent instanceof Namespace2)
		{
			Namespace2 parentPkg = (Namespace2) parent;
			
			String name = promptName("name");
			
			if (name != null)
			{
				Namespace2 newPackage2 = this.getFactory().createRootElement();
				
				// Flag index and name are set before attaching. The qualified name is computed
				// only after addSubNamespace, once the new package has its parent.
				newPackage2.setFlagIndex(0);
				newPackage2.setName(name);
				
				parentPkg.addSubNamespace(newPackage2);
				
				newPackage2.setQualifiedName(ModelLookup.qualifiedPackageName(newPackage2));
				
				this.applyMode(newPackage2);
			}
		}
		
		this.tree.updateUI();
	}
	
	/**
	 * A Namespace2 parent takes the new class through addSubNamespace, and a Namespace parent
	 * nests it through addNamespace. Namespace2 is tested first, so an object of both types takes
	 * that branch.
	 */
	final void addClass()
	{
		ModelElement2 parent = (ModelElement2) getSelectedNode();
		
		if (parent instanceof Namespace2)
		{
			Namespace2 parentPkg = (Namespace2) parent;
			
			String name = promptName("name");
			
			if (name != null)
			{
				
				Namespace newClass = this.getFactory().createClassElement();
				
				newClass.setName(name);
				
				newClass.setFlagIndex(0);
				
				parentPkg.addSubNamespace(newClass);
				
				newClass.setQualifiedName(ModelLookup.qualifiedBlockName(newClass));
				
				this.applyMode(newClass);
			}
		}
		
		else if (parent instanceof Namespace)
		{
			Namespace parentClass = (Namespace) parent;
			
			String name = promptName("name");
			
			if (name != null)
			{
				Namespace newClass = this.getFactory().createClassElement();
				
				newClass.setName(name);
				
				newClass.setFlagIndex(0);
				
				parentClass.addNamespace(newClass);
				
				newClass.setQualifiedName(ModelLookup.qualifiedBlockName(newClass));
				
				this.applyMode(newClass);
			}
		}
		
		this.tree.updateUI();
	}
	
	/**
	 * An extend is created from the selected class's owner rather than the element holder. It is
	 * stored with addOperation, given the name through notifyRename, and flagged with toggleState
	 * on the class rather than applyMode.
	 */
	final void addExtend()
	{
		ModelElement2 parent = (ModelElement2) getSelectedNode();
		
		if (parent instanceof Namespace)
		{
			Namespace parentClass = (Namespace) parent;
			
			String name = promptName("name");
			
			if (name != null)
			{
				NamespaceSynch extend = parentClass.getOwner().createNamespaceSynch();
				
				parentClass.addOperation(extend);
				
				this.notifyRename(parentClass, extend, name);
				
				this.toggleState(parentClass);
			}
		}
		
		this.tree.updateUI();
	}
	
	/**
	 * Same flow as addExtend, but a DataTypeSynch is stored through addAttribute.
	 */
	final void addImplement()
	{
		ModelElement2 parent = (ModelElement2) getSelectedNode();
		
		if (parent instanceof Namespace)
		{
			Namespace parentClass = (Namespace) parent;
			
			String name = promptName("name");
			
			if (name != null)
			{
				DataTypeSynch implement = parentClass.getOwner().createDataTypeSynch();
				
				parentClass.addAttribute(implement);
				
				this.notifyRename(parentClass, implement, name);
				
				this.toggleState(parentClass);
			}
		}
		
		tree.updateUI();
	}
	
	/**
	 * Prompts twice. The name must be non-blank, but the type may come back null on cancel or
	 * blank input and is still passed on to notifyRename.
	 */
	final void addAttribute()
	{
		ModelElement2 parent = (ModelElement2) getSelectedNode();
		
		if (parent instanceof Namespace)
		{
			Namespace parentClass = (Namespace) parent;
			
			String name = promptName("name");
			
			if (name != null)
			{
				SyncableField field = this.getFactory().createFieldElement();
				
				field.setName(name);
				
				field.setFlagIndex(0);
				
				String typeValue = promptName("type");
				
				// Reuses the new field's type synch if it already has one. Otherwise it creates
				// one from the field's owner and stores it, so notifyRename never gets a null
				// synch.
				AttributeSynch typeSynch = field.getFieldType();
				
				if (typeSynch == null)
				{
					typeSynch = field.getOwner().createAttributeSynch();
					
					field.setFieldType(typeSynch);
				}
				
				this.notifyRename(field, typeSynch, typeValue);
				
				// The field is attached only after its type is set, and applyMode runs last, on
				// the attached field.
				parentClass.addElement(field);
				
				this.applyMode(field);
			}
		}
		
		tree.updateUI();
	}
	
	/**
	 * Same steps as addAttribute, except the element comes from createPackageElement and the
	 * second prompt fills the synch read through getOwner3.
	 */
	final void addMethod()
	{
		ModelElement2 parent = (ModelElement2) getSelectedNode();
		
		if (parent instanceof Namespace)
		{
			Namespace parentClass = (Namespace) parent;
			
			String name = promptName("name");
			
			if (name != null)
			{
				CodeMethod method = this.getFactory().createPackageElement();
				
				method.setName(name);
				
				method.setFlagIndex(0);
				
				String returnValue = promptName("returntype");
				
				OperationSynch returnSynch = method.getOwner3();
				
				if (returnSynch == null)
				{
					returnSynch = method.getOwner().createOperationSynch();
					
					method.setOwner3(returnSynch);
				}
				
				this.notifyRename(method, returnSynch, returnValue);
				
				parentClass.addElement((ModelElement2) method);
				
				this.applyMode(method);
			}
		}
		
		tree.updateUI();
	}
	
	/**
	 * With a method selected, the parameter is appended with addElement. With a parameter
	 * selected, it goes through addElementAt at that parameter's index, so selecting the one at
	 * index 1 places the new one at index 1.
	 */
	final void addParameter()
	{
		ModelElement2 parent = (ModelElement2) getSelectedNode();
		
		if (parent instanceof CodeMethod)
		{
			CodeMethod parentClass = (CodeMethod) parent;
			
			String name = promptName("name");
			
			if (name != null)
			{
				Parameter2 parameter = this.getFactory().createEnumConstElement();
				
				parameter.setName(name);
				
				parameter.setFlagIndex(0);
				
				String typeValue = promptName("type");
				
				ParameterSynch typeSynch = parameter.getType();
				
				if (typeSynch == null)
				{
					typeSynch = parameter.getOwner().createParameterSynch();
					
					parameter.setType(typeSynch);
				}
				
				this.notifyRename(parameter, typeSynch, typeValue);
				
				parentClass.addElement(parameter);
				
				// Reapplies the method's show or hide rule for the current mode after it gains a
				// child; DeleteListener does the same after a removal.
				this.applyVisibility(parentClass);
				
				this.applyMode(parameter);
			}
		}
		
		else if (parent instanceof Parameter2)
		{
			Parameter2 parentParameter = (Parameter2) parent;
			
			// The cast throws unless the selected parameter's owner element is a CodeMethod.
			CodeMethod parentClass = (CodeMethod) parentParameter.getOwnerElement();
			
			int pos = parentClass.indexOfParameter(parentParameter);
			
			String name = promptName("name");
			
			if (name != null)
			{
				Parameter2 parameter = this.getFactory().createEnumConstElement();
				
				parameter.setName(name);
				
				parameter.setFlagIndex(0);
				
				String typeValue = promptName("type");
				
				ParameterSynch typeSynch = parameter.getType();
				
				if (typeSynch == null)
				{
					typeSynch = parameter.getOwner().createParameterSynch();
					
					parameter.setType(typeSynch);
				}
				
				this.notifyRename(parameter, typeSynch, typeValue);
				
				parentClass.addElementAt(pos, parameter);
				
				this.applyVisibility(parentClass);
				
				this.applyMode(parameter);
			}
		}
		
		tree.updateUI();
	}
	
	/**
	 * Walks every selected path, treating a null selection array as empty. A DefaultRoot is marked
	 * together with all its descendants. Any other ModelElement2 gets state '2' and clearChildren
	 * on itself alone, and other objects are skipped.
	 */
	final void markSelected()
	{
		TreePath[] paths = tree.getSelectionModel().getSelectionPaths();
		
		int pathLen = (paths != null ? paths.length : 0);
		
		for (int c = 0; c < pathLen; c++)
		{
			Object current = paths[c].getLastPathComponent();
			
			//recursive mark
			if (current instanceof DefaultRoot)
			{
				this.markRecursive((DefaultRoot) current);
			}
			
			else if (current instanceof ModelElement2)
			{
				ModelElement2 current2 = (ModelElement2) current;
				
				current2.setState('2');
				
				current2.clearChildren();
			}
		}
	}
	
	/**
	 * Depth-first: sets state '2' and calls clearChildren on the element, then recurses into
	 * whatever getChildren returns afterwards, treating a null array as no children.
	 */
	private void markRecursive(ModelElement2 parent)
	{
		parent.setState('2');
		
		parent.clearChildren();
		
		ModelElement2[] children = parent.getChildren();
		
		int childrenLen = (children != null ? children.length : 0);
		
		for (int c = 0; c < childrenLen; c++)
		{
			this.markRecursive(children[c]);
		}
	}
	
	/**
	 * Same selection walk as markSelected but calls hide. Only a DefaultRoot hides its whole
	 * subtree.
	 */
	final void hideSelected()
	{
		TreePath[] paths = tree.getSelectionModel().getSelectionPaths();
		
		int pathLen = (paths != null ? paths.length : 0);
		
		for (int c = 0; c < pathLen; c++)
		{
			Object current = paths[c].getLastPathComponent();
			
			//recursive hide
			if (current instanceof DefaultRoot)
			{
				this.hideRecursive((DefaultRoot) current);
			}
			
			else if (current instanceof ModelElement2)
			{
				ModelElement2 current2 = (ModelElement2) current;
				
				current2.hide();
			}
		}
	}
	
	private void hideRecursive(ModelElement2 parent)
	{
		parent.hide();
		
		ModelElement2[] children = parent.getChildren();
		
		int childrenLen = (children != null ? children.length : 0);
		
		for (int c = 0; c < childrenLen; c++)
		{
			this.hideRecursive(children[c]);
		}
	}
	
	/**
	 * Mirror of hideSelected that also resets each shown element to the project's default state,
	 * reading it from the controller for every element.
	 */
	final void showSelected()
	{
		TreePath[] paths = tree.getSelectionModel().getSelectionPaths();
		
		int pathLen = (paths != null ? paths.length : 0);
		
		for (int c = 0; c < pathLen; c++)
		{
			Object current = paths[c].getLastPathComponent();
			
			//recursive show
			if (current instanceof DefaultRoot)
			{
				this.showRecursive((DefaultRoot) current);
			}
			
			else if (current instanceof ModelElement2)
			{
				ModelElement2 current2 = (ModelElement2) current;
				
				current2.show();
				
				current2.setState(this.controller.getProject2().getDefaultState());
			}
		}
	}
	
	private void showRecursive(ModelElement2 parent)
	{
		parent.show();
		
		parent.setState(this.controller.getProject2().getDefaultState());
		
		ModelElement2[] children = parent.getChildren();
		
		int childrenLen = (children != null ? children.length : 0);
		
		for (int c = 0; c < childrenLen; c++)
		{
			this.showRecursive(children[c]);
		}
	}

	protected char getMode() {
		return mode;
	}
	
	/**
	 * Calls hide and then show, so the element ends shown, and sets the project default state.
	 * Mode 'm' then overrides that with 'c' and mode 'M' with 'C', while any other mode keeps the
	 * default.
	 */
	protected void applyMode(ModelElement2 elem)
	{
		elem.hide();
		
		elem.show();
		
		elem.setState(this.controller.getProject2().getDefaultState());
		
		switch (this.getMode())
		{
			case 'm':
				elem.setState('c');
			break;
			
			case 'M':
				elem.setState('C');
			break;
		}
	}
	
	/**
	 * In mode 'm', an element in state 'c' keeps its state and ends hidden, while any other state
	 * becomes 'u' and the element ends shown. Mode 'M' mirrors this: state 'C' ends shown, and any
	 * other state becomes 'U' and ends hidden. A Parameter2 takes its owner element through the
	 * same visibility calls. Other modes change nothing.
	 */
	protected void toggleState(ModelElement2 elem)
	{
		switch (this.getMode())
		{
			case 'm':
				boolean diffState = (elem.getState() == 'c');
				
				if (diffState)
				{
					elem.show();
					
					elem.hide();
					
					if (elem instanceof Parameter2)
					{
						ModelElement2 parent = elem.getOwnerElement();
						
						parent.show();
						
						parent.hide();
					}
				}
				
				else
				{
					elem.setState('u');
					
					elem.show();
					
					if (elem instanceof Parameter2)
					{
						elem.getOwnerElement().show();
					}
				}
			break;
			
			case 'M':
				diffState = (elem.getState() == 'C');
				
				if (diffState)
				{
					elem.hide();
					
					elem.show();
					
					if (elem instanceof Parameter2)
					{
						ModelElement2 parent = elem.getOwnerElement();
						
						parent.hide();
						
						parent.show();
					}
				}
				
				else
				{
					elem.setState('U');
					
					elem.hide();
					
					if (elem instanceof Parameter2)
					{
						elem.getOwnerElement().hide();
					}
				}
			break;
		}
	}
	
	/**
	 * Only sets a state: 'd' in mode 'm', 'D' in mode 'M', and nothing otherwise. Callers detach
	 * the element before calling this.
	 */
	protected void markDeleted(ModelElement2 elem)
	{
		switch (this.getMode())
		{
			case 'm':
				elem.setState('d');
			break;
			
			case 'M':
				elem.setState('D');
			break;
		}
	}

	/**
	 * Mode 'm' shows the element unless its state is 'c', which leaves it hidden. Mode 'M' hides
	 * it unless its state is 'C', which leaves it shown, so an element in state 'U' ends hidden.
	 * Other modes do nothing.
	 */
	final void applyVisibility(ModelElement2 elem)
	{
		if (this.mode == 'm')
		{
			elem.show();
			
			boolean diffState = (elem.getState() == 'c');
			
			if (diffState)
			{
				elem.hide();
			}
		}
		
		else if (this.mode == 'M')
		{
			elem.hide();
			
			boolean diffState = (elem.getState() == 'C');
			
			if (diffState)
			{
				elem.show();
			}
		}
	}

	/**
	 * In mode 'M', passes the prompted value as both arguments of updateIdeStrings. In mode 'm',
	 * refreshes the synch from the element and ignores the value. Other modes do neither.
	 */
	private void notifyRename(
		ModelElement2 eachElem,
		SynchBase eachSynch,
		String oldValue
	)
	{
		this.controller.getModelRepository();
		
		if (this.getMode() == 'M')
		{
			eachSynch.updateIdeStrings(oldValue, oldValue);
		}
		
		else if (this.getMode() == 'm')
		{
			eachSynch.refresh(eachElem);
		}
	}
}
