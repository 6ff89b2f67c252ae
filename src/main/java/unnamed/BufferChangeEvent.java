/*
 * An empty final class whose instances carry nothing but their type.
 */
package unnamed;

public final class BufferChangeEvent {
}
