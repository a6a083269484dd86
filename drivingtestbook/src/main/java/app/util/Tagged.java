/*
 * Pairs an int tag with a payload of any type; both fields are public and can be reassigned.
 */
package app.util;

public class Tagged {
    public int tag;
    public Object payload;

    public Tagged(int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
    }

    public int getTag() {
        return tag;
    }

    public Object getPayload() {
        return payload;
    }

}
