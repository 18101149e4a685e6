/*
 * Lets list entries report their kind through getType; TYPE_DATE and TYPE_VISIT are the kinds
 * defined here.
 */
package id.co.gardetix.emhrmobile.models;

public abstract class ListItem {
    public static final int TYPE_DATE = 0;
    public static final int TYPE_VISIT = 1;

    abstract public int getType();
}
