/*
 * Compile-time switches. DEBUG is a boxed Boolean, while forceCoreCopy is a plain constant.
 */
package unnamed;

/**
 * Build switches: DEBUG for debug builds; forceCoreCopy copies the core files on every start.
 */
public final class BuildFlags {
    public static final Boolean DEBUG = false;
    public static final boolean forceCoreCopy = false;

    private BuildFlags() {
    }
}
