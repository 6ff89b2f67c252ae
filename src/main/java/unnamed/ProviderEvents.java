/*
 * Callback interfaces for ad and provider events, each with one handle method that takes its event
 * object. JsEventBridge dispatches the page's ad events to them. The before-play and
 * before-complete hooks are grouped here with the ad events rather than in PlayerEvents.
 */
package unnamed;

/**
 * Listeners for the ad and provider events that JsEventBridge dispatches.
 */
public interface ProviderEvents {
    interface AdClickListener {
        void handle(AdClickEvent event);
    }

    interface AdCompleteListener {
        void handle(AdCompleteEvent event);
    }

    interface AdSkippedListener {
        void handle(AdSkippedEvent event);
    }

    interface AdErrorListener {
        void handle(AdErrorEvent event);
    }

    interface AdImpressionListener {
        void handle(AdImpressionEvent event);
    }

    interface AdTimeListener {
        void handle(AdTimeEvent event);
    }

    interface AdBreakStartListener {
        void handle(AdBreakStartEvent event);
    }

    interface AdBreakEndListener {
        void handle(AdBreakEndEvent event);
    }

    interface AdPauseListener {
        void handle(AdPauseEvent event);
    }

    interface AdPlayListener {
        void handle(AdPlayEvent event);
    }

    interface BeforePlayListener {
        void handle(BeforePlayEvent event);
    }

    interface BeforeCompleteListener {
        void handle(BeforeCompleteEvent event);
    }

    interface AdRequestListener {
        void handle(AdRequestEvent event);
    }

    interface AdStartedListener {
        void handle(AdStartedEvent event);
    }

    interface AdScheduleListener {
        void handle(AdScheduleEvent event);
    }

    interface AdCompanionsListener {
        void handle(AdCompanionsEvent event);
    }
}
