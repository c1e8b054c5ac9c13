/*
 * Pairs a product name code with the label shown in the edition combo box. Two editions are equal
 * when their codes match, and the combo displays the label.
 */
package app.license.ui;

class Edition {
	
	String code;
	String label;
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {

		if (obj instanceof Edition) {
			
        	Edition list = (Edition)obj;
        	
        	return code.equals(list.code);
        }
        
        return super.equals(obj);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		return label;
	}
}
