/*
 * Reads an input stream into a byte array with a rough size cap, and makes unmodifiable copies of
 * maps. readBytesLimited gets its stream from a supplier and copies it through an 8 KB buffer into
 * an in-memory output stream. It closes both streams with Kotlin's closeFinally, so a failure
 * while closing is added to the earlier error rather than replacing it. Every failure, including a
 * null stream, ends in an empty array instead of an exception.
 */
package io.appmetrica.analytics.network.impl;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public abstract class StreamUtils {
    // Reads until the end of the stream or until more than maxBytes have been read; any error yields an empty array.
    public static byte[] readBytesLimited(int maxBytes, Function0<? extends InputStream> getInputStream) {
        try {
            InputStream inputStream = (InputStream)getInputStream.invoke();
            if (inputStream != null) {
                Closeable stream = inputStream;
                Throwable streamError = null;

                byte[] result;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Closeable outputStream = byteArrayOutputStream;
                    Throwable outputError = null;

                    try {
                        byte[] buffer = new byte[8192];
                        int totalRead = 0;

                        int bytesRead;
                        // The cap is checked after each read, against the total from before that
                        // read, so the result can pass maxBytes by up to one buffer. For example,
                        // with maxBytes 10000, two 8192-byte chunks are kept (16384 bytes), and
                        // the loop stops on the third read.
                        while(-1 != (bytesRead = inputStream.read(buffer)) && totalRead <= maxBytes) {
                            if (bytesRead > 0) {
                                byteArrayOutputStream.write(buffer, 0, bytesRead);
                                totalRead += bytesRead;
                            }
                        }

                        result = byteArrayOutputStream.toByteArray();
                    } catch (Throwable e) {
                        outputError = e;
                        // The error is recorded before rethrowing so closeFinally knows the body
                        // failed; the outer catch later turns it into an empty array.
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(outputStream, outputError);
                    }
                } catch (Throwable e) {
                    streamError = e;
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(stream, streamError);
                }

                return result;
            }
        } catch (Throwable ignored) {
        }

        // Reached when the supplier returns null or when anything above throws, whether reading,
        // closing or invoking the supplier.
        return new byte[0];
    }

    /**
     * Copying into a new HashMap first means later changes to the caller's map do not show through
     * the returned view.
     */
    public static final <K extends Object, V extends Object> Map<K, V> unmodifiableCopy(Map<K, ? extends V> map) {
        return Collections.unmodifiableMap((new HashMap(map)));
    }
}
