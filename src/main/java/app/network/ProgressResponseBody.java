/*
 * A response body wrapper that counts bytes as the caller reads them and reports each read to a
 * ProgressListener. source wraps the underlying source on first call and caches the buffered
 * result, so repeated calls share one running byte count. Content length and type come straight
 * from the wrapped body.
 */
package app.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public String url;
    public ResponseBody body;
    public ProgressListener listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody body, ProgressListener listener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    /**
     * 包装完成的BufferedSource
     * 需要自己写source，读取；到对应的字节，需要统计下载的字节，和总字节的进度
     */
    public final Source wrapSource(Source source) {

        return new ForwardingSource(source) {
            // 当前读取字节数
            public long totalBytesRead = 0L;

            /**
             * @param byteCount 是读取buffer的字节流的长度
             *
             * @return  value: -1 读取结束了；读取到的字节长度
             */
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which must not be added to the total. For example,
                // reads of 8192, then 100, then -1 give totals of 8192, 8292 and 8292.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;


                if (listener != null) {

                    // Reports after every read, including the final -1 read, where done becomes
                    // true. contentLength may be -1 when the server sends no length.
                    listener.onProgress(getUrl(ProgressResponseBody.this),
                            totalBytesRead,
                            ProgressResponseBody.this.contentLength(),
                            bytesRead == -1
                            ,
                            null

                    );
                }

                return bytesRead;
            }
        };
    }


    public static String getUrl(ProgressResponseBody r) {
        return r.url;
    }

    public static ProgressListener getListener(ProgressResponseBody r) {
        return r.listener;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }
}
