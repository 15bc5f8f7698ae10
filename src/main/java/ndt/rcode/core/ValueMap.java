/*
 * A Hashtable store keyed by string, whose typed getters cast the stored value.
 */
package ndt.rcode.core;

import java.util.Hashtable;

public class ValueMap {
    private Hashtable map = new Hashtable();
    public void put (String key, Object value) {
        // A null key or value is ignored, so a null from get means the key is absent.
        if(key == null | value == null) return;
        map.put(key, value);
    }
    public boolean contains(String key) {
        return map.containsKey(key);
    }
    public Object get (String key) {
        return map.get(key);
    }

    public String getString(String key) {
        return (String) map.get(key);
    }
    /**
     * The cast and unboxing are unchecked: getInt on a missing key throws NullPointerException,
     * and a value of another type throws ClassCastException.
     */
    public int getInt (String key) {
        return ((Integer) get(key)).intValue();
    }
    public int[] getIntArray (String key) {
        return (int[]) get(key);
    }
    public float[] getFloatArray (String key) {
        return (float[]) get(key);
    }

    public long getLong(String key) {
        return (Long) get(key);
    }
    public boolean getBoolean(String key) {
        return ((Boolean)get(key)).booleanValue();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
