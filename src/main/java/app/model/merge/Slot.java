package app.model.merge;

import app.model.ModelDefinition;

abstract class Slot extends ModelItem
{
	private static final char UNSET = 'N';
	private static final String SEPARATOR = ":";
	final LogicalViewMerger scope;
	private ModelDefinition primary;
	private ModelDefinition secondary;
	private ModelDefinition tertiary;

	/**
	 * Change kind code of this slot, {@link #UNSET} when there is none.
	 */
	private char kind = UNSET;
	private char otherKind = UNSET;
	private String label = null;

	public Slot(LogicalViewMerger scope2, CompositeElement parent)
	{
		super(scope2, parent);
		this.scope = scope2;
	}



	/**
	 * Takes the kind, primary definition and parent name of another {@link Slot}
	 * as this slot's other kind, tertiary definition and label.
	 */
	public void copyFrom(Slot o)
	{
		setOtherKind(o.getKind());
		setTertiary(o.getPrimary());
		CompositeElement parent = o.getParent();
		if (parent != null)
		{
			ModelDefinition ref = parent.getPrimary();
			if (ref != null)
			{
				setLabel(ref.getName());
			}
		}
	}
	
	/**
	 * Names are joined from the root down, e.g. "a:b:c"; a slot without a parent yields just its
	 * own name.
	 */
	public String path()
	{		
		if (getParent() != null)
		{
			return getParent().path() + SEPARATOR  + getName();
		}
		else
		{
			return getName();
		}
	}

	/** The path, under the name the merger calls. */
	public String getPath()
	{
		return path();
	}

	/**
	 * Requires a primary to have been set.
	 */
	public String getName()
	{
		return this.primary.getName();
	}
	
	@Override
	public Object getContent()
	{
		return this.primary;
	}

	public ModelDefinition getPrimary()
	{
		return primary;
	}

	public void setPrimary(ModelDefinition primary)
	{
		this.primary = primary;
	}

	public void setSecondary(ModelDefinition secondary)
	{
		this.secondary = secondary;
	}
	
	public ModelDefinition getSecondary()
	{
		return secondary;
	}

	public void setTertiary(ModelDefinition tertiary)
	{
		this.tertiary = tertiary;
	}

	public ModelDefinition getTertiary()
	{
		return tertiary;
	}
	
	public void setKind(char kind)
	{
		this.kind = kind;
	}
	
	public char getKind()
	{
		return this.kind;
	}

	public void setOtherKind(char modified)
	{
		this.otherKind = modified;
	}

	public char getOtherKind()
	{
		return otherKind;
	}

	/**
	 * A conflict arises when the two kinds differ, when both sides moved or added the slot under
	 * different parents, or when primary, secondary and tertiary checksums all differ pairwise.
	 */
	@Override
	public boolean isConflicted()
	{
		if ((this.otherKind != UNSET) && (this.kind != UNSET))
		{
			if (this.otherKind != this.kind)
			{
				return true;
			}
			
			if ((this.kind == 'M') || (this.kind == 'A')) // both sides have the same moving or adding kind
			{
				// A null label counts as a conflict; the parent and its primary must be non-null
				// here.
				if (getLabel() == null || !getLabel().equals(getParent().getPrimary().getName()))	// placed under different parents
				{
					return true;
				}
			}
		}
		
		// Three-way check. Primary differing from tertiary is a conflict only if secondary differs
		// from both; secondary must be set once checksums differ.
		if (getTertiary() != null) 
		{
			String checksum = getTertiary().getChecksum();
			String branchChecksum = getPrimary().getChecksum();
			if (checksum != null && !checksum.equals(branchChecksum)) // branch is changed
			{
				String defChecksum = getSecondary().getChecksum();
				if (branchChecksum != null && !branchChecksum.equals(defChecksum) && !checksum.equals(defChecksum))	// modifications on both branch and definition
				{
					return true;
				}
			}
			
			
		}
		return false;
	}
	
	
	
	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}
}
