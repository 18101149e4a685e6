/*
 * Declares an empty abstract type with no members or behaviour.
 */
package id.co.gardetix.emhrmobile.activities.fleet_management;

public abstract class FleetManagementBase {
}
