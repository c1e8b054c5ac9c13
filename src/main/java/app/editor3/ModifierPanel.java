/*
 * A panel of checkboxes that shows and edits an int modifier bit set. setModifiers selects boxes
 * from the bits, and getModifiers rebuilds an int from the selected boxes. Most bits use
 * java.lang.reflect.Modifier; the internal and output boxes are read through ModifierFlags and
 * written back as the literal masks 0x2000 and 0x10000. Fourteen of the eighteen boxes take part
 * in both directions; reference, virtual, params and extern are never set from or written to the
 * bits. Disabling the panel clears every box.
 */
package app.editor3;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.lang.reflect.Modifier;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import app.model3.SyncStateConstants;
import v.events.ModifierFlags;

public class ModifierPanel	extends JPanel
{
	private JCheckBox publicBox = new JCheckBox("public");
	private JCheckBox privateBox = new JCheckBox("private");
	private JCheckBox protectedBox = new JCheckBox("protected");
	private JCheckBox interfaceBox = new JCheckBox("interface");
	private JCheckBox abstractBox = new JCheckBox("abstract");
	private JCheckBox finalBox = new JCheckBox("final");
	private JCheckBox strictBox = new JCheckBox("strict");
	private JCheckBox volatileBox = new JCheckBox("volatile");
	private JCheckBox transientBox = new JCheckBox("transient");
	private JCheckBox nativeBox = new JCheckBox("native");
	private JCheckBox synchronizedBox = new JCheckBox("synchronize");
	private JCheckBox staticBox = new JCheckBox("static");
	private JCheckBox referenceBox = new JCheckBox("reference");
	private JCheckBox internalBox = new JCheckBox("internal");
	private JCheckBox virtualBox = new JCheckBox("virtual");
	private JCheckBox paramsBox = new JCheckBox("params");
	private JCheckBox outputBox = new JCheckBox("output");
	private JCheckBox externBox = new JCheckBox("extern");

	SyncStateConstants target;
	
