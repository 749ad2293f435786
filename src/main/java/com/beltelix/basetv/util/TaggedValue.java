/*
 * Mutable pair of an int tag and an untyped value, with Tags holding two tag constants; nothing
 * here checks that a value matches its tag.
 */
package com.beltelix.basetv.util;

public class TaggedValue {
    public static class Tags {
        public static final int TYPE_SHORT = 1;
        public static final int TYPE_LONG = 8;
    }

    private int tag;
    private Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
