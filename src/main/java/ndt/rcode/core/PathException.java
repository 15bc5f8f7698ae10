/*
 * Unchecked exception thrown when a lookup by id or path fails.
 */
package ndt.rcode.core;

/**
 * Element search exception
 */
public class PathException extends RuntimeException {

    public PathException(String string) {
        super(string);
    }
}
