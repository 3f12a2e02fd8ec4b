/*
 * Menu option holding a label, an optional image and an integer id. Its action handler does
 * nothing, and the class and actionPerformed are not final, so subclasses can give an option
 * behaviour.
 */
package unnamed;

/**
 * Labelled option with an optional image and an index.
 *
 */
public class Option implements ActionHandler {

	private String label;
	private Image2 target;
	private int index;
	private boolean enabled = true;
	
	public Option( String label) {
		this.label = label;
	}
		
	public Option( String label, Image2 target) {
		this.label = label;
		this.target = target;
	}
	
	
	public Option( String label, int index) {
		this.label = label;
		this.index = index;
	}
	
	
	public Option( String label, Image2 target, int index ) {
		this.label = label;
		this.index = index;
		this.target = target;
	}
		
	public final int getId() {
		return this.index;
	}
	
	public final String getLabel()
	{
		return this.label;
	}
	
	final void setLabel(String label)
	{
		this.label = label;
	}
	
	public final Image2 getTarget() {
		return target;
	}
	
	public String toString() {
		return label;
	}

	/**
	 * Two options are equal only when they have the same class, equal labels (two null labels
	 * count as equal), the same image reference and the same id.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Option)) {
			return false;
		}
		if (((Option) other).label == null) {
			if (other == null || other.getClass() != getClass() 
				|| label != null || ((Option) other).target != target
				|| ((Option) other).index != index) {
				return false;
			}
		} else {
			if (other == null || other.getClass() != getClass() 
				|| !((Option) other).label.equals(label)
				|| ((Option) other).target != target
				|| ((Option) other).index != index) {
				return false;
			}
		}
		return true;
	}  

	/**
	 * Uses only the class and the id, which equal options always share, so equal options get equal
	 * hash codes. Options that differ only in label or image collide.
	 */
	public int hashCode() {
		return getClass().hashCode() + index;
	}

	public void actionPerformed(ActionEvent evt) {
	}

	final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	final boolean isEnabled() {
		return enabled;
	}

}
