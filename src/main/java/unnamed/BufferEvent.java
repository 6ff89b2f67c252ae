/*
 * An empty final class: it holds no fields, methods or data.
 */
package unnamed;

public final class BufferEvent {
}
