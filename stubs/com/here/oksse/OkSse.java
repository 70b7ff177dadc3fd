// Stand-in for com.here.oksse.OkSse (HERE OkSse, not served here): each ServerSentEvent is an
// okhttp3.sse.EventSource of the served okhttp-sse; failures are retried as OkSse does, after the
// listener agrees (onRetryError) and may change the request (onPreRetry).
package com.here.oksse;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * Parsing is left to okhttp-sse, so unlike OkSse this stub never calls onComment or onRetryTime.
 */
public class OkSse {

    private final OkHttpClient client;

    public OkSse(OkHttpClient client) {
        this.client = client;
    }

    public ServerSentEvent newServerSentEvent(Request request, ServerSentEvent.Listener listener) {
        RealServerSentEvent sse = new RealServerSentEvent(client, request, listener);
        sse.connect();
        return sse;
    }

    private static final class RealServerSentEvent implements ServerSentEvent {

        private static final long DEFAULT_RETRY_MILLIS = 1000;

        private OkHttpClient client;
        private final ServerSentEvent.Listener listener;
        private Request request;
        private EventSource eventSource;
        private volatile boolean closed;
        /**
         * Always one second: a retry field sent by the server is not applied, whereas OkSse
         * reports it through onRetryTime and may adopt it.
         */
        private final long retryMillis = DEFAULT_RETRY_MILLIS;

        RealServerSentEvent(OkHttpClient client, Request request, ServerSentEvent.Listener listener) {
            this.client = client;
            this.request = request;
            this.listener = listener;
        }

        synchronized void connect() {
            if (closed) return;
            eventSource = EventSources.createFactory(client).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    listener.onOpen(RealServerSentEvent.this, response);
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String data) {
                    listener.onMessage(RealServerSentEvent.this, id, type == null ? "message" : type, data);
                }

                @Override
                public void onClosed(EventSource eventSource) {
                    retry(new IOException("Stream closed by the server"), null);
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    retry(t, response);
                }
            });
        }

        private void retry(Throwable throwable, Response response) {
            if (closed) return;
            if (!listener.onRetryError(this, throwable, response)) {
                close();
                return;
            }
            try {
                Thread.sleep(retryMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                close();
                return;
            }
            if (closed) return;
            request = listener.onPreRetry(this, request);
            if (request == null) {
                close();
                return;
            }
            connect();
        }

        @Override
        public void close() {
            EventSource source;
            synchronized (this) {
                if (closed) return;
                closed = true;
                source = eventSource;
            }
            if (source != null) source.cancel();
            listener.onClosed(this);
        }
    }
}
