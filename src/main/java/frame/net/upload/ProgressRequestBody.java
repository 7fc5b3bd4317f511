/*
 * contentType and contentLength come from the wrapped body. writeTo places a counting
 * ForwardingSink between that body and the real sink. For each chunk it adds the byte count, calls
 * the listener and posts a ProgressEvent only when the whole percent rises. A write therefore
 * posts at most 101 events.
 */
package frame.net.upload;

import java.io.IOException;

import app.event.ProgressEvent;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps a request body and reports each chunk written: to the listener (bytes) and, on each new
 * whole percent, as a ProgressEvent.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final UploadHelper.ProgressListener listener;

    public ProgressRequestBody(RequestBody body, UploadHelper.ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write; a length of 0 or unknown (-1) makes every chunk count as 100.
        final long total = contentLength();
        // The counters live in this sink, so each writeTo, including a retry, restarts at 0.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long current;
            // Starts below 0 so the first chunk posts even when it rounds to 0%.
            int percent = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                current += byteCount;
                if (listener != null) {
                    listener.onProgress(current, total);
                }
                // Example: total 307200 and current 8192 gives 819200 / 307200 = 2; the
                // multiplication is in long.
                int p = total > 0 ? (int) (current * 100 / total) : 100;
                if (p > percent) {
                    percent = p;
                    EventBus.getDefault().post(new ProgressEvent(p));
                }
            }
        });
        body.writeTo(counting);
        // Pushes what the Okio buffer still holds through to the real sink and its counter.
        counting.flush();
    }
}
