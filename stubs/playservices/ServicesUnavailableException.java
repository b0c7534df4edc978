// Stand-in for Play services' GooglePlayServicesNotAvailableException.
package playservices;

public class ServicesUnavailableException extends Exception {
    /**
     * Takes a message, whereas the Play services exception takes an int error code.
     */
    public ServicesUnavailableException(String message) {
        super(message);
    }
}
