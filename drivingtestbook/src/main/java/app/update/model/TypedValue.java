/*
 * Plain holder pairing a string value with an integer type code.
 */
package app.update.model;

public class TypedValue {
    public String value;
    public int type;

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
