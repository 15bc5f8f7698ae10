package ndt.rcode.engine.state;

import ndt.rcode.core.ValueMap;

/**
 * A named state with an optional parent, tag filter and attached values.
 */
public class Stage {
    
    //the parent, if any, of this stage
	private Stage parent = null;
	
	//the key to use when selecting this stage
    private String name;
	
    //the tag name(s) this stage is compatible with
	private String tags;
	
	//the values attached to this stage
	private ValueMap data;

	public Stage(String name, String tags, ValueMap data) {
		this.name = name;
		this.tags = tags;
		this.data = data;
	}
	
	/**
	 * Leaves tags null, which makes matchesTag accept any non-null name.
	 */
	public Stage(String name, ValueMap data) {
	    this.name = name;
	    this.data = data;
	}

	public Stage getParent() {
		return parent;
	}

	public void setParent(Stage parent) {
		this.parent = parent;
	}

	public boolean isParentNamed(String key) {
		return parent == null ? false : parent.getName().equals(key);
	}

	public String getName() {
		return name;
	}
	
	/**
	 * Substring test on the tags string, so a tag "ab" also matches "a"; a null argument never
	 * matches.
	 */
	public boolean matchesTag(String t) {
	    boolean matched = false;
	    if (t != null) {
    	    if (tags == null) {
    	        matched = true;
    	    } else {
    	        if (tags.indexOf(t) != -1) {
    	            matched = true;
    	        }
    	    }
	    }
        return matched;
    }

	public ValueMap getData() {
		return data;
	}

}