	public ModifierPanel()
	{
		super();
		
		setBorder(new TitledBorder("modifier"));
		setLayout(new FlowLayout(FlowLayout.LEFT, 5,0));
		
		// Boxes are added in display order, which differs from field order; FlowLayout wraps them
		// into rows inside the fixed size set below.
		add(interfaceBox);
		add(publicBox);
		add(privateBox);				
		add(protectedBox);
		add(internalBox);
		add(abstractBox);
		add(finalBox);
		add(staticBox);
		add(strictBox);
		add(volatileBox);
		add(transientBox);
		add(nativeBox);
		add(synchronizedBox);
		add(referenceBox);
		add(virtualBox);
		add(paramsBox);
		add(outputBox);
		add(externBox);
		
		
		// Preferred, minimum and maximum sizes are set equal, so the 400x130 area fixes how many
		// rows the boxes wrap into.
		Dimension dim = new Dimension(400,130);
		setPreferredSize(dim);
		setMaximumSize(dim);
		setMinimumSize(dim);
		
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{

		super.setEnabled(enabled);
		
		interfaceBox.setEnabled(enabled);
		publicBox.setEnabled(enabled);
		protectedBox.setEnabled(enabled);
		privateBox.setEnabled(enabled);
		internalBox.setEnabled(enabled);
		
		finalBox.setEnabled(enabled);
		abstractBox.setEnabled(enabled);
		
		staticBox.setEnabled(enabled);
		strictBox.setEnabled(enabled);
		volatileBox.setEnabled(enabled);
		transientBox.setEnabled(enabled);
		nativeBox.setEnabled(enabled);
		synchronizedBox.setEnabled(enabled);
		referenceBox.setEnabled(enabled);
		virtualBox.setEnabled(enabled);
		
		paramsBox.setEnabled(enabled);
		outputBox.setEnabled(enabled);
		externBox.setEnabled(enabled);
		
		// Every box is also deselected, so getModifiers on a disabled panel returns 0.
		if(!enabled)
		{
			interfaceBox.setSelected(false);
			publicBox.setSelected(false);
			protectedBox.setSelected(false);
			privateBox.setSelected(false);
			internalBox.setSelected(false);
			
			finalBox.setSelected(false);
			abstractBox.setSelected(false);
			
			staticBox.setSelected(false);
			strictBox.setSelected(false);
			volatileBox.setSelected(false);
			transientBox.setSelected(false);
			nativeBox.setSelected(false);
			synchronizedBox.setSelected(false);
			referenceBox.setSelected(false);
			virtualBox.setSelected(false);
			
			paramsBox.setSelected(false);
			outputBox.setSelected(false);
			externBox.setSelected(false);
		}		
	}	
	
	/**
	 * Each of the fourteen mapped boxes is overwritten from mods. For example, mods =
	 * Modifier.PUBLIC | Modifier.STATIC (1|8 = 9) selects public and static and deselects the
	 * other mapped boxes; the four unmapped boxes keep their state.
	 */
	public void setModifiers(int mods)
	{
		 publicBox.setSelected(Modifier.isPublic(mods));
		 privateBox.setSelected(Modifier.isPrivate(mods));
		 protectedBox.setSelected(Modifier.isProtected(mods));
		 // The internal box is read here through ModifierFlags.isAnnotation, but getModifiers
		 // writes it back as 0x2000.
		 internalBox.setSelected(ModifierFlags.isAnnotation(mods));
		 interfaceBox.setSelected(Modifier.isInterface(mods));
		 abstractBox.setSelected(Modifier.isAbstract(mods));
		 staticBox.setSelected(Modifier.isStatic(mods));
		 
		 finalBox.setSelected(Modifier.isFinal(mods));
		 strictBox.setSelected(Modifier.isStrict(mods));
		 volatileBox.setSelected(Modifier.isVolatile(mods));
		 transientBox.setSelected(Modifier.isTransient(mods));
		 nativeBox.setSelected(Modifier.isNative(mods));
		 synchronizedBox.setSelected(Modifier.isSynchronized(mods));
		 
		 // The output box is read through ModifierFlags.isModule and written back by getModifiers
		 // as 0x10000.
		 outputBox.setSelected(ModifierFlags.isModule(mods));
		
	}
	

	
	/**
	 * ORs one bit for each selected mapped box; public and final selected give 0x1 | 0x10 = 0x11.
	 * Bits of an earlier setModifiers value that no box covers are not carried over.
	 */
	public int getModifiers()
	{
		int modifiers = 0;
		
		if(publicBox.isSelected())
		{
			modifiers = modifiers | Modifier.PUBLIC;
		}
		if(privateBox.isSelected())
		{
			modifiers = modifiers | Modifier.PRIVATE;
		}
		if(protectedBox.isSelected())
		{
			modifiers = modifiers | Modifier.PROTECTED;
		}
		if(internalBox.isSelected())
		{
			modifiers = modifiers | 0x2000;
		}
		if(interfaceBox.isSelected())
		{
			modifiers = modifiers | Modifier.INTERFACE;
		}
		if(abstractBox.isSelected())
		{
			modifiers = modifiers | Modifier.ABSTRACT;
		}
		if(staticBox.isSelected())
		{
			modifiers = modifiers | Modifier.STATIC;
		}
		if(finalBox.isSelected())
		{
			modifiers = modifiers |Modifier.FINAL;
		}
		if(strictBox.isSelected())
		{
			modifiers = modifiers | Modifier.STRICT;
		}
		if(volatileBox.isSelected())
		{
			modifiers = modifiers | Modifier.VOLATILE;
		}
		if(transientBox.isSelected())
		{
			modifiers = modifiers | Modifier.TRANSIENT;
		}
		if(nativeBox.isSelected())
		{
			modifiers = modifiers | Modifier.NATIVE;
		}
		if(synchronizedBox.isSelected())
		{
			modifiers = modifiers | Modifier.SYNCHRONIZED;
		}
		if(outputBox.isSelected())
		{
			modifiers = modifiers | 0x10000;
		}
		
		return modifiers;
	}
	

}
