// Stand-in for Play services' GooglePlayServicesRepairableException.
package playservices;

public class ServicesRepairableException extends Exception {
    public ServicesRepairableException(String message) {
        super(message);
    }
}
