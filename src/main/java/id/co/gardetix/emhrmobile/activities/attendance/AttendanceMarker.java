/*
 * Empty abstract class with no members or behaviour of its own.
 */
package id.co.gardetix.emhrmobile.activities.attendance;

public abstract class AttendanceMarker {

}
