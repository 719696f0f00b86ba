package app.http2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * A response body that keeps only the content type and length of the body it replaces
 * (ResponseCopier.copyResponse); it has no content to read.
 */
public final class LoadEvent extends ResponseBody {

    public final MediaType contentType;
    public final long contentLength;

    public LoadEvent(MediaType contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        throw new IllegalStateException("This body keeps only the content type and length; its content was not copied.");
    }
}
