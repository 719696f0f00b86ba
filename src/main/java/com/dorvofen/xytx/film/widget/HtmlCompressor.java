/*
 * Turns an HTML string into GZIP bytes. compress hides script and style blocks behind numbered
 * placeholders, minifies the rest, restores the blocks, trims, and writes the UTF-8 bytes through
 * a deflater set to best compression. Any failure is logged and rethrown as IllegalStateException,
 * so callers get either the full byte array or an exception.
 */
package com.dorvofen.xytx.film.widget;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * HTML 压缩：先 minify 再 GZIP，返回压缩后的 byte[]
 * - 移除注释、折叠空白
 * - 保留 <script>/<style> 的内容，仅压缩其之外的部分
 */
public final class HtmlCompressor {

    public static final HtmlCompressor INSTANCE = new HtmlCompressor();

    public static final Regex COMMENT_REGEX = new Regex("<!--[\\s\\S]*?-->");
    public static final Regex WHITESPACE_REGEX = new Regex("[ \\t\\r\\n]+");
    public static final Regex BETWEEN_TAGS_REGEX = new Regex(">\\s+<");
    // 把字面转义写法的小于号还原为 <
    public static final Regex UNICODE_LT_REGEX = new Regex("\\\\u003C");
    /**
     * Lazy matching makes each block end at the first closing tag whose name matches the opening
     * one through the backreference.
     */
    public static final Regex SCRIPT_STYLE_REGEX = new Regex("(?is)<(script|style)\\b[^>]*>.*?</\\1>");

    /**
     * 安全压缩：
     * - 把字面转义写法的小于号还原为 <
     * - 移除 HTML 注释
     * - 折叠连续空白
     * - 去掉标签间多余空白
     */
    public static String minify(final String html) {
        String out = html;
        // Running this first means an escaped comment opener becomes a real one and is then
        // removed by the next step.
        out = UNICODE_LT_REGEX.replace(out, "<");
        out = COMMENT_REGEX.replace(out, "");
        out = WHITESPACE_REGEX.replace(out, " ");
        // After the collapse only single spaces remain, so "</p>\n  <p>" becomes "</p> <p>" and
        // then "</p><p>".
        out = BETWEEN_TAGS_REGEX.replace(out, "><");
        return out;
    }

    /**
     * 使用最高压缩级别的 GZIP 输出流。
     */
    public static final class BestCompressionGzipStream extends GZIPOutputStream {

        public BestCompressionGzipStream(final ByteArrayOutputStream out) throws IOException {
            super(out);
            // def is the stream's protected Deflater; setting its level here applies it before any
            // byte is written.
            def.setLevel(Deflater.BEST_COMPRESSION);
        }
    }

    public static byte[] compress(final String html) {
        try {
            final String optimized = protectAndTransform(html, HtmlCompressor::minify);
            final String trimmed = StringsKt.trim((CharSequence) optimized).toString();
            final ByteArrayOutputStream out = new ByteArrayOutputStream(trimmed.length() / 2 + 64);
            // Closing the stream finishes it and writes the GZIP trailer, so the bytes are read
            // only after this block.
            try (GZIPOutputStream gzip = new BestCompressionGzipStream(out)) {
                gzip.write(trimmed.getBytes(Charsets.UTF_8));
            }
            return out.toByteArray();
        } catch (final Exception e) {
            Log.w("HtmlCompress", "compress failed", e);
            throw new IllegalStateException("compress html failed", e);
        }
    }

    /**
     * Replace <script>/<style> blocks with stable placeholders, apply the transformer, then restore original blocks.
     * This guarantees embedded JS/CSS content is never mutated by the transformer.
     */
    public static String protectAndTransform(final String html, final Function1<? super String, String> transformer) {
        final ArrayList<String> blocks = new ArrayList<String>(4);
        // 1) 把 script/style 块替换成占位符
        String protectedHtml = SCRIPT_STYLE_REGEX.replace(html, match -> {
            int idx = blocks.size();
            blocks.add(match.getValue());
            // Neither whitespace pattern matches NUL, so placeholders pass through minify
            // unchanged.
            return "\0PH" + idx + "\0";
        });
        protectedHtml = transformer.invoke(protectedHtml);
        // 2) 还原 script/style 块原始内容
        for (int i = 0; i < blocks.size(); i++) {
            String ph = "\0PH" + i + "\0";
            // Because each placeholder ends in NUL, the one for block 1 cannot match inside the
            // one for block 10.
            protectedHtml = StringsKt.replace(protectedHtml, ph, blocks.get(i), false);
        }
        return protectedHtml;
    }
}
