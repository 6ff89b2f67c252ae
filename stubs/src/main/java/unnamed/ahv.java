package unnamed;

/**
 * Stand-in: makes the engine's http data sources, with their user agent, timeouts, redirect rule
 * and request headers (c()).
 */
public final class ahv implements ahm.a {
    private final String userAgent;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final boolean allowCrossProtocolRedirects;
    private final ahx.d requestProperties = new ahx.d();

    public ahv(String userAgent, ahr bandwidthMeter, int connectTimeoutMs, int readTimeoutMs, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    public ahx.d c() {
        return requestProperties;
    }

    @Override
    public ahm a() {
        return new ahx(userAgent, connectTimeoutMs, readTimeoutMs, allowCrossProtocolRedirects, requestProperties.headers);
    }
}
