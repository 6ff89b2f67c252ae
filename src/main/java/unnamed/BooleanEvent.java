/*
 * Wraps one boolean value that is fixed at construction and read back unchanged.
 */
package unnamed;

public final class BooleanEvent {
    private final boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
