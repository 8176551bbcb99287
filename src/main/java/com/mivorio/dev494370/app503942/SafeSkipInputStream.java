package com.mivorio.dev494370.app503942;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an input stream so that skip() keeps advancing when the underlying stream skips nothing.
 */

final class SafeSkipInputStream extends FilterInputStream {

    public SafeSkipInputStream(InputStream stream) {
        super(stream);
    }

    @Override
    public final long skip(long count)
            throws IOException {
        // Returns less than count only at end of stream. A zero or negative count returns 0
        // without touching the stream.
        long total = 0L;

        // Keep looping if we haven't reached our limit yet, and we haven't hit the end of the stream.
        while (total < count) {
            // In the first go round, total = 0, so the skip(count) is the
            // requested count. When called again, total will be adjusted off the
            // skip count.
            long skipped = in.skip(count - total);
            // Falls back to read(), which FilterInputStream forwards to in, so a stream that never
            // skips still advances or reports its end.
            if (skipped == 0L) {
                // Force the read to advance by a byte
                if (read() < 0) {
                    // we're done (EOF)
                    break;
                }
                // else, we read a byte. Adjust the skipped count
                skipped = 1L;
            }
            total += skipped;
        }
        // Return the number of bytes actually skipped
        return total;
    }
}
