package unnamed;

/**
 * One pass of a bitsliced boolean circuit. Implementations work on the CipherState they were
 * constructed with, updating its fields in place.
 */
interface BlockTransform {

    /** Runs the circuit once over the shared state. */
    void transform(byte[] input, byte[] output);
}
