/*
 * Tags list rows as either a date row or a visit row through getType.
 */
package id.co.gardetix.emhrmobile.models;

public interface VisitListItem {

    int TYPE_DATE = 0;
    int TYPE_VISIT = 1;

    int getType();
}
