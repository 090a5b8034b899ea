/*
 * Compresses and decompresses byte arrays as GZIP entirely in memory, registered as the
 * ICompressHandler keyed "GZIP". The static helpers do the stream work and print any IOException
 * before returning null; compress and decompress wrap them so failures reach callers as
 * CompressException.
 */
package com.dc.angry.inner.data.compress;

import com.dc.angry.api.interfaces.ICompressHandler;
import com.dc.angry.base.apt.ano.ServiceProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@ServiceProvider(value = ICompressHandler.class,extra = "GZIP")
public class GzipCompressor implements ICompressHandler {

    public static byte[] compressBytes(byte[] bytes) {

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(bytes);
            // Closing the gzip stream finishes the deflate data and writes the trailer, so it must
            // happen before out.toByteArray(); reading earlier would give truncated output.
            gzip.close();
            byte[] bs = out.toByteArray();
            // clean
            out.flush();
            out.close();
            return bs;
        }catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] decompressBytes(byte[] bytes) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 at the end of the data, which ends the loop; each pass appends at
            // most 256 bytes.
            while ((n = gunzip.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0 , n);
            }
            gunzip.close();
            in.close();
            out.close();
            return out.toByteArray();
        }catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public byte[] compress(byte[] bytes) throws CompressException {
        try {
            return compressBytes(bytes);
        } catch (Throwable e) {
            throw new CompressException(e);
        }
    }

    @Override
    public byte[] decompress(byte[] bytes) throws CompressException {
        try {
            byte[] result = decompressBytes(bytes);
            // Non-gzip or empty input makes the GZIPInputStream constructor throw, which
            // decompressBytes turns into null; this check restores that as an error.
            if (result == null) {
                throw new IOException("Invalid gzip data");
            }
            return result;
        } catch (Throwable e) {
            throw new CompressException(e);
        }
    }
}
