// Stand-in for Play services' GooglePlayServicesRepairableException.
package playservices;

/**
 * Takes no status code or recovery intent and has no getters for them, unlike the Play services
 * exception.
 */
public class ServicesRepairableException extends Exception {
}
