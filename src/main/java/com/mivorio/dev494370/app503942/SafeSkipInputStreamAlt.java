/*
 * Input stream wrapper whose skip keeps asking the wrapped stream until count bytes are passed or
 * the end is reached.
 */
package com.mivorio.dev494370.app503942;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SafeSkipInputStreamAlt extends FilterInputStream {
    public SafeSkipInputStreamAlt(InputStream stream) {
        super(stream);
    }

    @Override
    public final long skip(long count)
            throws IOException {
        long total = 0L;

        // A count of zero or less skips nothing and returns 0.
        while (total < count) {
            long skipped = in.skip(count - total);
            // When the wrapped skip returns 0, one byte is read to tell a stall from end of
            // stream. A result of -1 stops the loop; otherwise the byte counts as skipped.
            if (skipped == 0L) {
                if (read() < 0) {
                    break;
                }

                skipped = 1L;
            }

            total += skipped;
        }

        return total;
    }
}
