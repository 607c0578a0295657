package vrts.util.exceptions;

/** Stand-in for the console library's error for an object that is not of the type a wrapper needs. */
public class InvalidTypeException extends Exception {
    public InvalidTypeException() {
    }

    public InvalidTypeException(String message) {
        super(message);
    }
}
